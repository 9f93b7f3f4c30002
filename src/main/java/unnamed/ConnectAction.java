/*
 * Shows a wait dialog, sends the stored state byte, connects the socket to the midlet's address
 * and port, then sends the handshake.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class ConnectAction   implements Action
{
    ConnectAction(ForumPromptAction prompt) {
    }
    public final void execute() {
        try {
            GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.gameportal.example ");
            GameSender.getInstance().sendByte(StateHolder.state);
            SocketClient.instance().connect(LongVuongMidlet.IP, LongVuongMidlet.PORT);
            GameSender.getInstance().sendHandshake();
        } catch (Exception ex) {
            Exception e = ex;
            e.printStackTrace();
        }
    }
}
