/*
 * Sends the table id and slot of the screen reached through the password prompt's owner chain,
 * with the text typed in GameCanvas.registry.panel, then hides the dialog.
 */
package game;

import farm.main.GameCanvas;

public final class ConfirmSendAction implements Action
{
  private final PasswordPromptAction owner;

  ConfirmSendAction(PasswordPromptAction owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Network.getInstance().sendTwoShortsAndStringB(ContextMenuCommand.getOwner(PasswordPromptAction.getOwner(this.owner)).tableId, ContextMenuCommand.getOwner(PasswordPromptAction.getOwner(this.owner)).tableSlot, GameCanvas.registry.panel.getText());
    GameCanvas.hideDialog();
  }
}
