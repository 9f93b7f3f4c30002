/*
 * A registry of numeric class ids. Classes record their id through regClass() from their static
 * blocks. cinitclones() and clears() map each id from 0 to 49 to that class's static init and
 * static reset methods. Ids outside that range do nothing in either method.
 */
package game;

import java.util.Vector;

import java.util.Stack;

public final class Static extends Stack
{
	/**
	 * Ids in the order in which the static blocks ran. Duplicates are kept.
	 */
	private static Vector staticvector = new Vector();
	public Static()
	{
		super();
	}
		
	public static void regClass(int classId)
	{
		/* register the class id for static re-initialisation and clearing */
		
		staticvector.addElement(new Integer(classId));
	}
	
	/**
	 * Most ids call cinitclone(), but ids 10, 11, 27, 45, 46 and 48 call methods with other names,
	 * so a new id needs the target's actual method name. The ids must match the ones the classes
	 * pass to regClass(), for example 2 for MenuScreen and 3 for RechargeScreen.
	 */
	public final void cinitclones(int classId)
	{
		switch (classId) 
		{
		case 0:
			farm.main.GameCanvas.cinitclone();
			return;
		case 1:
			farm.main.LongVuongMidlet.cinitclone();
			return;
		case 2:
			MenuScreen.cinitclone();
			return;
		case 3:
			RechargeScreen.cinitclone();
			return;
		case 4:
			ScrollController.cinitclone();
			return;
		case 5:
			GameScreen.cinitclone();
			return;
		case 6:
			Drawer.cinitclone();
			return;
		case 7:
			Md5.cinitclone();
			return;
		case 8:
			ChatScreen.cinitclone();
			return;
		case 9:
			ChatRoom.cinitclone();
			return;
		case 10:
			Network.initStatic();
			return;
		case 11:
			Assets.initStatic();
			return;
		case 12:
			Bird.cinitclone();
			return;
		case 13:
			ItemListPanel.cinitclone();
			return;
		case 14:
			AnimatedSprite.cinitclone();
			return;
		case 15:
			FarmScreen.cinitclone();
			return;
		case 16:
			Config.cinitclone();
			return;
		case 17:
			PlayerSlot.cinitclone();
			return;
		case 18:
			FriendScreen.cinitclone();
			return;
		case 19:
			BamPackReader.cinitclone();
			return;
		case 20:
			StorageScreen.cinitclone();
			return;
		case 21:
			InfoCard.cinitclone();
			return;
		case 22:
			ChatBubbleView.cinitclone();
			return;
		case 23:
			PlayerInfoScreen.cinitclone();
			return;
		case 24:
			ChatScreen2.cinitclone();
			return;
		case 25:
			TableScreen.cinitclone();
			return;
		case 26:
			RewardScreen.cinitclone();
			return;
		case 27:
			GameSettings.resetInstance();
			return;
		case 28:
			GameSocket.cinitclone();
			return;
		case 29:
			ProgressBar.cinitclone();
			return;
		case 30:
			Font2.cinitclone();
			return;
		case 31:
			ChoiceDialog.cinitclone();
			return;
		case 32:
			ChoiceList.cinitclone();
			return;
		case 33:
			ProfileScreen.cinitclone();
			return;
		case 34:
			ItemListMenu.cinitclone();
			return;
		case 35:
			ChangePasswordScreen.cinitclone();
			return;
		case 36:
			InfoPopup.cinitclone();
			return;
		case 37:
			ShopPanel.cinitclone();
			return;
		case 38:
			SlidingSprite.cinitclone();
			return;
		case 39:
			TrainingDialog.cinitclone();
			return;
		case 40:
			PacketHandler.cinitclone();
			return;
		case 41:
			FriendSearchScreen.cinitclone();
			return;
		case 42:
			ExchangeScreen.cinitclone();
			return;
		case 43:
			GameUtil.cinitclone();
			return;
		case 44:
			LoginScreen.cinitclone();
			return;
		case 45:
			ScreenRegistry.initStatics();
			return;
		case 46:
			SellScreen.initStatics();
			return;
		case 47:
			FriendRow.cinitclone();
			return;
		case 48:
			ChatMenu.initStatics();
			return;
		case 49:
			GameState.cinitclone();
			return;

		}
	}
	
	/**
	 * Uses the same id-to-class mapping as cinitclones(). Keep the two switches in step, or an id
	 * would initialise one class but reset a different one.
	 */
	public final void clears(int classId)
	{
		switch (classId) 
		{
		case 0:
			farm.main.GameCanvas.clears();
			return;
		case 1:
			farm.main.LongVuongMidlet.clears();
			return;
		case 2:
			MenuScreen.clears();
			return;
		case 3:
			RechargeScreen.clears();
			return;
		case 4:
			ScrollController.clears();
			return;
		case 5:
			GameScreen.clears();
			return;
		case 6:
			Drawer.clears();
			return;
		case 7:
			Md5.clears();
			return;
		case 8:
			ChatScreen.clears();
			return;
		case 9:
			ChatRoom.clears();
			return;
		case 10:
			Network.clearStatics();
			return;
		case 11:
			Assets.clearStatics();
			return;
		case 12:
			Bird.clears();
			return;
		case 13:
			ItemListPanel.clears();
			return;
		case 14:
			AnimatedSprite.clears();
			return;
		case 15:
			FarmScreen.clears();
			return;
		case 16:
			Config.clears();
			return;
		case 17:
			PlayerSlot.clears();
			return;
		case 18:
			FriendScreen.clears();
			return;
		case 19:
			BamPackReader.clears();
			return;
		case 20:
			StorageScreen.clears();
			return;
		case 21:
			InfoCard.clears();
			return;
		case 22:
			ChatBubbleView.clears();
			return;
		case 23:
			PlayerInfoScreen.clears();
			return;
		case 24:
			ChatScreen2.clears();
			return;
		case 25:
			TableScreen.clears();
			return;
		case 26:
			RewardScreen.clears();
			return;
		case 27:
			GameSettings.clearInstance();
			return;
		case 28:
			GameSocket.clears();
			return;
		case 29:
			ProgressBar.clears();
			return;
		case 30:
			Font2.clears();
			return;
		case 31:
			ChoiceDialog.clears();
			return;
		case 32:
			ChoiceList.clears();
			return;
		case 33:
			ProfileScreen.clears();
			return;
		case 34:
			ItemListMenu.clears();
			return;
		case 35:
			ChangePasswordScreen.clears();
			return;
		case 36:
			InfoPopup.clears();
			return;
		case 37:
			ShopPanel.clears();
			return;
		case 38:
			SlidingSprite.clears();
			return;
		case 39:
			TrainingDialog.clears();
			return;
		case 40:
			PacketHandler.clears();
			return;
		case 41:
			FriendSearchScreen.clears();
			return;
		case 42:
			ExchangeScreen.clears();
			return;
		case 43:
			GameUtil.clears();
			return;
		case 44:
			LoginScreen.clears();
			return;
		case 45:
			ScreenRegistry.clearStatics();
			return;
		case 46:
			SellScreen.clearStatics();
			return;
		case 47:
			FriendRow.clears();
			return;
		case 48:
			ChatMenu.clearStatics();
			return;
		case 49:
			GameState.clears();
			return;

		}
	}
}
