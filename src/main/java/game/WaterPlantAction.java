/*
 * Waters the plot under the cursor: it hides the bubble's second marker, starts an effect and a
 * ten-point RunnerTrack 50 pixels above the plot, sends the owner id and plot index, and then
 * rebinds the soft keys.
 */
package game;

public final class WaterPlantAction implements Action {

    private final FarmScreen screen;

    WaterPlantAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        int i = this.screen.cursorIndices[0];
        this.screen.plots[i].bubble.visible2 = false;
        // Plots form rows of six, so index 8 maps to colX[2] and rowY[1].
        int x = this.screen.colX[i % 6];
        int y = this.screen.rowY[i / 6];
        AnimatedEffect eff;
        (eff = new AnimatedEffect()).start(1, x + 10, y - 50);
        RunnerTrack track;
        (track = new RunnerTrack()).itemCount = 10;
        track.maxFrames = 60;
        track.start(x, y - 50);
        Network.getInstance().sendIntAndShort(this.screen.ownerId, this.screen.cursorIndices[0]);
        FarmScreen.setTargetCommand(this.screen, new MenuItem("Tưới nước", new OwnerCloseAction(this)));
        this.screen.rightSoftKey = FarmScreen.getTargetCommand(this.screen);
        this.screen.middleSoftKey = FarmScreen.getBackCommand(this.screen);
    }

    static FarmScreen getOwner(WaterPlantAction action) {
        return action.screen;
    }
}
