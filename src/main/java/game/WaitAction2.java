/*
 * Shows a fixed message, then has the network singleton send its command-1 request.
 */
package game;

public final class WaitAction2
implements Action {
    WaitAction2(MenuOpenCommand menuOpenCommand) {
    }

    @Override
    public final void run() {
        farm.main.GameCanvas.showMessage("Xin ch\u1edd");
        Network.getInstance().sendCommand1();
    }
}
