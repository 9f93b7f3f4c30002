/*
 * Only hides the active dialog when run; the owner is not stored.
 */
package game;

import farm.main.GameCanvas;

public final class CloseDialogAction implements Action
{
  CloseDialogAction(RewardMenuAction owner)
  {
  }

  public final void run()
  {
    GameCanvas.hideDialog();
  }
}
