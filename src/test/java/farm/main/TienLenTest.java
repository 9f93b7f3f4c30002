package farm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.ChatScreen;
import game.ItemListMenu;
import game.MenuScreen;
import game.TurnBoardScreen;
import stub.StandInServer;

/** Jobs F15 (Tiến lên) and F16 (the chat room): linh in the MIDlet, minh and hoa as Peers. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TienLenTest {
    static StandInServer server;
    static Peer minh;
    static int me, him;
    static List<Integer> hand = new ArrayList<Integer>();

    @BeforeClass
    public static void start() throws Exception {
        server = Emulator.startWithServer();
        Emulator.login("linh", "linh123");
        me = LongVuongMidlet.m_myPlayerInfo.id;
        minh = new Peer(server.port());
        him = minh.login("minh", "minh123");
        minh.send(-67, o -> o.writeByte(2));
        minh.receive(-67);
        GomokuTest.sit(minh, 0, "");
        minh.receive(3);
        minh.send(5, o -> { o.writeShort(0); o.writeShort(0); o.writeInt(10); });
        GomokuTest.gameMenu("Tiến lên");
        Emulator.key(-5); // "Chọn" the first room
        GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof ItemListMenu && GameCanvas.activeDialog == null);
        Emulator.key(-5); // "Chọn" minh's table
        GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof TurnBoardScreen && GameCanvas.activeDialog == null);
    }

    static TurnBoardScreen board() {
        return (TurnBoardScreen) GameCanvas.currentScene;
    }

    /** linh readies, minh (the host) starts: minh's hand and the first player. */
    static int deal() throws Exception {
        Emulator.key(-5); // "Sẵn sàng"
        minh.receive(6);
        minh.send(7, o -> { o.writeShort(0); o.writeShort(0); });
        DataInputStream in = minh.receive(7);
        assertEquals(20, in.readByte());
        hand.clear();
        for (int i = 0; i < 13; i++) hand.add((int) in.readByte());
        for (int i = 1; i < 13; i++) assertTrue(hand.get(i - 1) < hand.get(i));
        int first = in.readInt();
        GomokuTest.waitFor(() -> board().initFlag);
        return first;
    }

    /**
     * The leader plays his lowest card, the other passes: linh with the keys, "Đánh" and "Bỏ lượt", and
     * once, her first turn, lets the timer run out. The leader goes out of cards; the other, who never
     * played, is "chết cóng" and pays twice the bet.
     */
    @Test
    public void a_playsTienLenToTheEnd() throws Exception {
        int gcoin = LongVuongMidlet.m_myPlayerInfo.getAmount(2);
        int turn = deal();
        boolean lead = true, timed = false;
        while (true) {
            if (turn == him) {
                if (lead) {
                    int card = hand.remove(0);
                    minh.send(25, o -> { o.writeShort(0); o.writeShort(0); o.writeByte(1); o.writeByte(card); });
                } else {
                    minh.send(12, o -> { o.writeShort(0); o.writeShort(0); });
                }
            } else {
                GomokuTest.waitFor(() -> board().rightSoftKey != null);
                if (!timed) {
                    timed = true; // the turn timer passes for her
                    Emulator.waitFor(() -> board().rightSoftKey == null, 40000);
                } else if (lead) {
                    Emulator.key(-1); // raise the lowest card
                    GomokuTest.waitFor(() -> board().tileSlots[0] != -1);
                    Emulator.key(-5); // "Đánh"
                } else {
                    Emulator.key(-7); // "Bỏ lượt"
                }
            }
            DataInputStream in = minh.receive(25, 12, 29);
            if (minh.type == 29) break; // her dealt hand was a special one
            assertEquals(turn, in.readInt());
            if (minh.type == 12) {
                turn = in.readInt();
                lead = in.readBoolean();
                continue;
            }
            in.skipBytes(in.readByte());
            lead = false;
            if ((turn = in.readInt()) == -1) break;
        }
        assertTrue(timed);
        minh.receive(26);
        GomokuTest.waitFor(() -> GomokuTest.dialogText() != null && GomokuTest.dialogText().contains("chết cóng: -20"));
        boolean won = GomokuTest.dialogText().startsWith("linh về thứ 1: +18");
        assertEquals(gcoin + (won ? 18 : -20), LongVuongMidlet.m_myPlayerInfo.getAmount(2));
        assertEquals(won ? 100 : 138, board().getSeat(him).getAmount(2));
        Emulator.key(-5);
    }

    @Test
    public void b_specialHandWinsAtOnce() throws Exception {
        int gcoin = LongVuongMidlet.m_myPlayerInfo.getAmount(2);
        deal();
        minh.send(29, o -> { o.writeShort(0); o.writeShort(0); });
        DataInputStream in = minh.receive(29);
        assertEquals(him, in.readInt());
        assertEquals(6, in.readByte());
        GomokuTest.waitFor(() -> GomokuTest.dialogText() != null && GomokuTest.dialogText().startsWith("minh tới trắng : +9"));
        assertEquals(gcoin - 10, LongVuongMidlet.m_myPlayerInfo.getAmount(2));
        Emulator.key(-5);
    }

    @Test
    public void c_chatsInTheChatRoom() throws Exception {
        Emulator.key(-6); // "Menu"
        Emulator.choose("Rời sàn");
        GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof ItemListMenu && GameCanvas.activeDialog == null);
        Emulator.key(-7); // "Thoát": the room list
        GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof MenuScreen && GameCanvas.activeDialog == null);
        Emulator.key(-7); // "Thoát": the garden
        GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof game.FarmScreen && GameCanvas.activeDialog == null);
        GomokuTest.gameMenu("Phòng Chat");
        Emulator.key(-5);
        GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof ItemListMenu && GameCanvas.activeDialog == null);
        Emulator.key(-5);
        GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof ChatScreen && GameCanvas.activeDialog == null);
        Peer hoa = new Peer(server.port());
        int hoaId = hoa.login("hoa", "hoa123");
        hoa.send(-67, o -> o.writeByte(3));
        hoa.receive(-67);
        GomokuTest.sit(hoa, 0, "");
        DataInputStream in = hoa.receive(3);
        in.skipBytes(1);
        in.readUTF();
        in.skipBytes(1);
        in.readUTF();
        assertEquals(me, in.readInt()); // the host
        GomokuTest.waitFor(() -> lines().contains("tham gia vào phòng chat"));
        Emulator.type("chao hoa");
        Emulator.key(-5); // "Chat"
        in = hoa.receive(9);
        assertEquals(me, in.readInt());
        assertEquals("chao hoa", in.readUTF());
        hoa.send(9, o -> { o.writeShort(0); o.writeShort(0); o.writeUTF("xin chào"); });
        GomokuTest.waitFor(() -> lines().contains("hoa : xin chào"));
        hoa.send(4, o -> { o.writeShort(0); o.writeShort(0); });
        GomokuTest.waitFor(() -> gone(hoaId));
    }

    static boolean gone(int id) {
        return ((ChatScreen) GameCanvas.currentScene).getSeat(id) == null;
    }

    /** The chat room's lines, without their colour marks. */
    static String lines() {
        try {
            java.lang.reflect.Field f = ChatScreen.class.getDeclaredField("messages");
            f.setAccessible(true);
            String all = String.join(" ", (java.util.Vector<String>) f.get(GameCanvas.currentScene));
            return all.replaceAll("[\u0c1c-\u0c80]", "").replaceAll("\\s+", " ");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
