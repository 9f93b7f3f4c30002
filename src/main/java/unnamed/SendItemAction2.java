/*
 * Sends a top-up request with the card code, a serial and the given text, then hides the top-up
 * screen and shows a wait dialog.
 */
package unnamed;

import main.GameCanvas;

public final class SendItemAction2 implements Action
{
    private final TopUpAction owner;
    private final String text;
    SendItemAction2(TopUpAction topUp, String text)
    {
        owner = topUp;
        this.text = text;
    }
    public final void execute() {
        // The serial stays empty unless the card type is "1", when it is read from the screen's
        // second row.
        String serial = "";
        if(TopUpAction.getScreen(owner).card.type.equals("1")){
            serial = TopUpScreen.rowsOf(TopUpAction.getScreen(owner))[1].getText();
        }
        GameSender.getInstance().sendThreeStrings(TopUpAction.getScreen(owner).card.code, serial, text);
        TopUpAction.getScreen(owner).onHide();
        GameCanvas.showWaitDialog("Xin chờ");
    }
}
