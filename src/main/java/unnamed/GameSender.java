/*
 * Builds and sends the game's outgoing network commands. Each packet-building method creates a new
 * Packet with a fixed command number and writes its arguments into the packet's stream in a set
 * order. It then calls send(), which passes the packet to the shared Connection and afterwards
 * calls finish on it. The packet under construction is kept in the pk field, so one call must
 * complete before the next one starts building. A single instance is kept in the static instance
 * field, and getInstance rebuilds it lazily after initStatics or clearStatics resets it.
 */
package unnamed;

import java.io.IOException;

import main.LongVuongMidlet;

public final class GameSender
{

    /**
     * Creates the shared sender on first use or after a reset. The Connection it holds is whatever
     * SocketClient.instance() returns at that moment, so a reset followed by this call makes a
     * fresh lookup.
     */
    public static GameSender getInstance()
    {
        if(instance == null)
            instance = new GameSender();
        return instance;
    }

    /**
     * con is looked up only here, so this object keeps the same Connection reference for its whole
     * lifetime.
     */
    public GameSender()
    {
        con = SocketClient.instance();
    }

    /**
     * Hands the packet to the connection first and only then calls finish on it. Every method that
     * builds a packet ends with this call; flushSession does not use it.
     */
    private void send()
    {
        con.send(pk);
        pk.finish();
    }

    /**
     * The payload order differs from the parameter order: templateId, then posX, then quantity,
     * each as a short. An IOException while writing is ignored, and whatever was already written
     * is still sent.
     */
    public final void sendTwoHalfBigOne(int quantity, int templateId, int posX)
    {
        pk = new Packet(-63);
try
        {
            pk.stream().writeShort(templateId);
            pk.stream().writeShort(posX);
            pk.stream().writeShort(quantity);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Writes contact as a UTF string, followed by quantity, weight and height as shorts, in that
     * order.
     */
    public final void sendTwoSmallsOneBigString(String contact, int quantity, int weight, int height)
    {
        pk = new Packet(-60);
try
        {
            pk.stream().writeUTF(contact);
            pk.stream().writeShort(quantity);
            pk.stream().writeShort(weight);
            pk.stream().writeShort(height);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendEmptyA()
    {
        // Command -44 with no payload. The other sendEmpty methods follow the same pattern, each
        // with its own command number.
        pk = new Packet(-44);
        send();
    }

    public final void sendInt(int quantity)
    {
        pk = new Packet(-56);
try
        {
            pk.stream().writeInt(quantity);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * The second field is optional. height goes out as a byte, and quantity follows only when
     * height is non-zero. For example, sendByteInt(0, 500) sends one byte, while sendByteInt(2,
     * 500) sends a byte and then an int.
     */
    public final void sendByteInt(int height, int quantity)
    {
        pk = new Packet(-80);
try
        {
            pk.stream().writeByte(height);
            if(height != 0)
                pk.stream().writeInt(quantity);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Despite the name, only one byte (height) is written before the int quantity. Unlike
     * sendByteInt, the int is always present.
     */
    public final void sendByteByteInt(int height, int quantity)
    {
        pk = new Packet(-54);
try
        {
            pk.stream().writeByte(height);
            pk.stream().writeInt(quantity);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Writes contact, then version, then passwordEncode, so the last two are swapped relative to
     * the parameter list.
     */
    public final void sendThreeString(String contact, String passwordEncode, String version)
    {
        pk = new Packet(-58);
try
        {
            pk.stream().writeUTF(contact);
            pk.stream().writeUTF(version);
            pk.stream().writeUTF(passwordEncode);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Builds no packet and leaves pk untouched; it only asks the connection to flush.
     */
    public final void flushSession()
    {
        con.flush();
    }

    /**
     * The overload chosen decides the command. An int argument selects this method and command
     * -43, while an argument whose static type is byte resolves to sendByte(byte) and command -5.
     */
    public final void sendByte(int quantity)
    {
        pk = new Packet(-43);
try
        {
            pk.stream().writeByte(quantity);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Three UTF strings in parameter order: comment, text, iD.
     */
    public final void sendStringTriple(String comment, String text, String iD)
    {
        pk = new Packet(-1);
try
        {
            pk.stream().writeUTF(comment);
            pk.stream().writeUTF(text);
            pk.stream().writeUTF(iD);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * insertDate is written unchanged, but listItem is never sent as given: the string returned by
     * Md5Hasher.hash is written in its place.
     */
    public final void sendTwoString(String insertDate, String listItem)
    {
        pk = new Packet(-2);
try
        {
            pk.stream().writeUTF(insertDate);
            pk.stream().writeUTF(Md5Hasher.hash(listItem));
        }
        catch(IOException e) { }
        send();
    }

    public final void sendEmptyC()
    {
        pk = new Packet(-4);
        send();
    }

    public final void sendShort(int val)
    {
        pk = new Packet(-52);
try
        {
            pk.stream().writeShort(val);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Two shorts, quantity then templateId. sendShortShort (-18), sendHalfTwoQuarter (-15),
     * sendIndexTemplateId (-17), sendTwoIShort (-19) and sendTwoShort (-20) use the same layout
     * and differ only in command number.
     */
    public final void sendShortHalfTwoQuarter(int quantity, int templateId)
    {
        pk = new Packet(-16);
try
        {
            pk.stream().writeShort(quantity);
            pk.stream().writeShort(templateId);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendShortShort(int quantity, int height)
    {
        pk = new Packet(-18);
try
        {
            pk.stream().writeShort(quantity);
            pk.stream().writeShort(height);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendEmptyD()
    {
        pk = new Packet(-39);
        send();
    }

    public final void sendEmptyE()
    {
        pk = new Packet(-46);
        send();
    }

    public final void sendEmptyF()
    {
        pk = new Packet(-47);
        send();
    }

    public final void sendEmptyG()
    {
        pk = new Packet(-73);
        send();
    }

    /**
     * quantity is written with writeByte, and timeSale follows with writeShort.
     */
    public final void sendByteShort(int quantity, int timeSale)
    {
        pk = new Packet(-24);
try
        {
            pk.stream().writeByte(quantity);
            pk.stream().writeShort(timeSale);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * An int followed by a short. sendIShort (-23) and sendIntShort (-11) carry the same layout
     * under other command numbers.
     */
    public final void sendITwoQuarter(int itemId, int timeSale)
    {
        pk = new Packet(-12);
try
        {
            pk.stream().writeInt(itemId);
            pk.stream().writeShort(timeSale);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendIShort(int itemId, int timeSale)
    {
        pk = new Packet(-23);
try
        {
            pk.stream().writeInt(itemId);
            pk.stream().writeShort(timeSale);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendHalfTwoQuarter(int quantity, int itemId)
    {
        pk = new Packet(-15);
try
        {
            pk.stream().writeShort(quantity);
            pk.stream().writeShort(itemId);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendIndexTemplateId(int indexUI, int templateId)
    {
        pk = new Packet(-17);
try
        {
            pk.stream().writeShort(indexUI);
            pk.stream().writeShort(templateId);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Chosen only when the argument's static type is byte. An int argument goes to sendByte(int)
     * and command -43 instead.
     */
    public final void sendByte(byte b)
    {
        pk = new Packet(-5);
try
        {
            pk.stream().writeByte(b);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendEmptyH()
    {
        pk = new Packet(-41);
        send();
    }

    public final void sendEmptyI()
    {
        pk = new Packet(-57);
        send();
    }

    public final void sendEmptyJ()
    {
        pk = new Packet(-36);
        send();
    }

    public final void sendEmptyK()
    {
        pk = new Packet(-8);
        send();
    }

    public final void sendEmptyL()
    {
        pk = new Packet(-40);
        send();
    }

    public final void sendId(int id)
    {
        pk = new Packet(-7);
        try
        {
            pk.stream().writeInt(id);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendEmptyM()
    {
        pk = new Packet(-6);
        send();
    }

    /**
     * Writes type as a byte, itemId and itemId2 as shorts, and timeToBuy as a byte.
     */
    public final void sendByteHalfTwoQuarterByte(int type, int itemId, int itemId2, int timeToBuy)
    {
        pk = new Packet(-14);
try
        {
            pk.stream().writeByte(type);
            pk.stream().writeShort(itemId);
            pk.stream().writeShort(itemId2);
            pk.stream().writeByte(timeToBuy);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendTwoIShort(int itemId, int itemId2)
    {
        pk = new Packet(-19);
try
        {
            pk.stream().writeShort(itemId);
            pk.stream().writeShort(itemId2);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendTwoShort(int insertDate, int indexUI)
    {
        pk = new Packet(-20);
try
        {
            pk.stream().writeShort(insertDate);
            pk.stream().writeShort(indexUI);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Writes itemId before chatWith, the reverse of the parameter order. If a write fails, the
     * stack trace is printed and the packet is still sent.
     */
    public final void sendHalfTwoQuarterString(String chatWith, int itemId)
    {
        pk = new Packet(-51);
try
        {
            pk.stream().writeShort(itemId);
            pk.stream().writeUTF(chatWith);
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        send();
    }

    public final void sendShortQuantity(int quantity)
    {
        pk = new Packet(-10);
try
        {
            pk.stream().writeShort(quantity);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendEmptyN()
    {
        pk = new Packet(-64);
        send();
    }

    public final void sendEmptyO()
    {
        pk = new Packet(-65);
        send();
    }

    public final void sendEmptyP()
    {
        pk = new Packet(-66);
        send();
    }

    public final void sendIntShort(int itemId, int timeToBuy)
    {
        pk = new Packet(-11);
try
        {
            pk.stream().writeInt(itemId);
            pk.stream().writeShort(timeToBuy);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendHalfTwoQuarterF(int timeToBuy)
    {
        pk = new Packet(-25);
try
        {
            pk.stream().writeShort(timeToBuy);
        }
catch(IOException e) { }        send();
    }

    /**
     * itemId is written as a single byte. If the write fails, the stack trace is printed and the
     * packet is still sent.
     */
    public final void sendByteG(int itemId)
    {
        pk = new Packet(-13);
try
        {
            pk.stream().writeByte(itemId);
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        send();
    }

    /**
     * The int quantity is followed by level written as a boolean.
     */
    public final void sendIntByte(int quantity, boolean level)
    {
        pk = new Packet(-30);
try
        {
            pk.stream().writeInt(quantity);
            pk.stream().writeBoolean(level);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendIntH(int quantity)
    {
        pk = new Packet(-32);
try
        {
            pk.stream().writeInt(quantity);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendIntI(int quantity)
    {
        pk = new Packet(-31);
try
        {
            pk.stream().writeInt(quantity);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * id is written as an int, then reason as a UTF string.
     */
    public final void sendITwoQuarterString(int id, String reason)
    {
        pk = new Packet(-34);
try
        {
            pk.stream().writeInt(id);
            pk.stream().writeUTF(reason);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * The leading type byte decides which single field follows. Type 0 writes s as UTF, 1 writes
     * quantity as an int, 2 writes gender as an int, and 3 writes factionIndex as a byte; any
     * other type sends the type byte alone. For example, sendEmptyJ(3, null, 0, 0, 5) writes byte
     * 3 and then byte 5, and s is never touched. The no-argument sendEmptyJ shares this name but
     * sends command -36.
     */
    public final void sendEmptyJ(int type, String s, int quantity, int gender, int factionIndex)
    {
        pk = new Packet(-35);
try
        {
            pk.stream().writeByte(type);
            if(type == 0)
                pk.stream().writeUTF(s);
            else
            if(type == 1)
                pk.stream().writeInt(quantity);
            else
            if(type == 2)
                pk.stream().writeInt(gender);
            else
            if(type == 3)
                pk.stream().writeByte(factionIndex);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * session is sent as given, but contact and status are each replaced by their Md5Hasher.hash
     * value before writing.
     */
    public final void sendByteDaD(String session, String contact, String status)
    {
        pk = new Packet(-55);
try
        {
            pk.stream().writeUTF(session);
            pk.stream().writeUTF(Md5Hasher.hash(contact));
            pk.stream().writeUTF(Md5Hasher.hash(status));
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Four UTF strings in parameter order, then userId written as a single byte.
     */
    public final void sendByteDaDaD(String poolId, String state, String rank, String value, int userId)
    {
        pk = new Packet(-53);
try
        {
            pk.stream().writeUTF(poolId);
            pk.stream().writeUTF(state);
            pk.stream().writeUTF(rank);
            pk.stream().writeUTF(value);
            pk.stream().writeByte(userId);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Catches any Exception, not only IOException, and then sends.
     */
    public final void sendByteN(int rank)
    {
        pk = new Packet(-67);
try
        {
            pk.stream().writeByte(rank);
        }
        catch(Exception e) { }
        send();
    }

    public final void sendEmptyQ()
    {
        // This method and the ones after it, up to sendHalfHalfB, use positive command numbers.
        pk = new Packet(1);
        send();
    }

    public final void sendShortK(int iD)
    {
        pk = new Packet(2);
try
        {
            pk.stream().writeShort(iD);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Overload of sendHalfTwoQuarterString with a different command (3) and a different layout:
     * two shorts followed by email as UTF.
     */
    public final void sendHalfTwoQuarterString(int itemId, int itemId2, String email)
    {
        pk = new Packet(3);
try
        {
            pk.stream().writeShort(itemId);
            pk.stream().writeShort(itemId2);
            pk.stream().writeUTF(email);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendFourShorts(int itemId, int itemId2, int third, int fourth)
    {
        pk = new Packet(18);
try
        {
            pk.stream().writeShort(itemId);
            pk.stream().writeShort(itemId2);
            pk.stream().writeShort(third);
            pk.stream().writeShort(fourth);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Two shorts followed by remove as a boolean.
     */
    public final void sendQuarterByte(int itemId, int itemId2, boolean remove)
    {
        pk = new Packet(6);
try
        {
            pk.stream().writeShort(itemId);
            pk.stream().writeShort(itemId2);
            pk.stream().writeBoolean(remove);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Two shorts followed by indexUI as an int.
     */
    public final void sendQuarterQuarterI(int itemId, int itemId2, int indexUI)
    {
        pk = new Packet(5);
try
        {
            pk.stream().writeShort(itemId);
            pk.stream().writeShort(itemId2);
            pk.stream().writeInt(indexUI);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendHalfHalfString(int itemId, int itemId2, String reason)
    {
        pk = new Packet(10);
try
        {
            pk.stream().writeShort(itemId);
            pk.stream().writeShort(itemId2);
            pk.stream().writeUTF(reason);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendShortShortInt(int type, int itemId, int value)
    {
        pk = new Packet(8);
try
        {
            pk.stream().writeShort(type);
            pk.stream().writeShort(itemId);
            pk.stream().writeInt(value);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendHalfTwoQuarterT(int type, int itemId)
    {
        pk = new Packet(7);
try
        {
            pk.stream().writeShort(type);
            pk.stream().writeShort(itemId);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendShortPair(int itemId, int x)
    {
        pk = new Packet(4);
try
        {
            pk.stream().writeShort(itemId);
            pk.stream().writeShort(x);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendQuarterQuarterJ(int type, int itemId, String reason)
    {
        pk = new Packet(9);
try
        {
            pk.stream().writeShort(type);
            pk.stream().writeShort(itemId);
            pk.stream().writeUTF(reason);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Writes the current player's id, read from LongVuongMidlet.m_myPlayerInfo, ahead of indexUI.
     * Only IOException is caught here, so m_myPlayerInfo must already be set.
     */
    public final void sendShortShortA(int indexUI)
    {
        pk = new Packet(28);
try
        {
            pk.stream().writeInt(LongVuongMidlet.m_myPlayerInfo.id);
            pk.stream().writeShort(indexUI);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * Uses command 29 like sendHalfHalfB, but adds add as an int after the two shorts; that
     * trailing int is the only difference in layout.
     */
    public final void sendHalfHalfShort(int itemId, int itemId2, int add)
    {
        pk = new Packet(29);
try
        {
            pk.stream().writeShort(itemId);
            pk.stream().writeShort(itemId2);
            pk.stream().writeInt(add);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * itemId and quantity are widened from byte to short. The buffer length is then written with
     * writeByte, followed by each buffer byte in order. A null buffer throws inside the try and is
     * caught as Exception, so the packet goes out with only the two shorts.
     */
    public final void sendHalfHalfBuffer(byte itemId, byte quantity, byte buffer[])
    {
        pk = new Packet(25);
try
        {
            pk.stream().writeShort(itemId);
            pk.stream().writeShort(quantity);
            pk.stream().writeByte(buffer.length);
            for(int i = 0; i < buffer.length; i++)
                pk.stream().write(buffer[i]);

        }
        catch(Exception e) { }
        send();
    }

    public final void sendHalfHalf(byte itemId, byte quantity)
    {
        // Both byte arguments are widened and written as shorts.
        pk = new Packet(12);
try
        {
            pk.stream().writeShort(itemId);
            pk.stream().writeShort(quantity);
        }
        catch(Exception e) { }
        send();
    }

    public final void sendHalfHalfB(byte itemId, byte quantity)
    {
        pk = new Packet(29);
try
        {
            pk.stream().writeShort(itemId);
            pk.stream().writeShort(quantity);
        }
        catch(Exception e) { }
        send();
    }

    public final void sendEmptyR()
    {
        pk = new Packet(-68);
        send();
    }

    /**
     * A single short under command -69.
     */
    public final void sendShort2(int type)
    {
        pk = new Packet(-69);
try
        {
            pk.stream().writeShort(type);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendEmptyS()
    {
        pk = new Packet(31);
        send();
    }

    public final void sendEmptyT()
    {
        pk = new Packet(-70);
        send();
    }

    /**
     * The payload is the value of LongVuongMidlet.refcode at call time, written as UTF.
     */
    public final void sendStringSuggestFriend()
    {
        pk = new Packet(-71);
try
        {
            pk.stream().writeUTF(LongVuongMidlet.refcode);
        }
        catch(IOException e) { }
        send();
    }

    public final void sendEmptyV()
    {
        pk = new Packet(-76);
        send();
    }

    /**
     * itemId is written as an int under command -78.
     */
    public final void sendIntN(int itemId)
    {
        pk = new Packet(-78);
try
        {
            pk.stream().writeInt(itemId);
        }
        catch(IOException e) { }
        send();
    }

    /**
     * The packet being built. Each sending method replaces it at the start, and afterwards it
     * still refers to the last packet sent.
     */
    private Packet pk;
    /**
     * The connection obtained in the constructor; every packet and every flush goes through it.
     */
    private Connection con;
    /**
     * Lazily created singleton. It is null until the first getInstance call and again after each
     * reset.
     */
    private static GameSender instance;

    /**
     * Registers the class with Static under the value 10, then clears instance so that the first
     * getInstance call builds it.
     */
    static 
    {
        Static.regClass(10);
        initStatics();
    }

    /**
     * Has the same effect as clearStatics: it drops the singleton, so the next getInstance call
     * builds a new one with a fresh connection lookup.
     */
    public static void initStatics()
    {
        instance = null;
    }

    public static void clearStatics()
    {
        instance = null;
    }
}
