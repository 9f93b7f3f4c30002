/*
 * Closes the current dialog; the message dialog argument is not stored.
 */
package unnamed;

import main.GameCanvas;

public final class RefreshAction6  implements Action
{
    RefreshAction6(MessageDialog messageDialog) {}
    public final void execute() {
        GameCanvas.hideDialog();
    }
}
