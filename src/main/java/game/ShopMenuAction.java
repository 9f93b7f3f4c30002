/*
 * Builds a popup with one entry for each toy item in GameState, showing its label and count and
 * bound to a PlantSeedAction for that sprite. The popup is shown near the bottom centre of the
 * screen; with no items, a confirm prompt to buy in the shop is shown instead.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class ShopMenuAction implements Action
{
	private final FarmScreen shop;

	ShopMenuAction(FarmScreen screen)
	{
		shop = screen;
	}

	public final void run()
	{
		Vector items = new Vector();
		int i = GameState.getInstance().toyItems.size();
		for (int j = 0; j < i; j++)
		{
			AnimatedSprite sprite = (AnimatedSprite)GameState.getInstance().toyItems.elementAt(j);
			items.addElement(new SpriteMenuItem(this, sprite.label + "(" + sprite.count + ")",
					new PlantSeedAction(this, sprite), sprite));
		}
		if (items.size() > 0)
			GameCanvas.overlay.show(items, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
		else
			GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new LogoutAction(this));
	}

	/**
	 * Gives the entries built here access to the FarmScreen.
	 */
	static FarmScreen getShop(ShopMenuAction action)
	{
		return action.shop;
	}
}
