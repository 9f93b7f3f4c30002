/*
 * Triggers the action of the button that FarmScreen.getWaterButton returns for the
 * WaterPlantAction's owner, reusing that button's behaviour.
 */
package game;

public final class OwnerCloseAction implements Action
{
    private final WaterPlantAction owner;

    OwnerCloseAction(WaterPlantAction owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        FarmScreen.getWaterButton(WaterPlantAction.getOwner(owner)).action.run();
    }
}
