/*
 * Holds a level, experience, three amounts that change with animation, and display flags, and
 * draws them in three layouts. paintPanel shows a status box with name, Gold, Xu and Gcoin lines
 * and a level bar. paintExtra shows a list cell whose second line depends on FarmScreen's
 * category. drawTooltip shows a compact tile with a badge, the short name, the third amount and a
 * wrapped banner that expires. update must be called every frame to move pending changes into
 * amounts and toggle the blink phase. refreshTexts (run by setAmount and update) must have filled
 * the panel strings before paintPanel measures them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class PlayerInfo extends InfoPopup {
 private int level;



 public boolean enabled;
 /**
  * Level-bar fill as a percentage; paintPanel truncates it to an int.
  */
 private float fillPercent;
 public Graphics graphicsContext;
 private String levelText;
 public int posX;
 public int posY;
 public int rank2;
 public int state = 0;
 public int iconId;
 public String status = "";
 /**
  * Per-frame increment for each of the three amounts: a fifth of the pending change, with a
  * magnitude of at least 1.
  */
 private int[] step;
 public String hintText = "";
 public String detailText = "";
 public boolean isNew;
 public boolean isHot;
 public boolean isLocked;
 public int index;
 /**
  * String forms of the amounts, with the same indices; index 0, 1 and 2 are shown as Gold, Xu and
  * Gcoin.
  */
 private String[] values = new String[3];
 private String nameText;
 public int exp;
 private String gcoinText;
 public String label;
 public String description;
 /**
  * Number of draws the banner lines have been shown; they are cleared once it passes 80.
  */
 private int lineTimer = 0;




 private String shortName;
 private String goldText;
 private String xuText;
 public String valueText;
 private int tick;
 /**
  * Alternates between 0 and 1 every 10 ticks and picks the highlight color from blinkColors.
  */
 private int blinkPhase;
 private int[] blinkColors = { 0xFF0000, 0xffff00 };
 public boolean isHighlighted;
 /**
  * Wrapped banner lines for drawTooltip; empty means no banner.
  */
 private Vector lines3 = new Vector();
 /**
  * Amount still to be added for each type; update drains it toward zero.
  */
 private int[] pendingDelta;

 static {
 Static.regClass(17);
 cinitclone();
 }

 /**
  * The code takes the level-L threshold as 50*L*(L-1) and the span to the next level as 100*L, so
  * level 3 with exp 400 gives (400-300)/300*100 = 33.3; level 1 or lower uses a fixed 1.
  */
 public final void updateFill() {
 if (level <= 1)
 fillPercent = 1F;
 else
 fillPercent = (float)(exp - (level * (level - 1)) * 50) / (float)((level * 50) * 2) * 100F;
 }
 public final int getLevel() {
 return level;
 }
 /**
  * type must be 0 to 2. A change of zero returns early and keeps the old step. Otherwise the step
  * is recomputed from the new total: +12 gives a step of 2, which finishes in 6 frames, and +3
  * gives a step of 0 that is forced to 1.
  */
 public final void addPending(int amount, int type) {
 if (amount == 0)
 return;
 pendingDelta[type] += amount;
 step[type] = pendingDelta[type] / 5;
 if (step[type] == 0)
 step[type] = pendingDelta[type] < 0 ? -1 : 1;
 }

 /**
  * Mirror of addPending with the sign reversed; a remaining total under 5 in magnitude steps by 1
  * toward zero.
  */
 public final void subtractPending(int amount, int type) {
 if (amount == 0)
 return;
 pendingDelta[type] -= amount;
 step[type] = pendingDelta[type] / 5;
 if (step[type] == 0)
 step[type] = pendingDelta[type] > 0 ? 1 : -1;
 }
 /**
  * Always stores the new level and its text, but returns true only when it is higher than the old
  * one; equal or lower returns false.
  */
 public final boolean setLevel(int level) {
 boolean leveledUp = false;
 if (this.level < level)
 leveledUp = true;
 this.level = level;
 levelText = this.level + "";
 return leveledUp;
 }


 public final void paintIcon(Graphics g, int x, int y) {
 GraphicsAssets.instance.drawFrame(g, iconId, x, y, 0);
 }
 /**
  * Starts with icon 0, no pending changes and a fixed height of 45.
  */
 public PlayerInfo() {
 iconId = 0;
 pendingDelta = new int[3];
 pendingDelta[0] = 0;
 pendingDelta[1] = 0;
 pendingDelta[2] = 0;
 step = new int[3];
 step[0] = 0;
 step[1] = 0;
 step[2] = 0;
 height = 45;
 }
 public final void update() {
 // While the pending change is larger than the step, one step is moved per frame; the last
 // remainder is added in one go, so the amount lands exactly on target (pending 12, step 2: five
 // steps, then the final 2).
 for (int i = 0; i < 3; i++)
 if (pendingDelta[i] != 0)
 if (Math.abs(pendingDelta[i]) > Math.abs(step[i]))
 {
 pendingDelta[i] -= step[i];
 amounts[i] += step[i];
 values[i] = amounts[i] + "" ;
 refreshTexts();
 } else
 {
 amounts[i] += pendingDelta[i];
 values[i] = amounts[i] + "" ;
 pendingDelta[i] = 0;
 refreshTexts();
 } tick++;
 // The tick counter wraps past 999999, and the blink phase flips on every tenth tick.
 if (tick % 10 == 0)
 blinkPhase = 1 - blinkPhase;
 if (tick > 999999)
 tick = 0;
 }
 /**
  * name must be non-null here; a name longer than 6 characters becomes its first 6 plus "...".
  */
 public final void refreshTexts() {
 nameText = name;
 if (nameText.length() > 6) {
 nameText = nameText.substring(0, 6);
 nameText = nameText+ "...";
 }
 goldText = amounts[0] + " " + "Gold";
 xuText = amounts[1] + " " +  "Xu";
 gcoinText = amounts[2] + " " + "Gcoin";
 }
 public final void paintPanel(Graphics g, int x, int y) {
 // On screens under 240 pixels tall, the passed y is replaced by -3.
 if (GameCanvas.screenHeight < 240)
 y = -3;
 // Keeps the last graphics context and position in public fields.
 graphicsContext = g;
 posX = x;
 posY = y;

 // The box is the widest of the four strings plus 40, which leaves room for the icon column before
 // text starting at x + 38; a widest string of 60 gives a box 100 wide.
 int n1 = Font2.font.stringWidth(goldText);
 int n2 = Font2.font.stringWidth(xuText);
 int n3 = Font2.font.stringWidth(gcoinText);
 int n = n1 > n2 ? n1 : n2;
 int n4 = Font2.font.stringWidth(nameText);
 n = n > n4 ? n : n4;
 n = n3 > n ? n3 : n;
 ChatPanel.drawPixelBox(g, x, y, n + 40, height);
 width = n + 40;


 int iconIndex = iconId <= 0 ? 0 : iconId;
 GraphicsAssets.instance.drawFrame(g, iconIndex, x, y + 2, 0);
 int textX = x + 38;
 int textY = y + 5;
 Font2.drawText(g, nameText, textX, textY, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 6);
 textY += 11;
 Font2.drawText(g, goldText, textX, textY, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
 textY += 11;
 Font2.drawText(g, xuText, textX, textY, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
 textY += 11;
 Font2.drawText(g, gcoinText, textX, textY, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);


 Image levelLabel = GraphicsAssets.instance.levelImage;
 g.setColor(0);
 // Black 4x30 track; the yellow part grows upward from y + 35, so a fill of 50 draws 15 pixels
 // starting at y + 20.
 g.fillRect(x + 30, y + 5, 4, 30);
 g.setColor(0xffff00);
 g.fillRect(x + 30, (y + 35) - 30 * (int)fillPercent / 100, 4, 30 * (int)fillPercent / 100);
 // Level text and level image go on the Gcoin line (textY ends at y + 38), centered around x + 16.
 Font2.drawText(g, levelText, x + 16 - levelLabel.getWidth() / 2, textY, 0xff00, 0, 3);
 g.drawImage(levelLabel, x + 16 + Font2.textWidth(levelText) / 2 - levelLabel.getWidth() / 2, textY, 6);
 }
 /**
  * Draws a 36-pixel green square with the icon, then On or Off near the right edge at x + i - 30.
  */
 public final void paintExtra(Graphics g, int x, int y, int i, int j) {

 g.setColor(0x92FFA6);
 g.fillRect(x, y, 36, 36);
 GraphicsAssets.instance.drawFrame(g, iconId <= 0 ? 0 : iconId, x, y + 2, 0);
 if (enabled)
 Font2.drawText(g, "On", x + i - 30, y + 18, 0xff00, 0, 6);

 else
 Font2.drawText(g, "Off", x + i - 30, y + 18, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 6);

 // The name always comes from this object, but in categories 0 to 4 the value line reads the list
 // entry at ItemListScreen's drawIndex, not this object.
 x += 54;
 // Category -1 shows this object's own level.
 if (FarmScreen.getInstance().categoryIndex == -1)
 {
 Font2.drawText(g, name, x - 15, y + 18 - 12, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
 Font2.drawText(g, "Cấp độ", x - 15, y + 18 + 5, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
 Font2.drawText(g, levelText, x + 27, y + 18 + 5, 0xff00, 0, 6);
 return;
 }
 // Category 0 shows the level of the garden entry; categories 1, 2 and 3 show values 0, 1 and 2 of
 // the fish, pet and decor entries; category 4 shows the pending entry's valueText. A null list or
 // any other category draws nothing after the On/Off text.
 if (FarmScreen.getInstance().categoryIndex == 0 && FarmDataStore.getInstance().gardenList != null)
 {
 PlayerInfo info = (PlayerInfo)FarmDataStore.getInstance().gardenList.elementAt(ItemListScreen.getInstance().drawIndex);
 Font2.drawText(g, name, x - 15, y + 18 - 12, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
 Font2.drawText(g, "Cấp độ", x - 15, y + 18 + 5, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
 Font2.drawText(g, " " + info.level, x + 27, y + 18 + 5, 0xff00, 0, 6);
 return;
 }
 if (FarmScreen.getInstance().categoryIndex == 1 && FarmDataStore.getInstance().fishList != null)
 {
 PlayerInfo info = (PlayerInfo)FarmDataStore.getInstance().fishList.elementAt(ItemListScreen.getInstance().drawIndex);
 Font2.drawText(g, name, x - 15, y + 18 - 12, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
 Font2.drawText(g, "Gold", x - 15, y + 18 + 5, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
 Font2.drawText(g, info.values[0], x + 27, y + 18 + 5, 0xff00, 0, 6);
 return;
 }
 if (FarmScreen.getInstance().categoryIndex == 2 && FarmDataStore.getInstance().petList != null)
 {
 PlayerInfo info = (PlayerInfo)FarmDataStore.getInstance().petList.elementAt(ItemListScreen.getInstance().drawIndex);
 Font2.drawText(g, name, x - 15, y + 18 - 12, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
 Font2.drawText(g, "Xu", x - 15, y + 18 + 5, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
 Font2.drawText(g, info.values[1], x + 27, y + 18 + 5, 0xff00, 0, 6);
 return;
 }
 if (FarmScreen.getInstance().categoryIndex == 3 && FarmDataStore.getInstance().decorList != null)
 {
 PlayerInfo info = (PlayerInfo)FarmDataStore.getInstance().decorList.elementAt(ItemListScreen.getInstance().drawIndex);
 Font2.drawText(g, name, x - 15, y + 18 - 12, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
 Font2.drawText(g, "Gcoin", x - 15, y + 18 + 5, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
 Font2.drawText(g, info.values[2], x + 27, y + 18 + 5, 0xff00, 0, 6);
 return;
 }
 if (FarmScreen.getInstance().categoryIndex == 4 && FarmDataStore.getInstance().pendingList != null)
 {
 PlayerInfo info = (PlayerInfo)FarmDataStore.getInstance().pendingList.elementAt(ItemListScreen.getInstance().drawIndex);
 Font2.drawText(g, name, x - 15, y + 18 - 12, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
 Font2.drawText(g, "Gold", x - 15, y + 18 + 5, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
 Font2.drawText(g, info.valueText, x + 27, y + 18 + 5, 0xff00, 0, 6);
 return;
 }
 }
 public final void setIconId(short id) {
 iconId = id;
 }
 /**
  * Same truncation as refreshTexts, but stored in shortName, which drawTooltip draws; it must be
  * called before the tooltip is shown.
  */
 public final void shortenName() {
 String text = name;
 if (text.length() > 6) {
 text = text.substring(0, 6);
 text = text + "...";
 }
 shortName = text;
 }
 /**
  * Sets the amount at once, skipping the animation; any pending change for that type stays queued.
  */
 public final void setAmount(int amtId, int amount) {
 amounts[amtId] = amount;
 values[amtId] = amount + "" ;
 refreshTexts();
 }

 /**
  * Like setLevel, but without the comparison or the return value.
  */
 public final void applyLevel(int level) {
 this.level = level;
 levelText = level + "" ;
 }
 public final void setValueText(int value) {
 valueText = value + "";
 }

 /**
  * Replaces the banner text, wraps it at 60, and resets the timer so the banner shows for another
  * 81 draws.
  */
 public final void setWrappedText(String text)
 {
 lines3.removeAllElements();
 lineTimer = 0;
 String[] wrapped = Font2.wrapper.wrap(text, 60);
 for (int i = 0; i < wrapped.length; i++)
 lines3.addElement(wrapped[i]);
 }
 /**
  * Anchor 8 moves the badge 10 pixels left of x and the text to x; the hot badge takes priority,
  * and the new badge is hidden while locked.
  */
 public final void drawTooltip(Graphics g, int x, int y, int anchor) {
 int i = x + 30;
 int j = x + 30;
 if (8 == anchor) {
 i = x;
 j = x - 10;
 }
 if (isHot)
 GraphicsAssets.instance.statusSprites.draw(0, j, y + 5, 0, g);
 else
 if (isNew && !isLocked)
 GraphicsAssets.instance.statusSprites.draw(1, j, y + 5, 0, g);
 int k = iconId <= 0 ? 0 : iconId;
 GraphicsAssets.instance.drawFrame(g, k, x, y + 5, 0);
 if (isHighlighted)
 Font2.drawText(g, shortName, i, y + 15, blinkColors[blinkPhase], 0, anchor);
 else
 Font2.drawText(g, shortName, i, y + 15, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], anchor);
 Font2.drawText(g, values[2], i, y + 30, 0xff00, 0, anchor);
 if (lines3.size() > 0)
 {
 int k1;
 int l1;
 int i2;
 // Inside GomokuScreen the banner sits beside the tile, starting at y - 5, and flips to x - 60 for
 // anchor 8.
 if (TableScreen.instance instanceof GomokuScreen)
 {
 int k2 = 15;
 int l2 = 80;
 k1 = lines3.size() * k2;
 l1 = (y - 5);
 i2 = (x + 33);
 int i3 = (x + 30);
 if (anchor == 8)
 {
 i2 = (x - 60);
 i3 = x;
 }
 ChatPanel.drawBanner(g, i2, l1, l2, k1, 1, 0xffffff, 0x72BEED);
 for (int l3 = 0; l3 < lines3.size(); l3++) {
 String word1 = (String)lines3.elementAt(l3);
 Font2.drawText(g, word1, i3 + 5, l1 + (l3 * 15), 0, anchor);
 }
 }
 else
 {
 // Elsewhere the banner ends at the tile's top, e.g. 3 lines give a height of 45 starting at y -
 // 45; anchor 2 moves it to x + 35 at y.
 int j2 = 15;
 int i1 = 80;
 k1 = lines3.size() * j2;
 l1 = (y - k1);
 i2 = x;
 if (anchor == 2)
 {
 i2 = (x + 35);
 l1 = y;
 }
 ChatPanel.drawBanner(g, i2, l1, i1, k1, 1, 0xffffff, 0x72BEED);
 for (int l3 = 0; l3 < lines3.size(); l3++) {
 String word2 = (String)lines3.elementAt(l3);
 Font2.drawText(g, word2, i2 + 5, l1 + (l3 * 15), 0, 20);
 }
 }
 // Counts only draws made while lines exist; after the 81st such draw the lines are cleared and
 // the banner disappears.
 lineTimer++;
 if (lineTimer > 80)
 lines3.removeAllElements();
 }
 }
 public final void drawEmpty(Graphics graphics, int x, int y) { }

 public static void cinitclone() {}

 public static void clears() {}
}
