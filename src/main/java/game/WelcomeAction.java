/*
 * Shows a waiting message in the player list, then sends command 46; the owner argument is
 * ignored.
 */
package game;

import farm.main.GameCanvas;

public final class WelcomeAction implements Action
{
    WelcomeAction(final GameSettings owner) {
    }
    
    public void run() {
        GameCanvas.updatePlayerList("Xin chờ");
        Network.getInstance().sendCommand46();
    }
}
