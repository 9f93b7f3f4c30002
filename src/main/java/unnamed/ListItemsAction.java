/*
 * Builds a popup menu from the shared potItems list, one entry per item labelled with its name and
 * count, for example "name(3)". Each entry carries a SelectItemAction for that item. The menu
 * opens centered 65 pixels above the screen bottom. When the list is empty, a confirm dialog with
 * a LeaveGameAction is shown instead.
 */
package unnamed;

import java.util.Vector;

public final class ListItemsAction implements Action {
    private final FarmScreen owner;

    ListItemsAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        Vector items = new Vector();
        int count = FarmDataStore.getInstance().potItems.size();
        for (int i = 0; i < count; i++) {
            FishingSpot spot = (FishingSpot) FarmDataStore.getInstance().potItems.elementAt(i);
            items.addElement(new CanvasMenuItem(this,
                    new StringBuffer().append(spot.name).append("(").append(spot.count).append(")").toString(),
                    new SelectItemAction(this, spot), spot));
        }
        if (items.size() > 0) {
            main.GameCanvas.hudScreen.showMenu(items,
                    main.GameCanvas.centerX,
                    main.GameCanvas.screenHeight - 65, 32);
        } else {
            main.GameCanvas.showConfirm("Vui lòng mua tại cửa hàng",
                    new LeaveGameAction(this));
        }
    }

    static FarmScreen getOwner(ListItemsAction action) {
        return action.owner;
    }
}
