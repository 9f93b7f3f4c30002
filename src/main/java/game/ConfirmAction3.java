/*
 * Starts a move on the farm. It marks the plot under the first cursor as selected, turns on move
 * mode, and remembers that plot index in pendingSlot.
 */
package game;

public final class ConfirmAction3
  implements Action
{
  private final FarmScreen owner;

  ConfirmAction3(FarmScreen FarmScreen)
  {
    this.owner = FarmScreen;
  }

  public final void run()
  {
    this.owner.plots[this.owner.cursorIndices[0]].selected = true;
    FarmScreen.setMoveMode(this.owner, true);
    this.owner.pendingSlot = this.owner.cursorIndices[0];
  }
}
