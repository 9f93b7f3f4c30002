package game;

import farm.main.GameCanvas;

//действие подтверждения: отправляет пару значений и закрывает окно владельца
public final class ConfirmAction2 implements Action
{
    private final int itemId;
    private final int count;
    private final ExchangeCommand menu;

    ConfirmAction2(final ExchangeCommand menu, final int itemId, final int count)
    {
    	this.menu = menu;
    	this.itemId = itemId;
    	this.count = count;
    }

    // скрывает диалог, отправляет значения и закрывает окно
    public final void run()
    {
    	// The dialog is hidden before sending. The parent window is closed only after the values
    	// have been sent.
    	GameCanvas.hideDialog();
        Network.getInstance().sendByteAndInt(this.itemId, this.count);
        ExchangeCommand.getParent(this.menu).onClose();
    }
}
