/*
 * Starts a visit to the friend selected in the shared item list. The list closes, a wait message
 * appears, and the friend's id is sent to the server. The friend's slot then becomes the visitor
 * and its lines are refreshed, and the middle soft key is set to the farm screen's home command.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class FriendSelectAction implements Action
{
  private final FriendMenuAction owner;

  FriendSelectAction(FriendMenuAction paramRankingPanel)
  {
    this.owner = paramRankingPanel;
  }

  public final void run()
  {
    PlayerSlot localPlayerSlot;
    // A null selection means the list is empty, so the no-friends message is shown.
    if ((localPlayerSlot = (PlayerSlot)ItemListPanel.getInstance().selectedItem()) != null)
    {
      // Choosing your own entry does nothing and shows no message.
      if (localPlayerSlot.id != LongVuongMidlet.m_myPlayerInfo.id)
      {
        ItemListPanel.getInstance().dismiss();

        GameCanvas.showWaiting("Xin chờ");
        Network.getInstance().sendIntValue(localPlayerSlot.id);

        GameCanvas.gameData.visitor = localPlayerSlot;
        GameCanvas.gameData.visitor.refreshLines();
        GameCanvas.gameData.middleSoftKey = FarmScreen.getHomeCommand(FriendMenuAction.getOwner(this.owner));
      }
    }
    else
      GameCanvas.showMessage("Không có bạn bè");
  }
}
