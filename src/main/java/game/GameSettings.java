/*
 * Decodes server packets and routes their fields into game data, the farm screen, the player
 * profile and dialogs. A lazily created singleton's onEvent switches on the packet's negative type
 * code. It reads that packet's fields from packet.getInput() in a fixed order and passes them to
 * GameState, FarmScreen, GameCanvas or LongVuongMidlet. Catalog packets go through the private
 * parse helpers, which build typed definition lists and save them to GameState before the matching
 * load call. Type 0 clears nextHandler, and any type with no case here is forwarded to nextHandler
 * when one is set.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

import java.io.IOException;
import java.util.Vector;

/**
 * Acts as the packet listener and also receives the connection callbacks onConfirm and onCancel.
 * The order of reads in every case must match the server's layout exactly: one missing or extra
 * read shifts every field after it in that packet.
 */
public final class GameSettings implements Listener2 {

    /**
     * Shared instance, created on first getInstance call and dropped by resetInstance or
     * clearInstance.
     */
    private static GameSettings instance;
    /**
     * Last rescue amount received in a contract packet (-40), kept on the instance after the call
     * that passes it on.
     */
    private int rescueXu;
    /**
     * Handler for packet types this switch does not match; while it is null those packets are
     * dropped, and a type 0 packet sets it back to null.
     */
    public ScreenRegistry nextHandler;

    /**
     * Lazily creates the instance; after resetInstance or clearInstance the next call builds a
     * fresh object, so state such as rescueXu and nextHandler starts over.
     */
    public static GameSettings getInstance() {
        if (instance == null) {
            instance = new GameSettings();
        }
        return instance;
    }

    /**
     * Consumes the packet's input stream in place, so each case leaves the stream wherever its
     * last read stopped. An IOException from any read ends handling of that packet, but effects
     * already applied before the failing read are kept.
     */
    public final void onEvent(PacketBuffer packet) {
        try {
            switch(packet.type) {
                // Two sub-forms share this type. Flag 0 carries a count-prefixed list of cards for
                // the daily quest view. Flag 1 carries one card that is granted after an exchange.
                // Any other flag reads nothing more and does nothing.
                case -80: {
                    byte flag;
                    if ((flag = packet.getInput().readByte()) == 0) {
                        byte n;
                        Vector v = new Vector();
                        n = packet.getInput().readByte();
                        // Every card is read as level byte, kind byte, id int and count byte,
                        // which is the same layout as the single card in the flag 1 branch.
                        for (int i = 0; i < n; i++) {
                            InfoCard util = new InfoCard();
                            util.level = packet.getInput().readByte();
                            util.kind = packet.getInput().readByte();
                            util.id = packet.getInput().readInt();
                            util.count = packet.getInput().readByte();
                            v.addElement(util);
                        }
                        FarmScreen.getInstance().showDailyQuest(v);
                        return;
                    } else if (flag == 1) {
                        InfoCard util2 = new InfoCard();
                        util2.level = packet.getInput().readByte();
                        util2.kind = packet.getInput().readByte();
                        util2.id = packet.getInput().readInt();
                        util2.count = packet.getInput().readByte();
                        // The message joins the received count with the label that GameState looks
                        // up from the card's id and kind.
                        GameCanvas.showMessage(new StringBuffer().append("Đổi vỏ sò thành công, bạn nhận được ").append(util2.count).append(" ").append(GameState.getInstance().findDefinition(util2.id, util2.kind).label).toString());
                        // The spent item is removed first, with the card's level as the amount,
                        // and then the received item is added with its own kind, id and count.
                        GameState.getInstance().consumeItem(6, 7, util2.level);
                        GameState.getInstance().addItem(util2.kind, util2.id, util2.count);
                        return;
                    }
                    return;
                }
                case -79: {
                    // Adds an item directly: a kind byte, then an id short and a count short, in
                    // that order.
                    byte b2 = packet.getInput().readByte();
                    short s1 = packet.getInput().readShort();
                    short s2 = packet.getInput().readShort();
                    GameState.getInstance().addItem(b2, s1, s2);
                    return;
                }
                case -77: {
                    String message;
                    GameScreen.showMessage(message = packet.getInput().readUTF());
                    return;
                }
                // Training result: flag 1 carries a reward card of kind byte, id short and count
                // short. Flag 0 reports with a null card. Any other flag is ignored without a
                // callback.
                case -76: {
                    byte flag = packet.getInput().readByte();
                    if (flag == 1) {
                        InfoCard g = new InfoCard();
                        g.kind = packet.getInput().readByte();
                        g.id = packet.getInput().readShort();
                        g.count = packet.getInput().readShort();
                        TrainingDialog.getInstance().onTrainResult(flag, g);
                        return;
                    }
                    if (flag == 0) {
                        TrainingDialog.getInstance().onTrainResult(flag, null);
                    }
                    return;
                }
                // Fishing result. Unlike the training case, the card's count is read as an int
                // here. Any flag other than 1 reaches onFishingResult with a null card, so the
                // callback receives both the flag and the missing card.
                case -75: {
                    byte flag;
                    if ((flag = packet.getInput().readByte()) == 1) {
                        InfoCard h = new InfoCard();
                        h.kind = packet.getInput().readByte();
                        h.id = packet.getInput().readShort();
                        h.count = packet.getInput().readInt();
                        GameCanvas.gameData.onFishingResult(flag, h);
                        return;
                    }
                    GameCanvas.gameData.onFishingResult(flag, null);
                    return;
                }
                case -74: {
                    // Replaces the local player's value text with the received int.
                    LongVuongMidlet.m_myPlayerInfo.setValueText(packet.getInput().readInt());
                    return;
                }
                case -72: {
                    String url;
                    // Hands the received string to the platform request, resets the farm and then
                    // ends the MIDlet, so nothing after this packet runs in the session.
                    LongVuongMidlet.instance.platformRequest(url = packet.getInput().readUTF());
                    FarmScreen.getInstance().resetFarm();
                    LongVuongMidlet.instance.notifyDestroyed();
                    return;
                }
                // A single image payload: id, version and a short length prefix, then that many
                // raw bytes read one at a time. A length of 3 reads exactly three more bytes
                // before the image is saved.
                case -69: {
                    ImageData image = new ImageData();
                    image.imageId = packet.getInput().readShort();
                    image.version = packet.getInput().readShort();
                    short length = packet.getInput().readShort();
                    image.data = new byte[length];
                    for (int i = 0; i < length; i++) {
                        image.data[i] = packet.getInput().readByte();
                    }
                    GameState.getInstance().saveBigImage(image);
                    return;
                }
                case -68: {
                    // The count is read as a signed byte and widened, so a byte above 127 arrives
                    // negative and the loop adds no entries. Only id and version are sent here,
                    // with no image data.
                    short count = (short) packet.getInput().readByte();
                    Vector images = new Vector();
                    for (int i = 0; i < count; i++) {
                        ImageData image = new ImageData();
                        image.imageId = packet.getInput().readShort();
                        image.version = packet.getInput().readShort();
                        images.addElement(image);
                    }
                    GameState.getInstance().setBigImages(images);
                    return;
                }
                // Mode 1, 2 or 3 initialises one of three handler classes; 0 and other values
                // initialise none. The mode is stored in MenuScreen.initFlag in every case.
                case -67: {
                    byte mode;
                    switch (mode = packet.getInput().readByte()) {
                        case 1: {
                            GameMessageHandler.init();
                            break;
                        }
                        case 2: {
                            MessageHandler.init();
                            break;
                        }
                        case 3: {
                            PacketHandler.init();
                            break;
                        }
                        default:
                            break;
                    }
                    MenuScreen.initFlag = mode;
                    // Only mode 0 answers with the local player's id; every other mode, including
                    // values that initialised no handler, sends the other command.
                    if (mode == 0) {
                        Network.getInstance().sendIntValue(LongVuongMidlet.m_myPlayerInfo.id);
                    } else {
                        Network.getInstance().sendCommand1();
                    }
                    return;
                }
                // The three bulk actions below share one layout: a boolean that means the player
                // lacked Xu and only gets a message, or else an amount that is clamped at zero.
                // That amount is then subtracted as pending through subPending with a second
                // argument of 1.
                case -66: {
                    boolean flag;
                    if (flag = packet.getInput().readBoolean()) {
                        GameCanvas.showMessage("Bạn không đủ Xu để lượm tiền toàn bộ");
                        return;
                    }
                    int n = packet.getInput().readInt();
                    // A negative amount from the server becomes 0, so subPending is never given a
                    // negative value from these packets; for example, -15 is clamped to 0.
                    if (n < 0) {
                        n = 0;
                    }
                    LongVuongMidlet.m_myPlayerInfo.subPending(n, 1);
                    return;
                }
                case -65: {
                    boolean flag;
                    if (flag = packet.getInput().readBoolean()) {
                        GameCanvas.showMessage("Bạn không đủ Xu để tưới nước toàn bộ");
                        return;
                    }
                    int n = packet.getInput().readInt();
                    if (n < 0) {
                        n = 0;
                    }
                    // Only the watering variant marks the farm through markPenned before the
                    // pending amount is applied.
                    FarmScreen.getInstance().markPenned();
                    LongVuongMidlet.m_myPlayerInfo.subPending(n, 1);
                    return;
                }
                case -64: {
                    boolean flag;
                    if (flag = packet.getInput().readBoolean()) {
                        GameCanvas.showMessage("Bạn không đủ Xu để thu hoạch toàn bộ");
                        return;
                    }
                    int n = packet.getInput().readInt();
                    if (n < 0) {
                        n = 0;
                    }
                    LongVuongMidlet.m_myPlayerInfo.subPending(n, 1);
                    return;
                }
                case -63: {
                    short s1;
                    short s2;
                    short s3;
                    int n;
                    // Wire order is s1, s2, s3, s5 and then the int, but applyReward takes s1
                    // last: a packet of 1,2,3,4,50 calls applyReward(2,3,4,50,1).
                    s1 = packet.getInput().readShort();
                    s2 = packet.getInput().readShort();
                    s3 = packet.getInput().readShort();
                    short s5 = packet.getInput().readShort();
                    n = packet.getInput().readInt();
                    // The instance call only makes sure the screen exists; the handlers that
                    // follow are static methods of FarmScreen.
                    FarmScreen.getInstance();
                    FarmScreen.applyReward(s2, s3, s5, n, s1);
                    return;
                }
                case -61: {
                    int n;
                    // The leading string is read only to move the stream past it; its value is not
                    // used.
                    packet.getInput().readUTF();
                    byte b = packet.getInput().readByte();
                    n = packet.getInput().readInt();
                    int n1 = packet.getInput().readInt();
                    FarmScreen.getInstance();
                    FarmScreen.applyTechChange((byte) b, n, n1);
                    return;
                }
                case -60: {
                    int n1 = packet.getInput().readInt();
                    short s3 = packet.getInput().readShort();
                    short s5 = packet.getInput().readShort();
                    int n = packet.getInput().readInt();
                    FarmScreen.getInstance();
                    // Fields are forwarded in the order they were read: int, short, short, int.
                    FarmScreen.applyPenalty(n1, s3, s5, n);
                    return;
                }
                case -55: {
                    String text = packet.getInput().readUTF();
                    String s3 = packet.getInput().readUTF();
                    String s5 = packet.getInput().readUTF();
                    // The first and third strings are joined with a space to form the SMS text,
                    // and the second string goes as the other argument. For example, "A","B","C"
                    // sends "A C" together with "B".
                    ChangePasswordScreen.getInstance().sendSms(new StringBuffer().append(text).append(" ").append(s5).toString(), s3);
                    return;
                }
                // Type -54 carries nothing that is read; it returns without touching the stream.
                case -54:
                    return;
                case -53: {
                    byte result;
                    // A result of 0 shows an error and reads no more. Any other value is followed
                    // by three strings and a byte, which overwrite the local player's profile
                    // fields.
                    if ((result = packet.getInput().readByte()) == 0) {
                        GameCanvas.showMessage("Có lỗi xảy ra trong quá trình cập nhật thông tin");
                        return;
                    }
                    LongVuongMidlet.m_myPlayerInfo.hint = packet.getInput().readUTF();
                    LongVuongMidlet.m_myPlayerInfo.detail = packet.getInput().readUTF();
                    LongVuongMidlet.m_myPlayerInfo.subtitle = packet.getInput().readUTF();
                    LongVuongMidlet.m_myPlayerInfo.slot = packet.getInput().readByte();
                    GameCanvas.showMessage("Thông tin cá nhân đã được cập nhật");
                    return;
                }
                // Ranking list: the tab short is stored on the farm screen before the list is
                // shown, so the list opens under that tab.
                case -52: {
                    short tab = packet.getInput().readShort();
                    short count = packet.getInput().readShort();
                    Vector players = new Vector();
                    for (int i = 0; i < count; i++) {
                        PlayerSlot p = new PlayerSlot();
                        p.id = packet.getInput().readInt();
                        p.label = packet.getInput().readUTF();
                        // The level goes through setLevelSilently, and the three amounts fill
                        // slots 0, 1 and 2, in the same layout as the login profile.
                        p.setLevelSilently(packet.getInput().readInt());
                        p.setAmount(0, packet.getInput().readInt());
                        p.setAmount(1, packet.getInput().readInt());
                        p.setAmount(2, packet.getInput().readInt());
                        p.setValueText(packet.getInput().readInt());
                        // The server's image number is one-based and is stored zero-based: 1
                        // becomes index 0 and 0 becomes -1.
                        p.imageIndex = packet.getInput().readInt() - 1;
                        p.enabled = packet.getInput().readBoolean();
                        p.score = packet.getInput().readInt();
                        players.addElement(p);
                    }
                    FarmScreen.getInstance().menuTab = tab;
                    FarmScreen.getInstance().showRankList(players);
                    return;
                }
                case -50: {
                    GameCanvas.showMessage(packet.getInput().readUTF());
                    return;
                }
                // Offer to register: a prompt and four strings for the action run on confirm. The
                // catch covers both the reads and showing the dialog.
                case -49: {
                    try {
                        String prompt = packet.getInput().readUTF();
                        TextItem item2 = new TextItem();
                        item2.text = packet.getInput().readUTF();
                        item2.title = packet.getInput().readUTF();
                        item2.hint = packet.getInput().readUTF();
                        item2.subtitle = packet.getInput().readUTF();
                        GameCanvas.showConfirm(prompt, new SmsResendAction(this, item2));
                        return;
                    } catch (Exception e) {
                        // A failure only shows a message while the farm has not finished loading
                        // (loaded is set at the end of the -7 farm packet). Once it has loaded,
                        // the failure is ignored without a message.
                        if (!((FarmScreen) FarmScreen.getInstance()).loaded) {
                            GameCanvas.showMessage("Không thể đăng ký VIP");
                            return;
                        }
                    }
                    return;
                }
                // Same layout and failure handling as -49, but confirming runs the send action
                // instead of the resend action.
                case -48: {
                    try {
                        String prompt = packet.getInput().readUTF();
                        TextItem item2 = new TextItem();
                        item2.text = packet.getInput().readUTF();
                        item2.title = packet.getInput().readUTF();
                        item2.hint = packet.getInput().readUTF();
                        item2.subtitle = packet.getInput().readUTF();
                        GameCanvas.showConfirm(prompt, new SmsSendAction(this, item2));
                        return;
                    } catch (Exception e) {
                        if (!((FarmScreen) FarmScreen.getInstance()).loaded) {
                            GameCanvas.showMessage("Không thể gia hạn VIP");
                            return;
                        }
                    }
                    return;
                }
                case -46: {
                    String message;
                    // Shows the received string as a confirm dialog whose action keeps a reference
                    // back to this object.
                    GameCanvas.showConfirm(message = packet.getInput().readUTF(), new WelcomeAction(this));
                    return;
                }
                // Both strings are stored in FarmScreen statics first. Flag 1 shows the confirm
                // dialog now; any other flag only raises hasPendingMessage, so the stored message
                // can be shown later.
                case -45: {
                    FarmScreen.pendingMessage = packet.getInput().readUTF();
                    FarmScreen.savedText = packet.getInput().readUTF();
                    byte flag;
                    if ((flag = packet.getInput().readByte()) == 1) {
                        GameCanvas.showConfirm(FarmScreen.pendingMessage, new ExitAction2(this));
                    } else {
                        FarmScreen.hasPendingMessage = true;
                    }
                    return;
                }
                case -44: {
                    String s2 = packet.getInput().readUTF();
                    String text = packet.getInput().readUTF();
                    String s3 = packet.getInput().readUTF();
                    // The second string read is passed last and the third in the middle:
                    // "A","B","C" calls sendRegisterSms("A","C","B").
                    GameCanvas.homeScene.sendRegisterSms(s2, s3, text);
                    return;
                }
                // Two packet types share one reward layout: four shorts, an int and a
                // count-prefixed list of items, each read as kind byte, id short and count short.
                case -42:
                case -9: {
                    short s1 = packet.getInput().readShort();
                    short s2 = packet.getInput().readShort();
                    short s3 = packet.getInput().readShort();
                    short s4 = packet.getInput().readShort();
                    int n = packet.getInput().readInt();
                    short itemCount = packet.getInput().readShort();
                    Vector items = new Vector();
                    for (int i = 0; i < itemCount; i++) {
                        InfoCard util = null;
                        byte kind = packet.getInput().readByte();
                        short itemId = packet.getInput().readShort();
                        // The kind picks which card class holds the item. Kinds not listed, and
                        // kind 7 after falling through, get a plain InfoCard, so util is never
                        // null when its fields are set below.
                        switch (kind) {
                            case 0: {
                                util = new TimedCard();
                                break;
                            }
                            case 1: {
                                util = new ChatBubbleView();
                                break;
                            }
                            case 2: {
                                util = new Bird(itemId);
                                break;
                            }
                            case 3: {
                                util = new AnimatedSprite();
                                break;
                            }
                            case 4: {
                                util = new IconPainter();
                                break;
                            }
                            case 5: {
                                util = new IconItem();
                                break;
                            }
                            case 6: {
                                util = new InfoCard();
                                break;
                            }
                            case 7: {
                                // kind 7 ends up as a plain card
                                new LargeInfoCard();
                            }
                            default: {
                                util = new InfoCard();
                                break;
                            }
                        }
                        // The kind and id read before the switch are copied onto the card, and the
                        // count short is read only after the switch, so the wire order stays kind,
                        // id, count.
                        util.kind = kind;
                        util.id = itemId;
                        util.count = packet.getInput().readShort();
                        items.addElement(util);
                    }
                    // Only s1 to s4, the item list and the int reach the dialog, with the int
                    // passed last.
                    FarmScreen.getInstance().showRewardDialog(s1, s2, s3, s4, items, n);
                    return;
                }
                case -41: {
                    // The leading short is read only to move the stream past it.
                    packet.getInput().readShort();
                    int n1 = packet.getInput().readInt();
                    int n2 = packet.getInput().readInt();
                    FarmScreen.getInstance().applyPenalty(n1, n2);
                    return;
                }
                // Contract packet: questNo -1 is a bare packet with nothing else to read. Any
                // other value is followed by five ints, an item list, an accepted flag, a list of
                // stat bars and an optional rescue amount.
                case -40: {
                    byte questNo;
                    if ((questNo = packet.getInput().readByte()) != -1) {
                        int rewardGold = packet.getInput().readInt();
                        int rewardXu = packet.getInput().readInt();
                        int rewardExp = packet.getInput().readInt();
                        int acceptGold = packet.getInput().readInt();
                        int acceptXu = packet.getInput().readInt();
                        short itemCount = packet.getInput().readShort();
                        Vector items = new Vector();
                        for (int i = 0; i < itemCount; i++) {
                            InfoCard util = null;
                            byte kind = packet.getInput().readByte();
                            short itemId = packet.getInput().readShort();
                            switch (kind) {
                                case 0: {
                                    util = new TimedCard();
                                    break;
                                }
                                case 1: {
                                    util = new ChatBubbleView();
                                    break;
                                }
                                case 2: {
                                    util = new Bird(itemId);
                                    break;
                                }
                                case 3: {
                                    util = new AnimatedSprite();
                                    break;
                                }
                                case 4: {
                                    util = new IconPainter();
                                    break;
                                }
                                case 5: {
                                    util = new IconItem();
                                    break;
                                }
                                case 6: {
                                    util = new InfoCard();
                                    break;
                                }
                                case 7: {
                                    // kind 7 ends up as a plain card
                                    new LargeInfoCard();
                                }
                                default: {
                                    util = new InfoCard();
                                    break;
                                }
                            }
                            util.kind = kind;
                            util.id = itemId;
                            util.count = packet.getInput().readShort();
                            items.addElement(util);
                        }
                        // Bars are counted with a short here, unlike the quest packet -8, which
                        // reads its bar count as a byte.
                        boolean accepted = packet.getInput().readBoolean();
                        short barCount = packet.getInput().readShort();
                        Vector bars = new Vector();
                        short i = 0;
                        while (i < barCount) {
                            StatBar bar = new StatBar();
                            bar.kind = packet.getInput().readByte();
                            bar.label = packet.getInput().readUTF();
                            bar.currentValue = packet.getInput().readShort();
                            // Each bar is read as kind byte, label, current value short and a
                            // string that setFromString parses.
                            bar.setFromString(packet.getInput().readUTF());
                            bars.addElement(bar);
                            i++;
                        }
                        // The rescue amount is the last field and may be missing: any failure
                        // reading it, including end of stream, sets 5 instead, so a packet that
                        // ends right after the bars still claims the contract with 5.
                        try {
                            this.rescueXu = packet.getInput().readInt();
                        } catch (Throwable throwable) {
                            this.rescueXu = 5;
                        }
                        FarmScreen.getInstance().claimContract(questNo, rewardGold, rewardXu, rewardExp, acceptGold, acceptXu, items, accepted, bars, this.rescueXu);
                        return;
                    }
                    // With questNo -1 the contract is claimed with zero amounts, null lists and
                    // accepted false, and rescueXu keeps whatever it held before.
                    FarmScreen.getInstance().claimContract(questNo, 0, 0, 0, 0, 0, null, false, null, 0);
                    return;
                }
                // Planting list: a short count of labels only, each wrapped in a plain card that
                // has no id or kind set.
                case -39: {
                    short count = packet.getInput().readShort();
                    Vector entries = new Vector();
                    for (int i = 0; i < count; i++) {
                        InfoCard util;
                        (util = new InfoCard()).label = packet.getInput().readUTF();
                        entries.addElement(util);
                    }
                    FarmScreen.getInstance();
                    FarmScreen.showPlanting(entries);
                    return;
                }
                // A flag byte and an amount int are passed straight to the static money handler.
                case -37: {
                    byte flag = packet.getInput().readByte();
                    int n = packet.getInput().readInt();
                    FarmScreen.getInstance();
                    FarmScreen.applyMoneyChange(flag, n);
                    return;
                }
                // Diary entries have no count; strings are read in groups of four until the stream
                // reports no bytes available. An empty body gives an empty list.
                case -36: {
                    Vector items = new Vector();
                    while (packet.getInput().available() > 0) {
                        TextItem g2 = new TextItem();
                        g2.text = packet.getInput().readUTF();
                        g2.title = packet.getInput().readUTF();
                        g2.hint = packet.getInput().readUTF();
                        g2.subtitle = packet.getInput().readUTF();
                        items.addElement(g2);
                    }
                    FarmScreen.getInstance().showDiary(items);
                    return;
                }
                // Search results: every field of every player is read so the stream stays aligned,
                // but only players whose enabled flag is true are added. Note that the enabled
                // flag comes before the image number here, unlike in the ranking layout.
                case -35: {
                    short count = packet.getInput().readShort();
                    Vector players = new Vector();
                    for (int i = 0; i < count; i++) {
                        PlayerSlot player = new PlayerSlot();
                        player.id = packet.getInput().readInt();
                        player.label = packet.getInput().readUTF();
                        player.setLevelSilently(packet.getInput().readInt());
                        player.setAmount(0, packet.getInput().readInt());
                        player.setAmount(1, packet.getInput().readInt());
                        player.enabled = packet.getInput().readBoolean();
                        player.imageIndex = packet.getInput().readInt() - 1;
                        if (player.enabled) {
                            players.addElement(player);
                        }
                    }
                    FarmScreen.getInstance().showSearchResults(players);
                    return;
                }
                // The int and three strings are forwarded to the static chat handler in the order
                // they were read.
                case -34: {
                    int n = packet.getInput().readInt();
                    String s5 = packet.getInput().readUTF();
                    String s6 = packet.getInput().readUTF();
                    String text = packet.getInput().readUTF();
                    FarmScreen.getInstance();
                    FarmScreen.onChatMessage(n, s5, s6, text);
                    return;
                }
                // A visiting player arrives with id, label, level and two amounts, and is always
                // marked enabled, since the packet carries no flag for it.
                case -32: {
                    PlayerSlot p2 = new PlayerSlot();
                    p2.id = packet.getInput().readInt();
                    p2.label = packet.getInput().readUTF();
                    p2.setLevelSilently(packet.getInput().readInt());
                    p2.setAmount(0, packet.getInput().readInt());
                    p2.setAmount(1, packet.getInput().readInt());
                    p2.enabled = true;
                    FarmScreen.getInstance();
                    FarmScreen.onVisitRequest(p2);
                    return;
                }
                // Same player layout as -32, followed by an accepted flag that selects the
                // two-argument visit overload.
                case -30: {
                    PlayerSlot player = new PlayerSlot();
                    player.id = packet.getInput().readInt();
                    player.label = packet.getInput().readUTF();
                    player.setLevelSilently(packet.getInput().readInt());
                    player.setAmount(0, packet.getInput().readInt());
                    player.setAmount(1, packet.getInput().readInt());
                    boolean accepted = packet.getInput().readBoolean();
                    FarmScreen.getInstance();
                    FarmScreen.onVisitRequest(player, accepted);
                    return;
                }
                case -25: {
                    short s1 = packet.getInput().readShort();
                    FarmScreen.getInstance().onFeedAnimals(s1);
                    return;
                }
                case -24: {
                    byte flag = packet.getInput().readByte();
                    short s1 = packet.getInput().readShort();
                    short s2 = packet.getInput().readShort();
                    int n = packet.getInput().readInt();
                    short s3 = packet.getInput().readShort();
                    short s4 = packet.getInput().readShort();
                    short s5 = packet.getInput().readShort();
                    FarmScreen.getInstance().onUpgradeResult(flag, s1, s2, n, s3, s4, s5);
                    return;
                }
                // The trailing int is present only when s3 is positive; otherwise 0 is passed. For
                // example, s3 = 0 reads three shorts and calls applyHarvestGain(s1, s2, 0, 0).
                case -23: {
                    int n;
                    short s1 = packet.getInput().readShort();
                    short s2 = packet.getInput().readShort();
                    short s3 = packet.getInput().readShort();
                    if (s3 > 0) {
                        n = packet.getInput().readInt();
                    } else {
                        n = 0;
                    }
                    FarmScreen.getInstance().applyHarvestGain(s1, s2, n, s3);
                    return;
                }
                // The first short is skipped, and the second finishes action code 3; -19 below has
                // the same layout but finishes action code 1.
                case -20: {
                    packet.getInput().readShort();
                    short s5 = packet.getInput().readShort();
                    FarmScreen.getInstance().finishAction(3, s5);
                    return;
                }
                case -19: {
                    packet.getInput().readShort();
                    short s5 = packet.getInput().readShort();
                    FarmScreen.getInstance().finishAction(1, s5);
                    return;
                }
                case -18: {
                    short s1 = packet.getInput().readShort();
                    short s5 = packet.getInput().readShort();
                    FarmScreen.getInstance().placeAnimal(s1, s5);
                    return;
                }
                case -17: {
                    short s1 = packet.getInput().readShort();
                    short s2 = packet.getInput().readShort();
                    short s3 = packet.getInput().readShort();
                    FarmScreen.getInstance().onPlotAction(s1, s2, s3);
                    return;
                }
                case -16: {
                    short s1 = packet.getInput().readShort();
                    short s5 = packet.getInput().readShort();
                    FarmScreen.getInstance().placeCrop(s1, s5);
                    return;
                }
                // Wire order is s1, s2, s3, s4, but applyPlot takes s4 second: 1,2,3,4 calls
                // applyPlot(1,4,2,3).
                case -15: {
                    short s1 = packet.getInput().readShort();
                    short s2 = packet.getInput().readShort();
                    short s3 = packet.getInput().readShort();
                    short s4 = packet.getInput().readShort();
                    FarmScreen.getInstance().applyPlot(s1, s4, s2, s3);
                    return;
                }
                case -14: {
                    // A byte, two shorts, a flag byte and an int are forwarded to the static bonus
                    // handler in the order they were read.
                    byte b = packet.getInput().readByte();
                    short s1 = packet.getInput().readShort();
                    short s5 = packet.getInput().readShort();
                    byte flag2 = packet.getInput().readByte();
                    int n = packet.getInput().readInt();
                    FarmScreen.getInstance();
                    FarmScreen.applyBonus(b, s1, s5, flag2, n);
                    return;
                }
                case -13: {
                    byte b3 = packet.getInput().readByte();
                    int n = packet.getInput().readInt();
                    short s = packet.getInput().readShort();
                    FarmScreen.getInstance().onUnlockRowResult((int) b3, n, (int) s);
                    return;
                }
                case -11: {
                    // The leading int is skipped; only the short and the final int are passed to
                    // the two-argument harvest handler.
                    packet.getInput().readInt();
                    short s1 = packet.getInput().readShort();
                    int n = packet.getInput().readInt();
                    FarmScreen.getInstance().applyHarvestGain(s1, n);
                    return;
                }
                case -10: {
                    short s1 = packet.getInput().readShort();
                    int n1 = packet.getInput().readInt();
                    int n2 = packet.getInput().readInt();
                    int n = packet.getInput().readInt();
                    // The ints are read as n1, n2, n and passed as (s1, n1, n, n2), so the third
                    // int is passed before the second: 1,10,20,30 calls
                    // applyExperience(1,10,30,20).
                    FarmScreen.getInstance().applyExperience(s1, n1, n, n2);
                    return;
                }
                // Quest packet: four shorts, an item list built the same way as in the reward
                // packet, and then a bar list whose count is a single byte.
                case -8: {
                    short s1 = packet.getInput().readShort();
                    short s2 = packet.getInput().readShort();
                    short s3 = packet.getInput().readShort();
                    short s4 = packet.getInput().readShort();
                    short itemCount = packet.getInput().readShort();
                    Vector items = new Vector();
                    for (int i = 0; i < itemCount; i++) {
                        InfoCard util = null;
                        byte kind = packet.getInput().readByte();
                        short itemId = packet.getInput().readShort();
                        switch (kind) {
                            case 0: {
                                util = new TimedCard();
                                break;
                            }
                            case 1: {
                                util = new ChatBubbleView();
                                break;
                            }
                            case 2: {
                                util = new Bird(itemId);
                                break;
                            }
                            case 3: {
                                util = new AnimatedSprite();
                                break;
                            }
                            case 4: {
                                util = new IconPainter();
                                break;
                            }
                            case 5: {
                                util = new IconItem();
                                break;
                            }
                            case 6: {
                                util = new InfoCard();
                                break;
                            }
                            default: {
                                util = new InfoCard();
                                break;
                            }
                        }
                        util.kind = kind;
                        util.id = itemId;
                        util.count = packet.getInput().readShort();
                        items.addElement(util);
                    }
                    // The bar count is a signed byte widened to short, so a count above 127 reads
                    // as negative and no bars are read.
                    short barCount = (short) packet.getInput().readByte();
                    Vector p = new Vector();
                    for (int i = 0; i < barCount; i++) {
                        StatBar bar = new StatBar();
                        bar.kind = packet.getInput().readByte();
                        bar.label = packet.getInput().readUTF();
                        bar.currentValue = packet.getInput().readShort();
                        bar.setFromString(packet.getInput().readUTF());
                        p.addElement(bar);
                    }
                    FarmScreen.getInstance();
                    // The bar vector is passed second, before s2, s3 and s4, even though it was
                    // read after them.
                    FarmScreen.showQuest(s1, p, s2, s3, s4, items);
                    return;
                }
                // Full farm load: planting slots, animals, a sprite list and, only for the local
                // player's own farm, the inventory, then the farm is shown. Animations are loaded
                // before any slot is built.
                case -7: {
                    Assets.instance.loadAnimations();
                    int playerId = packet.getInput().readInt();
                    short viewCount;
                    // The slot count short sizes the array. A slot id of -1 ends that slot's data,
                    // and a bubble id of -1 ends the bubble's data, so an empty slot uses only two
                    // bytes and an empty pot only four.
                    ChatBubbleView[] views = new ChatBubbleView[viewCount = packet.getInput().readShort()];
                    for (int i = 0; i < viewCount; i++) {
                        views[i] = new ChatBubbleView();
                        views[i].id = packet.getInput().readShort();
                        if (views[i].id != -1) {
                            views[i].bubble.id = packet.getInput().readShort();
                            if (views[i].bubble.id != -1) {
                                ItemInfoCard flower = GameState.getInstance().findFlower(views[i].bubble.id);
                                // Timing comes from the flower definition that GameState finds by
                                // bubble id: maxTime and cardTime both start at growSeconds, and
                                // hitInterval takes the definition's rarity.
                                views[i].bubble.maxTime = flower.growSeconds;
                                views[i].bubble.cardTime = flower.growSeconds;
                                views[i].bubble.hitInterval = flower.rarity;
                                views[i].bubble.label = flower.label;
                                // The received short is applied through tick, and only after that
                                // is the hit count read and then zeroed if the bubble's phase is
                                // -49.
                                short s = packet.getInput().readShort();
                                views[i].bubble.tick(s);
                                views[i].bubble.hitCount = packet.getInput().readInt();
                                if (views[i].bubble.phase == -49) {
                                    views[i].bubble.hitCount = 0;
                                }
                                // This int is read only to move the stream past it. The two bytes
                                // after it become booleans, true only when the byte equals 1.
                                packet.getInput().readInt();
                                views[i].bubble.selected2 = packet.getInput().readByte() == 1;
                                views[i].bubble.neighborIndex = flower.typeId;
                                views[i].bubble.visible2 = packet.getInput().readByte() == 1;
                            }
                        }
                    }
                    short animalCount = packet.getInput().readShort();
                    Vector animals = new Vector();
                    for (int i = 0; i < animalCount; i++) {
                        short animalType = packet.getInput().readShort();
                        // Each animal is one type short plus a showLabel boolean; its label and
                        // the ids of its feed and buy items are copied from the definition
                        // GameState finds for that type, and its count is fixed at 1.
                        Bird bird = new Bird(animalType);
                        bird.id = animalType;
                        StatusPanel animalInfo = GameState.getInstance().findAnimal(animalType);
                        bird.label = animalInfo.label;
                        bird.feedItemId = animalInfo.feedItemId;
                        bird.buyItemId = animalInfo.buyItemId;
                        bird.showLabel = packet.getInput().readBoolean();
                        bird.count = 1;
                        animals.addElement(bird);
                    }
                    // The short before the sprite ids is read only to move the stream past it.
                    packet.getInput().readShort();
                    short spriteCount;
                    // The sprite count is not sent; it is the slot count minus 6, so a farm with
                    // 12 slots reads 6 sprite id shorts.
                    AnimatedSprite[] sprites = new AnimatedSprite[spriteCount = (short) (views.length - 6)];
                    for (int i = 0; i < spriteCount; i++) {
                        sprites[i] = new AnimatedSprite();
                        sprites[i].id = packet.getInput().readShort();
                    }
                    // Only the local player's own farm carries an inventory list, so the same
                    // packet type has a shorter body when another player's farm is loaded.
                    if (playerId == LongVuongMidlet.m_myPlayerInfo.id) {
                        short itemCount = packet.getInput().readShort();
                        Vector items = new Vector();
                        for (int i = 0; i < itemCount; i++) {
                            InfoCard util = null;
                            byte kind;
                            switch (kind = packet.getInput().readByte()) {
                                case 0: {
                                    util = new TimedCard();
                                    break;
                                }
                                case 1: {
                                    ChatBubbleView view = new ChatBubbleView();
                                    util = view;
                                    // Inventory cards of kind 1 have their bubble cleared, unlike
                                    // the farm slots above.
                                    view.bubble = null;
                                    break;
                                }
                                case 2: {
                                    util = new Bird(kind);
                                    break;
                                }
                                case 3: {
                                    util = new AnimatedSprite();
                                    break;
                                }
                                case 4: {
                                    util = new IconPainter();
                                    break;
                                }
                                case 5: {
                                    util = new IconItem();
                                    break;
                                }
                                case 6: {
                                    util = new InfoCard();
                                    break;
                                }
                                case 7: {
                                    util = new LargeInfoCard();
                                    break;
                                }
                                default:
                                    break;
                            }
                            util.kind = kind;
                            util.id = packet.getInput().readShort();
                            util.count = packet.getInput().readShort();
                            // Entries with id 0 or less are still fully read to keep the stream
                            // aligned, but are left out of the inventory.
                            if (util.id > 0) {
                                items.addElement(util);
                            }
                        }
                        // GameState is initialised before the new inventory list is sorted in.
                        GameState.getInstance().initializeAll();
                        GameState.getInstance().sortItems(items);
                    }
                    // The farm is loaded and shown before loaded is set to true. The -49 and -48
                    // error paths check that flag.
                    GameCanvas.gameData.loadFarm(playerId, views, animals, sprites);
                    GameCanvas.gameData.show();
                    ((FarmScreen) GameCanvas.gameData).loaded = true;
                    return;
                }
                // Friend list: the same player layout as the search results, plus score and a
                // detail string, with no filtering on enabled.
                case -6: {
                    short count = packet.getInput().readShort();
                    Vector players = new Vector();
                    for (int i = 0; i < count; i++) {
                        PlayerSlot p = new PlayerSlot();
                        p.id = packet.getInput().readInt();
                        p.label = packet.getInput().readUTF();
                        p.setLevelSilently(packet.getInput().readInt());
                        p.setAmount(0, packet.getInput().readInt());
                        p.setAmount(1, packet.getInput().readInt());
                        p.setAmount(2, packet.getInput().readInt());
                        p.enabled = packet.getInput().readBoolean();
                        p.imageIndex = packet.getInput().readInt() - 1;
                        p.score = packet.getInput().readInt();
                        p.detail = packet.getInput().readUTF();
                        players.addElement(p);
                    }
                    FarmScreen.getInstance().showFriends(players);
                    return;
                }
                // Catalog update: the category byte picks which definition list is parsed and
                // saved and then loaded. The parse and load calls for each category must run in
                // that order, because the load reads back what the parse just saved.
                case -5: {
                    byte category;
                    switch (category = packet.getInput().readByte()) {
                        case 0: {
                            parseFlowers(packet);
                            GameState.getInstance().loadFlowers();
                            break;
                        }
                        case 1: {
                            parsePots(packet);
                            GameState.getInstance().loadPots();
                            break;
                        }
                        case 2: {
                            parseAnimals(packet);
                            GameState.getInstance().loadAnimals();
                            break;
                        }
                        case 3: {
                            parseToys(packet);
                            GameState.getInstance().loadToys();
                            break;
                        }
                        case 4: {
                            parseWorms(packet);
                            GameState.getInstance().loadWorms();
                            break;
                        }
                        case 5: {
                            parseFertilizers(packet);
                            GameState.getInstance().loadFertilizers();
                            break;
                        }
                        case 6: {
                            parseSpecialInfos(packet);
                            GameState.getInstance().loadSpecialInfos();
                            break;
                        }
                        case 7: {
                            parseAvatars(packet);
                            GameState.getInstance().loadAvatars();
                            break;
                        }
                        default:
                            break;
                    }
                    // These two steps run for every category, including unknown ones that parsed
                    // nothing: initialized is cleared and then initializeAll is called.
                    GameState.initialized = false;
                    GameState.getInstance().initializeAll();
                    return;
                }
                // Item changes arrive as a byte count of type byte, label string and cooldown int,
                // and are applied as one batch.
                case -4: {
                    byte count = packet.getInput().readByte();
                    Vector vector2 = new Vector();
                    for (int i = 0; i < count; i++) {
                        InfoPopup popup;
                        (popup = new InfoPopup()).type = packet.getInput().readByte();
                        popup.label = packet.getInput().readUTF();
                        popup.cooldown = packet.getInput().readInt();
                        vector2.addElement(popup);
                    }
                    GameState.getInstance().applyItemChanges(vector2);
                    return;
                }
                // Login profile. The old profile and the farm's visitor are cleared, then a new
                // profile is built from the packet; the username and password come from
                // LoginScreen rather than the wire.
                case -3: {
                    try {
                        int n;
                        LongVuongMidlet.m_myPlayerInfo = null;
                        GameCanvas.gameData.visitor = null;
                        (LongVuongMidlet.m_myPlayerInfo = new PlayerSlot()).id = packet.getInput().readInt();
                        LongVuongMidlet.m_myPlayerInfo.label = LoginScreen.username;
                        n = packet.getInput().readInt();
                        LongVuongMidlet.m_myPlayerInfo.setLevelSilently(n);
                        LongVuongMidlet.m_myPlayerInfo.setAmount(0, packet.getInput().readInt());
                        LongVuongMidlet.m_myPlayerInfo.setAmount(1, packet.getInput().readInt());
                        LongVuongMidlet.m_myPlayerInfo.setAmount(2, packet.getInput().readInt());
                        // As in the ranking list, the one-based image number is stored zero-based.
                        LongVuongMidlet.m_myPlayerInfo.imageIndex = packet.getInput().readInt() - 1;
                        LongVuongMidlet.m_myPlayerInfo.description = LoginScreen.password;
                        LongVuongMidlet.m_myPlayerInfo.score = packet.getInput().readInt();
                        LongVuongMidlet.m_myPlayerInfo.hint = packet.getInput().readUTF();
                        LongVuongMidlet.m_myPlayerInfo.detail = packet.getInput().readUTF();
                        LongVuongMidlet.m_myPlayerInfo.subtitle = packet.getInput().readUTF();
                        LongVuongMidlet.m_myPlayerInfo.slot = packet.getInput().readByte();
                        LongVuongMidlet.m_myPlayerInfo.title = packet.getInput().readUTF();
                        LongVuongMidlet.m_myPlayerInfo.setValueText(packet.getInput().readInt());
                        // The fill percentage and text lines are recomputed only after every field
                        // is set. If a read fails, the catch keeps the fields already set and
                        // skips these two calls.
                        LongVuongMidlet.m_myPlayerInfo.updateFillPercent();
                        LongVuongMidlet.m_myPlayerInfo.refreshLines();
                    } catch (Throwable throwable) {
                    }
                    // Runs even when the profile reads failed: the stored value under
                    // "addFriendStatus" is restored as the profile's priority, and the follow-up
                    // command is sent.
                    LongVuongMidlet.m_myPlayerInfo.priority = GameUtil.loadByte("addFriendStatus");
                    Network.getInstance().sendCommand68();
                    return;
                }
                case -2: {
                    String s2 = packet.getInput().readUTF();
                    String text = packet.getInput().readUTF();
                    // Both strings are passed to the forgot-password SMS helper in the order they
                    // were read.
                    GameCanvas.homeScene.sendForgotSms(s2, text);
                    return;
                }
                // The session id and the server's last message are stored on LoginScreen statics,
                // and nothing is shown here.
                case -1: {
                    LoginScreen.sessionId = packet.getInput().readUTF();
                    LoginScreen.lastMessage = packet.getInput().readUTF();
                    return;
                }
                // Clears the forwarding handler, so unknown packet types that arrive later are
                // dropped until nextHandler is set again.
                case 0: {
                    nextHandler = null;
                    return;
                }
                // Any type not matched above is passed on unread to nextHandler, and dropped when
                // none is set.
                default: {
                    if (nextHandler != null) {
                        nextHandler.handle(packet);
                    }
                }
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        return;
    }

    /**
     * Special item definitions. A fixed entry with id -99 and built-in texts is always placed
     * first, so a count of 3 saves four entries; server entries use a byte id, two strings and two
     * amounts.
     */
    private static void parseSpecialInfos(final PacketBuffer packet) throws IOException {
        short count = packet.getInput().readShort();
        Vector list = new Vector();
        InfoPopup g = new InfoPopup();
        g.type = 6;
        g.id = -99;
        g.label = "Ngọc thần";
        g.extraText = "Mở tầng san hô mới";
        list.addElement(g);
        for (int i = 0; i < count; ++i) {
            g = new InfoPopup();
            g.type = 6;
            g.id = packet.getInput().readByte();
            g.label = packet.getInput().readUTF();
            g.extraText = packet.getInput().readUTF();
            g.setAmount(0, packet.getInput().readInt());
            g.setAmount(1, packet.getInput().readInt());
            list.addElement(g);
        }
        GameState.getInstance().saveSpecialInfos(list);
    }

    /**
     * Fertilizer definitions: byte id, sub-type short, label, discount byte and two amounts per
     * entry, all tagged type 5.
     */
    private static void parseFertilizers(final PacketBuffer packet) throws IOException {
        int count;
        Vector list;
        int i;
        ItemTooltip g;
        count = (int)packet.getInput().readShort();
        list = new Vector();
        for (i = 0; i < count; ++i) {
            g = new ItemTooltip();
            g.type = 5;
            g.id = packet.getInput().readByte();
            g.subType = packet.getInput().readShort();
            g.label = packet.getInput().readUTF();
            g.discount = packet.getInput().readByte();
            g.setAmount(0, packet.getInput().readInt());
            g.setAmount(1, packet.getInput().readInt());
            list.addElement(g);
        }
        GameState.getInstance().saveFertilizers(list);
    }

    /**
     * Worm definitions, tagged type 4: the two amounts come before a display-order byte, which is
     * the reverse of the fertilizer layout.
     */
    private static void parseWorms(final PacketBuffer packet) throws IOException {
        int count;
        Vector list;
        int i;
        ItemTooltip2 g;
        count = (int)packet.getInput().readShort();
        list = new Vector();
        for (i = 0; i < count; ++i) {
            g = new ItemTooltip2();
            g.type = 4;
            g.id = packet.getInput().readByte();
            g.subType = packet.getInput().readShort();
            g.label = packet.getInput().readUTF();
            g.setAmount(0, packet.getInput().readInt());
            g.setAmount(1, packet.getInput().readInt());
            g.displayOrder = packet.getInput().readByte();
            list.addElement(g);
        }
        GameState.getInstance().saveWorms(list);
    }

    /**
     * Avatar definitions, tagged type 7: the id short that is read first is then overwritten by
     * the sub-type short, so entries are stored under their sub-type.
     */
    private static void parseAvatars(final PacketBuffer packet) throws IOException {
        int count;
        Vector list;
        int i;
        InfoPanel g;
        count = (int)packet.getInput().readShort();
        list = new Vector();
        for (i = 0; i < count; ++i) {
            g = new InfoPanel();
            g.type = 7;
            g.id = packet.getInput().readShort();
            g.label = packet.getInput().readUTF();
            g.setAmount(0, packet.getInput().readInt());
            g.setAmount(1, packet.getInput().readInt());
            g.subType = packet.getInput().readShort();
            g.id = g.subType;
            list.addElement(g);
        }
        GameState.getInstance().saveAvatars(list);
    }

    /**
     * Toy definitions, tagged type 3: byte id, sub-type short, label and two amounts.
     */
    private static void parseToys(final PacketBuffer packet) throws IOException {
        int count;
        Vector list;
        int i;
        GoldInfoItem g;
        count = (int)packet.getInput().readShort();
        list = new Vector();
        for (i = 0; i < count; ++i) {
            g = new GoldInfoItem();
            g.type = 3;
            g.id = packet.getInput().readByte();
            g.subType = packet.getInput().readShort();
            g.label = packet.getInput().readUTF();
            g.setAmount(0, packet.getInput().readInt());
            g.setAmount(1, packet.getInput().readInt());
            list.addElement(g);
        }
        GameState.getInstance().saveToys(list);
    }

    /**
     * Animal definitions, tagged type 2. The buy and feed item ids saved here are what the farm
     * load copies onto each Bird it builds.
     */
    private static void parseAnimals(final PacketBuffer packet) throws IOException {
        int count;
        Vector list;
        int i;
        StatusPanel g;
        count = (int)packet.getInput().readShort();
        list = new Vector();
        for (i = 0; i < count; ++i) {
            g = new StatusPanel();
            g.type = 2;
            g.id = packet.getInput().readByte();
            g.label = packet.getInput().readUTF();
            g.setAmount(0, packet.getInput().readInt());
            g.setAmount(1, packet.getInput().readInt());
            g.buyItemId = packet.getInput().readShort();
            g.daysUntilLoss = packet.getInput().readByte();
            g.feedItemId = packet.getInput().readShort();
            g.expiryDays = packet.getInput().readByte();
            g.daysAlive = packet.getInput().readByte();
            g.infoText = packet.getInput().readUTF();
            list.addElement(g);
        }
        GameState.getInstance().saveAnimals(list);
    }

    /**
     * Pot definitions, tagged type 1: a short id, label, sub-type, two amounts and three
     * percentage shorts.
     */
    private static void parsePots(final PacketBuffer packet) throws IOException {
        int count;
        Vector list;
        int i;
        StatsPanel g;
        count = (int)packet.getInput().readShort();
        list = new Vector();
        for (i = 0; i < count; ++i) {
            g = new StatsPanel();
            g.type = 1;
            g.id = packet.getInput().readShort();
            g.label = packet.getInput().readUTF();
            g.subType = packet.getInput().readShort();
            g.setAmount(0, packet.getInput().readInt());
            g.setAmount(1, packet.getInput().readInt());
            g.reducePercent = packet.getInput().readShort();
            g.expPercent = packet.getInput().readShort();
            g.goldPercent = packet.getInput().readShort();
            list.addElement(g);
        }
        GameState.getInstance().savePots(list);
    }

    /**
     * Flower definitions, tagged type 0. The farm load looks these up by id and uses growSeconds,
     * rarity, typeId and label to set up each planted bubble.
     */
    private static void parseFlowers(final PacketBuffer packet) throws IOException {
        int count;
        Vector list;
        int i;
        ItemInfoCard g;
        count = (int)packet.getInput().readShort();
        list = new Vector();
        for (i = 0; i < count; ++i) {
            g = new ItemInfoCard();
            g.type = 0;
            g.id = packet.getInput().readShort();
            g.label = packet.getInput().readUTF();
            g.subType = packet.getInput().readShort();
            g.level = packet.getInput().readShort();
            g.setAmount(0, packet.getInput().readInt());
            g.setAmount(1, packet.getInput().readInt());
            g.growSeconds = packet.getInput().readShort();
            g.typeId = packet.getInput().readShort();
            g.harvestGold = packet.getInput().readInt();
            g.unlockLevel = packet.getInput().readShort();
            g.cost = packet.getInput().readInt();
            g.rarity = packet.getInput().readShort();
            list.addElement(g);
        }
        GameState.getInstance().saveFlowers(list);
    }

    /**
     * Listener2 callback that only shows a connection-check message.
     */
    public final void onConfirm() {
        GameCanvas.showMessage("Không thể kết nối, kiểm tra đường truyền");
    }

    /**
     * Listener2 callback that shows a lost-connection notice, whose action holds a reference back
     * to this object.
     */
    public final void onCancel() {
        GameCanvas.showNotice("Mất kết nối", new ExitAction(this));
    }

    /**
     * Drops the shared instance; the next getInstance builds a new one.
     */
    public static void resetInstance() {
        instance = null;
    }

    /**
     * Has the same effect as resetInstance.
     */
    public static void clearInstance() {
        instance = null;
    }

    static {
        // Registers this class with the number 27 when it is loaded, then makes sure no instance
        // is held yet.
        Static.regClass(27);
        resetInstance();
    }
}
