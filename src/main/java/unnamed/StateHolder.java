/*
 * Holds one byte read by GraphicsAssets.readCpid when the class loads, after it registers as class
 * 16; clears sets it back to 0.
 */
package unnamed;

public final class StateHolder {
    public static byte state;

    public static void cinitclone() {
        StateHolder.state = GraphicsAssets.readCpid();
    }

    public static void clears() {
        StateHolder.state = 0;
    }

    static {
        Static.regClass(16);
        cinitclone();
    }
}
