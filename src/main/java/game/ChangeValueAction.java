/*
 * Sends the negated byte value with the stored amount and then closes the dialog; for example,
 * value 3 and amount 50 send -3 and 50.
 */
package game;

import farm.main.GameCanvas;

public final class ChangeValueAction implements Action {

    private final byte value;
    private final int amount;

    ChangeValueAction(FarmScreen screen, byte value, int amount) {
        super();
        this.value = value;
        this.amount = amount;
    }

    public final void run() {
        Network.getInstance().sendByteAndShort(-value, amount);
        GameCanvas.hideDialog();
    }
}
