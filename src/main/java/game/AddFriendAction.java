/*
 * Sends a friend request for the player selected in the shared item list. Before sending, it
 * rejects the local player's own entry and any player already in the game state's pendingClaims,
 * showing a message and stopping in either case.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class AddFriendAction
  implements Action
{
  AddFriendAction(FriendMenuAction paramRankingPanel)
  {
  }

  public final void run()
  {
    // The cast assumes the list currently holds PlayerSlot entries and that one is selected.
    PlayerSlot localPlayerSlot = (PlayerSlot)ItemListPanel.getInstance().selectedItem();

    if (localPlayerSlot.id == LongVuongMidlet.m_myPlayerInfo.id)
    {
      GameCanvas.showMessage("Không thể thêm bạn");
      return;
    }

    // pendingClaims may be null, so it is checked before contains is called.
    if ((GameState.getInstance().pendingClaims != null) && (GameState.getInstance().pendingClaims.contains(localPlayerSlot)))
    {
      GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
      return;
    }

    Network.getInstance().sendIntValueB(localPlayerSlot.id);
    GameCanvas.showMessage("Đã gửi lời mời kết bạn đến " + localPlayerSlot.label);
  }
}
