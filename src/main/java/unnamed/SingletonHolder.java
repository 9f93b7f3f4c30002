/*
 * Holds a shared table screen reference and registers the class with Static on load. clears()
 * resets the reference to null, and handleEvent ignores packets.
 */
package unnamed;

public class SingletonHolder
{
    public static TableScreen instance;

    static {
        Static.regClass(45);
        cinitclone();
    }

    public void handleEvent(Packet packet) {};

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }
}
