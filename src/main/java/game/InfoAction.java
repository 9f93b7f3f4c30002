/*
 * Opens the player info screen for the entry chosen in the shared list. If the list is non-empty
 * but nothing is selected, it shows a no-information message.
 */
package game;

import farm.main.GameCanvas;

public final class InfoAction
  implements Action
{
  InfoAction(FriendMenuAction paramRankingPanel)
  {
  }

  public final void run()
  {
    // An empty list does nothing, with no message.
    if (ItemListPanel.getInstance().size() > 0)
    {
      // The panel is dismissed before the selection is read, so the info screen opens with the
      // list already closed.
      ItemListPanel.getInstance().dismiss();
      PlayerSlot localPlayerSlot;
      if ((localPlayerSlot = (PlayerSlot)ItemListPanel.getInstance().selectedItem()) != null)
      {
        PlayerInfoScreen.getInstance().open(localPlayerSlot);
        return;
      }
      GameCanvas.showMessage("Không có thông tin");
    }
  }
}
