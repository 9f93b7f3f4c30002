/*
 * Sends request value 1 through sendByteValueAlt; nothing else changes locally.
 */
package game;

public final class GoMainAction implements Action {

    GoMainAction(FarmScreen screen) {
        super();
    }

    public final void run() {
        Network.getInstance().sendByteValueAlt(1);
    }
}
