/*
 * Runs a login screen that can also switch into registration and password-recovery modes,
 * collecting account text in three input rows and sending it to a server. The constructor builds a
 * tiled background, sizes and places the rows, and loads the stored credentials and remember
 * choice. Each frame, update() eases the rows and panel toward their targets, picks the right soft
 * key from the mode flags and focus, and steps a damped bounce that paint() applies to the logo.
 * handleInput() and onCommand() route pointer taps, up/down keys and typed keys to the focused
 * row. The submit methods check the input, open the socket and send the request, while static
 * strings hold the storage keys and the last credentials sent.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoginScreen extends GameScreen {
    /**
     * Storage keys for the remembered credentials and remember flag; cinitclone sets them and
     * clears nulls them, and the constructor and submitLogin pass them to the GameUtil load/save
     * calls.
     */
    private static String keyUsername;
    private static String keyPassword;
    private static String keyRemember;
    /**
     * Set by submitLogin from the trimmed field text just before it is sent.
     */
    public static String username;
    public static String password;
    public static String sessionId;
    public static String lastMessage;
    private static boolean initialized;
    public FriendRow usernameField;
    public FriendRow passwordField;
    public FriendRow retypePasswordField;
    /**
     * 0 selects the username row, 1 the password row, 2 the retype row in register mode or the
     * remember checkbox otherwise; handleInput wraps it within 0..2.
     */
    private int focusIndex;
    /**
     * Resting x of the rows; update halves the distance to it each frame.
     */
    private int fieldX;
    /**
     * Panel y that panelY eases toward; the frame is drawn at targetY + 30.
     */
    private int targetY;
    boolean rememberLogin;
    boolean registerMode;
    boolean forgotMode;
    private MenuItem loginButton;
    private MenuItem rememberButton;
    private MenuItem registerButton;
    private MenuItem forgotButton;
    public Image backgroundImage;
    private ScreenPoint[] stars;
    /**
     * Bounce state for the logo; update advances it while bounceVelocity is not negative.
     */
    private int bounceVelocity;
    private int bounceOffset;
    private int bounceDirection;

    static {
        // cinitclone runs when the class loads, so the storage keys are set before any constructor
        // reads them.
        Static.regClass(44);
        cinitclone();
    }

    /**
     * Restarts the slide-in: the panel goes back above the screen and the rows go off the left
     * edge, so update eases both in again, and focus returns to the username row.
     */
    public final void show() {
        this.panelY = -50;
        this.resetFieldPositions();
        this.focusIndex = 0;
        parent = null;
        super.show();
    }

    public static void exitApp() {
        LongVuongMidlet.instance.notifyDestroyed();
    }

    public LoginScreen() {
        this.rememberLogin = false;
        this.registerMode = false;
        this.forgotMode = false;
        this.bounceVelocity = 0;
        this.bounceOffset = -40;
        this.bounceDirection = 1;
        this.stars = new ScreenPoint[7];

        int i;
        for (i = 0; i < 7; ++i) {
            this.stars[i] = new ScreenPoint(
                    GameUtil.randomInt(GameCanvas.screenWidth),
                    GameUtil.randomInt(GameCanvas.centerY) + 20,
                    Math.abs(GameUtil.randomInt(2)) % 3);
        }

        // Background is panelWidth wide and screenHeight tall, filled with one solid color; tile
        // imageR repeats along the top edge, stepping by its width, so the last copy may run past
        // the right edge.
        this.backgroundImage = Image.createImage(GameCanvas.panelWidth,
                GameCanvas.screenHeight);
        Graphics g = this.backgroundImage.getGraphics();
        g.setColor(1546701);
        g.fillRect(0, 0, GameCanvas.panelWidth, GameCanvas.screenHeight);
        Image tile = Assets.instance.imageR;

        for (int x = 0; x < GameCanvas.panelWidth; x += tile.getWidth()) {
            g.drawImage(tile, x, 0, 0);
        }

        this.targetY = GameCanvas.centerY - 70;
        this.panelY = -50;
        // Clamps the row width into 70..99. For screenWidth 240: 210 becomes 99, and fieldX =
        // ((240 - 99) >> 1) + 20 = 70 + 20 = 90, since subtraction binds tighter than the shift.
        int fieldW = GameCanvas.screenWidth - 30;
        if (fieldW < 70) {
            fieldW = 70;
        }

        if (fieldW > 99) {
            fieldW = 99;
        }

        this.fieldX = (GameCanvas.screenWidth - fieldW >> 1) + 20;
        // Screens 128 wide or less use a fixed width of 80; at 128, fieldX = ((128 - 80) >> 1) +
        // 10 = 34.
        if (GameCanvas.screenWidth <= 128) {
            fieldW = 80;
            this.fieldX = (GameCanvas.screenWidth - 80 >> 1) + 10;
        }

        // Rows stack around centerY: username above it, password just above, retype 19 below; each
        // is fieldW - 15 wide and lineHeight + 2 high, and only the username row starts focused.
        this.usernameField = new FriendRow();
        this.usernameField.posY = GameCanvas.centerY - lineHeight - 10;
        this.usernameField.width = fieldW - 15;
        this.usernameField.height = lineHeight + 2;
        this.usernameField.focused = true;
        this.usernameField.setMode(3);
        // These statics are shared by every row and are assigned here, after the first row is
        // built.
        FriendRow.midlet = LongVuongMidlet.instance;
        FriendRow.canvas = GameCanvas.instance;
        this.passwordField = new FriendRow();
        this.passwordField.posY = GameCanvas.centerY - 5;
        this.passwordField.width = fieldW - 15;
        this.passwordField.height = lineHeight + 2;
        this.passwordField.focused = false;
        this.passwordField.setMode(2);
        this.retypePasswordField = new FriendRow();
        this.retypePasswordField.posY = GameCanvas.centerY + 19;
        this.retypePasswordField.width = fieldW - 15;
        this.retypePasswordField.height = lineHeight + 2;
        this.retypePasswordField.focused = false;
        this.retypePasswordField.setMode(2);
        // A stored 0 means the login data should be remembered
        i = GameUtil.loadByte(keyRemember);
        // Any nonzero stored byte turns remembering off.
        if (i == 0) {
            this.rememberLogin = true;
        } else {
            this.rememberLogin = false;
        }

        // Prefills the rows from storage; when remembering was off, submitLogin stored empty text,
        // so the rows start blank.
        this.usernameField.setText(GameUtil.loadText(keyUsername));
        this.passwordField.setText(GameUtil.loadText(keyPassword));
        // Must follow row creation; it puts the rows at -fieldX so the first frames slide them in.
        this.resetFieldPositions();
        this.focusIndex = 0;
        // The login label shortens on screens 160 wide or less; update reassigns rightSoftKey each
        // frame, so this is only the first value.
        this.loginButton = new MenuItem(
                GameCanvas.screenWidth > 160 ? "Đăng nhập" : "ĐN",
                new ActionNotifier(this));
        this.rememberButton = new MenuItem("Nhớ",
                new ToggleFlagAction(this));
        this.leftSoftKey = new MenuItem("Menu",
                new CancelAction(this));
        this.registerButton = new MenuItem("Đăng ký",
                new ConfirmAction(this));
        this.forgotButton = new MenuItem("Quên mật khẩu",
                new ResetAction2(this));
        this.rightSoftKey = this.loginButton;
        // The middle soft key always holds the focused row's cursorImage; handleInput swaps it
        // whenever focus moves.
        this.middleSoftKey = this.usernameField.cursorImage;
    }

    /**
     * The length check runs before trimming, so the trimmed text sent can be shorter than what was
     * checked. The config byte goes out right after connect and before the credentials. Remember
     * data is saved after sending, and the stored text comes untrimmed from GameCanvas.homeScene's
     * rows.
     */
    protected final void submitLogin() {
        if (this.usernameField.getText().length() != 0
                && this.passwordField.getText().length() != 0) {
            GameCanvas.showWaiting("Xin chờ");
            GameSocket.getInstance().connect(LongVuongMidlet.IP,
                    LongVuongMidlet.PORT);
            Network.getInstance().sendByte(Config.configValue);
            username = this.usernameField.getText().trim();
            password = this.passwordField.getText().trim();
            Network.getInstance().sendThreeStringsAlt(username, password,
                    LongVuongMidlet.version);
            if (this.rememberLogin) {
                GameUtil.saveByte(keyRemember, 0);
                GameUtil.saveText(keyUsername,
                        GameCanvas.homeScene.usernameField.getText());
                GameUtil.saveText(keyPassword,
                        GameCanvas.homeScene.passwordField.getText());
            } else {
                // Storing 1 and blanking both texts means the next constructor starts with empty
                // rows and remember off.
                GameUtil.saveByte(keyRemember, 1);
                GameUtil.saveText(keyUsername, "");
                GameUtil.saveText(keyPassword, "");
            }
        } else {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
        }

    }

    /**
     * All three rows must be non-empty. Each username char is checked with isAllowedChar; the
     * first bad one shows a message and returns before any connection is made. The waiting box is
     * shown after sending here, unlike in submitLogin.
     */
    protected final void submitRegistration() {
        if (!this.usernameField.getText().equals("")
                && !this.passwordField.getText().equals("")
                && !this.retypePasswordField.getText().equals("")) {
            char[] chars;
            int length = (chars = this.usernameField.getText().toCharArray())
                    .length;

            for (int index = 0; index < length; ++index) {
                if (!FriendRow.isAllowedChar(chars[index])) {
                    GameCanvas.showMessage(
                            "Tài khoản không được có ký tự đặt biệt");
                    return;
                }
            }

            if (!this.passwordField.getText()
                    .equals(this.retypePasswordField.getText())) {
                GameCanvas.showMessage("Mật khẩu không chính xác");
            } else {
                GameSocket.getInstance().connect(LongVuongMidlet.IP,
                        LongVuongMidlet.PORT);
                Network.getInstance().sendByte(Config.configValue);
                Network.getInstance().sendStringAndEncodedString(
                        this.usernameField.getText(),
                        this.passwordField.getText());
                GameCanvas.showWaiting("Xin chờ");
            }
        } else {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
        }

    }

    /**
     * Only the username row is checked; the config byte is sent first, as in the other requests,
     * then sendCommand44.
     */
    static void connectAndCheck(LoginScreen screen) {
        if (screen.usernameField.getText().equals("")) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
        } else {
            GameSocket.getInstance().connect(LongVuongMidlet.IP,
                    LongVuongMidlet.PORT);
            Network.getInstance().sendByte(Config.configValue);
            Network.getInstance().sendCommand44();
        }

    }

    /**
     * Register mode lists only the way back to login; otherwise six entries are listed. The exit
     * entry is added last in both cases, and setItems gets index 0.
     */
    protected final void buildMenu() {
        Vector items = new Vector();
        if (this.registerMode) {
            items.addElement(new MenuItem("Đăng nhập",
                    new ApplyStateBAction(this)));
        } else {
            items.addElement(new MenuItem("Đăng ký",
                    new ApplyStateAAction(this)));
            items.addElement(new MenuItem("Quên mật khẩu",
                    new SwapAndApplyAction(this)));
            items.addElement(new MenuItem("Diễn đàn",
                    new ForumPromptAction(this)));
            items.addElement(new MenuItem("Cập nhật phiên bản",
                    new UpdateVersionCommand(this)));
            items.addElement(new MenuItem("Xóa dữ liệu",
                    new RefreshCommand(this)));
            items.addElement(new MenuItem("Giới thiệu",
                    new ShowNoticeCommand(this)));
        }

        items.addElement(new MenuItem("Thoát",
                new SupportInfoCommand(this)));
        GameCanvas.overlay.setItems(items, 0);
    }

    public final void update() {
        // Each frame moves half the remaining distance. From -90 toward 90: 0, 45, 67, 78, 84, 87,
        // 88, 89, then 1 >> 1 is 0 so it stops one short. From above, -1 >> 1 is -1, so it lands
        // exactly; paint adds 10 each frame, so the rows approach from above.
        if (this.usernameField.posX != this.fieldX) {
            this.usernameField.posX = this.usernameField.posX
                    + (this.fieldX - this.usernameField.posX >> 1);
        }

        if (this.passwordField.posX != this.fieldX) {
            this.passwordField.posX = this.passwordField.posX
                    + (this.fieldX - this.passwordField.posX >> 1);
        }

        // The retype row settles 4 px left of the others, and paint nudges it by 12 instead of 10.
        if (this.retypePasswordField.posX != this.fieldX) {
            this.retypePasswordField.posX = this.retypePasswordField.posX
                    + (this.fieldX - 4 - this.retypePasswordField.posX >> 1);
        }

        this.usernameField.update();
        this.passwordField.update();
        // The retype row is only updated while registering, matching paint, which only draws it
        // then.
        if (this.registerMode) {
            this.retypePasswordField.update();
        }

        // Same halving ease as the rows, from the -50 set by show and the constructor.
        if (this.targetY != this.panelY) {
            panelY = this.panelY + (this.targetY - this.panelY >> 1);
        }

        // Soft-key priority is forgot mode, then register mode, then focus on the remember slot,
        // then login. The remember label reads "Không" while remembering is on, so the key shows
        // what pressing it will do.
        if (this.forgotMode) {
            this.rightSoftKey = this.forgotButton;
        } else if (this.registerMode) {
            this.rightSoftKey = this.registerButton;
        } else if (this.focusIndex == 2) {
            this.rightSoftKey = this.rememberButton;
            if (this.rememberLogin) {
                ((MenuItem) this.rightSoftKey).text = "Không";
            } else {
                ((MenuItem) this.rightSoftKey).text = "Nhớ";
            }
        } else {
            this.rightSoftKey = this.loginButton;
        }

        // Damped bounce from -40: the offset runs -40, -38, -34, -28, -20, -10, 2. Passing 0
        // reverses direction and cuts speed from 14 to 10, so it falls to -28, where velocity
        // reaches 0 and it turns up again. Each rebound above 0 costs 4 more speed, until the
        // velocity goes negative and the offset stays frozen at 2.
        if (this.bounceVelocity >= 0) {
            this.bounceOffset += this.bounceDirection * this.bounceVelocity;
            this.bounceVelocity += this.bounceDirection << 1;
            if (this.bounceVelocity <= 0) {
                this.bounceDirection = -this.bounceDirection;
            }

            if (this.bounceOffset > 0) {
                this.bounceDirection = -this.bounceDirection;
                this.bounceVelocity -= 4;
            }
        }

        // Particles live in the FarmScreen singleton; paint draws them after the bottom art.
        FarmScreen.getInstance().updateParticles();
    }

    public final void paint(Graphics g) {
        // Bottom-aligns the background with the screen.
        g.drawImage(this.backgroundImage, 0,
                GameCanvas.screenHeight - this.backgroundImage.getHeight(), 0);
        Image bar = Assets.instance.imageP;
        // Tiles bar imageP across the width, resting above bottomMargin.
        int barY = this.backgroundImage.getHeight() - bar.getHeight()
                - GameCanvas.bottomMargin;
        int barWidth = bar.getWidth();

        for (int x = 0; x < GameCanvas.panelWidth; x += barWidth) {
            g.drawImage(bar, x, barY, 0);
        }

        // imageQ is drawn at the left edge and again at the right edge with transform 2, the MIDP
        // mirror, so both sides match; anchor 20 is TOP|LEFT.
        int edgeY = this.backgroundImage.getHeight()
                - Assets.instance.imageQ.getHeight()
                - GameCanvas.bottomMargin;
        g.drawImage(Assets.instance.imageQ, 0, edgeY, 20);
        g.drawRegion(Assets.instance.imageQ, 0, 0,
                Assets.instance.imageQ.getWidth(),
                Assets.instance.imageQ.getHeight(), 2,
                this.backgroundImage.getWidth()
                        - Assets.instance.imageQ.getWidth(),
                edgeY, 20);
        FarmScreen.getInstance().paintParticles(g);
        // The frame follows the username row: 68 px left of it, or 48 on screens 200 wide or less.
        // Its width, screenWidth - 2*frameX, keeps it centered, e.g. posX 90 on 240 gives x 22 and
        // width 196; a frameX of 0 or less uses the full width.
        int frameX = this.usernameField.posX - 68;
        if (GameCanvas.screenWidth <= 200) {
            frameX = this.usernameField.posX - 48;
        }

        Drawer.drawFrame(g, frameX, this.targetY + 30,
                (frameX << 1) > 0 ? GameCanvas.screenWidth - (frameX << 1)
                        : GameCanvas.screenWidth,
                100);
        Drawer.drawLogo(g, GameCanvas.centerX,
                this.panelY + this.bounceOffset - 15);
        // Nudge the fields right every frame; update() eases them back
        this.usernameField.posX += 10;
        this.passwordField.posX += 10;
        this.retypePasswordField.posX += 12;
        // Forgot mode hides the password row; only register mode shows the retype row.
        this.usernameField.paint(g);
        if (!this.forgotMode) {
            this.passwordField.paint(g);
        }

        if (this.registerMode) {
            this.retypePasswordField.paint(g);
        }

        // Restores a full-screen clip before the labels, which sit left of the rows.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int labelOffset;
        // Screens wider than 200 get full labels 72-75 px left of the rows and shift the checkbox
        // 10 px right; narrower ones get short labels 35 px left.
        if (GameCanvas.screenWidth > 200) {
            Font2.drawStringColor(g, "Tài khoản",
                    this.usernameField.posX - 75, this.usernameField.posY + 4,
                    Drawer.textColors[0], 0);
            if (!this.forgotMode) {
                Font2.drawStringColor(g, "Mật khẩu",
                        this.passwordField.posX - 72,
                        this.passwordField.posY + 4,
                        Drawer.textColors[0], 0);
            }

            if (this.registerMode) {
                Font2.drawStringColor(g, "Nhập lại",
                        this.retypePasswordField.posX - 72,
                        this.retypePasswordField.posY - 3,
                        Drawer.textColors[0], 0);
                Font2.drawStringColor(g, "Mật khẩu",
                        this.retypePasswordField.posX - 72,
                        this.retypePasswordField.posY + 11,
                        Drawer.textColors[0], 0);
            }
            labelOffset = 10;
        } else {
            Font2.drawStringColor(g, "TK:",
                    this.usernameField.posX - 35, this.usernameField.posY + 4,
                    Drawer.textColors[0], 0);
            if (!this.forgotMode) {
                Font2.drawStringColor(g, "MK:",
                        this.passwordField.posX - 35,
                        this.passwordField.posY + 4,
                        Drawer.textColors[0], 0);
            }

            if (this.registerMode) {
                Font2.drawStringColor(g, "NL",
                        this.retypePasswordField.posX - 35,
                        this.retypePasswordField.posY - 3,
                        Drawer.textColors[0], 0);
                Font2.drawStringColor(g, "MK",
                        this.retypePasswordField.posX - 35,
                        this.retypePasswordField.posY + 11,
                        Drawer.textColors[0], 0);
            }
            labelOffset = 0;
        }

        // In login mode the checkbox uses the retype row's y, matching focusIndex 2 as the
        // remember slot. imageK holds 12x12 frames stacked vertically: y 12 is the focused box, y
        // 0 the plain one, and y 24 is overlaid when remembering is on.
        if (!this.registerMode && !this.forgotMode) {
            g.drawRegion(Assets.instance.imageK, 0,
                    (this.focusIndex == 2 ? 1 : 0) * 12, 12, 12, 0,
                    this.usernameField.posX - 30 + labelOffset,
                    this.retypePasswordField.posY + 11, 20);
            if (this.rememberLogin) {
                g.drawRegion(Assets.instance.imageK, 0, 24, 12, 12, 0,
                        this.usernameField.posX - 30 + labelOffset,
                        this.retypePasswordField.posY + 11, 20);
            }

            Font2.drawStringColor(g, "Nhớ thông tin",
                    this.usernameField.posX - 15 + labelOffset,
                    this.retypePasswordField.posY + 10, Drawer.textColors[0],
                    0);
        }

        String ver = LongVuongMidlet.version;
        int versionWidth = Font2.arialFontRenderer.stringWidth(ver);
        Font2.drawString(g, ver, GameCanvas.screenWidth - versionWidth + 20, 2,
                16776960, 0, 24);
        // Drawn last so the base screen's soft keys sit on top.
        super.paint(g);
    }

    public final void handleInput() {
        // Taps are tested against username, then retype, then password; the fourth rectangle lies
        // one row below the password row and only runs the remember action in register mode.
        if (GameCanvas.pointerUp) {
            if (GameCanvas.isPointerInRect(this.usernameField.posX,
                    this.usernameField.posY, this.usernameField.width,
                    this.usernameField.height)) {
                this.focusIndex = 0;
                this.usernameField.focused = true;
                this.passwordField.focused = false;
                this.retypePasswordField.focused = false;
                this.middleSoftKey = this.usernameField.cursorImage;
            } else if (GameCanvas.isPointerInRect(this.retypePasswordField.posX,
                    this.retypePasswordField.posY,
                    this.retypePasswordField.width,
                    this.retypePasswordField.height)) {
                this.focusIndex = 2;
                this.usernameField.focused = false;
                this.passwordField.focused = false;
                this.retypePasswordField.focused = true;
                this.middleSoftKey = this.retypePasswordField.cursorImage;
            } else if (GameCanvas.isPointerInRect(this.passwordField.posX,
                    this.passwordField.posY,
                    this.passwordField.width,
                    this.passwordField.height)) {
                this.focusIndex = 1;
                this.usernameField.focused = false;
                this.passwordField.focused = true;
                this.retypePasswordField.focused = false;
                this.middleSoftKey = this.passwordField.cursorImage;
            } else if (GameCanvas.isPointerInRect(this.passwordField.posX,
                    this.passwordField.posY + this.passwordField.height
                            + 2,
                    this.passwordField.width,
                    this.passwordField.height)
                    && this.registerMode) {
                this.rememberButton.action.run();
            }
        }

        // Key 2 steps focus up and key 8 steps it down, wrapping, so up from 0 gives 2.
        if (GameCanvas.pressedKeys[2]) {
            --this.focusIndex;
            if (this.focusIndex < 0) {
                this.focusIndex = 2;
            }
        } else if (GameCanvas.pressedKeys[8]) {
            ++this.focusIndex;
            if (this.focusIndex > 2) {
                this.focusIndex = 0;
            }
        }

        if (GameCanvas.pressedKeys[2] || GameCanvas.pressedKeys[8]) {
            // Clearing stops the same press reaching super.handleInput. At index 2 outside
            // register mode both text rows lose focus and none gains it, so typed keys go nowhere
            // and update shows the remember toggle.
            GameCanvas.clearPressedKeys();
            if (this.focusIndex == 1) {
                this.usernameField.focused = false;
                this.passwordField.focused = true;
                this.retypePasswordField.focused = false;
                this.middleSoftKey = this.passwordField.cursorImage;
            } else if (this.focusIndex == 0) {
                this.usernameField.focused = true;
                this.passwordField.focused = false;
                this.retypePasswordField.focused = false;
                this.middleSoftKey = this.usernameField.cursorImage;
            } else {
                this.usernameField.focused = false;
                this.passwordField.focused = false;
                if (this.registerMode) {
                    this.retypePasswordField.focused = true;
                    this.middleSoftKey = this.retypePasswordField.cursorImage;
                }
            }
        }

        super.handleInput();
    }

    /**
     * Keys go to the first focused row in order username, password, retype; the retype row only
     * takes them in register mode. super.onCommand always runs afterwards.
     */
    public final void onCommand(int keyCode) {
        if (this.usernameField.focused) {
            this.usernameField.onKey(keyCode);
        } else if (this.passwordField.focused) {
            this.passwordField.onKey(keyCode);
        } else if (this.registerMode && this.retypePasswordField.focused) {
            this.retypePasswordField.onKey(keyCode);
        }

        super.onCommand(keyCode);
    }

    /**
     * Puts each row as far left of 0 as fieldX is right of it, so update's halving brings them in
     * from off-screen.
     */
    public final void resetFieldPositions() {
        this.usernameField.posX = -this.fieldX;
        this.passwordField.posX = -this.fieldX;
        this.retypePasswordField.posX = -this.fieldX;
    }

    /**
     * The message is prefix, username and suffix joined by single spaces, with retry commands for
     * success and failure.
     */
    public final void sendRegisterSms(String prefix, String suffix,
            String number) {
        LongVuongMidlet.sendSMS(
                prefix + " " + this.usernameField.getText() + " " + suffix,
                number,
                new MailSendOkRetryCommand(this),
                new MailSendFailRetryCommand(this));
    }

    /**
     * The message holds the untrimmed username and the MD5 hex of the trimmed password row text.
     */
    public final void sendForgotSms(String prefix, String number) {
        LongVuongMidlet.sendSMS(prefix + " " + this.usernameField.getText()
                + " " + Md5.md5Hex(this.passwordField.getText().trim()),
                number,
                new MailSendOkCommand(this),
                new MailSendFailCommand(this));
    }

    /**
     * Called from the static initializer and can be called again after clears to restore the keys.
     */
    public static void cinitclone() {
        keyUsername = "GO_nameplayer";
        keyPassword = "GO_passplayer";
        keyRemember = "GO_check";
        initialized = false;
    }

    /**
     * Nulls every static; until cinitclone runs again, a new LoginScreen or a login passes null
     * keys to the GameUtil storage calls.
     */
    public static void clears() {
        keyUsername = null;
        keyPassword = null;
        keyRemember = null;
        username = null;
        password = null;
        sessionId = null;
        lastMessage = null;
        initialized = false;
    }
}
