/*
 * Modal panel drawn over the scene it was opened from. It shows six ingredient slots before a
 * training attempt and the received card after a success. show records the current scene as parent
 * and resets the shared state to -1, and onTrainResult applies the item cost and sets the state to
 * 1 on success or 0 otherwise. paint draws the parent first and the panel on top; update and exit
 * hand control back to the parent.
 */
package game;

import farm.main.GameCanvas;
import javax.microedition.lcdui.Graphics;

public final class TrainingDialog extends GameScreen {
    static {
        Static.regClass(39);
        cinitclone();
    }

   private static TrainingDialog instance;
   /**
    * Shared panel state: -1 before a result, 1 after a success, 0 after a failure.
    */
   public static int state;
   private InfoCard selectedCard;

   public static TrainingDialog getInstance() {
      if(instance == null) {
         instance = new TrainingDialog();
      }

      return instance;
   }

   public TrainingDialog() {
      this.rightSoftKey = new MenuItem("Luyện Chậu", new TrainingCheckAction(this));
      this.middleSoftKey = new MenuItem("Đóng", new RefreshAction(this));
      // The panel is centred; on a 240x320 screen it sits at x 35, y 104.
      this.panelHeight = 112;
      this.panelWidth = 170;
      this.panelY = GameCanvas.screenHeight / 2 - this.panelHeight / 2;
      this.panelX = GameCanvas.screenWidth / 2 - this.panelWidth / 2;
   }

   public final void show() {
      state = -1;
      this.parent = GameCanvas.currentScene;
      super.show();
   }

   public final void onTrainResult(int result, InfoCard card) {
      // All six consumeItem calls run for any result, before success is checked.
      GameState.getInstance().consumeItem(6, 1, 10);
      GameState.getInstance().consumeItem(6, 2, 10);
      GameState.getInstance().consumeItem(6, 3, 10);
      GameState.getInstance().consumeItem(6, 4, 10);
      GameState.getInstance().consumeItem(6, 5, 10);
      GameState.getInstance().consumeItem(6, 6, 2);
      if(result == 1) {
         // The card is kept so that paint can draw its icon.
         this.selectedCard = card;
         String label = GameState.getInstance().findDefinition(card.id, card.kind).label;
         GameState.getInstance().addItem(card.kind, card.id, card.count);
         GameCanvas.showMessage(new StringBuffer().append("Luyện chậu thành công. bạn nhận được ").append(card.count).append(" ").append(label).toString());
         state = 1;
      } else {
         SpriteEffect effect;
         (effect = new SpriteEffect()).initSprite(GameCanvas.centerX, GameCanvas.centerY, 0, 0, (byte)0);
         GameCanvas.hideDialog();
         state = 0;
      }
   }

   public final void exit() {
      GameCanvas.currentScene = this.parent;
   }

   public final void update() {
      // Keeps the scene behind the panel updating while the panel is open.
      this.parent.update();
   }

   public final void paint(Graphics graphics) {
      this.parent.paint(graphics);
      // Clears any translation left by the parent, so the panel is placed from the screen origin.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.translate(this.panelX, this.panelY);
      graphics.setColor(16777215);
      graphics.fillRect(0, 0, this.panelWidth, this.panelHeight);
      graphics.setColor(3704768);
      graphics.drawRect(0, 0, this.panelWidth, this.panelHeight);

      // Tiles imageR one pixel apart across 162 columns to form a strip along the top.
      for(int column = 0; column < 162; ++column) {
         graphics.drawImage(Assets.instance.imageR, column + 4, 4, 20);
      }

      graphics.drawImage(Assets.instance.imageY, 23, 25, 20);
      // Fixed positions for the six ingredient icons, indices 0 to 5.
      if(state == -1) {
         Assets.instance.paintSlotH(graphics, 0, 75, 12, 0);
         Assets.instance.paintSlotH(graphics, 1, 122, 23, 0);
         Assets.instance.paintSlotH(graphics, 2, 115, 64, 0);
         Assets.instance.paintSlotH(graphics, 3, 36, 64, 0);
         Assets.instance.paintSlotH(graphics, 4, 29, 23, 0);
         Assets.instance.paintSlotH(graphics, 5, 77, 36, 0);
      } else if(state != 0 && state == 1) {
         Assets.instance.paintSlotH(graphics, this.selectedCard.id - 1, 75, 42, 0);
      }

      super.paint(graphics);
   }
   public static void cinitclone() {
      state = -1;
   }

   /**
    * Drops the instance, so getInstance builds a new one next time.
    */
   public static void clears() {
      instance = null;
      state = 0;
   }
}
