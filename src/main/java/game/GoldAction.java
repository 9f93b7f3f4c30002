/*
 * Sets the label of the second ExchangeScreen item of the owning ShopScreen to "Gold".
 */
package game;

public final class GoldAction implements Action
{
	
	private final ShopScreen owner;
	
	GoldAction(ShopScreen instance)
	{
		super();
		
		owner = instance;
	}
	
	public final void run()
	{
		ExchangeScreen.getItems(ShopScreen.getOwner(owner))[1].setText("Gold");
		return;
	}
}
