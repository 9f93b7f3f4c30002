/*
 * Closes the TrainingDialog it was built with by calling its exit method.
 */
package game;

public final class RefreshAction implements Action {

    private final TrainingDialog dialog;

    RefreshAction(TrainingDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        this.dialog.exit();
    }
}
