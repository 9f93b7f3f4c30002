/*
 * Acts on the plot under the first cursor. It finds the plot's position in a six-column grid and
 * plays effect 0 above it along with the plot's particles. It then sends the plot index with -1
 * and closes the dialog.
 */
package game;

import farm.main.GameCanvas;

public final class SpawnAction implements Action {
   private final PlantTreeAction owner;

   SpawnAction(PlantTreeAction owner) {
      this.owner = owner;
   }

   public final void run() {
      int cursor = PlantTreeAction.getOwner(this.owner).cursorIndices[0];
      // Example: cursor 8 reads colX[2] and rowY[1].
      int x = PlantTreeAction.getOwner(this.owner).colX[cursor % 6];
      int y = PlantTreeAction.getOwner(this.owner).rowY[cursor / 6];
      AnimatedEffect effect;
      (effect = new AnimatedEffect()).start(0, x - 10, y - 40);
      PlantTreeAction.getOwner(this.owner).plots[PlantTreeAction.getOwner(this.owner).cursorIndices[0]].launchParticles();
      Network.getInstance().sendTwoShortsD(PlantTreeAction.getOwner(this.owner).cursorIndices[0], -1);
      GameCanvas.hideDialog();
   }
}
