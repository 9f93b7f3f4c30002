/*
 * Shows a chat room as a table screen: setupTable loads the players and clears the log, and
 * seatPlayer and chatFrom append wrapped lines tagged with a kind marker. paint draws each line
 * with the sender name in its own colour. update and scroll ease the offset toward a target. The
 * screen reuses inherited fields as scroll state: gridWidth is the offset, tabIndex the target,
 * gridHeight the velocity remainder and iconIndex the step. updateScroll recomputes the limit and
 * jumps to the newest line.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class ChatScreen extends TableScreen {
    private int lineHeight = 20;
    private int tableEndY = 0;
    private Vector messages = new Vector();
    private final MenuItem chatMenu;
    private int viewHeight = GameCanvas.screenHeight - 40;

    static {
        Static.regClass(8);
        cinitclone();
    }

    /**
     * The shared TableScreen instance is reused only while it is a ChatScreen; any other subclass
     * stored there is replaced.
     */
    public static TableScreen getInstance() {
        if (instance == null || !(instance instanceof ChatScreen)) {
            instance = new ChatScreen(20);
        }
        return instance;
    }

    public final void setupTable(byte tableId, byte roomId, Vector players, int ownerId,
                                 int participationCheck, String roomTitle, String bannerMsg) {
        super.show();
        locked = false;
        ready = false;
        int playerCount = players.size();

        // Copies each player into the same-index slot and marks the owner seated. The local player
        // gets a Fish at the left edge; every other player gets one 40 px from the right.
        for (int i = 0; i < playerCount; i++) { // ListPlayer khi bắt đầu
            this.players[i] = (PlayerInfo) players.elementAt(i);
            if (this.players[i].id == ownerId) {
                this.players[i].seated = true; // Có phải ownerId không
            }
            if (this.players[i].id == LongVuongMidlet.m_myPlayerInfo.id) {
                this.playerSlots[i] = new Fish(0, 17, 4);
            } else {
                this.playerSlots[i] = new Fish(GameCanvas.screenWidth - 40, 17, 8);
            }
        }

        this.roomId = tableId;
        this.roomType = roomId;
        bet = participationCheck;
        title = (new StringBuffer()).append(roomTitle).append("-").append(bannerMsg).toString(); // Tiêu đề
        updateTurn(ownerId); // Lấy lượt
        System.gc();
        GameCanvas.currentScene = this; // Thiết lập màn hình hiện tại
        // Cleared last, so every newly set-up room starts with an empty chat log.
        messages.removeAllElements();
    }

    private ChatScreen(int size) {
        super(20);
        chatMenu = new MenuItem("Chat", new ChatAction(this));
        // One item sits on all three soft keys, so any of them runs ChatAction.
        rightSoftKey = leftSoftKey = centerSoftKey = chatMenu;
        updateScroll();
    }

    public final void seatPlayer(PlayerInfo playerInfo, int slot) {
        // An out-of-range slot is ignored entirely, and no join notice is posted.
        if (slot >= 0 && slot < maxPlayers) {
            String[] temp = Font2.wrapText((new StringBuffer()).append('\u0c1d').append(playerInfo.name).append(" : ").append('\u0c80').append(" tham gia vào phòng chat").toString(), GameCanvas.screenWidth - 10);

            for (int i = 0; i < temp.length; ++i) {
                // Removing the oldest line whenever more than 20 are held caps the log at 21
                // lines.
                if (messages.size() > 20) {
                    messages.removeElementAt(0);
                }
                messages.addElement(temp[i]);
            }
            updateScroll();
            players[slot] = playerInfo;
        }
    }

    protected final void paintBackground(Graphics g) {
        // Clears any translation and clip left by earlier painting, then fills below bottomMargin
        // with the theme colour.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(ChatPanel.themeColors[3]);
        g.fillRect(0, GameCanvas.bottomMargin + 1, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    public final void paint(Graphics g) {
        super.paint(g);
        g.translate(0, 8);
        g.setClip(0, 15, GameCanvas.screenWidth, GameCanvas.screenHeight - 45);
        // Shifting up by the current offset is what scrolls the content.
        g.translate(0, -gridWidth);
        // print chat content here
        int startIndex = gridWidth / lineHeight;
        if (startIndex < 0) {
            startIndex = 0;
        }
        int endIndex = startIndex + viewHeight / lineHeight + 1; // +1 for overlap
        int maxLength = messages.size();
        if (endIndex > maxLength) {
            endIndex = messages.size();
        }
        String text = "";
        for (int i = 0; i < messages.size(); i++) {
            text = "";
            String stringMessage = (String) messages.elementAt(i);
            int color = 0;
            // the first char may carry the message kind: 0 = own message, 1 = other player
            if (stringMessage.charAt(0) >= '\u0c1c') {
                // Kind 0 marks the local player's lines and kind 1 other players; the kind is kept
                // in color to choose the name colour later.
                int bonus = stringMessage.charAt(0) - '\u0c1c';
                if (bonus == 0) {
                    g.setColor(15783493);
                    color = bonus;
                } else if (bonus == 1) {
                    g.setColor(16777215);
                    color = bonus;
                }

            }
            String string;
            // The marker is stripped before drawing. Continuation lines from wrapping carry no
            // marker and are drawn whole.
            if (stringMessage.charAt(0) >= '\u0c1c') {
                string = stringMessage.substring(1, stringMessage.length());
            } else {
                string = stringMessage.substring(0, stringMessage.length());
            }
            int addedW = 0;
            if (string != null) {
                for (int i2 = 0; i2 < string.length(); ++i2) {
                    char c2 = string.charAt(i2);
                    if (c2 == '\u0c80') {
                        // '\u0c80' ends the sender name, which is drawn in its own colour
                        if (color == 1) {
                            // Example: with lineHeight 20, line i = 3 is drawn at y 75 before the
                            // scroll shift. The name uses 0xffff00 for other players and 0x00ff00
                            // for the local one.
                            Font2.drawColoredString(g, text, 10, i * lineHeight + 15, 0x00ffff00, 0, 0);
                        } else {
                            Font2.drawColoredString(g, text, 10, i * lineHeight + 15, 0x0000ff00, 0, 0);
                        }
                        addedW += Font2.font.stringWidth(text); // Độ dài ký tự được cộng thêm
                        text = "";
                        g.setColor(16777215); // Màu trắng

                    } else {
                        text = new StringBuffer().append(text).append(c2).toString(); // Thêm ký tự vào string
                    }
                }
                // Draws what follows the separator, or the whole line if it has none, shifted
                // right by the name's width.
                Font2.drawString(g, text, addedW + 10, i * lineHeight + 15, 0, 0);
            }
        }

    }

    public final void update() {
        // Checked on each update, so a held key keeps moving the target while the offset eases
        // toward it.
        if (GameCanvas.keyHeld[2]) {
            this.scroll(-1);
        }
        if (GameCanvas.keyHeld[8]) {
            this.scroll(1);
        }
    }

    private void scroll(int dir) {
        // Up steps only while the target exceeds one line height. Down steps only while the
        // content overflows (tableEndY > 0) and the target is below that limit.
        if (dir == -1 && tabIndex > lineHeight) {
            tabIndex -= lineHeight;
        }
        if (dir == 1 && tableEndY > 0) {
            if (tabIndex < tableEndY) {
                tabIndex += lineHeight;
            }
        }

        if (gridWidth != tabIndex) { // Chưa bằng vị trí scroll
            // Same easing as ChatPanel2.scroll: a gap of 20 adds 80 to the velocity and moves the
            // offset by 5.
            iconIndex = (tabIndex - gridWidth) << 2;
            gridHeight += iconIndex;
            gridWidth += gridHeight >> 4;
            gridHeight &= 15;
            ImagePanel.getInstance().repaintRange(gridWidth, gridWidth + 1);
        }
    }

    //Nội dung chat
    public final void chatFrom(int id, String s) {
        // Unknown ids and players with id -1 add no message.
        PlayerInfo p = this.findPlayer(id);
        int c = 1;
        if (p != null && p.id != -1) {
            // Names are compared ignoring case, so kind 0 marks the local player's own lines.
            if (p.name.equalsIgnoreCase(LongVuongMidlet.m_myPlayerInfo.name)) {
                c = 0;
            }

            String[] temp = Font2.wrapText((new StringBuffer()).append((char) ((int) ('\u0c1c' + c))).append(p.name).append(" : ").append('\u0c80').append(s).toString(), GameCanvas.screenWidth - 10);

            for (int i = 0; i < temp.length; ++i) {
                if (messages.size() > 20) {
                    messages.removeElementAt(0);
                }
                messages.addElement(temp[i]);
            }
            updateScroll();
        }
    }

    private void updateScroll() {
        int maxHeight = messages.size();
        ImagePanel.getInstance().setScrollMetrics(viewHeight, 13 * maxHeight, gridWidth);
        int totalContentHeight = maxHeight * lineHeight;
        tableEndY = totalContentHeight - viewHeight;
        if (totalContentHeight > viewHeight) {
            // Example: 12 lines of 20 px with viewHeight 190 give 240 - 180 = 60, so the newest
            // line sits at the bottom.
            gridWidth = maxHeight * lineHeight - viewHeight / lineHeight * lineHeight;
        }

    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
