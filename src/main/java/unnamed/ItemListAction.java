/*
 * Lists the shared farm store's flower items as buttons, each labeled with name and quantity and
 * bound to a planting action for that slot.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ItemListAction implements Action {
    private final FarmScreen screen;
    ItemListAction(FarmScreen screen) { this.screen = screen; }

    public final void execute() {
        Vector v = new Vector();
        // The size is read once before the loop, while each element is fetched through the
        // singleton again.
        int size = FarmDataStore.getInstance().flowerItems.size();
        for (int i = 0; i < size; i++)
        {
            CropSlot fi = (CropSlot)FarmDataStore.getInstance().flowerItems.elementAt(i);
            // A slot named Rose with quantity 3 gets the label Rose(3).
            v.addElement(new CropButton(this, (fi.itemName + "(" + fi.quantity + ")"), new PlantAction(this, fi), fi));
        }
        // With size 0, no list is shown; a confirm message with a close action appears instead.
        if (v.size() > 0)
            GameCanvas.hudScreen.showItemList(v, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
        else
            GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new CloseAction5(this));
    }
    static FarmScreen getScreen(ItemListAction a) { return a.screen; }
}
