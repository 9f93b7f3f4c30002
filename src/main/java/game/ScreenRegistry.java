/*
 * Holds the table screen currently in use. handle ignores packets, and clearStatics forgets the
 * screen.
 */
package game;

public class ScreenRegistry {
	public static TableScreen currentScreen;

	public void handle(PacketBuffer buf) {
	}

	static {
		game.Static.regClass(45);
		initStatics();
	}

	public static void initStatics() {
	}

	public static void clearStatics() {
		currentScreen = null;
	}
}
