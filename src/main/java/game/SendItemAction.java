/*
 * Starts gifting the item selected in the storage screen's current tab. It refuses tab 3 outright,
 * checks that the selected cell is in range, maps the tab to a FriendScreen index, copies the
 * item's label and id, and shows FriendScreen with StorageScreen as its parent.
 */
package game;

import farm.main.GameCanvas;

public final class SendItemAction implements Action
{
	private final MainMenuAction owner;
	
	SendItemAction(MainMenuAction instance)
	{
		super();
		
		owner = instance;
	}
	
	public final void run()
	{
		InfoCard rowItem;
		
		// Items in tab 3 cannot be sent. They get their own refusal message before any selection
		// check.
		if (MainMenuAction.getScreen(owner).selectedTab != 3)
		{
			// The selected cell must index into the current tab's list. A negative or too-large
			// index shows a prompt to pick an item.
			if (MainMenuAction.getScreen(owner).selectedCell >= 0 && MainMenuAction.getScreen(owner).selectedCell < MainMenuAction.getScreen(owner).itemLists[MainMenuAction.getScreen(owner).selectedTab].size())
			{
				rowItem = (InfoCard)MainMenuAction.getScreen(owner).itemLists[MainMenuAction.getScreen(owner).selectedTab].elementAt(MainMenuAction.getScreen(owner).selectedCell);
				
				// Uses the same pairwise swap as the sell action: 0↔1, 2↔3, 4↔5, 6↔7.
				switch (MainMenuAction.getScreen(owner).selectedTab)
				{
					case 0:
						FriendScreen.getInstance().selectedIndex = 1;
						break;
					case 1:
						FriendScreen.getInstance().selectedIndex = 0;
						break;
					case 2:
						FriendScreen.getInstance().selectedIndex = 3;
						break;
					case 3:
						FriendScreen.getInstance().selectedIndex = 2;
						break;
					case 4:
						FriendScreen.getInstance().selectedIndex = 5;
						break;
					case 5:
						FriendScreen.getInstance().selectedIndex = 4;
						break;
					case 6:
						FriendScreen.getInstance().selectedIndex = 7;
						break;
					case 7:
						FriendScreen.getInstance().selectedIndex = 6;
						break;
				}
				
				// The item's label and id are stored in FriendScreen fields before show(), so that
				// the screen opens with them.
				FriendScreen.getInstance().selectedFriend = rowItem.label;
				FriendScreen.getInstance().secondaryIndex = rowItem.id;
				FriendScreen.getInstance().parent = StorageScreen.getInstance();
				
				FriendScreen.getInstance().show();
			}
			else
			{
				GameCanvas.showMessage("Vui lòng chọn vật phẩm");
			}
		}
		else
		{
			GameCanvas.showMessage("Động vật không thể gửi tặng");
		}
		return;
	}
}
