/*
 * Sends the player's label and two strings over the network, hides the owner's screen, then shows
 * a fixed text through GameCanvas.updatePlayerList.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class ReportAction implements Action
{
    private final String firstText;
    private final String secondText;
    private final ChangePasswordAction owner;
    
    ReportAction(final ChangePasswordAction owner, final String firstText, final String secondText) {
        this.owner = owner;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    
    public void run() {
        Network.getInstance().sendStringsEncoded(LongVuongMidlet.m_myPlayerInfo.label, this.firstText, this.secondText);
        // The owner's screen is reached through a static accessor on ChangePasswordAction and
        // hidden only after the send call returns.
        ChangePasswordAction.getScreen(this.owner).onHide();
        GameCanvas.updatePlayerList("Thế Giới Game Di Động \n www.mobile-play.example ");
    }
}
