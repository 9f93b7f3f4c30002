/*
 * Paints one list row: a flower icon, a title, a 13-pixel status mark and, in most modes, a
 * subtitle.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class PlayerItemRenderer extends InfoPopup {
   public byte level;
   public byte status;
   public String title = "Phòng";
   public int iconId = 0;
   public int count = 0;
   public String subtitle = "";

   public final void paintRect(Graphics g, int x, int y, int width, int height) {
      // State 2 when status equals level, otherwise 1 for a positive status, otherwise 0. For
      // example, level 3 with status 1 gives state 1, so the mark is cut from y 13 of imageT. The
      // equality test comes first, so level 0 with status 0 gives 2.
      int state = 0;
      if (this.status == this.level) {
         state = 2;
      } else if (this.status > 0) {
         state = 1;
      }

      (GameState.getInstance().findFlower(this.iconId)).paint(g, x + 10, y + 2 + 11);
      Font2.drawString(g, this.title, x + 32, y + 18, 16776960, 0, 6 );
    // When MenuScreen.initFlag is 3, the subtitle is left out and the mark is drawn 10 pixels
    // lower.
    if ( MenuScreen.initFlag != 3 ){
      g.drawRegion(Assets.instance.imageT, 0, state * 13, 13, 13, 0, width - 10, y + 2, 20);
      Font2.drawString(g, this.subtitle, width, y + 20, 5698816, 0, 8 );
    } else {
       g.drawRegion(Assets.instance.imageT, 0, state * 13, 13, 13, 0, width - 10, y +2+ 10, 20);
    }
   }

}
