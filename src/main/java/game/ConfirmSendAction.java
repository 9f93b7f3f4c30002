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
    Network.getInstance().sendTwoShortsAndInt(ContextMenuCommand.getOwner(PasswordPromptAction.getOwner(this.owner)).roomId, ContextMenuCommand.getOwner(PasswordPromptAction.getOwner(this.owner)).tableId, GameCanvas.registry.selection.getValue());
    GameCanvas.hideDialog();
  }
}
