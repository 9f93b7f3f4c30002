package game;

public final class ConfirmBuyAction implements Action {
    private final FertilizeAction owner;

    ConfirmBuyAction(FertilizeAction owner) { this.owner = owner; }

    public final void run() {
        if (FertilizeAction.getPlant(this.owner).count > 0) {
            Network.getInstance().sendTwoShortsC(ItemListAction.getOwner(FertilizeAction.getFarm(this.owner)).cursorIndices[0], FertilizeAction.getPlant(this.owner).id);
            if (FertilizeAction.getPlant(this.owner).count != 1) return;
        }
        ItemListAction.getOwner(FertilizeAction.getFarm(this.owner)).pendingDialog = null;
        ItemListAction.getOwner(FertilizeAction.getFarm(this.owner)).dialog = FarmScreen.buildDialog(ItemListAction.getOwner(FertilizeAction.getFarm(this.owner)));
    }
}
