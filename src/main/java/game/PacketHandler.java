/*
 * Decodes incoming game packets by type and drives the room list, the table list and the table
 * screens from them. init creates one shared handler and hooks it into GameSettings as the next
 * handler. handle reads each packet's fields in a fixed order from its input stream, builds model
 * objects and passes them to screen singletons. Packets that act on a table go through
 * GameMessageHandler.currentScreen, which a type 3 packet sets. Any read failure is caught and
 * printed, so a short packet can leave a screen partly updated.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;
import java.util.Vector;

public class PacketHandler extends ScreenRegistry {
    static {
        Static.regClass(40);
    }

    /**
     * Shared handler, created lazily by init and cleared by cinitclone and clears.
     */
    static PacketHandler instance;

    public static void init() {
        GameSettings settings = GameSettings.getInstance();
        if(PacketHandler.instance == null) {
            instance = new PacketHandler();
        }

        // Registration happens on every call, so calling init again re-attaches the same instance.
        settings.nextHandler = instance;
    }

    /**
     * Types with no case, such as 7 or 10, fall through to default and are ignored.
     */
    public void handle(PacketBuffer packet) {
        try {
            switch(packet.type) {
            case 1:
                // Room list: records are read until the stream is empty, each as byte id, level,
                // status, one unused byte, UTF title, byte icon and int count.
                Vector rooms = new Vector();

                PlayerItemRenderer room;
                for(; packet.getInput().available() > 0; rooms.addElement(room)) {
                    (room = new PlayerItemRenderer()).id = packet.getInput().readByte();
                    room.level = packet.getInput().readByte();
                    room.status = packet.getInput().readByte();
                    packet.getInput().readByte();
                    room.title = packet.getInput().readUTF();
                    room.iconId = packet.getInput().readByte();
                    room.count = packet.getInput().readInt();
                    // The count becomes the subtitle text, so a count of 12 shows as 12.
                    room.subtitle = new StringBuffer().append(room.count).append("").toString();
                }

                // The rooms replace the screen's items before it opens, and the table list is
                // emptied.
                MenuScreen.getInstance().setItems(rooms);
                GameCanvas.hideDialog();
                MenuScreen.getInstance().open("Phòng chờ");
                ItemListMenu.getInstance().clearItems();
                break;
            case 2:
                // Table list: one leading state byte, then for each table a byte id, stars, max
                // stars, an unused boolean, the highlighted flag and an int price.
                Vector tables = new Vector();
                byte tableState = packet.getInput().readByte();

                ShopItemView table;
                while(packet.getInput().available() > 0) {
                    (table = new ShopItemView()).id = packet.getInput().readByte();
                    table.stars = packet.getInput().readByte();
                    table.unitName = new StringBuffer().append(table.stars).append("").toString();
                    table.maxStars = packet.getInput().readByte();
                    packet.getInput().readBoolean();
                    table.highlighted = packet.getInput().readBoolean();
                    table.price = packet.getInput().readInt();
                    table.priceText = new StringBuffer().append(table.price).append("").toString();
                    // Ids are zero based on the wire, so table id 0 is titled Bàn 1.
                    table.title = new StringBuffer().append("Bàn ").append(table.id + 1).toString();
                    tables.addElement(table);
                }

                ItemListMenu.getInstance().setItems(tables);
                // The state byte is kept on the menu and sent back when a table is joined.
                ItemListMenu.getInstance().menuState = tableState;
                GameCanvas.hideDialog();
                ItemListMenu.getInstance().showMessage3("Bàn chờ");
                MenuScreen.getInstance().clearItems();
                break;
            case 3:
                // Table entry: two byte ids with UTF names and two ints come first, then seat
                // records until the stream ends.
                ItemListMenu.getInstance().clearItems();
                byte firstId = packet.getInput().readByte();
                String firstText = packet.getInput().readUTF();
                byte secondId = packet.getInput().readByte();
                String secondText = packet.getInput().readUTF();
                int firstValue = packet.getInput().readInt();
                int secondValue = packet.getInput().readInt();
                Vector players = new Vector();

                PlayerSlot slot;
                while(packet.getInput().available() > 0) {
                    (slot = new PlayerSlot()).id = packet.getInput().readInt();
                    // an id of -1 marks an empty seat
                    if(slot.id == -1) {
                        slot.label = "";
                    } else {
                        // An occupied seat carries a name, three amounts, an icon, a level, a
                        // score and an unused boolean; the icon is shifted down by one, so wire
                        // value 1 becomes 0.
                        slot.label = packet.getInput().readUTF();
                        slot.shortenName();
                        slot.setAmount(0, packet.getInput().readInt());
                        slot.setAmount(1, packet.getInput().readInt());
                        slot.setAmount(2, packet.getInput().readInt());
                        slot.setIcon((short)(packet.getInput().readShort() - 1));
                        slot.setLevelSilently(packet.getInput().readInt());
                        slot.score = packet.getInput().readInt();
                        packet.getInput().readBoolean();
                        slot.highlighted = false;
                    }

                    players.addElement(slot);
                }

                GameCanvas.hideDialog();
                TableScreen screen = null;
                // MenuScreen.initFlag picks the table screen: 1 clears a Gomoku board, 2 marks a
                // turn board as the local player's turn, 3 uses the chat screen.
                switch(MenuScreen.initFlag) {
                case 1:
                    ((GomokuCanvas)(screen = GomokuCanvas.getInstance())).clearBoard();
                    break;
                case 2:
                    ((TurnBoardScreen)(screen = TurnBoardScreen.getInstance())).myTurn = true;
                    break;
                case 3:
                    GameMessageHandler.currentScreen = screen = ChatScreen.getInstance();
                    break;
                default:
                    break;
                }

                GameMessageHandler.currentScreen = screen;
                // All header values and the seat list go to the chosen screen in one call.
                GameMessageHandler.currentScreen.open(firstId, secondId, players, firstValue, secondValue, firstText, secondText);
                break;
            case 4:
                // The first id's seat is cleared, then the turn passes to the second id.
                int removedId = packet.getInput().readInt();
                int turnId = packet.getInput().readInt();
                GameMessageHandler.currentScreen.clearSeat(removedId);
                GameMessageHandler.currentScreen.setCurrentPlayer(turnId);
                break;
            case 5:
                int resetId = packet.getInput().readInt();
                // The single int is passed on to setBet.
                GameMessageHandler.currentScreen.setBet(resetId);
                break;
            case 6:
                int readyId = packet.getInput().readInt();
                boolean ready = packet.getInput().readBoolean();
                // Only a ready change for the local player dismisses the waiting dialog.
                if(readyId == LongVuongMidlet.m_myPlayerInfo.id) {
                    GameCanvas.hideDialog();
                }

                GameMessageHandler.currentScreen.setReady(readyId, ready);
                break;
            case 8:
                int kickedId = packet.getInput().readInt();
                GameMessageHandler.currentScreen.clearSeat(kickedId);
                // When the local player is the one kicked, a notice is also shown whose action is
                // ShowPlayerAction.
                if(kickedId == LongVuongMidlet.m_myPlayerInfo.id) {
                    GameCanvas.showNotice("Bạn đã bị kick bởi chủ sàn", new ShowPlayerAction(this));
                }
                break;
            case 9:
                int senderId = packet.getInput().readInt();
                String chatText = packet.getInput().readUTF();
                // Text from a player becomes that seat's description.
                GameMessageHandler.currentScreen.setSeatDescription(senderId, chatText);
                break;
            case 11:
                PlayerSlot joined = new PlayerSlot();
                // Seat join: the seat byte comes first, then the same player fields as a type 3
                // seat record, without the trailing boolean.
                byte seat = packet.getInput().readByte();
                joined.id = packet.getInput().readInt();
                joined.label = packet.getInput().readUTF();
                joined.shortenName();
                joined.setAmount(0, packet.getInput().readInt());
                joined.setAmount(1, packet.getInput().readInt());
                joined.setAmount(2, packet.getInput().readInt());
                joined.setIcon((short)(packet.getInput().readShort() - 1));
                joined.setLevelSilently(packet.getInput().readInt());
                joined.score = packet.getInput().readInt();
                joined.highlighted = false;
                GameMessageHandler.currentScreen.showJoin(joined, seat);
                break;
            case 22:
                int textX = packet.getInput().readInt();
                int textY = packet.getInput().readInt();
                String shownText = packet.getInput().readUTF();
                // Text is drawn at the given x and y on the current table screen.
                GameMessageHandler.currentScreen.showTextAt(textX, textY, shownText);
                break;
            case 33:
                String notice = packet.getInput().readUTF();
                // Server notice whose dismissal runs ShutdownAction.
                GameCanvas.showNotice(notice, new ShutdownAction(this));
                break;
            case 34:
                int playerValue = packet.getInput().readInt();
                // The single int is forwarded to onSeatChanged.
                GameMessageHandler.currentScreen.onSeatChanged(playerValue);
                break;
            default:
                break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    static {
        // Runs after the registration block, so the handler stays unset until init.
        cinitclone();
    }

    public static void cinitclone() {
        instance = null;
    }

    public static void clears() {
        instance = null;
    }
}
