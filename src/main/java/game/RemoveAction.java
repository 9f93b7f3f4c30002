/*
 * Sends the farm screen's second cursor index, paired with -1, through a two-short network
 * message.
 */
package game;

public final class RemoveAction
  implements Action
{
  private final FarmScreen owner;

  RemoveAction(FarmScreen paramShopScreen)
  {
    this.owner = paramShopScreen;
  }

  public final void run()
  {
    Network.getInstance().sendTwoShortsB(this.owner.cursorIndices[1], -1);
  }
}
