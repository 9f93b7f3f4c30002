/*
 * Builds and shows a three-entry menu: an update entry, a find-table entry and the owner's join
 * command, in that order, passing index 0 to showMenu. execute only calls run.
 */
package unnamed;

import java.util.Vector;
import main.GameCanvas;

public final class RoomMenuAction implements Action
{
    private final ItemListScreen2 owner;

    RoomMenuAction(ItemListScreen2 owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        Vector cmds;
        (cmds = new Vector()).addElement(new MenuItem("Cập nhật", new SendInviteAction2(this)));
        cmds.addElement(new MenuItem("Tìm bàn chơi", new LeaveClanAction(this)));
        cmds.addElement(owner.joinCommand);
        GameCanvas.hudScreen.showMenu(cmds, 0);
    }

    public final void execute()
    {
        run();
    }
}
