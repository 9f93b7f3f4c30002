/*
 * Shows the text of GraphicsAssets.title as a message; the login screen argument is unused.
 */
package unnamed;

import main.GameCanvas;

public final class ShowSupportInfoAction implements Action
{
    ShowSupportInfoAction(final LoginScreen loginScreen) {
    }
    
    @Override
    public final void execute() {
        GameCanvas.showMessage(GraphicsAssets.title);
    }
}
