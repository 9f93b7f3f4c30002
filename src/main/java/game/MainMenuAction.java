/*
 * Builds the storage screen's menu of five labelled entries and hands it to the overlay; the last
 * entry closes the menu. Each entry's action is given this object, so it can reach the storage
 * screen through the static getScreen accessor.
 */
package game;

import java.util.Vector;

import farm.main.GameCanvas;

public final class MainMenuAction implements Action
{
  private final StorageScreen getScreen;

  MainMenuAction(StorageScreen paramBlackJackScreen)
  {
    this.getScreen = paramBlackJackScreen;
  }

  public final void run()
  {
    Vector localVector = new Vector();

    localVector.addElement(new MenuItem("Tặng bạn bè", new SendItemAction(this)));

    localVector.addElement(new MenuItem("Bán vật phẩm", new SellItemAction(this)));

    localVector.addElement(new MenuItem("Luyện Chậu", new TrainLongVuongAction(this)));

    localVector.addElement(new MenuItem("Đổi Vỏ Sò", new ShowShopAction(this)));

    localVector.addElement(new MenuItem("Đóng", new ReturnAction(this)));
    // The list replaces whatever items the overlay held, in the order they were added.
    GameCanvas.overlay.setItems(localVector, 1);
  }

  /**
   * Static accessor so the entry actions can reach the screen captured at construction.
   */
  static StorageScreen getScreen(MainMenuAction paramRanking)
  {
    return paramRanking.getScreen;
  }
}
