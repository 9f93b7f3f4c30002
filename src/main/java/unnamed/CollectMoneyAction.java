/*
 * Handles the collect command for the plot under the cursor. When the plot reports hasBite, it
 * sends sendIntShortL with the farm owner's id and the cursor index. On another player's farm, it
 * first goes through the same pendingRefresh gate and npc id 9 check as the catch command. When
 * hasBite is false, it floats a short text over the plot's cell instead. In every case it puts the
 * collect menu item back as the center command.
 */
package unnamed;

import main.LongVuongMidlet;

public final class CollectMoneyAction implements Action {
    private final FarmScreen owner;

    CollectMoneyAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        FishingSpot spot;
        if ((spot = this.owner.plots[this.owner.cursorIndex[0]]).hasBite()) {
            // The gate applies only when visiting; on the player's own farm the request is always
            // sent.
            if (this.owner.ownerId != LongVuongMidlet.m_myPlayerInfo.id) {
                if (FarmScreen.pendingRefresh) {
                    GameSender.getInstance().sendIntShortL(this.owner.ownerId,
                            this.owner.cursorIndex[0]);
                } else {
                    boolean hasDecorator = false;
                    for (int i = 0; i < this.owner.npcs.size(); i++) {
                        FloatingPet pet;
                        if ((pet = (FloatingPet) this.owner.npcs.elementAt(i)).id == 9) {
                            hasDecorator = true;
                            break;
                        }
                    }
                    if (hasDecorator) {
                        this.owner.askDecorate();
                    } else {
                        GameSender.getInstance().sendIntShortL(this.owner.ownerId,
                                this.owner.cursorIndex[0]);
                    }
                    // Set whether the request was sent or askDecorate ran, so later collects
                    // during this visit skip the npc scan.
                    FarmScreen.pendingRefresh = true;
                }
            } else {
                GameSender.getInstance().sendIntShortL(this.owner.ownerId,
                        this.owner.cursorIndex[0]);
            }
        } else {
            // Plots form a grid six columns wide: index 14 gives column 14 % 6 = 2 and row 14 / 6
            // = 2, which pick the text position from colX and rowY.
            int index = this.owner.cursorIndex[0];
            int colX = this.owner.colX[index % 6];
            int rowY = this.owner.rowY[index / 6];
            FloatingText ft;
            (ft = new FloatingText()).startText("Hết rồi", colX, rowY,
                    ChatPanel.textColors[0],
                    ChatPanel.textShadowColors[0]);
        }
        FarmScreen.setPendingButton(this.owner,
                new MenuItem("Lượm tiền", new ListResetAction(this)));
        this.owner.centerCommand = FarmScreen.getPendingButton(this.owner);
        this.owner.rightCommand = FarmScreen.getCloseMenuButton(this.owner);
    }

    static FarmScreen getOwner(CollectMoneyAction action) {
        return action.owner;
    }
}
