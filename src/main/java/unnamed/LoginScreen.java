/*
 * Runs the account entry screen: three text fields (account, password, repeat password) slide in
 * from the left, a logo drops and bounces, and a background is painted once into an offscreen
 * image. The constructor fills the fields and the remember flag from record storage, using the
 * static keys set by cinitclone, which the static initializer runs at class load. Each frame,
 * update eases positions and picks the center soft key from forgotMode, registerMode and
 * selectedIndex6. handleInput moves focus by touch or keys, and onSlotChanged sends key codes to
 * the focused field. doLogin, doRegister and checkAndConnect each open the socket and send
 * StateHolder.state before their own payload.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class LoginScreen extends BaseScreen {
    /**
     * Seven Fish built in the constructor, each with a random x across the screen width and a y
     * from 20 up to centerY + 19.
     */
    private Fish[] particles;
    public ChatInput usernameField;
    public ChatInput passwordField;
    public ChatInput repeatPasswordField;
    /**
     * True when the stored flag byte is 0. doRegister reads it to decide whether to save the
     * credentials or blank them.
     */
    boolean rememberPassword;
    /**
     * Shows and updates the repeat-password field, shortens the menu, and makes registerButton the
     * center command.
     */
    boolean registerMode;
    /**
     * Hides the password field and its label and makes forgotButton the center command. It takes
     * priority over registerMode in update.
     */
    boolean forgotMode;

    private static String savedUserKey = null;  // RMS data key: username storage key
    private static String savedPassKey = null;  // RMS data key: password storage key
    private static String savedCheckKey = null; // RMS data key: remember-me flag key
    public static String username = null;
    public static String password = null;
    public static String sessionToken = null;
    public static String lastError = null;
    private static boolean loaded = false;

    /**
     * Keyboard selection, wrapping over 0 to 2: 0 is username, 1 is password, 2 is the third row
     * (the repeat field in register mode, the remember checkbox otherwise).
     */
    private int selectedIndex6;
    private int centerX;
    /**
     * Resting y that itemCount eases toward. itemCount is reused as the logo's animated y, and
     * targetY + 30 is the top of the form box.
     */
    private int targetY;
    /**
     * Logo drop: offset starts at -40, and bounce acts as a speed that grows by 2 each frame.
     * First fall: -40, -38, -34, -28, -20, -10, 2. At 2 the direction flips and bounce loses 4, so
     * each rebound is lower. The animation stops once bounce drops below zero.
     */
    private int bounce;
    private int offset;
    private int bounceStep;
    private MenuItem loginButton;
    private MenuItem rememberButton;
    private MenuItem registerButton;
    private MenuItem forgotButton;
    
    public Image background;
    
    public final void show() {
        // Restarts the logo slide from y = -50. resetPositions puts the fields back off-screen so
        // they slide in again each time the screen is shown.
        this.itemCount = -50;
        this.resetPositions();
        this.selectedIndex6 = 0;
        this.parent = null;
        super.show();
    }

    public static void exitApp() {
        LongVuongMidlet.instance.notifyDestroyed();
    }

    public LoginScreen() {
        this.bounce = 0;
        this.offset = -40;
        this.bounceStep = 1;

        this.rememberPassword = false;
        this.registerMode = false;
        this.forgotMode = false;

        this.particles = new Fish[7];
        for (int i = 0; i < 7; i++) {
            this.particles[i] = new Fish(
                    GameUtils.randomBelow(GameCanvas.screenWidth),
                    GameUtils.randomBelow(GameCanvas.centerY) + 20,
                    Math.abs(GameUtils.randomBelow(2)) % 3);
        }

        // The background is drawn once here and reused every frame: a solid blue fill, then
        // panelImage tiled across the top.
        this.background = Image.createImage(GameCanvas.layoutWidth, GameCanvas.screenHeight);
        javax.microedition.lcdui.Graphics g = this.background.getGraphics();
        g.setColor(0x1799CD);
        g.fillRect(0, 0, GameCanvas.layoutWidth, GameCanvas.screenHeight);

        Image panel = GraphicsAssets.instance.panelImage;
        for (int x = 0; x < GameCanvas.layoutWidth; x += panel.getWidth()) {
            g.drawImage(panel, x, 0, 0);
        }

        this.targetY = GameCanvas.centerY - 70;
        this.itemCount = -50;

        // Field width is clamped to 70..99. Example: a 176 px screen gives 146, clamped to 99, so
        // centerX = (77 >> 1) + 20 = 58. Screens of 128 px or less use a fixed width of 80 and a
        // +10 margin instead, so 128 gives 34.
        int fieldWidth = GameCanvas.screenWidth - 30;
        if (fieldWidth < 70) fieldWidth = 70;
        if (fieldWidth > 99) fieldWidth = 99;

        this.centerX = ((GameCanvas.screenWidth - fieldWidth) >> 1) + 20;
        if (GameCanvas.screenWidth <= 128) {
            fieldWidth = 80;
            this.centerX = ((GameCanvas.screenWidth - fieldWidth) >> 1) + 10;
        }

        this.usernameField = new ChatInput();
        // Vertical layout: username sits rowHeight + 10 above centerY, password at centerY - 5,
        // and repeat at centerY + 19. The remember row in paint hangs off the repeat field's y.
        this.usernameField.y = GameCanvas.centerY - this.rowHeight - 10;
        this.usernameField.width = fieldWidth - 15;
        this.usernameField.height = this.rowHeight + 2;
        this.usernameField.focused = true;
        this.usernameField.setInputMode(3);
        ChatInput.midlet = LongVuongMidlet.instance;
        ChatInput.canvas = GameCanvas.instance;

        this.passwordField = new ChatInput();
        this.passwordField.y = GameCanvas.centerY - 5;
        this.passwordField.width = fieldWidth - 15;
        this.passwordField.height = this.rowHeight + 2;
        this.passwordField.focused = false;
        this.passwordField.setInputMode(2);

        this.repeatPasswordField = new ChatInput();
        this.repeatPasswordField.y = GameCanvas.centerY + 19;
        this.repeatPasswordField.width = fieldWidth - 15;
        this.repeatPasswordField.height = this.rowHeight + 2;
        this.repeatPasswordField.focused = false;
        this.repeatPasswordField.setInputMode(2);
        

        
        // Only a stored 0 turns remembering on; any other value leaves it off.
        int storedFlag = GameUtils.loadByte(savedCheckKey);
        if (storedFlag == 0) {
            this.rememberPassword = true;
        } else {
            this.rememberPassword = false;
        }
        
        // Prefills from storage. When remembering is off, doRegister stores empty strings under
        // these keys, so the fields come up blank next time.
        this.usernameField.setText(GameUtils.loadString(savedUserKey));
        this.passwordField.setText(GameUtils.loadString(savedPassKey));

        this.resetPositions();
        this.selectedIndex6 = 0;

        // Screens of 160 px or narrower get the short label.
        this.loginButton = new MenuItem(GameCanvas.screenWidth > 160 ? "Đăng nhập" : "ĐN",
                new CloseAction2(this));
        this.rememberButton = new MenuItem("Nhớ", new ToggleFlagAction(this));
        this.leftCommand = new MenuItem("Menu", new SubmitAction(this));
        this.registerButton = new MenuItem("Đăng ký", new CancelAction(this));
        this.forgotButton = new MenuItem("Quên mật khẩu", new RefreshAction(this));
        // Only the starting value; update reassigns centerCommand every frame.
        this.centerCommand = this.loginButton;
        // The right soft key always follows the focused field's own command. handleInput swaps it
        // whenever focus moves.
        this.rightCommand = this.usernameField.command;
    }

    /**
     * Gets through only if all three fields are non-empty, every username character passes
     * ChatInput.isValidChar, and password equals repeat. It then connects, sends the state byte
     * and the encoded username/password pair, and shows the wait dialog. Nothing is stored, and
     * the static username/password are left as they are.
     */
    protected final void doLogin() {
        if (this.usernameField.getText().equals("")
                || this.passwordField.getText().equals("")
                || this.repeatPasswordField.getText().equals("")) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }

        for (char c : this.usernameField.getText().toCharArray()) {
            if (!ChatInput.isValidChar(c)) {
                GameCanvas.showMessage("Tài khoản không được có ký tự đặt biệt");
                return;
            }
        }

        if (!this.passwordField.getText().equals(this.repeatPasswordField.getText())) {
            GameCanvas.showMessage("Mật khẩu không chính xác");
            return;
        }

        SocketClient.getInstance().connect(LongVuongMidlet.IP, LongVuongMidlet.PORT);
        GameSender.getInstance().sendByte(StateHolder.state);
        GameSender.getInstance().sendEncodedString(this.usernameField.getText(), this.passwordField.getText());
        GameCanvas.showWaitDialog("Xin chờ");
    }

    /**
     * Register mode gets just the switch-back item plus exit; otherwise six items plus exit. Exit
     * is always last, and the list is passed to hudScreen.removeNotice with 0.
     */
    protected final void showMenu() {
        Vector<MenuItem> menuItems = new Vector<MenuItem>();

        if (this.registerMode) {
            menuItems.addElement(new MenuItem("Đăng nhập", new SortDescendingAction(this)));
        } else {
            menuItems.addElement(new MenuItem("Đăng ký", new SortAscendingAction(this)));
            menuItems.addElement(new MenuItem("Quên mật khẩu", new ResetMatchAction(this)));
            menuItems.addElement(new MenuItem("Diễn đàn", new ForumPromptAction(this)));
            menuItems.addElement(new MenuItem("Cập nhật phiên bản", new UpdateVersionAction(this)));
            menuItems.addElement(new MenuItem("Xóa dữ liệu", new ReturnToMainAction(this)));
            menuItems.addElement(new MenuItem("Giới thiệu", new ShowSupportInfoAction(this)));
        }

        menuItems.addElement(new MenuItem("Thoát", new UpdateSupportAction(this)));
        GameCanvas.hudScreen.removeNotice(menuItems, 0);
    }

    /**
     * Checks only that username and password are non-empty. Unlike doLogin, the wait dialog goes
     * up before connecting. The trimmed values are kept in the static username/password, and the
     * version string is sent as the third value.
     */
    protected final void doRegister() {
        if (this.usernameField.getText().length() == 0 || this.passwordField.getText().length() == 0) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }

        GameCanvas.showWaitDialog("Xin chờ");
        SocketClient.getInstance().connect(LongVuongMidlet.IP, LongVuongMidlet.PORT);
        GameSender.getInstance().sendByte(StateHolder.state);
        username = this.usernameField.getText().trim();
        password = this.passwordField.getText().trim();
        GameSender.getInstance().sendThreeStringsOrdered(username, password, LongVuongMidlet.version);

        LoginScreen loginScreen = this;

        // The flag written here is what the constructor reads next time: 0 with the credentials, 1
        // with blanks. The saved texts come from GameCanvas.gameScene's fields, not from this
        // instance's.
        if (loginScreen.rememberPassword) {
            GameUtils.saveByte(savedCheckKey, 0);
            GameUtils.saveString(savedUserKey, GameCanvas.gameScene.usernameField.getText());
            GameUtils.saveString(savedPassKey, GameCanvas.gameScene.passwordField.getText());
        } else {
            GameUtils.saveByte(savedCheckKey, 1);
            GameUtils.saveString(savedUserKey, "");
            GameUtils.saveString(savedPassKey, "");
        }
    }

    public final void update() {
    	// Each frame halves the gap to centerX. paint adds 10 afterwards, so with one update per
    	// paint the two balance 20 px right of centerX: update halves 20 to 10, then paint adds 10
    	// back.
    	if (usernameField.x != centerX)
            usernameField.x += (centerX - usernameField.x) >> 1;

        if (passwordField.x != centerX)
            passwordField.x += (centerX - passwordField.x) >> 1;
        
        if (repeatPasswordField.x != centerX)
            repeatPasswordField.x += (centerX - 4 - repeatPasswordField.x) >> 1;
        
        usernameField.update();
        passwordField.update();
        
        if (this.registerMode) {
            repeatPasswordField.update();
        }
        // Same halving ease for the logo's y. From -50 toward centerY - 70 it covers half the
        // remaining distance per frame.
        if (this.targetY != this.itemCount) {
            this.itemCount += (this.targetY - this.itemCount) >> 1;
        }
        // Priority order: forgot, then register, then the remember row when selectedIndex6 is 2,
        // else login.
        if (this.forgotMode) {
            this.centerCommand = this.forgotButton;
        } else if (this.registerMode) {
            this.centerCommand = this.registerButton;
        } else if (this.selectedIndex6 == 2) {
            this.centerCommand = this.rememberButton;
            // The label switches on the current flag, so it reads differently while remembering is
            // on.
            if (this.rememberPassword)
                ((MenuItem) this.centerCommand).label = "Không";
            else
                ((MenuItem) this.centerCommand).label = "Nhớ";
        } else {
            this.centerCommand = this.loginButton;
        }

        // bouncing animation of the logo
        if (this.bounce >= 0) {
            this.offset += this.bounceStep * this.bounce;
            this.bounce += this.bounceStep << 1;
            if (this.bounce <= 0)
                this.bounceStep = -this.bounceStep;

            if (this.offset > 0) {
                this.bounceStep = -this.bounceStep;
                this.bounce -= 4;
            }
        }
        // The shared farm decor also advances here, so it keeps animating behind this screen.
        FarmScreen.getInstance().updateDecor();
    }

    public final void paint(javax.microedition.lcdui.Graphics g) {
        int centerY;
        // Bottom-aligned, so on layouts where the screen is taller than the image the top stays
        // uncovered.
        g.drawImage(this.background, 0, GameCanvas.screenHeight - this.background.getHeight(), 0);
        Image farmImg = GraphicsAssets.instance.helpImage;
        // helpImage is tiled in a row that ends bottomMargin above the background's bottom edge.
        centerY = this.background.getHeight() - farmImg.getHeight() - GameCanvas.bottomMargin;
        int step = farmImg.getWidth();
        for (int x = 0; x < GameCanvas.layoutWidth; x += step)
            g.drawImage(farmImg, x, centerY, 0);
        int y = this.background.getHeight() - GraphicsAssets.instance.infoImage.getHeight()
                - GameCanvas.bottomMargin;
        g.drawImage(GraphicsAssets.instance.infoImage, 0, y,
                Graphics.TOP | Graphics.LEFT);
        // The same infoImage is drawn flush left, then mirrored flush against the right edge of
        // the background.
        g.drawRegion(GraphicsAssets.instance.infoImage, 0, 0,
                GraphicsAssets.instance.infoImage.getWidth(),
                GraphicsAssets.instance.infoImage.getHeight(),
                Sprite.TRANS_MIRROR,
                this.background.getWidth() - GraphicsAssets.instance.infoImage.getWidth(),
                y, Graphics.TOP | Graphics.LEFT);
        FarmScreen.getInstance().drawDecor(g);
        // Left edge of the form box, 68 px left of the username field (48 on screens of 200 px or
        // less). When startX is positive the box is centred with width screenWidth - 2 * startX;
        // otherwise it spans the full width.
        int startX = this.usernameField.x - 68;
        if (GameCanvas.screenWidth <= 200)
            startX = this.usernameField.x - 48;
        ChatPanel.drawPixelBox(g, startX, this.targetY + 30, startX << 1 > 0 ? GameCanvas.screenWidth - (startX << 1)
                : GameCanvas.screenWidth, 100);
        // The logo's y combines the eased slide (itemCount) with the bounce offset.
        ChatPanel.drawIcon(g, GameCanvas.centerX, itemCount + offset - 15);
        // These nudges push the fields right on every paint, against the pull in update; see the
        // balance worked out there.
        this.usernameField.x += 10;
       
        this.passwordField.x += 10;
        
        this.repeatPasswordField.x += 12;
        this.usernameField.paint(g);
        if (!this.forgotMode)
            this.passwordField.paint(g);

        if (this.registerMode) {
            this.repeatPasswordField.paint(g);
        }
        // Restores a full-screen clip before the labels and checkbox are drawn.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int offsetIdx = 0;
        // Wide screens get full labels and shift the checkbox 10 px right via offsetIdx; narrow
        // ones get short labels.
        if (GameCanvas.screenWidth > 200) {
            Font2.drawText(g, "Tài khoản", this.usernameField.x - 75, this.usernameField.y + 4,
                    ChatPanel.extraColors[0], 0);
            if (!this.forgotMode) {
                Font2.drawText(g, "Mật khẩu", this.passwordField.x - 72, this.passwordField.y + 4,
                        ChatPanel.extraColors[0], 0);
            }
            if (this.registerMode) {
                Font2.drawText(g, "Nhập lại", this.repeatPasswordField.x - 72,
                        this.repeatPasswordField.y - 3, ChatPanel.extraColors[0], 0);
                Font2.drawText(g, "Mật khẩu", this.repeatPasswordField.x - 72,
                        this.repeatPasswordField.y + 11, ChatPanel.extraColors[0], 0);
            }
            offsetIdx = 10;
        } else {
            Font2.drawText(g, "TK:", this.usernameField.x - 35, this.usernameField.y + 4,
                    ChatPanel.extraColors[0], 0);
            if (!this.forgotMode) {
                Font2.drawText(g, "MK:", this.passwordField.x - 35, this.passwordField.y + 4,
                        ChatPanel.extraColors[0], 0);
            }
            if (this.registerMode) {
                Font2.drawText(g, "NL", this.repeatPasswordField.x - 35, this.repeatPasswordField.y - 3,
                        ChatPanel.extraColors[0], 0);
                Font2.drawText(g, "MK", this.repeatPasswordField.x - 35, this.repeatPasswordField.y + 11,
                        ChatPanel.extraColors[0], 0);
            }
        }
        if (!this.registerMode && !this.forgotMode) {
            // bagImage holds 12x12 cells stacked vertically: row 0 normally, row 1 (y 12) while
            // the remember row is selected. Row 2 (y 24) is drawn on top when remembering is on.
            g.drawRegion(GraphicsAssets.instance.bagImage, 0, (this.selectedIndex6 == 2 ? 1 : 0) * 12, 12, 12, 0,
                    this.usernameField.x - 30 + offsetIdx, this.repeatPasswordField.y + 11,
                    Graphics.TOP | Graphics.LEFT);
            if (this.rememberPassword) {
                g.drawRegion(GraphicsAssets.instance.bagImage, 0, 24, 12, 12, 0,
                        this.usernameField.x - 30 + offsetIdx, this.repeatPasswordField.y + 11,
                        Graphics.TOP | Graphics.LEFT);
            }
            Font2.drawText(g, "Nhớ thông tin", this.usernameField.x - 15 + offsetIdx,
                    this.repeatPasswordField.y + 10, ChatPanel.extraColors[0], 0);
        }
        String ver = LongVuongMidlet.version;
        int verWidth = Font2.defaultFont.stringWidth(ver);
        // x is screenWidth - text width + 20, with 24 as the anchor argument.
        Font2.drawStyledText(g, ver, GameCanvas.screenWidth - verWidth + 20, 2, 0xFFFF00, 0, 24);

        super.paint(g);
    }

    public final void handleInput() {
        // Taps are tested in order: username, repeat field, password, then the row just below the
        // password. The first match wins. The repeat-field test runs even outside register mode
        // and sets selection 2.
        if (GameCanvas.pointerJustReleased) {
            if (GameCanvas.isInsideArea(this.usernameField.x, this.usernameField.y,
                    this.usernameField.width, this.usernameField.height)) {
                this.selectedIndex6 = 0;
                this.usernameField.focused = true;
                this.passwordField.focused = false;
                this.repeatPasswordField.focused = false;
                this.rightCommand = this.usernameField.command;
            } else if (GameCanvas.isInsideArea(this.repeatPasswordField.x, this.repeatPasswordField.y,
                    this.repeatPasswordField.width, this.repeatPasswordField.height)) {
                this.selectedIndex6 = 2;
                this.usernameField.focused = false;
                this.passwordField.focused = false;
                this.repeatPasswordField.focused = true;
                this.rightCommand = this.repeatPasswordField.command;
            } else if (GameCanvas.isInsideArea(this.passwordField.x, this.passwordField.y,
                    this.passwordField.width, this.passwordField.height)) {
                this.selectedIndex6 = 1;
                this.usernameField.focused = false;
                this.passwordField.focused = true;
                this.repeatPasswordField.focused = false;
                this.rightCommand = this.passwordField.command;
            } else if (GameCanvas.isInsideArea(this.passwordField.x,
                    this.passwordField.y + this.passwordField.height + 2, this.passwordField.width,
                    this.passwordField.height) && this.registerMode) {
                // Only in register mode does this tap run the same toggle action as the remember
                // button.
                this.rememberButton.action.execute();
            }
        }

        // Index 2 steps the selection back and index 8 steps it forward, both wrapping within
        // 0..2.
        if (GameCanvas.keyPressed[2]) {
            this.selectedIndex6--;
            if (this.selectedIndex6 < 0)
                this.selectedIndex6 = 2;
        } else if (GameCanvas.keyPressed[8]) {
            this.selectedIndex6++;
            if (this.selectedIndex6 > 2)
                this.selectedIndex6 = 0;
        }

        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
            // Focus is reassigned only when one of these two keys changed the selection.
            GameCanvas.clearKeys();
            if (this.selectedIndex6 == 1) {
                this.usernameField.focused = false;
                this.passwordField.focused = true;
                this.repeatPasswordField.focused = false;
                this.rightCommand = this.passwordField.command;
            } else if (this.selectedIndex6 == 0) {
                this.usernameField.focused = true;
                this.passwordField.focused = false;
                this.repeatPasswordField.focused = false;
                this.rightCommand = this.usernameField.command;
            } else {
                this.usernameField.focused = false;
                this.passwordField.focused = false;
                if (this.registerMode) {
                    this.repeatPasswordField.focused = true;
                    this.rightCommand = this.repeatPasswordField.command;
                }
            }
        }

        super.handleInput();
    }

    /**
     * The key goes to the first focused field in the order shown. The repeat field only receives
     * it in register mode. The base class then gets the key as well.
     */
    public final void onSlotChanged(int keyCode) {
        if (this.usernameField.focused) {
            this.usernameField.handleKey(keyCode);
        } else if (this.passwordField.focused) {
            this.passwordField.handleKey(keyCode);
        } else if (this.registerMode && this.repeatPasswordField.focused) {
            this.repeatPasswordField.handleKey(keyCode);
        }
        super.onSlotChanged(keyCode);
    }

    /**
     * Starting at -centerX puts each field as far left of the screen as its resting point is right
     * of the edge, so update slides it in.
     */
    public final void resetPositions() {
        this.usernameField.x = -this.centerX;
        this.passwordField.x = -this.centerX;
        this.repeatPasswordField.x = -this.centerX;
    }

    /**
     * Message text is "command username content", sent to the given number with the Alt
     * success/failure callbacks.
     */
    public final void sendSms(String command, String content, String number) {
        LongVuongMidlet.sendSMS(
                command + " " + this.usernameField.getText() + " " + content, number,
                new SendMailSuccessCallbackAlt(this), new SendMailFailedCallbackAlt(this));
    }

    /**
     * Sends prefix, the untrimmed username and the MD5 hash of the trimmed password.
     */
    public final void sendRegisterSms(String prefix, String number) {
        LongVuongMidlet.sendSMS(
                prefix + " " + this.usernameField.getText() + " "
                        + Md5Hasher.hash(this.passwordField.getText().trim()),
                number, new SendMailSuccessCallback(this), new SendMailFailedCallback(this));
    }

    /**
     * Only the username is required. After the state byte it sends a bare signal with no field
     * data.
     */
    static void checkAndConnect(LoginScreen loginScreen) {
        LoginScreen screen = loginScreen;
        if (loginScreen.usernameField.getText().equals("")) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }

        SocketClient.getInstance().connect(LongVuongMidlet.IP, LongVuongMidlet.PORT);
        GameSender.getInstance().sendByte(StateHolder.state);
        GameSender.getInstance().sendSignal();
    }

    /**
     * Must run before any LoginScreen is built, because the constructor reads storage through
     * these keys.
     */
    public static void cinitclone() {
        savedUserKey = "GO_nameplayer";
        savedPassKey = "GO_passplayer";
        savedCheckKey = "GO_check";
        loaded = false;
    }

    /**
     * Resets every static to null. cinitclone has to run again before another LoginScreen is
     * constructed so the storage keys are set.
     */
    public static void clears() {
        savedUserKey = null;
        savedPassKey = null;
        savedCheckKey = null;
        username = null;
        password = null;
        sessionToken = null;
        lastError = null;
        loaded = false;
    }

    static {
        // Runs once at class load, so the keys are already set for the first constructor call.
        Static.regClass(44);
        cinitclone();
    }
}
