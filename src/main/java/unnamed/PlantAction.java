/*
 * Sends a plant request for the farm screen's first selected slot with this crop's id, then swaps
 * in a new plant command on that screen.
 */
package unnamed;

public final class PlantAction implements Action
{
    private final PlantMenu owner;
    private final CropSlot crop;

    PlantAction(PlantMenu owner, CropSlot crop)
    {
        this.owner = owner;
        this.crop = crop;
    }

    public final void execute()
    {
        GameSender.getInstance().sendTwoShortsI(PlantMenu.getFarmScreen(owner).selectedSlots[0], crop.id);
        FarmScreen.setPlantCommand(PlantMenu.getFarmScreen(owner), new MenuItem("Trồng", new ResetRoomAction(this)));
        // The center and right commands are read back from the farm screen after the plant command
        // is replaced, so they reflect the new one.
        PlantMenu.getFarmScreen(owner).centerCommand = FarmScreen.getCenterCommand(PlantMenu.getFarmScreen(owner));
        PlantMenu.getFarmScreen(owner).rightCommand = FarmScreen.getRightCommand(PlantMenu.getFarmScreen(owner));
    }
}
