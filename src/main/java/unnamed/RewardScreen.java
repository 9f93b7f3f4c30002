/*
 * Singleton overlay that lists reward entries in a scrolling box over the scene that was current
 * when show was called. Below the list is a footer with the bonus items and the gold, xu and
 * experience totals. show stores the data, sizes the panel from the client size and sets up the
 * shared shake-effect scroller. paint draws the parent first, then the visible rows and the
 * footer. hide turns the scroller off and shows the parent again.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class RewardScreen extends BaseScreen {
private static RewardScreen instance = null;
private MenuItem closeButton = new MenuItem("Đóng",
new CloseAction(this));
private Vector rewardItems;
/**
 * Pixel height of the visible list area: 36 per entry, capped so the panel keeps room for the
 * footer.
 */
private int listHeight;
private int gold;
private int xu;
private int exp;
private Vector bonusItems;

public static RewardScreen getInstance() {
if (instance == null) {
instance = new RewardScreen();
}
return instance;
}

public final void show(String title, Vector items, Vector bonus, int g, int x, int e,
MenuItem left, MenuItem center) {
// level is the highlighted row that paint compares against, so each show starts on the first row.
this.level = 0;
this.leftCommand = left;
this.rightCommand = this.closeButton;
this.centerCommand = center;
// The scene that is current when show is called becomes the parent: paint draws it underneath and
// hide shows it again.
this.parent = GameCanvas.currentScene;
// removeAllElements empties the previous vector itself, so any other holder of that vector also
// sees it cleared.
if (this.rewardItems != null) {
this.rewardItems.removeAllElements();
this.rewardItems = null;
}
this.rewardItems = items;
this.gold = g;
this.xu = x;
this.exp = e;
if (this.bonusItems != null) {
this.bonusItems.removeAllElements();
this.bonusItems = null;
}
this.bonusItems = bonus;
// pageSize and pageOffset act as the panel's x and y, and pageCount and pageIndex as its width and
// height. Under 160 pixels wide the panel fills the client; otherwise it is inset 20 pixels on
// each side. For example, a 240x320 client gives a 200x280 panel at (20,20).
if (GameCanvas.clientWidth < 160) {
this.pageSize = 0;
this.pageOffset = 0;
this.pageCount = GameCanvas.clientWidth;
this.pageIndex = GameCanvas.clientHeight;
} else {
this.pageCount = GameCanvas.clientWidth - 40;
this.pageIndex = GameCanvas.clientHeight - 40;
this.pageSize = GameCanvas.clientWidth - this.pageCount >> 1;
this.pageOffset = GameCanvas.clientHeight - this.pageIndex >> 1;
}
this.listHeight = items.size() * 36;
// Leaves 120 pixels of the panel (110 on clients 168 tall or less) for the title and footer. For
// example, 10 entries want 360, but a 280-high panel on a tall client caps the list at 160.
if (this.listHeight > this.pageIndex - 120) {
if (GameCanvas.clientHeight > 168) {
this.listHeight = this.pageIndex - 120;
} else {
this.listHeight = this.pageIndex - 110;
}
}
ChatPanel.getInstance().init(title, "", this.pageCount, this.pageIndex, 1);
super.show();
RewardScreen screen = this;
int retInt = this.rewardItems.size() * 36;
// The scroller gets the full content height (36 per entry) and the visible height; on short
// clients the visible height passed is one row less than listHeight.
if (GameCanvas.clientHeight > 168) {
GameCanvas.shakeEffect.init(20, this.rowHeight + 25, screen.pageCount, 36,
screen.pageCount, retInt, screen.pageCount,
screen.listHeight, this.rewardItems.size());
} else {
GameCanvas.shakeEffect.init(20, this.rowHeight + 25, screen.pageCount, 36,
screen.pageCount, retInt, screen.pageCount,
screen.listHeight - 36, this.rewardItems.size());
}
}

@Override
public final void paint(Graphics g) {
try {
g.setClip(0, 0, GameCanvas.clientWidth, GameCanvas.clientHeight);
this.parent.paint(g);
ChatPanel.getInstance().paint(g);
RewardScreen screen = this;
try {
// visible rows of the reward list: x is the first, y is one past the last
Fish range = GameCanvas.visibleRange(ShakeEffect.scrollY, 36, screen.rewardItems.size(), 1,
screen.pageIndex);
// rowY starts at the first visible row's offset, so drawn rows line up with the scroll translation
// below.
int rowY = 0 + 36 * range.x;
g.setClip(screen.pageSize, screen.pageOffset + 25, screen.pageCount, screen.listHeight);
if (GameCanvas.clientHeight > 168) {
// Subtracting scrollY scrolls the list; tall clients shift 25 pixels further down to clear the
// title.
g.translate(0, -ShakeEffect.scrollY + this.rowHeight + 25);
} else {
g.translate(0, -ShakeEffect.scrollY + this.rowHeight);
}
for (int row = range.x; row < range.y; row++) {
if (row == screen.level) {
ChatPanel.drawHighlight(g, 25, rowY, GameCanvas.clientWidth - 50, 36);
}
RewardEntry entry = (RewardEntry) screen.rewardItems.elementAt(row);
if (GameCanvas.clientWidth < 160) {
entry.paint(g, 0, rowY, GameCanvas.clientWidth, 36);
} else {
entry.paint(g, 25, rowY, GameCanvas.clientWidth - 50, 36);
}
rowY += 36;
}
int lineY = screen.pageOffset + 25 + screen.listHeight;
// Resets the translation to the origin, so the footer draws in screen coordinates just below the
// list.
g.translate(-g.getTranslateX(), -g.getTranslateY());
g.setClip(screen.pageSize, lineY, screen.pageCount, screen.pageIndex - screen.listHeight);
// Tall clients use wider footer spacing (10, 30, 20 and 15 pixels) than short ones (5, 22, 12 and
// 12).
if (GameCanvas.clientHeight > 168) {
lineY += 10;
int itemX = screen.pageSize + 10;
g.setColor(10092458);
g.drawLine(itemX, lineY - 5, itemX + screen.pageCount - 20, lineY - 5);
Font2.drawTextWithBorder(g, "Phần thưởng", itemX, lineY, ChatPanel.textColors[0],
ChatPanel.borderColors[0], 4);
if (screen.bonusItems.size() > 0) {
lineY += 30;
itemX += 10;
int count = screen.bonusItems.size();
for (int k = 0; k < count; k++) {
RewardItem item = (RewardItem) screen.bonusItems.elementAt(k);
item.paint(g, itemX, lineY);
// Each bonus item takes its icon, a 15-pixel step, its amount text and a 20-pixel gap. All items
// go on one row.
itemX += 15;
String text = new StringBuffer().append(" ").append(item.amount).toString();
Font2.drawTextWithBorder(g, text, itemX, lineY, ChatPanel.textColors[0],
ChatPanel.borderColors[0], 4);
itemX += Font2.mainFont.stringWidth(text) + 20;
}
}
int textX = screen.pageSize + 10;
lineY += 20;
Font2.drawTextWithBorder(g,
new StringBuffer().append("Gold ").append(screen.gold).append(" ").append("Xu").append(" ")
.append(screen.xu).toString(), textX, lineY, ChatPanel.textColors[1],
ChatPanel.borderColors[1], 4);
lineY += 15;
Font2.drawTextWithBorder(g, new StringBuffer().append("Kinh nghiệm ").append(screen.exp).toString(),
textX, lineY, ChatPanel.textColors[1], ChatPanel.borderColors[1], 4);
} else {
lineY += 5;
int itemX = screen.pageSize + 10;
g.setColor(10092458);
g.drawLine(itemX, lineY - 5, itemX + screen.pageCount - 20, lineY - 5);
Font2.drawTextWithBorder(g, "Phần thưởng", itemX, lineY, ChatPanel.textColors[0],
ChatPanel.borderColors[0], 4);
if (screen.bonusItems.size() > 0) {
lineY += 22;
itemX += 10;
int count = screen.bonusItems.size();
for (int k = 0; k < count; k++) {
RewardItem item = (RewardItem) screen.bonusItems.elementAt(k);
item.paint(g, itemX, lineY);
itemX += 15;
String text = new StringBuffer().append(" ").append(item.amount).toString();
Font2.drawTextWithBorder(g, text, itemX, lineY, ChatPanel.textColors[0],
ChatPanel.borderColors[0], 4);
itemX += Font2.mainFont.stringWidth(text) + 20;
}
}
int textX = screen.pageSize + 10;
lineY += 12;
Font2.drawTextWithBorder(g,
new StringBuffer().append("Gold ").append(screen.gold).append(" ").append("Xu").append(" ")
.append(screen.xu).toString(), textX, lineY, ChatPanel.textColors[1],
ChatPanel.borderColors[1], 4);
lineY += 12;
Font2.drawTextWithBorder(g, new StringBuffer().append("Kinh nghiệm ").append(screen.exp).toString(),
textX, lineY, ChatPanel.textColors[1], ChatPanel.borderColors[1], 4);
}
} catch (Exception e) {
e.printStackTrace();
}
super.paint(g);
return;
} catch (Exception e) {
e.printStackTrace();
return;
}
}

public final void handleInput() {
super.handleInput();
}

/**
 * Only the underlying scene advances while the reward screen is open.
 */
public final void update() {
this.parent.update();
}

/**
 * Clears all three commands and stops the shared scroller before the parent screen is shown again.
 */
public final void hide() {
this.centerCommand = null;
this.rightCommand = null;
this.leftCommand = null;
GameCanvas.shakeEffect.active = false;
this.parent.show();
}

public static void initStatics() {
}

/**
 * Drops the singleton so the next getInstance builds a fresh screen.
 */
public static void clearInstance() {
instance = null;
}

static {
Static.regClass(26);
RewardScreen.initStatics();
}
}
