package game;

public final class ConfirmBuyAction implements Action {
    private final FertilizeAction owner;

    ConfirmBuyAction(FertilizeAction owner) { this.owner = owner; }

    public final void run() {
        if (FertilizeAction.getPlant(this.owner).count > 0) {
            PacketSender.getInstance().sendTwoShortsC(FarmView.getItemSlots(FertilizeAction.getFarm(this.owner)).cursorIndices[0], FertilizeAction.getPlant(this.owner).id);
            if (FertilizeAction.getPlant(this.owner).count != 1) return;
        }
        FarmView.getItemSlots(FertilizeAction.getFarm(this.owner)).pendingDialog = null;
        FarmView.getItemSlots(FertilizeAction.getFarm(this.owner)).dialog = FarmScreen.buildDialog(FarmView.getItemSlots(FertilizeAction.getFarm(this.owner)));
    }
}
