/*
 * Reads a new bet from the shared text panel and rejects it if it is not a number or if any
 * occupied seat's getAmount(2) is below it. Otherwise it sends the bet for this table, unless it
 * equals the current bet, and closes the dialog.
 */
package game;

public final class BetConfirmAction implements Action
{
    private final ShowDepositAction owner;

    BetConfirmAction(ShowDepositAction owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        int newBet;
        try
        {
            // Any parse failure, including empty text, shows an error and returns with the dialog
            // still open.
            newBet = Integer.parseInt(farm.main.GameCanvas.registry.panel.getText());
        }
        catch (Exception e)
        {
            farm.main.GameCanvas.showMessage("Tiền cược không hợp lệ");
            return;
        }

        // Verify bet doesn't exceed anyone's max at the table
        for (int i = 0; i < ContextMenuCommand.getOwner(ShowDepositAction.getOwner(owner)).seatCount; i++)
        {
            // Seats whose id is -1 are skipped. The test is strict, so with occupied seats holding
            // 500 and 300, a bet of 300 passes and a bet of 400 is rejected.
            if (ContextMenuCommand.getOwner(ShowDepositAction.getOwner(owner)).seats[i].id != -1
                    && ContextMenuCommand.getOwner(ShowDepositAction.getOwner(owner)).seats[i].getAmount(2) < newBet)
            {
                farm.main.GameCanvas.showMessage("Tiền cược phải nhỏ hơn số tiền ít nhất của người chơi trong bàn");
                return;
            }
        }

        // An unchanged bet sends nothing but still closes the dialog.
        if (newBet != ContextMenuCommand.getOwner(ShowDepositAction.getOwner(owner)).bet)
        {
            Network.getInstance().sendTwoShortsAndInt(
                    ContextMenuCommand.getOwner(ShowDepositAction.getOwner(owner)).tableId,
                    ContextMenuCommand.getOwner(ShowDepositAction.getOwner(owner)).tableSlot,
                    newBet);
        }
        farm.main.GameCanvas.hideDialog();
    }
}
