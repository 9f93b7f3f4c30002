/*
 * Joins the table selected in the shared ItemListScreen2. A password-protected table opens the
 * input dialog, wired to a PurchaseAction that holds the item, as the active dialog. An open table
 * shows a wait dialog and sends the owner's mode, the table id and an empty password. execute only
 * calls run.
 */
package unnamed;

import main.GameCanvas;

public final class JoinRoomAction2 implements Action
{
    private final ItemListScreen2 owner;

    JoinRoomAction2(ItemListScreen2 owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        run();
    }

    public final void run()
    {
        Item item = 
        (Item)ItemListScreen2.getInstance().getSelectedItem();
        if(item.hasPassword)
        {
            MessageDialog hButton;
            GameCanvas.hButton.show("Mật khẩu", new PurchaseAction(this, item), 0);
            GameCanvas.activeDialog = hButton = GameCanvas.hButton;
        }else
        {
            GameCanvas.showWaitDialog("Xin chờ");
            GameSender.getInstance().sendShortsString(owner.mode, 
                item.id, "");
        }
    }
}
