/*
 * Shows a fixed success message when triggered; the SendSmsAction passed to the constructor is not
 * kept.
 */
package game;

public final class SuccessMessageAction implements Action
{
    SuccessMessageAction(SendSmsAction owner)
    {
    }

    @Override
    public void run()
    {
        farm.main.GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
