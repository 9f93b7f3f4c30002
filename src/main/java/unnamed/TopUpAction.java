/*
 * Checks the card number typed in row 0 of the top-up screen and asks for confirmation. The
 * confirmation passes the text to SendItemAction2 and shows the card amount.
 */
package unnamed;

import main.GameCanvas;

public final class TopUpAction implements Action
{
    private final TopUpScreen screen;
    
    TopUpAction(final TopUpScreen screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        final String text;
        // Null text, blank text, and text longer than 15 characters are all refused. Digits are
        // not checked here.
        if ((text = TopUpScreen.rowsOf(this.screen)[0].getText()) == null || text.trim().equals("") || text.length() > 15) {
            GameCanvas.showMessage("Mã số thẻ không hợp lệ");
            return;
        }
        GameCanvas.showConfirm(new StringBuffer().append("Bạn thực sự muốn nạp tiền  ").append(this.screen.card.amount).toString(), new SendItemAction2(this, text));
    }
    
    static TopUpScreen getScreen(final TopUpAction topUpAction) {
        return topUpAction.screen;
    }
}
