/*
 * When run, sets the fifth row of the owning profile screen to the disagree text.
 */
package game;

public final class DisagreeAction implements Action
{
  private final ConfirmMenuAction owner;

  DisagreeAction(ConfirmMenuAction owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    ProfileScreen.getRows(ConfirmMenuAction.getOwner(this.owner))[4].setText("Không Đồng ý");
  }
}
