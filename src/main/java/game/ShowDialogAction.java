/*
 * Opens the chat menu overlay. It shows a close-tab command only when a tab other than the first
 * is current, followed by a close item that returns through onBack.
 */
package game;

import java.util.Vector;

public final class ShowDialogAction implements Action
{
    private final ChatScreen2 owner;

    ShowDialogAction(ChatScreen2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        Vector items = new Vector();
        if (owner.currentIndex != 0)
        {
            items.addElement(owner.closeTabCommand);
        }
        items.addElement(new MenuItem("Đóng", new DialogCloseAction(this)));
        farm.main.GameCanvas.overlay.setItems(items, 0);
    }

    /**
     * Lets DialogCloseAction reach the chat screen held in the private owner field.
     */
    static ChatScreen2 getOwner(ShowDialogAction action)
    {
        return action.owner;
    }
}
