package game;

import farm.main.GameCanvas;

public final class SellItemAction implements Command2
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

		if (MainMenuAction.getScreen(owner).selectedCell >= 0 && MainMenuAction.getScreen(owner).selectedCell < MainMenuAction.getScreen(owner).itemLists[MainMenuAction.getScreen(owner).selectedTab].size())
		{
			rowItem = (InfoCard)MainMenuAction.getScreen(owner).itemLists[MainMenuAction.getScreen(owner).selectedTab].elementAt(MainMenuAction.getScreen(owner).selectedCell);

			switch (MainMenuAction.getScreen(owner).selectedTab)
			{
				case 0:
					ItemSellScreen.getInstance().selectedRow = 1;
					break;
				case 1:
					ItemSellScreen.getInstance().selectedRow = 0;
					break;
				case 2:
					ItemSellScreen.getInstance().selectedRow = 3;
					break;
				case 3:
					ItemSellScreen.getInstance().selectedRow = 2;
					break;
				case 4:
					ItemSellScreen.getInstance().selectedRow = 5;
					break;
				case 5:
					ItemSellScreen.getInstance().selectedRow = 4;
					break;
				case 6:
					ItemSellScreen.getInstance().selectedRow = 7;
					break;
				case 7:
					ItemSellScreen.getInstance().selectedRow = 6;
					break;
			}

			if (ItemSellScreen.getInstance().selectedRow == 2 || ItemSellScreen.getInstance().selectedRow == 5 || ItemSellScreen.getInstance().selectedRow == 4)
			{
				GameCanvas.showMessage("Vật phẩm này không thể bán");
			}
			else
			{
				ItemSellScreen.getInstance().selectedItem = rowItem.name;
				ItemSellScreen.getInstance().selectedCol = rowItem.id;
				ItemSellScreen.getInstance().parent = StorageScreen.getInstance();

				ItemSellScreen.getInstance().show();
			}
		}
		else
		{
			GameCanvas.showMessage("Vui lòng chọn vật phẩm");
		}
		return;
	}
}
