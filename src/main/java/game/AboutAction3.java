/*
 * Shows a fixed text message on the game canvas, then has the network singleton send a message
 * carrying -1.
 */
package game;

public final class AboutAction3
implements Action {
    AboutAction3(MenuOpenCommand menuOpenCommand) {
    }

    @Override
    public final void run() {
        farm.main.GameCanvas.showMessage("Th\u1ebf Gi\u1edbi Game Di \u0110\u1ed9ng \n www.mobilegames.example ");
        Network.getInstance().sendPlayerIdAndShort(-1);
    }
}
