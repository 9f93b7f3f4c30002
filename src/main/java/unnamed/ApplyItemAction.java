/*
 * Closes the open dialog, then calls applyItem on the local player twice, first with the stored id
 * and flag 0, then with the stored kind and flag 1. If hasItem is true for the stored index
 * afterwards, FarmScreen posts its level-up notice.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class ApplyItemAction implements Command2 {
    private final short itemId;
    private final short itemKind;
    private final int itemIndex;
    private final FarmScreen owner;

    ApplyItemAction(FarmScreen screen, short id, short kind, int idx) {
        this.owner = screen;
        this.itemId = id;
        this.itemKind = kind;
        this.itemIndex = idx;
    }

    @Override
    public final void execute() {
        GameCanvas.hideDialog();
        LongVuongMidlet.m_myPlayerInfo.applyItem(this.itemId, 0);
        LongVuongMidlet.m_myPlayerInfo.applyItem(this.itemKind, 1);
        if (LongVuongMidlet.m_myPlayerInfo.hasItem(this.itemIndex)) {
            FarmScreen.notifyLevelUp();
        }
    }
}
