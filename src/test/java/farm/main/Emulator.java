package farm.main;

import org.microemu.app.Headless;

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
        Thread.sleep(120);
        GameCanvas.instance.keyReleased(code);
        Thread.sleep(120);
    }
}
