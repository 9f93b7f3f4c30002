/*
 * Runs a singleton panel drawn over the inventory menu, with a title, three labels, a line of item
 * text and two input rows. show() puts focus on the first row and sets the left, center and right
 * commands. update slides the rows sideways into place. handleInput moves focus by tap or by
 * keyPressed slots 2 and 8 and points the right command at the focused row. onSlotChanged writes a
 * value into selected rows, and onExit clears the commands and returns to the inventory menu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FriendListScreen extends BaseScreen {

 private static FriendListScreen instance;
 /**
  * paint draws only the first two entries as given; the third position gets its own literal label
  * followed by itemText.
  */
 private String[] headers = {
 "Tên bạn", "Số lượng","Vật phẩm"
 };
 /**
  * Index into rows of the focused row; key moves wrap it around at both ends.
  */
 private int focusIndex = 0;
 public int selectedFriend = -1;
 public int hoverFriend = -1;
 public int pressedFriend = -1;
 private MenuItem closeButton;
 private MenuItem friendsButton;
 private ChatInput[] rows;
 private int rowX;
 private int rowWidth;
 public String itemText;

 static {
 Static.regClass(18);
 cinitclone();
 }

 public static FriendListScreen getInstance() {
 if (instance == null)
 instance = new FriendListScreen();
 return instance;
 }
 /**
  * Depends on the rows the constructor builds; each call restores the same start state, whatever
  * was focused before.
  */
 public final void show() {
 rightCommand = rows[0].command;
 rows[0].selected = true;
 for (int i = 1; i < rows.length; i++)
 rows[i].selected = false;
 leftCommand = closeButton;
 focusIndex = 0;
 centerCommand = friendsButton;
 super.show();
 }
 public FriendListScreen() {
 // On screens wider than 160 pixels, pageCount holds the panel width (panelWidth) and pageSize the
 // x that centers it, e.g. screenWidth 240 and panelWidth 200 give x 20; narrower screens use the
 // full width at x 0.
 if (GameCanvas.screenWidth > 160)
 {

 pageCount = GameCanvas.panelWidth;
 pageSize = (GameCanvas.screenWidth - pageCount) / 2;

 // Panel height, also used on the other branch: for lineHeight 12 it is 10 + 14*4 + 30 = 96;
 // pageOffset centers it vertically here and is fixed at 10 on small screens.
 pageIndex = 10 + (2 + lineHeight) * 4 + 30;
 pageOffset = (GameCanvas.screenHeight - pageIndex) / 2;
 } else
 {

 pageCount = GameCanvas.screenWidth;
 pageSize = 0;

 pageIndex = 10 + (2 + lineHeight) * 4 + 30;
 pageOffset = 10;
 }

 // Rows begin 70 pixels into the panel, leaving room for the labels, and end 10 pixels before its
 // right edge.
 rowWidth = pageCount - 80;
 rowX = pageSize + 70;
 // First row's y, 15 pixels below the panel top plus half a row; the matching label sits 10 pixels
 // lower.
 int rowY = pageOffset + 15 + (lineHeight + 2) / 2;
 rows = new ChatInput[2];
 for (int i = 0; i < 2; i++)
 {
 rows[i] = new ChatInput();
 rows[i].y = rowY;
 rows[i].width = rowWidth;
 rows[i].height = 2 + lineHeight;

 // Each row gets its own index, 0 or 1.
 if (i == 1) {rows[1].setIndex(1);}
 else if (i == 0) {rows[0].setIndex(0);}

 rows[i].selected = false;
 // Rows are spaced lineHeight + 4 apart, the same step paint uses for the labels.
 rowY += (lineHeight + 4);
 }
 rows[0].selected = true;

 friendsButton = new MenuItem("Tặng bạn bè", new GiftAction(this));

 closeButton = new MenuItem("Đóng", new ClearListAction(this));
 }
 /**
  * Clears all three commands so none stays bound after leaving, then hands display back to the
  * inventory menu.
  */
 public final void onExit() {
 centerCommand = null;
 rightCommand = null;
 leftCommand = null;
 focusIndex = 0;
 // Turns off the canvas shake effect before switching screens.
 MapScroller performer;
 (performer = GameCanvas.shakeEffect).active = false;
 InventoryMenu.getInstance().show();
 }
 public final void update() {
 for (int i = 0; i < rows.length; i++)
 {
 ChatInput row;
 // Moves x half the remaining gap toward rowX each frame; from 0 toward 100 it goes 50, 75, 88,
 // 94, 97, 99, 100.
 if ((row = rows[i]).x != rowX)
 row.x += (rowX - row.x + 1) >> 1;
 row.update();
 }
 }
 public final void handleInput() {
 // A tap inside a row focuses it and deselects the others; a tap outside every row deselects all
 // of them but leaves focusIndex unchanged.
 if (GameCanvas.pointerJustReleased) {
 for (int i = 0, len = rows.length; i < len; i++) {
 ChatInput row;
 if (GameCanvas.isInsideArea((row = rows[i]).x, row.y, row.width, row.height)){
 focusIndex = i; row.selected = true;
 rightCommand = row.command;
 } else
 row.selected = false;
 }
 }

 if (GameCanvas.keyPressed[2])
 {
 focusIndex--;
 if (focusIndex < 0)
 focusIndex = rows.length - 1;
 }
 else if (GameCanvas.keyPressed[8])
 {
 focusIndex++;
 if (focusIndex >= rows.length)
 focusIndex = 0;
 }
 // After a key move, only the newly focused row stays selected, and the keys are cleared before
 // the base handler runs.
 if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8])
 {
 GameCanvas.clearKeys();
 for (int i = 0, len = rows.length; i < len; i++) {
 ChatInput row = rows[i];
 if (focusIndex == i) {
 row.selected = true;
 rightCommand = row.command;
 }
 row.selected = focusIndex == i;
 }
 }
 super.handleInput();
 }
 /**
  * Passes the value to every row whose selected flag is set, which is normally only the focused
  * one.
  */
 public final void onSlotChanged(int value) {
 int count = rows.length;
 int i;
 for (i = 0; i < count; i++) {
 if (rows[i].selected) {
 rows[i].setValue(value);
 }
 }
 super.onSlotChanged(value);
 }
 public final void paint(Graphics graphics) {
 // The inventory menu is painted underneath, then the translation is reset so the panel
 // coordinates are absolute screen positions.
 InventoryMenu.getInstance().paint(graphics);
 graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
 // Drawing is clipped to the panel rectangle, and paint does not restore the clip afterwards.
 graphics.setClip(pageSize, pageOffset, pageCount, pageIndex);
 ChatPanel.drawPanel(graphics, pageSize, pageOffset, pageCount, pageIndex);

 Font2.drawText(graphics, "Tặng bạn bè", pageSize + pageCount / 2, pageOffset + 5, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 1);

 int i = 0, len = headers.length;
 for (i = 0; i < len; i++) {
 // Label y is pageOffset + 25 + (lineHeight + 2)/2 + i*(lineHeight + 4), which lines label i up
 // with row i.
 if (i < 2)
 Font2.drawText(graphics, headers[i], pageSize + 10, pageOffset + 25 + (lineHeight + 2) / 2 + (i * (lineHeight + 4)), ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
 else {
 Font2.drawText(graphics, "Vật phẩm" + " : ", pageSize + 10, pageOffset + 25 + (lineHeight + 2) / 2 + (i * (lineHeight + 4)), ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
 // The item text starts at row 0's current x, so it slides in together with the rows.
 Font2.drawText(graphics, itemText, rows[0].x, pageOffset + 25 + (lineHeight + 2) / 2 + (i * (lineHeight + 4)), ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 4);
 }
 }
 for (i = 0, len = rows.length; i < len; i++) {
 rows[i].paint(graphics);
 }
 super.paint(graphics);
 }

 /**
  * Static accessor that gives other classes the row array.
  */
 static ChatInput[] getRows(FriendListScreen screen) {
 return screen.rows;
 }

 public static void cinitclone() {}

 /**
  * Drops the singleton so the next getInstance builds a fresh screen.
  */
 public static void clears() {
 instance = null;
 }
}
