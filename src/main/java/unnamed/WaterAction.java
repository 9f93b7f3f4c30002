/*
 * Waters the plot under the first cursor. It clears the needsWater flag, plays a flash effect and
 * a swarm with count 10 and lifeTime 60 about 50 pixels above the plot, and sends the farm owner
 * id with the slot. It then puts a new watering button in the centre command and the close-menu
 * button in the right command.
 */
package unnamed;

public final class WaterAction implements Action {
    private final FarmScreen owner;

    WaterAction(final FarmScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        final int slot = this.owner.cursorIndex[0];
        this.owner.plots[slot].fishingLine.needsWater = false;
        // Plots are laid out six per row: slot 13 maps to column 13 % 6 = 1 and row 13 / 6 = 2.
        final int x = this.owner.colX[slot % 6];
        final int y = this.owner.rowY[slot / 6];
        final FlashEffect flashEffect = new FlashEffect();
        flashEffect.startEffect(1, x + 10, y - 50);
        final FlyingSwarm flyingSwarm = new FlyingSwarm();
        flyingSwarm.count = 10;
        flyingSwarm.lifeTime = 60;
        flyingSwarm.initWithFrame(x, y - 50);
        GameSender.getInstance().sendIntShort(this.owner.ownerId, this.owner.cursorIndex[0]);
        FarmScreen.setPendingButton(this.owner, new MenuItem("Tưới nước", new RefreshAction4(this)));
        this.owner.centerCommand = FarmScreen.getPendingButton(this.owner);
        this.owner.rightCommand = FarmScreen.getCloseMenuButton(this.owner);
    }
}
