/*
 * Closes the current dialog. The UpgradeMenuAction given to the constructor is not kept.
 */
package unnamed;

import main.GameCanvas;

public final class CloseMenuAction3 implements Action
{
    CloseMenuAction3(final UpgradeMenuAction upgradeMenuAction) {
    }
    
    public final void execute() {
        GameCanvas.hideDialog();
    }
}
