/*
 * Central table of per-class static state. Classes add their index to a shared registry from their
 * static initializers through regClass. Two switches then map each index from 0 to 49 to that
 * class's cinitclone (setup) or clears (reset). Both switches use the same index-to-class mapping,
 * so one index can reset a class and later rerun its setup. An index outside 0 to 49 matches no
 * case and does nothing.
 */
package unnamed;

import java.util.Vector;

import java.util.Stack;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class Static extends Stack {
	/**
	 * Ids in call order, one Integer per regClass call. The field is static, so every Static
	 * instance shares it, and repeated calls with the same id add repeated entries.
	 */
	private static Vector registry = new Vector();

	public Static() {
		// Hands the shared registry to the superclass constructor instead of creating new storage.
		super(registry);
	}

	public static void regClass(int id) {
		// Boxed with new Integer because a Vector holds only objects. ItemMenuScreen's static
		// block adds 2 and TopUpScreen's adds 3, the same numbers their cases use in both
		// switches.
		registry.addElement(new Integer(id));
	}

	// Runs the static setup of the class registered under the given index.
	public final void cinitclones(int index) {
		// Each case calls exactly one class. Index 2 runs ItemMenuScreen.cinitclone, which sets
		// its initFlag to 1, while index 3 reaches TopUpScreen.cinitclone, whose body is empty.
		switch (index) {
		case 0:
			GameCanvas.cinitclone();
			break;
		case 1:
			LongVuongMidlet.cinitclone();
			break;
		case 2:
			ItemMenuScreen.cinitclone();
			break;
		case 3:
			TopUpScreen.cinitclone();
			break;
		case 4:
			MapScroller.cinitclone();
			break;
		case 5:
			BaseScreen.cinitclone();
			break;
		case 6:
			ChatPanel.cinitclone();
			break;
		case 7:
			Md5Hasher.cinitclone();
			break;
		case 8:
			ChatScreen.cinitclone();
			break;
		case 9:
			ChatPanel2.cinitclone();
			break;
		case 10:
			GameSender.cinitclone();
			break;
		case 11:
			GraphicsAssets.cinitclone();
			break;
		case 12:
			FloatingPet.cinitclone();
			break;
		case 13:
			ItemListScreen.cinitclone();
			break;
		case 14:
			AnimatedMarker.cinitclone();
			break;
		case 15:
			FarmScreen.cinitclone();
			break;
		case 16:
			StateHolder.cinitclone();
			break;
		case 17:
			PlayerInfo.cinitclone();
			break;
		case 18:
			SendScreen.cinitclone();
			break;
		case 19:
			ImageLoader.cinitclone();
			break;
		case 20:
			InventoryMenu.cinitclone();
			break;
		case 21:
			ItemCard.cinitclone();
			break;
		case 22:
			FishingSpot.cinitclone();
			break;
		case 23:
			CharInfoScreen.cinitclone();
			break;
		case 24:
			ChatScreen2.cinitclone();
			break;
		case 25:
			TableScreen.cinitclone();
			break;
		case 26:
			RewardScreen.cinitclone();
			break;
		case 27:
			ServerPacketHandler.cinitclone();
			break;
		case 28:
			SocketClient.cinitclone();
			break;
		case 29:
			ImagePanel.cinitclone();
			break;
		case 30:
			Font2.cinitclone();
			break;
		case 31:
			ChoiceDialog.cinitclone();
			break;
		case 32:
			ItemPicker.cinitclone();
			break;
		case 33:
			ProfileScreen.cinitclone();
			break;
		case 34:
			ItemListScreen2.cinitclone();
			break;
		case 35:
			ChangePasswordScreen.cinitclone();
			break;
		case 36:
			InfoPopup.cinitclone();
			break;
		case 37:
			ShopScreen.cinitclone();
			break;
		case 38:
			MoveTween.cinitclone();
			break;
		case 39:
			TrainingMenu.cinitclone();
			break;
		case 40:
			RoomPacketHandler.cinitclone();
			break;
		case 41:
			FriendSearchScreen.cinitclone();
			break;
		case 42:
			ExchangeScreen.cinitclone();
			break;
		case 43:
			GameUtils.cinitclone();
			break;
		case 44:
			LoginScreen.cinitclone();
			break;
		case 45:
			SingletonHolder.cinitclone();
			break;
		case 46:
			TradeScreen.cinitclone();
			break;
		case 47:
			ChatInput.cinitclone();
			break;
		case 48:
			ChatPanel3.cinitclone();
			break;
		case 49:
			FarmDataStore.cinitclone();
			break;
		}
	}

	// Resets the static state of the class registered under the given index.
	public final void clears(int index) {
		// This switch must keep the same numbering as cinitclones. Index 2 calls
		// ItemMenuScreen.clears, which drops its singleton and sets initFlag back to 0, so the
		// next getInstance builds a fresh screen.
		switch (index) {
		case 0:
			GameCanvas.clears();
			break;
		case 1:
			LongVuongMidlet.clears();
			break;
		case 2:
			ItemMenuScreen.clears();
			break;
		case 3:
			TopUpScreen.clears();
			break;
		case 4:
			MapScroller.clears();
			break;
		case 5:
			BaseScreen.clears();
			break;
		case 6:
			ChatPanel.clears();
			break;
		case 7:
			Md5Hasher.clears();
			break;
		case 8:
			ChatScreen.clears();
			break;
		case 9:
			ChatPanel2.clears();
			break;
		case 10:
			GameSender.clears();
			break;
		case 11:
			GraphicsAssets.clears();
			break;
		case 12:
			FloatingPet.clears();
			break;
		case 13:
			ItemListScreen.clears();
			break;
		case 14:
			AnimatedMarker.clears();
			break;
		case 15:
			FarmScreen.clears();
			break;
		case 16:
			StateHolder.clears();
			break;
		case 17:
			PlayerInfo.clears();
			break;
		case 18:
			SendScreen.clears();
			break;
		case 19:
			ImageLoader.clears();
			break;
		case 20:
			InventoryMenu.clears();
			break;
		case 21:
			ItemCard.clears();
			break;
		case 22:
			FishingSpot.clears();
			break;
		case 23:
			CharInfoScreen.clears();
			break;
		case 24:
			ChatScreen2.clears();
			break;
		case 25:
			TableScreen.clears();
			break;
		case 26:
			RewardScreen.clears();
			break;
		case 27:
			ServerPacketHandler.clears();
			break;
		case 28:
			SocketClient.clears();
			break;
		case 29:
			ImagePanel.clears();
			break;
		case 30:
			Font2.clears();
			break;
		case 31:
			ChoiceDialog.clears();
			break;
		case 32:
			ItemPicker.clears();
			break;
		case 33:
			ProfileScreen.clears();
			break;
		case 34:
			ItemListScreen2.clears();
			break;
		case 35:
			ChangePasswordScreen.clears();
			break;
		case 36:
			InfoPopup.clears();
			break;
		case 37:
			ShopScreen.clears();
			break;
		case 38:
			MoveTween.clears();
			break;
		case 39:
			TrainingMenu.clears();
			break;
		case 40:
			RoomPacketHandler.clears();
			break;
		case 41:
			FriendSearchScreen.clears();
			break;
		case 42:
			ExchangeScreen.clears();
			break;
		case 43:
			GameUtils.clears();
			break;
		case 44:
			LoginScreen.clears();
			break;
		case 45:
			SingletonHolder.clears();
			break;
		case 46:
			TradeScreen.clears();
			break;
		case 47:
			ChatInput.clears();
			break;
		case 48:
			ChatPanel3.clears();
			break;
		case 49:
			// Index 49 is the last case in both switches. A class added to the table needs a case
			// under the same number here and in cinitclones.
			FarmDataStore.clears();
			break;
		}
	}
}
