/*
 * Works on the plot reached through the owning plant action. A positive crop count sends the
 * plot's first slot id and the crop kind to the server.
 */
package unnamed;

public final class ResetRoomAction
    implements Action {

    ResetRoomAction(PlantAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (PlantAction.getCrop(owner).count > 0) {
            GameSender.getInstance().sendTwoShortsI(PlotPanel.getPlot(PlantAction.getOwner(owner)).slotIds[0], PlantAction.getCrop(
                                                    owner).kind);
            // The plot is cleared and its stage recomputed only when the count is at most 0 or
            // exactly 1; a count of 3 sends the request but keeps the crop.
            if (PlantAction.getCrop(owner).count != 1) {
                return;
            }
        }
        PlotPanel.getPlot(PlantAction.getOwner(owner)).crop = null;
        PlotPanel.getPlot(PlantAction.getOwner(owner)).stage = FarmScreen.computeStage(PlotPanel.getPlot(PlantAction.getOwner(owner)));
    }

    private final PlantAction owner;
}
