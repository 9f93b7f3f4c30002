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
        if (port > 0) {
            java.io.File copy = java.io.File.createTempFile("lvg", ".jad");
            copy.deleteOnExit();
            String text = new String(java.nio.file.Files.readAllBytes(new java.io.File(jad).toPath()), "UTF-8");
            java.nio.file.Files.write(copy.toPath(), text.replaceAll("PORT: \\d+", "PORT: " + port).getBytes("UTF-8"));
            jad = copy.getPath();
        }
        Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", jad, "farm.main.LongVuongMidlet"});
        waitFor(new Condition() {
            public boolean holds() {
                return GameCanvas.currentScene != null;
            }
        }, 20000);
    }

    /** Starts the stand-in server on a free local port and the MIDlet pointed at it. */
    public static StandInServer startWithServer() throws Exception {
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
            key(text.charAt(i));
        }
    }

    public interface Condition {
        boolean holds();
    }

    /** Waits until the condition holds, failing after timeout ms. */
    public static void waitFor(Condition c, long timeout) throws InterruptedException {
        long end = System.currentTimeMillis() + timeout;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Presses and releases a key as the device does, then lets the frame loop run over it. */
    public static void key(int code) throws InterruptedException {
        GameCanvas.instance.keyPressed(code);
        Thread.sleep(60);
        GameCanvas.instance.keyReleased(code);
        Thread.sleep(60);
    }
}
