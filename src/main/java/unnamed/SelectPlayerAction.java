/*
 * Sets the local player's avatar from an ItemCard and tells the server, then reapplies the current
 * head, body and leg parts and closes the dialog.
 */
package unnamed;

import main.LongVuongMidlet;

public final class SelectPlayerAction implements Action {
    private final Item target;

    SelectPlayerAction(FarmScreen owner, Item target) {
        this.target = target;
    }

    public final void execute() {
        // The avatar index is the card id minus 1, so the server is sent the card's id back as
        // avatar + 1.
        LongVuongMidlet.m_myPlayerInfo.avatar = ((ItemCard) this.target).id - 1;
        GameSender.getInstance().sendAvatar(LongVuongMidlet.m_myPlayerInfo.name, LongVuongMidlet.m_myPlayerInfo.avatar + 1);
        LongVuongMidlet.m_myPlayerInfo.updateLook(LongVuongMidlet.m_myPlayerInfo.headPart,
                LongVuongMidlet.m_myPlayerInfo.bodyPart, LongVuongMidlet.m_myPlayerInfo.legPart);
        main.GameCanvas.hideDialog();
    }
}
