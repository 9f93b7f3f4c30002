/*
 * A timer task that calls tick on every plot of the farm screen each time it fires.
 */
package unnamed;

import java.util.TimerTask;

public final class RefreshItemsTask extends TimerTask
{
    private final FarmScreen screen;
    
    RefreshItemsTask(final FarmScreen screen) {
        this.screen = screen;
    }
    
    public final void run() {
        // It does nothing while plots is still null.
        if (this.screen.plots != null) {
            for (int i = 0; i < this.screen.plots.length; ++i) {
                this.screen.plots[i].tick();
            }
        }
    }
}
