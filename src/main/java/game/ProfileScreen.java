/*
 * Shows a single shared profile panel over the scene that was current when bind was called. bind
 * copies the profile's fields into five text rows, sets the soft keys and shows the screen. update
 * and paint first forward to that parent scene, so it keeps running beneath the panel. Taps or
 * up/down keys move focus among the rows and choose the middle soft key for the focused row.
 * onCommand sends commands to the focused text row, and onExit clears the soft keys and returns to
 * the parent.
 */
package game;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public final class ProfileScreen extends GameScreen {
  private PlayerSlot profile;
  private FriendRow[] rows;
  private int rowX;
  private int rowTargetX;
  private int selectedRow = 0;
  private String[] labels;
  MenuItem closeItem;
  private MenuItem avatarItem;
  private MenuItem changeItem;
  private MenuItem genderItem;
  private MenuItem friendItem;
  private static ProfileScreen instance;
  boolean ready = false;

  /**
   * Created on first use; clears drops it, so the next call builds a fresh one.
   */
  public static ProfileScreen getInstance() {
    if (instance == null)
      instance = new ProfileScreen();
    return instance;
  }
  public final void bind(PlayerSlot profile) {
    this.profile = profile;
    parent = GameCanvas.currentScene;
    // This matches the constructor, which focuses row 0.
    middleSoftKey = rows[0].cursorImage;
    leftSoftKey = closeItem;
    rightSoftKey = changeItem;
    rows[0].setText(profile.hint);
    rows[1].setText(profile.detail);
    rows[2].setText(profile.subtitle);
    // Sex
    rows[3].setText(profile.slot == 1 ? "Nữ" : "Nam");
    if (this.profile.priority == 1)
      rows[4].setText("Không Đồng ý");
    else
      rows[4].setText("Đồng ý");
    // This replaces the closeItem assigned above, so the left soft key opens a menu instead.
    leftSoftKey = new MenuItem("Menu", new AccountMenuAction(this));
    super.show();
  }

  public ProfileScreen() {
    labels = new String[] { "Họ tên", "Status", "Mobile", "Giới tính", "Kết bạn", "Avatar" };
    // Taller screens get a centred panel three quarters of the screen wide; short screens use the
    // full width.
    if (GameCanvas.screenHeight > 160) {
      panelWidth = GameCanvas.threeQuartersWidth;
      panelX = (GameCanvas.screenWidth - panelWidth) / 2;
      // Eight rows plus 40 px of margins; for example, lineHeight 18 gives 8 * 20 + 40 = 200.
      panelHeight = 8 * (lineHeight + 2) + 10 + 30;
      panelY = (GameCanvas.screenHeight - panelHeight) / 2;
    } else {
      panelWidth = GameCanvas.screenWidth;
      panelX = 0;
      panelHeight = 8 * (lineHeight + 2) + 10 + 30;
      panelY = (GameCanvas.screenHeight - panelHeight) / 2;
    }
    rowX = panelWidth - 75;
    // Each row eases toward this x in update.
    rowTargetX = panelX + 70;
    int rowY = panelY + 15 + (lineHeight + 2) / 2;
    rows = new FriendRow[6];
    // Only the first five rows hold text; row 2 uses mode 1 and the rest use mode 0.
    for (int i = 0; i < 5; ++i) {
      rows[i] = new FriendRow();
      rows[i].posY = rowY;
      rows[i].width = rowX;
      rows[i].height = lineHeight + 2;
      if (i == 2)
        rows[i].setMode(1);
      else
        rows[i].setMode(0);
      rows[i].focused = false;
      rowY += lineHeight + 4;
    }
    // The sixth row is a 36 x 32 avatar cell below the text rows.
    rows[5] = new FriendRow();
    rows[5].posY = rowY;
    rows[5].width = 36;
    rows[5].height = 32;
    rows[0].focused = true;
    changeItem = new MenuItem("Thay đổi", new ProfileSaveAction(this));
    closeItem = new MenuItem("Đóng", new ResetAction(this));
    avatarItem = new MenuItem("Đổi Avatar", new AvatarAction(this));
    genderItem = new MenuItem("Chọn", new GenderMenuAction(this));
    friendItem = new MenuItem("Chọn", new ConfirmMenuAction(this));
  }

  public final void onExit() {
    rightSoftKey = null;
    middleSoftKey = null;
    this.leftSoftKey = null;
    ScrollController scroller;
    (scroller = GameCanvas.scroller).active = false;
    parent.show();
  }

  public final void update() {
    parent.update();
    for (int i = 0; i < 6; ++i) {
      FriendRow row;
      if ((row = rows[i]).posX != rowTargetX)
        row.posX += (rowTargetX - row.posX + 1) >> 1;
      row.update();
    }
  }

  public final void handleInput() {
    if (GameCanvas.pointerUp) {
      for (int i = 0; i < rows.length; ++i) {
        FriendRow row;
        // A tap focuses the row under the pointer and unfocuses every other row.
        if (GameCanvas.isPointerInRect((row = rows[i]).posX, row.posY, row.width, row.height)) {
          selectedRow = i;
          row.focused = true;
          // The avatar, gender and friend rows each get their own middle action; text rows use
          // their own cursorImage item.
          if (i == 5)
            middleSoftKey = avatarItem;
          else if (i == 3)
            middleSoftKey = genderItem;
          else if (i == 4)
            middleSoftKey = friendItem;
          else
            middleSoftKey = row.cursorImage;
        } else {
          row.focused = false;
        }
      }
    }
    if (GameCanvas.pressedKeys[2]) {
      selectedRow--;
      if (selectedRow < 0) selectedRow = rows.length - 1;
    } else if (GameCanvas.pressedKeys[8]) {
      selectedRow++;
      if (selectedRow >= rows.length) selectedRow = 0;
    }
    // Every pressed key is cleared here, so a key is handled once, before super.handleInput runs.
    if (GameCanvas.pressedKeys[2] || GameCanvas.pressedKeys[8]) { // Since we consumed the event, reset
                                                                  // the state
      GameCanvas.clearPressedKeys();
      for (int i = 0, length = rows.length; i < length; ++i) {
        FriendRow row = rows[i];
        if (selectedRow == i) {
          row.focused = true;
          if (i == 5)
            middleSoftKey = avatarItem;
          else if (i == 3)
            middleSoftKey = genderItem;
          else if (i == 4)
            middleSoftKey = friendItem;
          else
            middleSoftKey = row.cursorImage;
        }
        // This loop focuses only the selected row.
        row.focused = selectedRow == i;
      }
    }
    super.handleInput();
  }

  public final void onCommand(int cmdIndex) {
    // The last row (avatar) is skipped, so only focused text rows receive commands.
    for (int i = 0, last = rows.length - 1; i < last; ++i) {
      if (rows[i].focused)
        rows[i].onKey(cmdIndex);
    }
    super.onCommand(cmdIndex);
  }

  public final void paint(Graphics g) {
    parent.paint(g);
    g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    Drawer.drawFilledFrame(g, panelX, panelY, panelWidth, panelHeight);
    int rowY = panelY + 10;
    Font2.drawString(g, "Thông tin", panelX + panelWidth / 2, rowY, Drawer.textColors[0], Drawer.shadowColors[0], 1);
    for (int labelNo = 0, length = labels.length; labelNo < length; labelNo++) {
      Font2.drawString(g, labels[labelNo], panelX + 10,
          rows[labelNo].posY + 4,
          Drawer.textColors[1], Drawer.shadowColors[1], 4);
    }
    FriendRow obj;
    for (int rowIdx = 0, length2 = rows.length; rowIdx < length2; ++rowIdx) {
      obj = rows[rowIdx];
      // posX is moved left by 5 on every paint; update then eases it back toward rowTargetX.
      obj.posX = rows[rowIdx].posX - 5;
      obj.paint(g);
    }
    g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    int detailX = panelX + 10;
    // The avatar and statistics are placed below the row 4 line.
    int detailY = rows[4].posY;
    detailY += 40;
    profile.paint(g, panelX + 62, detailY - 15);
    detailY += 20;
    Font2.drawString(g, "Kinh nghiệm: " + profile.score, detailX,
        detailY, Drawer.textColors[1], Drawer.shadowColors[1], 4);
    detailY += 18;
    Font2.drawString(g, "Ăn trộm: " + profile.valueText,
        detailX, detailY,
        Drawer.textColors[1], Drawer.shadowColors[1], 4);
    super.paint(g);
  }
  static {
    Static.regClass(33);
    cinitclone();
  }
  /**
   * These static accessors let same-package code read the private rows and profile.
   */
  static FriendRow[] getRows(ProfileScreen screen) {
    return screen.rows;
  }
  static PlayerSlot getProfile(ProfileScreen screen) {
    return screen.profile;
  }
  public static void cinitclone() {
  }
  public static void clears() {
    instance = null;
  }
}
