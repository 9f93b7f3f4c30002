/*
 * Builds an overlay menu from GameState's fertilizerItems, one PaintableMenuItem per item, each
 * running a FertilizeAction for that item. It shows the menu near the bottom centre of the screen.
 * When the list is empty, it shows a confirm dialog whose accept action is ExitToMenuAction2
 * instead.
 */
package game;

import farm.main.GameCanvas;

import java.util.Vector;

public final class ItemListAction implements Action {

    private final FarmScreen owner;

    ItemListAction(FarmScreen s) {
        owner = s;
    }

    public final void run() {
        Vector vector = new Vector();

        int size = GameState.getInstance().fertilizerItems.size();
        for (int i = 0; i < size; i++) {
            IconItem item = (IconItem) GameState.getInstance().fertilizerItems.elementAt(i);

            // The label is built as name followed by the count in brackets. For example, label "A"
            // with count 3 gives "A(3)".
            vector.addElement(new PaintableMenuItem(this, 
				new StringBuffer().append(item.label).append("(").append(item.count).append(")").toString(), 
				new FertilizeAction(this, item), item));
        }

        if (vector.size() > 0) {
            GameCanvas.overlay.show(vector, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
        } else {
            GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new ExitToMenuAction2(this));
        }
    }

    /**
     * Exposes the private owner to code holding this action.
     */
    static FarmScreen getOwner(ItemListAction item) {
        return item.owner;
    }
}
