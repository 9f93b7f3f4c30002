/*
 * Holds one byte read by Assets.readCpid when the class initializes; clears() sets it to zero and
 * cinitclone() reads it again.
 */
package game;

public final class Config {
    public static byte configValue;

    public static void cinitclone() {
        configValue = Assets.readCpid();
    }

    public static void clears() {
        configValue = 0;
    }

    static {
        Static.regClass(16);
        cinitclone();
    }
}
