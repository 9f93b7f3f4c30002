/*
 * Starts selling the item selected in the storage screen's current tab. It maps the tab to a
 * SellScreen row, refuses some categories with a message, and otherwise copies the item's label
 * and id into SellScreen and shows it with StorageScreen as its parent.
 */
package game;

import farm.main.GameCanvas;

public final class SellItemAction implements Action
{
	private final MainMenuAction owner;

	SellItemAction(MainMenuAction instance)
	{
		super();

		owner = instance;
	}

	public final void run()
	{
		InfoCard rowItem;

		// Requires a selected cell inside the current tab's list. Otherwise, including when
		// nothing is selected (-1), it shows a prompt to pick an item.
		if (MainMenuAction.getScreen(owner).selectedCell >= 0 && MainMenuAction.getScreen(owner).selectedCell < MainMenuAction.getScreen(owner).itemLists[MainMenuAction.getScreen(owner).selectedTab].size())
		{
			rowItem = (InfoCard)MainMenuAction.getScreen(owner).itemLists[MainMenuAction.getScreen(owner).selectedTab].elementAt(MainMenuAction.getScreen(owner).selectedCell);

			// Tabs map to rows in swapped pairs: 0↔1, 2↔3, 4↔5, 6↔7. For example, tab 2 selects
			// row 3.
			switch (MainMenuAction.getScreen(owner).selectedTab)
			{
				case 0:
					SellScreen.getInstance().selectedRow = 1;
					break;
				case 1:
					SellScreen.getInstance().selectedRow = 0;
					break;
				case 2:
					SellScreen.getInstance().selectedRow = 3;
					break;
				case 3:
					SellScreen.getInstance().selectedRow = 2;
					break;
				case 4:
					SellScreen.getInstance().selectedRow = 5;
					break;
				case 5:
					SellScreen.getInstance().selectedRow = 4;
					break;
				case 6:
					SellScreen.getInstance().selectedRow = 7;
					break;
				case 7:
					SellScreen.getInstance().selectedRow = 6;
					break;
			}

			// Rows 2, 4 and 5 come from tabs 3, 5 and 4, whose items get a cannot-be-sold message
			// instead of the sell screen.
			if (SellScreen.getInstance().selectedRow == 2 || SellScreen.getInstance().selectedRow == 5 || SellScreen.getInstance().selectedRow == 4)
			{
				GameCanvas.showMessage("Vật phẩm này không thể bán");
			}
			else
			{
				// The item's label and id are copied into SellScreen before show(), so that the
				// screen opens with the right item.
				SellScreen.getInstance().selectedItem = rowItem.label;
				SellScreen.getInstance().selectedCol = rowItem.id;
				SellScreen.getInstance().parent = StorageScreen.getInstance();

				SellScreen.getInstance().show();
			}
		}
		else
		{
			GameCanvas.showMessage("Vui lòng chọn vật phẩm");
		}
		return;
	}
}
