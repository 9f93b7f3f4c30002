/*
 * Menu item whose icon is Assets slot J index 2, drawn 10 pixels up and left of (x, y).
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class SecondIconButton extends MenuItem {

 SecondIconButton(FarmScreen farmScreen, String label, Action action) {
   super(label, action);
 }

 public final void drawIcon(Graphics graphics, int x, int y) {
  Assets.instance.paintSlotJ(graphics, 2, x - 10, y - 10, 0);
 }
}
