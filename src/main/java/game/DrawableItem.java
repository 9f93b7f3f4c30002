/*
 * Base for list items that can paint themselves normally, selected, or inside a given rectangle,
 * and that compare equal by exact class and numeric id.
 */
package game;

import javax.microedition.lcdui.Graphics;

public abstract class DrawableItem {
   public int id;
   public String label = "";

   public abstract void paint(Graphics graphics, int x, int y);

   public abstract void paintSelected(Graphics graphics, int x, int y);

   public abstract void paintRect(Graphics graphics, int x, int y, int width, int height);

   public boolean equals(Object other) {
      if(other == null) {
         return false;
      } else if(this.getClass() != other.getClass()) {
         return false;
      } else {
         DrawableItem item;
         if(this.id != (item = (DrawableItem)other).id) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * A constant hash stays consistent with equals, because items that are equal by id always share
    * it.
    */
   public int hashCode() {
      return 7;
   }
}
