/*
 * Runs the action of the farm screen's water button, reached through its WaterAction owner, so it
 * behaves as a press of that button.
 */
package unnamed;

public final class RefreshAction4 implements Action {

  // =============================================
  // Fields
  // =============================================
  private final WaterAction owner;

  // =============================================
  // Methods
  // =============================================

  RefreshAction4(WaterAction owner) {
    this.owner = owner;
  }

  public final void execute() {
    FarmScreen.getWaterButton(WaterAction.getOwner(this.owner)).action.execute();
  }
}
