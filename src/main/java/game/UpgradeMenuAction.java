/*
 * Shows an upgrade dialog that offers payment in Gold, Xu or Gcoin, plus a close entry. Each
 * command is given this action and can reach the farm screen through the static getOwner accessor.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class UpgradeMenuAction
  implements Action
{
  private final FarmScreen owner;

  UpgradeMenuAction(FarmScreen paramShopScreen)
  {
    this.owner = paramShopScreen;
  }

  public final void run()
  {
    Vector localVector = new Vector();
    localVector.addElement(new MenuItem("Gold", new BetLevel1Command(this)));
    localVector.addElement(new MenuItem("Xu", new BetLevel2Command(this)));
    localVector.addElement(new MenuItem("Gcoin", new BetLevel3Command(this)));
    localVector.addElement(new MenuItem("Đóng", new CloseCommand(this)));
    // The dialog lists the four entries in the order they were added.
    GameCanvas.showDialog("Nâng cấp bằng ", localVector);
  }

  /**
   * Lets the payment and close commands reach the farm screen captured at construction.
   */
  static FarmScreen getOwner(UpgradeMenuAction paramShopScreenUpGradeCmd)
  {
    return paramShopScreenUpGradeCmd.owner;
  }
}
