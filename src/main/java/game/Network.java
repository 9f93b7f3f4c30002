/*
 * Builds outgoing protocol messages and hands them to the socket listener. Each send method
 * creates a PacketBuffer tagged with a command code, writes its arguments through getOutput in a
 * fixed order, then calls flushPacket. flushPacket passes the buffer to the session listener and
 * closes its streams. An exception while writing is caught, and the packet is still passed on with
 * whatever was written before the failure. One shared instance, created lazily, keeps the listener
 * taken from GameSocket at construction.
 */
package game;

import farm.main.LongVuongMidlet;

import java.io.IOException;

public final class Network {

    /**
     * Set to null by initStatic and clearStatics, so the next getInstance call builds a fresh
     * Network.
     */
    private static Network instance;
    /**
     * Obtained once when the instance is constructed and kept for that instance's lifetime.
     */
    private Listener session = GameSocket.getInstance();
    /**
     * Holds only the message currently being built, and every send method replaces it before
     * writing.
     */
    private PacketBuffer packet;

    /**
     * The listener receives the buffer first, and only afterwards are the buffer's streams closed.
     */
    private void flushPacket() {
        session.handle(packet);
        packet.closeStreams();
    }

    /**
     * Creates the instance on first use and returns that same one until the statics are cleared.
     */
    public static Network getInstance() {
        if(instance == null) {
            instance = new Network();
        }
        return instance;
    }

    /**
     * Command -63 writes j, k, then i as shorts, so the first parameter goes out last.
     */
    public final void sendThreeShorts(int i, int j, int k) {
        packet = new PacketBuffer(-63);
        try {
            packet.getOutput().writeShort(j);
            packet.getOutput().writeShort(k);
            packet.getOutput().writeShort(i);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -60 writes the name as UTF, then i, j and k as shorts in parameter order.
     */
    public final void sendNameAndThreeShorts(String s, int i, int j, int k) {
        packet = new PacketBuffer(-60);
        try {
            packet.getOutput().writeUTF(s);
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
            packet.getOutput().writeShort(k);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -44 has no body.
     */
    public final void sendCommand44() {
        packet = new PacketBuffer(-44);
        flushPacket();
    }

    /**
     * Command -56 carries a single int.
     */
    public final void sendInt(int i) {
        packet = new PacketBuffer(-56);
        try {
            packet.getOutput().writeInt(i);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -80 appends the int only when the byte is nonzero. For example, (0, 7) sends just 0,
     * while (3, 7) sends 3 then 7.
     */
    public final void sendByteAndOptionalInt(int i, int j) {
        packet = new PacketBuffer(-80);
        try {
            packet.getOutput().writeByte(i);
            if(i != 0)
                packet.getOutput().writeInt(j);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -54 always sends a byte then an int, unlike -80, where the int is optional.
     */
    public final void sendByteAndInt(int i, int j) {
        packet = new PacketBuffer(-54);
        try {
            packet.getOutput().writeByte(i);
            packet.getOutput().writeInt(j);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -58 writes s, s2, then s1, so the last two arguments swap places on the wire.
     */
    public final void sendThreeStrings(String s, String s1, String s2) {
        packet = new PacketBuffer(-58);
        try {
            packet.getOutput().writeUTF(s);
            packet.getOutput().writeUTF(s2);
            packet.getOutput().writeUTF(s1);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Builds no packet: it only calls reset on the session listener and leaves the packet field
     * unchanged.
     */
    public final void sendSessionPing() {
        session.reset();
    }

    /**
     * Command -43 carries one byte.
     */
    public final void sendByte(int i) {
        packet = new PacketBuffer(-43);
        try {
            packet.getOutput().writeByte(i);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -1 writes the three strings in parameter order, unlike sendThreeStrings.
     */
    public final void sendThreeStringsAlt(String s, String s1, String s2) {
        packet = new PacketBuffer(-1);
        try {
            packet.getOutput().writeUTF(s);
            packet.getOutput().writeUTF(s1);
            packet.getOutput().writeUTF(s2);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -2 sends s as plain UTF, and replaces s1 with its Md5.md5Hex string, so the plain
     * second value never enters the packet.
     */
    public final void sendStringAndEncodedString(String s, String s1) {
        packet = new PacketBuffer(-2);
        try {
            packet.getOutput().writeUTF(s);
            packet.getOutput().writeUTF(Md5.md5Hex(s1));
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -4 has no body.
     */
    public final void sendCommand4() {
        packet = new PacketBuffer(-4);
        flushPacket();
    }

    /**
     * Command -52 carries one short.
     */
    public final void sendShort(int i) {
        packet = new PacketBuffer(-52);
        try {
            packet.getOutput().writeShort(i);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -16 writes i then j as shorts. Codes -18, -15, -17, -19, -20, 7 and 4 use this same
     * layout.
     */
    public final void sendTwoShortsAlt(int i, int j) {
        packet = new PacketBuffer(-16);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    public final void sendTwoShortsB(int i, int j) {
        packet = new PacketBuffer(-18);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -39 has no body, and the -46, -47 and -73 senders below are likewise empty.
     */
    public final void sendCommand39() {
        packet = new PacketBuffer(-39);
        flushPacket();
    }

    public final void sendCommand46() {
        packet = new PacketBuffer(-46);
        flushPacket();
    }

    public final void sendCommand47() {
        packet = new PacketBuffer(-47);
        flushPacket();
    }

    public final void sendCommand73() {
        packet = new PacketBuffer(-73);
        flushPacket();
    }

    /**
     * Command -24 sends a byte, then a short.
     */
    public final void sendByteAndShort(int i, int j) {
        packet = new PacketBuffer(-24);
        try {
            packet.getOutput().writeByte(i);
            packet.getOutput().writeShort(j);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -12 sends an int then a short, and -23 and -11 share this layout.
     */
    public final void sendIntAndShort(int i, int j) {
        packet = new PacketBuffer(-12);
        try {
            packet.getOutput().writeInt(i);
            packet.getOutput().writeShort(j);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    public final void sendIntAndShortAlt(int i, int j) {
        packet = new PacketBuffer(-23);
        try {
            packet.getOutput().writeInt(i);
            packet.getOutput().writeShort(j);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    public final void sendTwoShortsC(int i, int j) {
        packet = new PacketBuffer(-15);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    public final void sendTwoShortsD(int i, int j) {
        packet = new PacketBuffer(-17);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -5 writes the byte parameter as a single byte.
     */
    public final void sendByteValue(byte value) {
        packet = new PacketBuffer(-5);
        try {
            packet.getOutput().writeByte(value);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -41 has no body, as do the next four senders.
     */
    public final void sendCommand41() {
        packet = new PacketBuffer(-41);
        flushPacket();
    }

    public final void sendCommand57() {
        packet = new PacketBuffer(-57);
        flushPacket();
    }

    public final void sendCommand36() {
        packet = new PacketBuffer(-36);
        flushPacket();
    }

    public final void sendCommand8() {
        packet = new PacketBuffer(-8);
        flushPacket();
    }

    public final void sendCommand40() {
        packet = new PacketBuffer(-40);
        flushPacket();
    }

    /**
     * Command -7 carries one int.
     */
    public final void sendIntValue(int i) {
        packet = new PacketBuffer(-7);
        try {
            packet.getOutput().writeInt(i);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -6 has no body.
     */
    public final void sendCommand6() {
        packet = new PacketBuffer(-6);
        flushPacket();
    }

    /**
     * Command -14 sends byte i, shorts j and k, then byte l.
     */
    public final void sendByteShortsByte(int i, int j, int k, int l) {
        packet = new PacketBuffer(-14);
        try {
            packet.getOutput().writeByte(i);
            packet.getOutput().writeShort(j);
            packet.getOutput().writeShort(k);
            packet.getOutput().writeByte(l);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    public final void sendTwoShortsE(int i, int j) {
        packet = new PacketBuffer(-19);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    public final void sendTwoShortsF(int i, int j) {
        packet = new PacketBuffer(-20);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -51 writes the short before the string, the reverse of the parameter order. A write
     * failure prints its stack trace, but the packet is still sent.
     */
    public final void sendStringAndShort(String s, int i) {
        packet = new PacketBuffer(-51);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeUTF(s);
        } catch(IOException e) {
            e.printStackTrace();
        }
        flushPacket();
    }

    /**
     * Command -10 carries one short, and -25 and -69 carry the same single-short body.
     */
    public final void sendShortValue(int i) {
        packet = new PacketBuffer(-10);
        try {
            packet.getOutput().writeShort(i);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -64 has no body, and -65 and -66 below are likewise empty.
     */
    public final void sendCommand64() {
        packet = new PacketBuffer(-64);
        flushPacket();
    }

    public final void sendCommand65() {
        packet = new PacketBuffer(-65);
        flushPacket();
    }

    public final void sendCommand66() {
        packet = new PacketBuffer(-66);
        flushPacket();
    }

    public final void sendIntAndShortB(int i, int j) {
        packet = new PacketBuffer(-11);
        try {
            packet.getOutput().writeInt(i);
            packet.getOutput().writeShort(j);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    public final void sendShortValueAlt(int i) {
        packet = new PacketBuffer(-25);
        try {
            packet.getOutput().writeShort(i);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -13 carries one byte. A write failure is printed before the packet is sent.
     */
    public final void sendByteValueAlt(int i) {
        packet = new PacketBuffer(-13);
        try {
            packet.getOutput().writeByte(i);
        } catch(IOException e) {
            e.printStackTrace();
        }
        flushPacket();
    }

    /**
     * Command -30 sends an int followed by a boolean.
     */
    public final void sendIntAndBoolean(int i, boolean flag) {
        packet = new PacketBuffer(-30);
        try {
            packet.getOutput().writeInt(i);
            packet.getOutput().writeBoolean(flag);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -32 carries one int, the same shape as -31, -7, -56 and -78.
     */
    public final void sendIntValueB(int i) {
        packet = new PacketBuffer(-32);
        try {
            packet.getOutput().writeInt(i);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    public final void sendIntValueC(int i) {
        packet = new PacketBuffer(-31);
        try {
            packet.getOutput().writeInt(i);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -34 sends an int, then a UTF string.
     */
    public final void sendIntAndString(int i, String s) {
        packet = new PacketBuffer(-34);
        try {
            packet.getOutput().writeInt(i);
            packet.getOutput().writeUTF(s);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -35 uses the leading byte i to choose the one value that follows: 0 sends s, 1 sends
     * j as an int, 2 sends k as an int, and 3 sends l as a byte. For example, (2, s, 5, 9, 1)
     * writes 2 then 9. Any other tag is sent alone.
     */
    public final void sendTypedValue(int i, String s, int j, int k, int l) {
        packet = new PacketBuffer(-35);
        try {
            packet.getOutput().writeByte(i);
            if(i == 0)
                packet.getOutput().writeUTF(s);
            else
            if(i == 1)
                packet.getOutput().writeInt(j);
            else
            if(i == 2)
                packet.getOutput().writeInt(k);
            else
            if(i == 3)
                packet.getOutput().writeByte(l);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -55 sends s as plain UTF, then s1 and s2, each as its Md5.md5Hex string.
     */
    public final void sendStringsEncoded(String s, String s1, String s2) {
        packet = new PacketBuffer(-55);
        try {
            packet.getOutput().writeUTF(s);
            packet.getOutput().writeUTF(Md5.md5Hex(s1));
            packet.getOutput().writeUTF(Md5.md5Hex(s2));
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -53 sends the four strings in parameter order, then type as a byte.
     */
    public final void sendFourStringsAndByte(String s, String s1, String name_nv,
			String pass, int type) {
    	packet = new PacketBuffer(-53);
		try {
			packet.getOutput().writeUTF(s);
			packet.getOutput().writeUTF(s1);
			packet.getOutput().writeUTF(name_nv);
			packet.getOutput().writeUTF(pass);
			packet.getOutput().writeByte(type);
		} catch (IOException e) {
		}
		flushPacket(); 
	}

    /**
     * Command -67 carries one byte and catches any Exception, not only IOException.
     */
    public final void sendByteValueB(int i) {
        packet = new PacketBuffer(-67);
        try {
            packet.getOutput().writeByte(i);
        } catch(Exception exception) {
        }
        flushPacket();
    }

    /**
     * Command 1 has no body.
     */
    public final void sendCommand1() {
        packet = new PacketBuffer(1);
        flushPacket();
    }

    /**
     * Command 2 carries one short.
     */
    public final void sendShortValueB(int i) {
        packet = new PacketBuffer(2);
        try {
            packet.getOutput().writeShort(i);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command 3 sends shorts i and j, then s, and codes 10 and 9 use the same layout.
     */
    public final void sendTwoShortsAndString(int i, int j, String s) {
        packet = new PacketBuffer(3);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
            packet.getOutput().writeUTF(s);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command 18 sends four shorts in parameter order.
     */
    public final void sendFourShorts(int i, int j, int k, int l) {
        packet = new PacketBuffer(18);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
            packet.getOutput().writeShort(k);
            packet.getOutput().writeShort(l);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command 6 sends two shorts and a boolean.
     */
    public final void sendTwoShortsAndBoolean(int i, int j, boolean flag) {
        packet = new PacketBuffer(6);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
            packet.getOutput().writeBoolean(flag);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command 5 sends two shorts and an int, the same layout as code 8 and sendThreeValues.
     */
    public final void sendTwoShortsAndInt(int i, int j, int k) {
        packet = new PacketBuffer(5);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
            packet.getOutput().writeInt(k);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    public final void sendTwoShortsAndStringB(int i, int j, String s) {
        packet = new PacketBuffer(10);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
            packet.getOutput().writeUTF(s);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    public final void sendTwoShortsAndIntB(int i, int j, int k) {
        packet = new PacketBuffer(8);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
            packet.getOutput().writeInt(k);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    public final void sendShortPair(int i, int j) {
        packet = new PacketBuffer(7);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    public final void sendShortPairB(int i, int j) {
        packet = new PacketBuffer(4);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    public final void sendTwoShortsAndStringC(int i, int j, String s) {
        packet = new PacketBuffer(9);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
            packet.getOutput().writeUTF(s);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command 28 sends the local player's id from LongVuongMidlet.m_myPlayerInfo, then i, so that
     * info must be set before calling.
     */
    public final void sendPlayerIdAndShort(int i) {
        packet = new PacketBuffer(28);
        try {
            packet.getOutput().writeInt(LongVuongMidlet.m_myPlayerInfo.id);
            packet.getOutput().writeShort(i);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    public final void sendThreeValues(int i, int j, int k) {
        packet = new PacketBuffer(29);
        try {
            packet.getOutput().writeShort(i);
            packet.getOutput().writeShort(j);
            packet.getOutput().writeInt(k);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command 25 widens first and second to shorts, so a byte -2 becomes short -2. It then writes
     * the array length as one byte and each element in order. A null array throws inside the try,
     * so only the two shorts are sent.
     */
    public final void sendBytesWithLength(byte first, byte second, byte data[]) {
        packet = new PacketBuffer(25);
        try {
            packet.getOutput().writeShort(first);
            packet.getOutput().writeShort(second);
            packet.getOutput().writeByte(data.length);
            for(int i = 0; i < data.length; i++)
                packet.getOutput().write(data[i]);

        } catch(Exception exception) {
        }
        flushPacket();
    }

    /**
     * Command 12 writes both bytes sign-extended to shorts.
     */
    public final void sendBytePair(byte first, byte second) {
        packet = new PacketBuffer(12);
        try {
            packet.getOutput().writeShort(first);
            packet.getOutput().writeShort(second);
        } catch(Exception exception) {
        }
        flushPacket();
    }

    /**
     * Writes two bytes widened to shorts, under code 29.
     */
    public final void sendBytePairB(byte first, byte second) {
        packet = new PacketBuffer(29);
        try {
            packet.getOutput().writeShort(first);
            packet.getOutput().writeShort(second);
        } catch(Exception exception) {
        }
        flushPacket();
    }

    /**
     * Command -68 has no body.
     */
    public final void sendCommand68() {
        packet = new PacketBuffer(-68);
        flushPacket();
    }

    public final void sendShortValueC(int i) {
        packet = new PacketBuffer(-69);
        try {
            packet.getOutput().writeShort(i);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command 31 has no body.
     */
    public final void sendCommand31() {
        packet = new PacketBuffer(31);
        flushPacket();
    }

    /**
     * Command -70 has no body.
     */
    public final void sendCommand70() {
        packet = new PacketBuffer(-70);
        flushPacket();
    }

    /**
     * Command -71 sends the stored LongVuongMidlet.refcode as UTF.
     */
    public final void sendReferralCode() {
        packet = new PacketBuffer(-71);
        try {
            packet.getOutput().writeUTF(LongVuongMidlet.refcode);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Command -76 has no body.
     */
    public final void sendCommand76() {
        packet = new PacketBuffer(-76);
        flushPacket();
    }

    /**
     * Command -78 carries one int.
     */
    public final void sendIntValueD(int i) {
        packet = new PacketBuffer(-78);
        try {
            packet.getOutput().writeInt(i);
        } catch(IOException ioexception) {
        }
        flushPacket();
    }

    /**
     * Only clears the singleton; the listener is fetched again when getInstance next builds an
     * instance.
     */
    public static void initStatic()
    {
        instance = null;
    }

    public static void clearStatics()
    {
        instance = null;
    }

    static 
    {
        // Registers with Static under 10 before resetting the singleton.
        Static.regClass(10);
        initStatic();
    }
}
