/*
 * Shows a waiting dialog, sends the configured value, opens the game socket to the configured
 * address and port, then sends command 70. Any failure is only printed.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class ConnectAction2 implements Action {
	ConnectAction2(final ForumPromptAction forumPromptAction) {
	}

	public final void run() {
		try {
			GameCanvas.showWaiting("Thế Giới Game Di Động \n www.mobilegames.example ");
			Network.getInstance().sendByte(Config.configValue);
			GameSocket.getInstance().connect(LongVuongMidlet.IP, LongVuongMidlet.PORT);
			Network.getInstance().sendCommand70();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
