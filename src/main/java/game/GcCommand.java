package game;

public final class GcCommand implements Action {
    private final ChangePasswordScreen screen;

    GcCommand(ChangePasswordScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.onHide();
        System.gc();
    }
}
