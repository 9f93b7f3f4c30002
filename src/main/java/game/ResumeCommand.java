package game;

public final class ResumeCommand implements Action {
    ResumeCommand(ContextMenuCommand cmd) { }
    public final void execute() {
        FarmScreen.getInstance();
        FarmScreen.openShop();
    }
}
