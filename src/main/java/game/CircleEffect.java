/*
 * A short burst effect. start places eleven points at the origin and loads four small sprites.
 * Each update then spreads the points on a circle whose radius grows by 4 per call. Once the
 * radius passes maxRadius, the effect deactivates and drops its points and sprites.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class CircleEffect extends Widget {
   private int maxRadius = 80;
   private int angleStep = 36;
   private Sprite[] sprites;

   public final void start(int x, int y) {
      super.start(x, y);
      this.items.removeAllElements();

      // Runs for i = 0..10 inclusive, giving eleven points; with a step of 36 their angle values
      // run from 0 to 360.
      for(int i = 0; i <= 10; ++i) {
         ScreenPoint point;
         (point = new ScreenPoint(x, y)).anchor = 2;
         this.items.addElement(point);
      }

      this.sprites = new Sprite[4];

      for(int i = 0; i < 4; ++i) {
         this.sprites[i] = new Sprite(Assets.instance.fourImages[i], 7, 7);
      }

   }

   public final void paint(Graphics g) {
      if (this.active) {
         int count = this.items.size();

         for(int i = 0; i < count; ++i) {
            ScreenPoint point = (ScreenPoint)this.items.elementAt(i);
            // Points cycle through the four sprites by index, and every sprite is drawn at frame
            // 3.
            this.sprites[i % 4].paint(3, point.x, point.y, 0, g);
         }
      }

   }

   public final void update() {
      if (this.active) {
         int count = this.items.size();

         for(int i = 0; i < count; ++i) {
            ScreenPoint point = (ScreenPoint)this.items.elementAt(i);
            int angle = i * this.angleStep;
            // The radius is the inherited timer, and point i sits at angle value i*angleStep
            // around position.
            point.x = (int)((double)this.timer * Math.sin((double)angle) + (double)this.position.x);
            point.y = (int)((double)this.timer * Math.cos((double)angle) + (double)this.position.y);
         }

         this.timer += 4;
         if (this.timer > this.maxRadius) {
            this.active = false;
            // After this, items and sprites are null, so only the active flag keeps paint and
            // update away from them.
            this.items.removeAllElements();
            this.items = null;
            int length = this.sprites.length;

            for(int i = 0; i < length; ++i) {
               this.sprites[i] = null;
            }

            this.sprites = null;
         }
      }

   }
}
