/*
 * Checks a typed bet amount against the occupied seats. If the amount has changed, it sends it to
 * the server with the room's id and type, then closes the dialog.
 */
package unnamed;

public final class BetConfirmAction implements Action {
    private final BetAction owner;

    BetConfirmAction(BetAction owner$) {
        this.owner = owner$;
    }

    public final void execute() {
        run();
    }

    public final void run() {
        int money;
        // Non-numeric or empty text shows a message and keeps the dialog open.
        try {
            money = Integer.parseInt(main.GameCanvas.hButton.textField.getText());
        } catch (Exception ex) {
            main.GameCanvas.showMessage("Tiền cược không hợp lệ");
            return;
        }
        // Id -1 marks an empty seat. Any occupied seat holding less than the bet (for example 300
        // against 500) rejects it.
        for (int i = 0; i < PlayerOptionsMenuAction.getOwner(BetAction.getOwner(owner)).maxPlayers; ++i) {
            if (PlayerOptionsMenuAction.getOwner(BetAction.getOwner(owner)).players[i].id != -1 &&
                    PlayerOptionsMenuAction.getOwner(BetAction.getOwner(owner)).players[i].getAmount(2) < money) {
                main.GameCanvas.showMessage("Tiền cược phải nhỏ hơn số tiền ít nhất của ngươi chơi trong bàn");
                return;
            }
        }
        // An unchanged bet skips the send but still closes the dialog.
        if (money != PlayerOptionsMenuAction.getOwner(BetAction.getOwner(owner)).bet) {
            GameSender.getInstance().sendShortsInt(
                    PlayerOptionsMenuAction.getOwner(BetAction.getOwner(owner)).roomId,
                    PlayerOptionsMenuAction.getOwner(BetAction.getOwner(owner)).roomType,
                    money);
        }
        main.GameCanvas.hideDialog();
    }
}
