package farm.main;

import java.io.File;

import org.microemu.app.Headless;

import game.FarmScreen;
import stub.StandInServer;

/** Starts the MIDlet in MicroEmulator's headless device, as the program itself is started, and drives it. */
public final class Emulator {
    private Emulator() {
    }

    /** Starts the MIDlet with the JAD's properties, or with jad's copy whose PORT is port when port > 0. */
    public static void start(int port) throws Exception {
        String jad = "LongVuongGarden.jad";
        // Port 0 or less keeps the JAD in the working directory as it is.
        if (port > 0) {
            java.io.File copy = java.io.File.createTempFile("lvg", ".jad");
            copy.deleteOnExit();
            String text = new String(java.nio.file.Files.readAllBytes(new java.io.File(jad).toPath()), "UTF-8");
            // Only the copy is rewritten: every "PORT: " with digits after it gets the server's
            // port.
            java.nio.file.Files.write(copy.toPath(), text.replaceAll("PORT: \\d+", "PORT: " + port).getBytes("UTF-8"));
            jad = copy.getPath();
        }
        // The system class loader lets the tests read the same static fields, such as
        // GameCanvas.currentScene, that the MIDlet sets.
        Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", jad, "farm.main.LongVuongMidlet"});
        waitFor(new Condition() {
            public boolean holds() {
                // The first scene marks the MIDlet as started. The wait allows 20 seconds for it.
                return GameCanvas.currentScene != null;
            }
        }, 20000);
    }

    /** Starts the stand-in server on a free local port and the MIDlet pointed at it. */
    public static StandInServer startWithServer() throws Exception {
        // Port 0 lets the server take a free port, which the JAD copy then names.
        StandInServer server = new StandInServer(0, new File("stubs/data")).start();
        start(server.port());
        return server;
    }

    /** Types user and password into the login screen's fields and logs in with fire, as a user does. */
    public static void typeLogin(String user, String password) throws InterruptedException {
        type(user);
        key(-2);
        type(password);
        key(-5);
    }

    /** Logs in and waits for the player's garden. */
    public static void login(String user, String password) throws InterruptedException {
        typeLogin(user, password);
        waitFor(new Condition() {
            public boolean holds() {
                return GameCanvas.currentScene instanceof FarmScreen && FarmScreen.getInstance().loaded;
            }
        }, 20000);
    }

    /** Types text into the focused field, one key a character. */
    public static void type(String text) throws InterruptedException {
        for (int i = 0; i < text.length(); i++) {
            // Each character goes as its own key code.
            key(text.charAt(i));
        }
    }

    /** Lets the frame loop run over what the test changed in the scenes, before keys go to them. */
    public static void settle() throws InterruptedException {
        Thread.sleep(150);
    }

    public interface Condition {
        boolean holds();
    }

    /** Waits until the condition holds, failing after timeout ms. */
    public static void waitFor(Condition c, long timeout) throws InterruptedException {
        // Polls every 20 ms. holds() is checked before the deadline, so a condition that already
        // holds returns at once.
        long end = System.currentTimeMillis() + timeout;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The text of the open message dialog (its wrapped lines joined by spaces), or null when none is open. */
    public static String dialogText() throws Exception {
        Object d = GameCanvas.activeDialog;
        if (d == null) {
            return null;
        }
        java.lang.reflect.Field f = d.getClass().getDeclaredField("lines");
        f.setAccessible(true);
        // Joins the wrapped lines and collapses runs of whitespace, so a phrase that spans a wrap
        // still matches with single spaces.
        return String.join(" ", (String[]) f.get(d)).replaceAll("\\s+", " ").trim();
    }

    /** The device's messages, where MicroEmulator's headless device reports each URL of MIDlet.platformRequest. */
    public static final java.util.List<String> deviceMessages = new java.util.concurrent.CopyOnWriteArrayList<String>();

    static {
        // Registered once, when this class loads, before any MIDlet starts. The copy-on-write list
        // lets tests read it while messages are added.
        org.microemu.app.ui.Message.addListener(new org.microemu.app.ui.MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                deviceMessages.add(title + " " + text);
            }
        });
    }

    /** Chooses the item of that label in the open pop-up menu (GameCanvas.overlay), as a tap on it does. */
    public static void choose(String label) throws Exception {
        java.lang.reflect.Field f = game.ChoiceList.class.getDeclaredField("items");
        f.setAccessible(true);
        waitFor(new Condition() {
            public boolean holds() {
                return game.ChoiceList.listActive;
            }
        }, 5000);
        for (Object o : (java.util.Vector<?>) f.get(GameCanvas.overlay)) {
            if (((game.MenuItem) o).text.equals(label)) {
                // Closed before the action runs, so a list the action opens is not closed
                // afterwards.
                game.ChoiceList.listActive = GameCanvas.overlay.visible = false;
                ((game.MenuItem) o).action.run();
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** Whether the canvas, painted now, shows the focused text field: its border and its fill at its bounds. */
    public static boolean showsField(game.FriendRow field) {
        javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.instance.paint(image.getGraphics());
        int[] rgb = new int[2];
        // One pixel at the field's corner for the border, and one near its right edge at mid
        // height for the fill.
        image.getRGB(rgb, 0, 1, field.posX, field.posY, 1, 1);
        image.getRGB(rgb, 1, 1, field.posX + field.width - 3, field.posY + field.height / 2, 1, 1);
        // Alpha is masked off before the colours are compared.
        return (rgb[0] & 0xFFFFFF) == 16744448 && (rgb[1] & 0xFFFFFF) == 16777215;
    }

    /** Presses and releases a key as the device does, then lets the frame loop run over it. */
    public static void key(int code) throws InterruptedException {
        GameCanvas.instance.keyPressed(code);
        // Waits 60 ms after both press and release, so the frame loop sees them as separate
        // events.
        Thread.sleep(60);
        GameCanvas.instance.keyReleased(code);
        Thread.sleep(60);
    }
}
