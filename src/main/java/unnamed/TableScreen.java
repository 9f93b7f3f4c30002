/*
 * Abstract base for a game-table screen. It holds the seated players in fixed slots, the room id
 * and type, the bet and the current turn, and sets the soft-key commands from that state.
 * setupTable seats players from a server list and calls updateTurn. updateTurn marks the turn
 * holder active and gives it the start command, while the other players get the ready command.
 * lock makes updateTurn keep its flags and commands, and reset clears the lock and reapplies the
 * turn. Subclasses supply paintOverlay, paintBackground and onTick, and Gomoku tables get fixed
 * seat positions. Chat goes out through GameSender and appears over the sender's seat.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.LongVuongMidlet;

public abstract class TableScreen extends BaseScreen
implements Drawable {
public static TableScreen instance = null;
public PlayerInfo[] players;
/**
 * Screen position and seat value for each slot, parallel to players; paint and showGain read x and
 * y from it.
 */
public Fish[] playerSlots;
public int maxPlayers = 2;
/**
 * When true, updateTurn records the turn id but leaves the active flags and commands as they are.
 */
public boolean locked = false;
public int pot;
public int lastBet;
public boolean ready = false;
public byte roomId;
public byte roomType;
/**
 * A player id rather than a slot index; it is compared with the local player's id.
 */
public int currentTurnId;
public int bet;
/**
 * Slot of the local player, set by setupTable for non-Gomoku tables only.
 */
public int myIndex1;
protected MenuItem startButton;
protected MenuItem readyButton;
protected MenuItem notReadyButton;
private MenuItem menuButton;
private MenuItem selfMenuButton;
protected MenuItem infoButton;
protected MenuItem friendButton;
protected MenuItem chatButton;
protected MenuItem leaveButton;
public String title = "";
protected int displayX;
protected String ownerName;
private String roomName;
private String stakeLabel;
/**
 * When set, showGain skips its floating labels once and then clears the flag.
 */
public boolean suppressNextMessage = false;

public TableScreen(int max) {
this.infoButton = new MenuItem("Xem thông tin",
new PlayerListAction2(this));
this.startButton = new MenuItem("Bắt đầu",
new StartMatchAction(this));
this.readyButton = new MenuItem("Sẵn sàng",
new ReadyAction(this));
new MenuItem("Mời bạn chơi",
new InvitePlayerAction(this));
this.notReadyButton = new MenuItem(
"Không sẵn sàng", new ToggleReadyAction(this));
this.leaveButton = new MenuItem("Rời sàn",
new QuitAction(this));
this.chatButton = new MenuItem("Tin nhắn",
new ClearMessagesAction(this));
this.friendButton = new MenuItem("Kết bạn",
new ChallengeListAction(this));
this.menuButton = new MenuItem("Menu",
new ShopMenuAction2(this));
this.selfMenuButton = new MenuItem("Menu",
new PlayerOptionsMenuAction(this));
// Both arrays are sized by max, the same value later used as maxPlayers in the bounds checks.
this.maxPlayers = max;
this.players = new PlayerInfo[this.maxPlayers];
this.playerSlots = new Fish[this.maxPlayers];
this.suppressNextMessage = false;
this.locked = false;
}

/**
 * Linear scan that skips empty slots; the first matching id wins, and null means no match.
 */
public final PlayerInfo getPlayerById(int id) {
PlayerInfo[] all = this.players;
int len = this.players.length;
for (int i = 0; i < len; ++i) {
if (all[i] == null || all[i].id != id) continue;
return all[i];
}
return null;
}

/**
 * Same scan as getPlayerById, but it returns the slot index, or -1 if no player matches.
 */
public final int indexOfPlayer(int playerid) {
PlayerInfo[] all = this.players;
int len = this.players.length;
for (int i = 0; i < len; ++i) {
if (all[i] == null || all[i].id != playerid) continue;
return i;
}
return -1;
}

/**
 * Calls reset on each non-null seated player.
 */
public void update() {
int i = 0;
while (i < this.players.length) {
PlayerInfo p;
if (this.players[i] != null) {
p = this.players[i];
p.reset();
}
++i;
}
}

/**
 * Removes the chat panel's message at the given index; if any text remains, it opens the panel for
 * this table before the base handling runs.
 */
public final void onSlotChanged(int slot) {
ChatPanel2 panel = ChatPanel2.getInstance();
TableScreen screen1 = this;
int x = slot;
ChatPanel2 p = panel;
panel.messages.removeAt(x);
if (!p.messages.getText().equals("")) {
p.screen = screen1;
p.active = true;
}
super.onSlotChanged(slot);
}

@Override
public void handleInput() {
// A pointer release on the star icon at (5,18) opens the chat panel for this table, unless the
// panel is already open.
if (GameCanvas.justPointerReleased
&& GameCanvas.intersects(5, 18, GraphicsAssets.instance.starImage.getWidth(),
GraphicsAssets.instance.starImage.getHeight())
&& !ChatPanel2.getInstance().active) {
ChatPanel2 panel = ChatPanel2.getInstance();
TableScreen screen1 = this;
ChatPanel2 p = panel;
panel.screen = screen1;
p.active = true;
}
super.handleInput();
}

@Override
public void paint(Graphics g) {
// Resets the translation and clip to the full client, so subclass drawing starts from a known
// state.
g.translate(-g.getTranslateX(), -g.getTranslateY());
g.setClip(0, 0, GameCanvas.clientWidth, GameCanvas.clientHeight);
ChatPanel.drawTopBar(g);
Font2.drawText(g, this.title, GameCanvas.centerX,
GameCanvas.bannerHeight / 2,
ChatPanel.buttonColors[0], 3);
this.paintBackground(g);
// Chat screens skip avatars, the overlay and the star icon. Seats with id -1 are vacated and are
// not drawn.
if (!(this instanceof ChatScreen)) {
PlayerInfo[] all = this.players;
int len = this.players.length;
int i = 0;
while (i < len) {
PlayerInfo p;
if (all[i] != null && (p = all[i]).id != -1) {
p.paint(g, this.playerSlots[i].x, this.playerSlots[i].y, this.playerSlots[i].seat);
}
++i;
}
this.paintOverlay(g);
g.drawImage(GraphicsAssets.instance.starImage, 5, 18, 0);
}
super.paint(g);
}

/**
 * An out-of-range index leaves the arrays untouched, but the player's ready and active flags are
 * still cleared. On Gomoku tables the local player sits in the top-left corner and everyone else
 * 40 pixels in from the right edge.
 */
public void seatPlayer(PlayerInfo pl, int index) {
if (index >= 0 && index < this.maxPlayers) {
this.players[index] = pl;
if (this instanceof GomokuScreen) {
if (pl.id == LongVuongMidlet.m_myPlayerInfo.id) {
this.playerSlots[index] = new Fish(0, 0, 4);
} else {
this.playerSlots[index] = new Fish(GameCanvas.clientWidth - 40, 17, 8);
}
}
}
pl.ready = false;
pl.active = false;
}

/**
 * Seats the list in order from slot 0, so the list must not be longer than the players array. The
 * player whose id equals turnId is marked active.
 */
public void setupTable(byte roomID, byte type, Vector playerList, int turnId, int betAmount, String tabTitle,
String label) {
super.show();
this.locked = false;
this.ready = false;
int i = 0;
int len = playerList.size();
while (i < len) {
this.players[i] = (PlayerInfo) playerList.elementAt(i);
if (this.players[i].id == turnId) {
this.players[i].active = true;
}
if (this instanceof GomokuScreen) {
if (this.players[i].id == LongVuongMidlet.m_myPlayerInfo.id) {
this.playerSlots[i] = new Fish(0, 17, 4);
} else {
this.playerSlots[i] = new Fish(GameCanvas.clientWidth - 40, 17, 8);
}
} else {
PlayerInfo p = this.players[i];
if (p.id == LongVuongMidlet.m_myPlayerInfo.id) {
this.myIndex1 = i;
}
}
++i;
}
this.roomName = tabTitle;
this.stakeLabel = label;
this.roomId = roomID;
this.roomType = type;
this.bet = betAmount;
// For example, tab title A, label B and bet 500 give the title "A-B-Cược 500".
StringBuffer sb = new StringBuffer().append(tabTitle).append("-")
.append(this.stakeLabel)
.append("-Cược ");
this.title = sb.append(this.bet).toString();
// locked was cleared above, so this updateTurn call always applies the flags and commands.
this.updateTurn(turnId);
System.gc();
}

@Override
public void show() {
super.show();
// Wider than 160 pixels, the chat panel is 40 pixels narrower than the client.
if (GameCanvas.clientWidth > 160) {
ChatPanel.getInstance().init(this.title, "", GameCanvas.clientWidth - 40,
GameCanvas.clientHeight, 1);
} else {
ChatPanel.getInstance().init(this.title, "", GameCanvas.clientWidth,
GameCanvas.clientHeight, 1);
}
}

public final void resetReady() {
int i = 0;
while (i < this.maxPlayers) {
if (this.players[i] != null) {
this.players[i].ready = false;
}
++i;
}
this.ready = false;
// Only a player who does not hold the turn gets the ready command back; the turn holder keeps
// start.
if (this.currentTurnId != LongVuongMidlet.m_myPlayerInfo.id) {
this.centerCommand = this.readyButton;
}
}

/**
 * Vacates the seat in place rather than nulling it: the id becomes -1, so paint and chatFrom skip
 * it. The local player is never vacated.
 */
public final void removePlayer(int id) {
PlayerInfo pinfo = this.findPlayer(id);
if (pinfo != null && pinfo.id != LongVuongMidlet.m_myPlayerInfo.id) {
pinfo.id = -1;
pinfo.name = "";
pinfo.money = 0;
pinfo.ready = false;
pinfo.active = false;
}
}

public final void setBet(int lastbet) {
// A changed bet is announced before it is stored. Even when the bet is unchanged, the title is
// rebuilt and all ready flags are cleared.
if (lastbet != this.bet) {
StringBuffer sb = new StringBuffer()
.append("Tiền cược đã được thay đổi là ").append(lastbet)
.append(" ")
.append("Gcoin");
GameCanvas.showMessage(sb.toString());
}
this.bet = lastbet;
StringBuffer sb = new StringBuffer().append(this.roomName).append("-")
.append(this.stakeLabel)
.append("-Cược ");
this.title = sb.append(this.bet).toString();
this.resetReady();
}

/**
 * Same lookup as getPlayerById, but bounded by maxPlayers instead of the array length.
 */
private PlayerInfo findPlayer(int id) {
int i = 0;
while (i < this.maxPlayers) {
if (this.players[i] != null && this.players[i].id == id) {
return this.players[i];
}
++i;
}
return null;
}

/**
 * Clears readiness and the lock, then reapplies the current turn so the commands match it.
 */
public void reset() {
this.ready = false;
this.locked = false;
LongVuongMidlet.m_myPlayerInfo.ready = false;
this.updateTurn(this.currentTurnId);
}

public final void lock() {
this.locked = true;
this.leftCommand = this.menuButton;
}

/**
 * turnIndex is used as a player id: findPlayer matches it, and it is compared with the local
 * player's id. The id is stored even when locked.
 */
public final void updateTurn(int turnIndex) {
this.currentTurnId = turnIndex;
TableScreen screen1 = this;
if (screen1.locked) {
return;
}
int count = screen1.players.length;
int idx = 0;
while (idx < count) {
if (screen1.players[idx] != null) {
PlayerInfo pl = screen1.players[idx];
pl.active = false;
}
++idx;
}
PlayerInfo p = screen1.findPlayer(turnIndex);
if (p != null) {
// The turn holder is also marked ready.
p.ready = true;
p.active = true;
}
if (screen1.currentTurnId == LongVuongMidlet.m_myPlayerInfo.id) {
screen1.leftCommand = screen1.selfMenuButton;
screen1.centerCommand = screen1.startButton;
screen1.rightCommand = null;
} else {
screen1.leftCommand = screen1.menuButton;
screen1.centerCommand = screen1.readyButton;
screen1.rightCommand = null;
}
}

public final void setReady(int id, boolean isReady) {
PlayerInfo pinfo = this.findPlayer(id);
if (pinfo != null) {
pinfo.ready = isReady;
// Only the local player's change closes any dialog, updates the table-wide ready flag and swaps
// the center command between ready and not ready.
if (pinfo.id == LongVuongMidlet.m_myPlayerInfo.id) {
this.ready = isReady;
GameCanvas.hideDialog();
if (this.ready) {
this.centerCommand = this.notReadyButton;
} else {
this.centerCommand = this.readyButton;
}
}
}
}

public void paintOverlay(Graphics g) {
}

protected void paintBackground(Graphics g) {
ChatPanel.drawPanel(g, 0, GameCanvas.bannerHeight + 1, GameCanvas.clientWidth, GameCanvas.clientHeight);
}

public void onTick(int dir) {
}

/**
 * Floats the text and the amount at the player's slot, then adds the amount to stat 2 of the
 * player's records. Labels need the player to be seated; the local player's stat is updated even
 * when not seated.
 */
public void showGain(int who, int amount, String text) {
int index = this.indexOfPlayer(who);
PlayerInfo player = this.getPlayerById(who);
if (index != -1) {
if (!this.suppressNextMessage) {
FloatingText fti = new FloatingText();
fti.startText(text, this.playerSlots[index].x, this.playerSlots[index].y, 16776960, 0);
FloatingText fti2 = new FloatingText();
fti2.startText(new StringBuffer().append("").append(amount).toString(),
this.playerSlots[index].x, this.playerSlots[index].y + 10, 16776960, 0);
} else {
// While suppressed, labels appear only when who is both the local player and 0. The flag is
// cleared either way, so it suppresses one call.
if (who == LongVuongMidlet.m_myPlayerInfo.id && who == 0) {
FloatingText fti3 = new FloatingText();
fti3.startText(text, this.playerSlots[index].x, this.playerSlots[index].y, 16776960, 0);
FloatingText fti4 = new FloatingText();
fti4.startText(new StringBuffer().append("").append(amount).toString(),
this.playerSlots[index].x, this.playerSlots[index].y + 10, 16776960, 0);
}
this.suppressNextMessage = false;
}
}
if (who == LongVuongMidlet.m_myPlayerInfo.id) {
PlayerInfo myp = LongVuongMidlet.m_myPlayerInfo;
myp.setStat(2, myp.getStat(2) + amount);
}
// The seated record also adds the amount to its winnings.
if (player != null) {
player.setStat(2, player.getStat(2) + amount);
player.winnings += amount;
}
}

public void sendChat(String text) {
// Blank or whitespace-only text is dropped. Otherwise the text is sent for this room and echoed
// over the local player's seat without waiting for the server.
if (text.trim().equals("")) {
return;
}
GameSender.getInstance().sendChatMessage(this.roomId, this.roomType, text);
this.chatFrom(LongVuongMidlet.m_myPlayerInfo.id, text);
}

public void chatFrom(int id, String text) {
PlayerInfo p = this.getPlayerById(id);
if (p != null && p.id != -1) {
p.showChat(text);
}
}

/**
 * Shows a wait dialog, then sends two requests: room id with type first, then room id alone.
 */
static void requestStart(TableScreen screen1) {
TableScreen screen12 = screen1;
GameCanvas.showWaitDialog("Xin chờ");
GameSender.getInstance().sendTwoShortsN(screen12.roomId, screen12.roomType);
GameSender.getInstance().sendShortK(screen12.roomId);
}

public static void initStatics() {
}

public static void clearInstance() {
instance = null;
}

static {
Static.regClass(25);
TableScreen.initStatics();
}
}
