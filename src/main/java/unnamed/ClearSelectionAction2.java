/*
 * Resets the farm screen's category index to -1 unless it already is, then closes the item list.
 */
package unnamed;

public final class ClearSelectionAction2  implements Action
{
    ClearSelectionAction2(FriendMenuAction menu)
    {
    }
    public final void execute() {
        if (FarmScreen.getInstance().categoryIndex != -1) FarmScreen.getInstance().categoryIndex = -1;
        ItemListScreen.getInstance().hide();
    }
}
