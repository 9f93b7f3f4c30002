package game;

public final class ResetCommand implements Action {
    private final PlantAction owner;

    ResetCommand(PlantAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (PlantAction.getCard(owner).count > 0) {
            Network.getInstance().sendTwoShortsD(OpenItemsAction.getOwner(PlantAction.getPanel(owner)).cursorIndices[0], PlantAction.getCard(
                    owner).id);
            if (PlantAction.getCard(owner).count != 1) {
                return;
            }
        }
        OpenItemsAction.getOwner(PlantAction.getPanel(owner)).selectedTarget = null;
        OpenItemsAction.getOwner(PlantAction.getPanel(owner)).executeCommand = FarmScreen.getExecuteCommand(OpenItemsAction.getOwner(PlantAction.getPanel(owner)));
    }
}
