/*
 * Opens the farm shop through FarmScreen.openShop(); the ContextMenuCommand argument is not kept.
 */
package game;

public final class ResumeCommand implements Action {
    ResumeCommand(ContextMenuCommand cmd) { }
    public final void run() {
        FarmScreen.getInstance();
        FarmScreen.openShop();
    }
}
