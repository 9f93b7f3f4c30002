/*
 * Decodes room and table packets from the server and updates the lobby and table screens to match.
 * register puts the single handler in ServerPacketHandler's nextHandler slot. handleEvent switches
 * on the command and reads each field from p.reader() in a fixed order, so every read has to match
 * the sender's layout. Commands 1 and 2 fill the room and table lists, command 3 picks the table
 * screen and stores it in instance, and later commands act on that stored screen. Any exception is
 * printed and the rest of the packet is dropped.
 */
package unnamed;

import java.util.Vector;
import main.GameCanvas;
import main.LongVuongMidlet;

public class RoomPacketHandler extends SingletonHolder
{
    static RoomPacketHandler instance2;

    /**
     * The handler is not built here; register creates it when first needed.
     */
    static
    {
        Static.regClass(40);
        cinitclone();
    }

    public static void register()
    {
        ServerPacketHandler p;
        p = ServerPacketHandler.getInstance();
        // Repeated calls reuse one handler; after clears, the next call creates a new one.
        if(instance2 == null)
        {
            instance2 = new RoomPacketHandler();
        }
        p.nextHandler = instance2;
    }

    public void handleEvent(Packet p)
    {
        try
        {
            TableScreen screen;
            switch(p.command)
            {
                case 1:
                {
                    Vector items;
                    items = new Vector();
                    // Reads room records until the stream is empty. Each record is a byte id, byte
                    // user count, byte max users, an ignored byte, a UTF name, a byte icon and an
                    // int value. A cut-off record throws before setItems, which leaves the screens
                    // unchanged.
                    while(p.reader().available() > 0)
                    {
                        ItemCellWidget v;
                        v = new ItemCellWidget();
                        v.id = p.reader().readByte();
                        v.userCount = p.reader().readByte();
                        v.maxUsers = p.reader().readByte();
                        p.reader().readByte();
                        v.itemName = p.reader().readUTF();
                        v.iconIndex = p.reader().readByte();
                        v.value = p.reader().readInt();
                        // The value is also kept as decimal text for display.
                        v.itemText = new StringBuffer().append(v.value).append("").toString();
                        items.addElement(v);
                    }
                    ItemMenuScreen.getInstance().setItems(items);
                    GameCanvas.hideDialog();
                    // Shows the room screen with its title and hides the table list.
                    ItemMenuScreen.getInstance().showTitle("Phòng chờ");
                    ItemListScreen2.getInstance().onHide();
                    break;
                }

                case 2:
                {
                    Vector items;
                    Item item;
                    items = new Vector();
                    // A mode byte comes first. After it come table records: a byte id, byte player
                    // count, byte max players, an ignored boolean, a boolean password flag and an
                    // int bet.
                    byte mode = p.reader().readByte();
                    while(p.reader().available() > 0)
                    {
                        item = new Item();
                        item.id = p.reader().readByte();
                        item.playerCount = p.reader().readByte();
                        item.playerCountText = new StringBuffer().append(item.playerCount).append("").toString();
                        item.maxPlayers = p.reader().readByte();
                        p.reader().readBoolean();
                        item.hasPassword = p.reader().readBoolean();
                        item.betAmount = p.reader().readInt();
                        item.betText = new StringBuffer().append(item.betAmount).append("").toString();
                        // Table titles count from 1, so table id 0 is labelled "Bàn 1".
                        item.title = new StringBuffer().append("Bàn ").append(item.id + 1).toString();
                        items.addElement(item);
                    }
                    ItemListScreen2.getInstance().setItems(items);
                    // The mode is stored on the list screen, and the join action sends it back
                    // along with the table id.
                    ItemListScreen2.getInstance().mode = mode;
                    GameCanvas.hideDialog();
                    ItemListScreen2.getInstance().showMessage5("Bàn chờ");
                    ItemMenuScreen.getInstance().release();
                    break;
                }

                case 3:
                {
                    ItemListScreen2.getInstance().onHide();
                    // The header is a mode byte, the host name, byte k, the password text, int
                    // maxPot and int minBet; one record per seat follows.
                    byte mode = p.reader().readByte();
                    String nickHost = p.reader().readUTF();
                    byte k = p.reader().readByte();
                    String pas = p.reader().readUTF();
                    int maxPot = p.reader().readInt();
                    int minBet = p.reader().readInt();
                    PlayerInfo p2;
                    Vector vplayers = new Vector();
                    while(p.reader().available() > 0)
                    {
                        p2 = new PlayerInfo();
                        p2.id = p.reader().readInt();
                        // an id of -1 marks an empty seat
                        if(p2.id == -1)
                        {
                            p2.name = "";
                        }else
                        {
                            // An occupied seat carries a name, three stats, an avatar, money, a
                            // score and an ignored boolean.
                            p2.name = p.reader().readUTF();
                            p2.initStats();
                            p2.setStat(0, p.reader().readInt());
                            p2.setStat(1, p.reader().readInt());
                            p2.setStat(2, p.reader().readInt());
                            // The avatar number is shifted down by one, so 5 becomes 4.
                            p2.setAvatar((short)(p.reader().readShort() - 1));
                            p2.setMoney(p.reader().readInt());
                            p2.score = p.reader().readInt();
                            p.reader().readBoolean();
                            p2.ready = false;
                        }
                        // Seats keep the order they arrive in, empty ones included.
                        vplayers.addElement(p2);
                    }
                    GameCanvas.hideDialog();
                    screen = null;
                    // ItemMenuScreen.initFlag picks the table screen: 1 clears a Gomoku board, 2
                    // sets myTurn on the battle screen, and 3 uses the chat screen. Any other
                    // value leaves screen null, so the setupTable call throws and the catch below
                    // prints the error.
                    switch(ItemMenuScreen.initFlag)
                    {
                        case 1:
                        {
                            screen = GomokuScreen.getInstance();
                            ((GomokuScreen)screen).clearBoard();
                            break;
                        }

                        case 2:
                        {
                            screen = BattleScreen.getInstance();
                            ((BattleScreen)screen).myTurn = true;
                            break;
                        }

                        case 3:
                        {
                            instance = screen = ChatScreen.getInstance();
                            break;
                        }
                    }
                    // The chosen screen goes both to TableRegistry.current and to instance, and
                    // the later table commands act on instance.
                    TableRegistry.current = screen;
                    instance = screen;
                    instance.setupTable(mode, k, vplayers, maxPot, 
                            minBet, nickHost, pas);
                    break;
                }

                case 4:
                {
                    // A player leaving: the removed id comes first, then the id whose turn it now
                    // is.
                    int id = p.reader().readInt();
                    int curID = p.reader().readInt();
                    instance.removePlayer(id);
                    instance.updateTurn(curID);
                    break;
                }

                case 5:
                {
                    int bet = p.reader().readInt();
                    instance.setBet(bet);
                    break;
                }

                case 6:
                {
                    int id = p.reader().readInt();
                    boolean state = p.reader().readBoolean();
                    // When the ready change is this player's own, the pending dialog is hidden.
                    if(id == LongVuongMidlet.m_myPlayerInfo.id)
                    {
                        GameCanvas.hideDialog();
                    }
                    instance.setReady(id, state);
                    break;
                }

                case 8:
                {
                    // A kick: the id is removed from the table, and if it is this player, an OK
                    // dialog leads back through OpenMenuAction.
                    int cmd = p.reader().readInt();
                    instance.removePlayer(cmd);
                    if(cmd == LongVuongMidlet.m_myPlayerInfo.id)
                    {
                        GameCanvas.showOkDialog("Bạn đã bị kick bởi chủ sàn", new OpenMenuAction(this));
                    }
                    return;
                }

                case 33:
                {
                    String msg = p.reader().readUTF();
                    // A server notice, shown in an OK dialog whose action is ReturnToMenuAction.
                    GameCanvas.showOkDialog(msg, new ReturnToMenuAction(this));
                    break;
                }

                case 34:
                {
                    int n = p.reader().readInt();
                    instance.onTick(n);
                    return;
                }
                
                case 9:
                {
                    int id = p.reader().readInt();
                    String msg = p.reader().readUTF();
                    instance.chatFrom(id, msg);
                    break;
                }
                
                case 11:
                {
                	PlayerInfo p3 = new PlayerInfo();
                    
	                // A player joining seat pos. The fields match an occupied seat in command 3
	                // except that no boolean follows the score, so the two layouts differ by one
	                // byte.
	                byte pos = p.reader().readByte();
	                p3.id = p.reader().readInt();
	                p3.name = p.reader().readUTF();
	                p3.initStats();
	                p3.setStat(0, p.reader().readInt());
	                p3.setStat(1, p.reader().readInt());
	                p3.setStat(2, p.reader().readInt());
	                p3.setAvatar((short)(p.reader().readShort() - 1));
	                p3.setMoney(p.reader().readInt());
	                p3.score = p.reader().readInt();
	                p3.ready = false;
	                instance.seatPlayer(p3, pos);
                	break;
                }
                
                case 22:
                {
                    // A gain notice: player id, gold amount and a title.
                    int id = p.reader().readInt();
                    int iGold = p.reader().readInt();
                    String title = p.reader().readUTF();
                    instance.showGain(id, iGold, title);
                    break;
                }
                
                // Unknown commands are ignored.
                default:
                    return;
            }
        }
        catch(Exception error)
        {
            // Errors, including running past the end of the stream and a table screen that was
            // never set, are only printed.
            error.printStackTrace();
        }
    }

    /**
     * Both cinitclone and clears only drop the handler reference; ServerPacketHandler's
     * nextHandler still holds the old handler until register runs again.
     */
    public static void cinitclone()
    {
        instance2 = null;
    }

    public static void clears()
    {
        instance2 = null;
    }
}
