/*
 * Timer task that asks every farm plot to check its bubble. It does nothing while the plot array
 * is null.
 */
package game;

import java.util.TimerTask;

public final class RepaintTask extends TimerTask {
   private final FarmScreen parent;

   RepaintTask(FarmScreen parent) {
      this.parent = parent;
   }

   public final void run() {
      if (this.parent.plots != null) {
         for(int index = 0; index < this.parent.plots.length; ++index) {
            this.parent.plots[index].checkBubble();
         }
      }

   }
}
