/*
 * Runs the catch command on the plot under the cursor. It first checks that the plot's line holds
 * a type and is active. It then checks that the shared animal item list has an entry of that same
 * type. If so, it asks the server to act on the plot through sendIntShortAlt, passing the farm
 * owner's id and the cursor index. On someone else's farm, the first such request is replaced by
 * askDecorate when an npc with id 9 is present, and the static FarmScreen.pendingRefresh flag lets
 * later requests go straight through. Every path ends by putting the catch menu item back as the
 * center command.
 */
package unnamed;

import main.LongVuongMidlet;

public final class CatchAction implements Action {
    private final FarmScreen owner;

    CatchAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        FishingSpot spot;
        // A typeId of -1 or an inactive line both lead to the message at the end instead of any
        // request.
        boolean hasBait = (spot = this.owner.plots[this.owner.cursorIndex[0]]).fishingLine.typeId != -1 &&
                spot.fishingLine.active;
        if (hasBait) {
            boolean found = false;
            int count = FarmDataStore.getInstance().animalItems.size();
            for (int i = 0; i < count; i++) {
                FloatingPet pet = (FloatingPet) FarmDataStore.getInstance().animalItems.elementAt(i);
                // Only the type has to match; the first matching entry ends the search.
                if (spot.fishingLine.typeId == pet.typeId) {
                    found = true;
                    break;
                }
            }
            if (found) {
                // Only a farm whose owner id differs from the local player's goes through the
                // pendingRefresh gate; on the player's own farm the request is always sent.
                if (this.owner.ownerId != LongVuongMidlet.m_myPlayerInfo.id) {
                    if (FarmScreen.pendingRefresh) {
                        GameSender.getInstance().sendIntShortAlt(this.owner.ownerId,
                                this.owner.cursorIndex[0]);
                    } else {
                        boolean hasDecorator = false;
                        for (int i = 0; i < this.owner.npcs.size(); i++) {
                            FloatingPet p;
                            if ((p = (FloatingPet) this.owner.npcs.elementAt(i)).id == 9) {
                                hasDecorator = true;
                                break;
                            }
                        }
                        if (hasDecorator) {
                            this.owner.askDecorate();
                        } else {
                            GameSender.getInstance().sendIntShortAlt(this.owner.ownerId,
                                    this.owner.cursorIndex[0]);
                        }
                        // Set on both branches, so the npc check runs only once until something
                        // clears the static flag.
                        FarmScreen.pendingRefresh = true;
                    }
                } else {
                    GameSender.getInstance().sendIntShortAlt(this.owner.ownerId,
                            this.owner.cursorIndex[0]);
                }
            } else {
                main.GameCanvas.showConfirm("Không có cá thích hợp để bắt, vui lòng mua tại cửa hàng",
                        new ResetStateAction(this));
            }
        } else {
            main.GameCanvas.showMessage("Cây không có bọ");
        }
        // Rebuilt on every outcome, so the center and right commands are the same whether or not a
        // request was sent.
        FarmScreen.setPendingButton(this.owner,
                new MenuItem("Bắt bọ", new ShowPlayerAction(this)));
        this.owner.centerCommand = FarmScreen.getPendingButton(this.owner);
        this.owner.rightCommand = FarmScreen.getCloseMenuButton(this.owner);
    }

    static FarmScreen getOwner(CatchAction action) {
        return action.owner;
    }
}
