/*
 * Runs the farm screen's confirmAvatarChange each time it is executed.
 */
package unnamed;

public final class ReloadAction4 implements Action
{
    private final FarmScreen screen;
    
    ReloadAction4(final FarmScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void execute() {
        this.screen.confirmAvatarChange();
    }
}
