/*
 * Resets the farm screen's menu tab to -1 if one is open, then dismisses the shared item list.
 */
package game;

public final class CancelAction3
  implements Action
{
  CancelAction3(FriendMenuAction paramRankingPanel)
  {
  }

  public final void run()
  {
    if (FarmScreen.getInstance().menuTab != -1)
    {
      FarmScreen.getInstance().menuTab = -1;
    }

    ItemListPanel.getInstance().dismiss();
  }
}
