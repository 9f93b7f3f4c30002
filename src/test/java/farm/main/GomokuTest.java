/*
 * Drives a two-player Cờ caro session end to end: linh is played through the emulated MIDlet with
 * key presses and soft-key actions, while minh is a Peer socket client that sends and reads raw
 * typed messages on the same server. The tests run in name order and share one connection, one
 * table and one balance, so each test starts on the scene the one before left behind. Private
 * screen fields are read through reflection to check what the user would see, and waitFor polls
 * each condition for up to ten seconds.
 */
package farm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.ChatMenu;
import game.FarmScreen;
import game.GomokuCanvas;
import game.ItemListMenu;
import game.MenuScreen;
import game.TableScreen;
import stub.StandInServer;

/** Jobs F1-F14, F18 in the Cờ caro area: linh in the MIDlet, minh as a Peer. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GomokuTest {
    /**
     * One server and one Peer serve the whole class; me and him hold linh's and minh's player ids
     * as the server returned them at login.
     */
    static StandInServer server;
    static Peer minh;
    static int me, him;

    @BeforeClass
    public static void start() throws Exception {
        server = Emulator.startWithServer();
        Emulator.login("linh", "linh123");
        me = LongVuongMidlet.m_myPlayerInfo.id;
        minh = new Peer(server.port());
        him = minh.login("minh", "minh123");
        // minh sends a -67 message and blocks until the -67 reply arrives, so that exchange is
        // finished before the first test; receive drops any other message types that come first.
        minh.send(-67, o -> o.writeByte(1));
        minh.receive(-67);
    }

    /**
     * Every wait in this class fails after ten seconds unless it calls Emulator.waitFor with its
     * own timeout, as i_moveTimesOut does.
     */
    static void waitFor(Emulator.Condition c) throws InterruptedException {
        Emulator.waitFor(c, 10000);
    }

    /** The items a list screen shows. */
    static Vector<?> items(Object screen) throws Exception {
        // getDeclaredField looks only at the screen's own class, so an items field inherited from
        // a superclass would throw NoSuchFieldException here.
        java.lang.reflect.Field f = screen.getClass().getDeclaredField("items");
        f.setAccessible(true);
        return (Vector<?>) f.get(screen);
    }

    static TableScreen table() {
        // The cast holds only while a GomokuCanvas is the scene, so the tests call this only after
        // waiting for one.
        return (TableScreen) GameCanvas.currentScene;
    }

    /** Types into the open input dialog and presses fire on it (its OK). */
    static void answer(String text) throws Exception {
        // Waits until the registry is the active dialog, so the typed text and the fire key land
        // on that input dialog.
        waitFor(() -> GameCanvas.activeDialog == GameCanvas.registry);
        Emulator.type(text);
        Emulator.key(-5);
    }

    static void sit(Peer p, int table, String pwd) throws Exception {
        // The payload is two shorts, the first 0 here and the second the table number, then the
        // password, empty for an open table; the reply is left for the caller to receive as type 3
        // or -50.
        p.send(3, o -> { o.writeShort(0); o.writeShort(table); o.writeUTF(pwd); });
    }

    static void gameMenu(String area) throws Exception {
        Emulator.key(-7); // "Thực hiện"
        Emulator.choose("Game Vui");
        Emulator.choose(area);
        // Waiting for a closed dialog as well as the MenuScreen keeps the next key from going to a
        // dialog that is still open.
        waitFor(() -> GameCanvas.currentScene instanceof MenuScreen && GameCanvas.activeDialog == null);
    }

    @Test
    public void a1_entersTheAreaRefreshesAndLeavesIt() throws Exception {
        gameMenu("Cờ caro");
        // initFlag is 1 inside the area and the list holds two rooms; after Cập nhật the count
        // must still be 2.
        assertEquals(1, MenuScreen.initFlag);
        assertEquals(2, items(MenuScreen.getInstance()).size());
        GameCanvas.currentScene.leftSoftKey.action.run();
        Emulator.choose("Cập nhật");
        waitFor(() -> GameCanvas.activeDialog == null);
        assertEquals(2, items(MenuScreen.getInstance()).size());
        Emulator.key(-7); // "Thoát"
        // Leaving returns to the farm and resets initFlag to 0, so a2 enters the area afresh
        // through gameMenu.
        waitFor(() -> GameCanvas.currentScene instanceof FarmScreen && MenuScreen.initFlag == 0 && GameCanvas.activeDialog == null);
    }

    @Test
    public void a2_roomAboveOnesGcoinOffersTheExchange() throws Exception {
        gameMenu("Cờ caro");
        int gcoin = LongVuongMidlet.m_myPlayerInfo.getAmount(2); // 500
        // Setting mode selects the room directly instead of moving the highlight with keys.
        MenuScreen.getInstance().mode = 1; // "Phòng cao thủ", 1000 Gcoin
        GameCanvas.currentScene.rightSoftKey.action.run();
        assertTrue(Emulator.dialogText().contains("không đủ GCoin"));
        Emulator.key(-5); // "Có"
        waitFor(() -> GameCanvas.currentScene instanceof game.ExchangeScreen);
        Emulator.type("6000"); // Gold
        Emulator.key(-5); // "Đổi Gcoin"
        waitFor(() -> GameCanvas.activeDialog != null);
        Emulator.key(-5); // "Có"
        // The exchange turns 6000 Gold into 600 Gcoin, the same ten Gold per Gcoin that h1 sees
        // with 100 Gold giving 10; the header's gcoin line must show the new total.
        waitFor(() -> (gcoin + 600 + " Gcoin").equals(GardenTest.get(LongVuongMidlet.m_myPlayerInfo, "gcoinLine")));
        // With the raised balance, Chọn now opens the room's table list instead of the
        // not-enough-Gcoin dialog.
        GameCanvas.currentScene.rightSoftKey.action.run(); // "Chọn" the room again
        waitFor(() -> GameCanvas.currentScene instanceof ItemListMenu && GameCanvas.activeDialog == null);
        Emulator.key(-7); // "Thoát" to the room list
        waitFor(() -> GameCanvas.currentScene instanceof MenuScreen && GameCanvas.activeDialog == null);
    }

    @Test
    public void b_entersARoomRefreshesAndQuickSeats() throws Exception {
        // a2 left mode at 1; 0 selects the first room again.
        MenuScreen.getInstance().mode = 0;
        GameCanvas.currentScene.rightSoftKey.action.run(); // "Chọn"
        waitFor(() -> GameCanvas.currentScene instanceof ItemListMenu && GameCanvas.activeDialog == null);
        assertEquals(6, items(ItemListMenu.getInstance()).size());
        GameCanvas.currentScene.leftSoftKey.action.run();
        Emulator.choose("Cập nhật");
        waitFor(() -> GameCanvas.activeDialog == null);
        GameCanvas.currentScene.leftSoftKey.action.run();
        Emulator.choose("Tìm bàn chơi");
        // Tìm bàn chơi seats linh without choosing a table, and the wait needs both the table
        // screen and no dialog over it.
        waitFor(() -> GameCanvas.currentScene instanceof GomokuCanvas && GameCanvas.activeDialog == null);
        assertEquals(me, table().currentPlayer); // alone at the table: its host
        assertEquals("Bắt đầu", table().rightSoftKey.text);
    }

    @Test
    public void c_hostSetsBetAndPasswordAndKicks() throws Exception {
        // minh joins linh's table with no password; receive(3) drains his own reply, and the wait
        // makes sure linh's screen shows his seat before the menu is used.
        sit(minh, table().tableSlot, "");
        minh.receive(3);
        waitFor(() -> table().getSeat(him) != null);
        GameCanvas.currentScene.leftSoftKey.action.run();
        Emulator.choose("Đặt cược");
        answer("7");
        // The bet reaches minh as a type-5 message whose payload is the amount as an int, 7 here.
        assertEquals(7, minh.receive(5).readInt());
        waitFor(() -> table().caption.endsWith("Cược 7"));
        // hideDialog clears the dialog left after the bet before the menu is opened again.
        GameCanvas.hideDialog();
        GameCanvas.currentScene.leftSoftKey.action.run();
        Emulator.choose("Đặt mật khẩu");
        // From here minh must give this password: sai is answered with a -50 message carrying Sai
        // mật khẩu, and bimat seats him again.
        answer("bimat");
        GameCanvas.currentScene.leftSoftKey.action.run();
        Emulator.choose("Kick");
        Emulator.choose("minh");
        // Kicking sends minh a type-8 message holding his own id, and his seat then disappears
        // from linh's table.
        assertEquals(him, minh.receive(8).readInt());
        waitFor(() -> table().getSeat(him) == null);
        sit(minh, table().tableSlot, "sai");
        assertEquals("Sai mật khẩu", minh.receive(-50).readUTF());
        sit(minh, table().tableSlot, "bimat");
        minh.receive(3);
    }

    @Test
    public void d_leavesTheTable() throws Exception {
        GameCanvas.currentScene.leftSoftKey.action.run();
        Emulator.choose("Rời sàn");
        waitFor(() -> GameCanvas.currentScene instanceof ItemListMenu && GameCanvas.activeDialog == null);
        // The type-4 payload holds two ints: the id of the player who left, then the id of the new
        // host.
        DataInputStream in = minh.receive(4);
        assertEquals(me, in.readInt());
        assertEquals(him, in.readInt()); // minh is the host now
    }

    @Test
    public void e_sitsAtALockedTableAndReadies() throws Exception {
        ItemListMenu.getInstance().mode = 0; // minh's table, "bimat", bet 7
        GameCanvas.currentScene.rightSoftKey.action.run();
        // The wrong password first: dialogText is polled until it reads Sai mật khẩu, and only
        // then is the right one tried.
        answer("sai");
        waitFor(() -> "Sai mật khẩu".equals(dialogText()));
        GameCanvas.hideDialog();
        GameCanvas.currentScene.rightSoftKey.action.run();
        answer("bimat");
        waitFor(() -> GameCanvas.currentScene instanceof GomokuCanvas && GameCanvas.activeDialog == null);
        // minh hosts, and the caption still carries the bet of 7 set on this table in c.
        assertEquals(him, table().currentPlayer);
        assertTrue(table().caption.endsWith("Cược 7"));
        // minh's type-11 message starts with one byte the test skips, then the id of the player
        // who joined.
        DataInputStream joined = minh.receive(11);
        joined.readByte();
        assertEquals(me, joined.readInt());
        // Readiness reaches minh as type 6 with the player's id and true; the right key then
        // offers the opposite, Không sẵn sàng.
        table().rightSoftKey.action.run(); // "Sẵn sàng"
        DataInputStream in = minh.receive(6);
        assertEquals(me, in.readInt());
        assertTrue(in.readBoolean());
        waitFor(() -> "Không sẵn sàng".equals(table().rightSoftKey.text));
    }

    /**
     * Returns null whenever no dialog text can be read, so waitFor conditions can keep polling
     * before a dialog opens instead of failing on the exception.
     */
    static String dialogText() {
        try {
            return Emulator.dialogText();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void f_chatsAtTheTable() throws Exception {
        // Typing on the table screen opens the chat box, so chatOpen and a shown chat list are
        // expected straight after.
        Emulator.type("chao");
        assertTrue(ChatMenu.getInstance().chatOpen);
        assertTrue(Emulator.showsField(ChatMenu.getInstance().chatList));
        // The chat button sends type 9 with linh's id and the text; minh's own type-9 message, two
        // zero shorts and a text, must come back as a bubble over his seat.
        ChatMenu.getInstance().chatButton.action.run();
        DataInputStream in = minh.receive(9);
        assertEquals(me, in.readInt());
        assertEquals("chao", in.readUTF());
        minh.send(9, o -> { o.writeShort(0); o.writeShort(0); o.writeUTF("xin chào"); });
        waitFor(() -> bubble(table().getSeat(him)).equals("xin chào"));
    }

    /** One's Gcoin with what is still to be counted up on the garden's header. */
    static int gcoin() {
        try {
            java.lang.reflect.Field f = game.PlayerSlot.class.getDeclaredField("pendingGain");
            f.setAccessible(true);
            // Index 2 of pendingGain is added to getAmount(2), so a check made while the header is
            // still counting sees the final balance: 100 shown with 6 pending reads 106.
            return LongVuongMidlet.m_myPlayerInfo.getAmount(2) + ((int[]) f.get(LongVuongMidlet.m_myPlayerInfo))[2];
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The chat bubble over a seat, its wrapped lines joined. */
    static String bubble(Object seat) {
        try {
            java.lang.reflect.Field f = seat.getClass().getDeclaredField("lines2");
            f.setAccessible(true);
            // Joining the wrapped lines with spaces and collapsing every whitespace run to one
            // space makes the text comparable whatever the wrap width, so xin chào split over two
            // lines still equals xin chào.
            return String.join(" ", (Vector<String>) f.get(seat)).replaceAll("\\s+", " ").trim();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** minh moves at (2i, 2); linh answers at (i, 0) with the keys and "Đánh", and has five in a column first. */
    @Test
    public void g_playsGomokuToAWin() throws Exception {
        int gcoin = LongVuongMidlet.m_myPlayerInfo.getAmount(2);
        // minh, as host, starts the game; the type-7 reply holds a short and then the id of the
        // player who moves first.
        minh.send(7, o -> { o.writeShort(0); o.writeShort(0); });
        DataInputStream start = minh.receive(7);
        start.readShort();
        assertEquals(him, start.readInt()); // the host moves first
        waitFor(() -> table().initFlag);
        // In five rounds minh fills rows 0, 2, 4, 6 and 8 of column 2, which leaves gaps and never
        // makes five, while linh fills rows 0 to 4 of column 0 and wins on the fifth stone at (4,
        // 0).
        for (int i = 0; i < 5; i++) {
            final int row = 2 * i;
            minh.send(18, o -> { o.writeShort(0); o.writeShort(0); o.writeShort(row); o.writeShort(2); });
            minh.receive(18);
            // Đánh on the right key means it is linh's turn, so minh's move is already on the
            // board.
            waitFor(() -> "Đánh".equals(table().rightSoftKey.text));
            // The presses take the cursor from minh's move at (2i, 2) to (i, 0): row − i presses
            // of -1 and two of -3, so for i = 3, with row 6, three presses of -1.
            for (int k = 0; k < row - i; k++) Emulator.key(-1);
            Emulator.key(-3);
            Emulator.key(-3);
            table().rightSoftKey.action.run();
            // minh gets linh's move back as type 18: linh's id, then the two coordinates i and 0.
            DataInputStream in = minh.receive(18);
            assertEquals(me, in.readInt());
            assertEquals(i, in.readShort());
            assertEquals(0, in.readShort());
        }
        // The type-21 result is true followed by the winner's id.
        DataInputStream in = minh.receive(21);
        assertTrue(in.readBoolean());
        assertEquals(me, in.readInt());
        // On the bet of 7 the win pays 6, checked both in the dialog's text and in the balance.
        waitFor(() -> dialogText() != null && dialogText().startsWith("Bạn đã chiến thắng! Bạn được: 6"));
        waitFor(() -> LongVuongMidlet.m_myPlayerInfo.getAmount(2) == gcoin + 6);
        in = minh.receive(22);
        assertEquals(him, in.readInt());
        assertEquals(-7, in.readInt());
        Emulator.key(-5);
    }

    @Test
    public void h1_exchangesGcoinAtTheTable() throws Exception {
        // Waits until the win dialog is closed and initFlag is false again before the balances are
        // read.
        waitFor(() -> GameCanvas.activeDialog == null && !table().initFlag);
        // gcoin() counts any win still pending on the header, and seat is the Gcoin shown on
        // linh's seat; both must rise by 10 after the exchange.
        int gcoin = gcoin(), seat = table().getSeat(me).getAmount(2);
        minh.send(5, o -> { o.writeShort(0); o.writeShort(0); o.writeInt(gcoin + 5); }); // the host bets above linh's Gcoin
        waitFor(() -> table().bet == gcoin + 5);
        Emulator.key(-5); // the notice of the new bet
        Emulator.key(-6); // "Menu"
        Emulator.choose("Đổi Gcoin");
        waitFor(() -> GameCanvas.currentScene instanceof game.ExchangeScreen);
        Emulator.type("100"); // Gold
        Emulator.key(-5); // "Đổi Gcoin"
        waitFor(() -> GameCanvas.activeDialog != null);
        Emulator.key(-5); // "Có"
        waitFor(() -> GameCanvas.currentScene instanceof GomokuCanvas);
        // 100 Gold gives 10 Gcoin, lifting linh from gcoin to gcoin + 10, above the bet of gcoin +
        // 5, so the ready that follows is accepted.
        waitFor(() -> LongVuongMidlet.m_myPlayerInfo.getAmount(2) == gcoin + 10 && table().getSeat(me).getAmount(2) == seat + 10);
        Emulator.key(-5); // "Sẵn sàng"
        waitFor(() -> "Không sẵn sàng".equals(table().rightSoftKey.text));
        minh.send(5, o -> { o.writeShort(0); o.writeShort(0); o.writeInt(7); }); // the bet back to 7
        // A changed bet opens a notice, which the fire key then closes.
        waitFor(() -> table().bet == 7 && GameCanvas.activeDialog != null);
        Emulator.key(-5);
    }

    @Test
    public void h2_startsAsHostAndLeavesDuringAGame() throws Exception {
        // minh's type-4 message takes him off the table, which makes linh the host with Bắt đầu on
        // the right key.
        minh.send(4, o -> { o.writeShort(0); o.writeShort(0); });
        waitFor(() -> table().currentPlayer == me && "Bắt đầu".equals(table().rightSoftKey.text));
        // minh sits again with bimat and readies, and linh's screen marks the ready seat as
        // highlighted.
        sit(minh, 0, "bimat");
        minh.receive(3);
        minh.send(6, o -> { o.writeShort(0); o.writeShort(0); o.writeBoolean(true); });
        waitFor(() -> table().getSeat(him) != null && table().getSeat(him).highlighted);
        Emulator.key(-5); // "Bắt đầu"
        // Started by linh as host, the type-7 message names linh as the first mover.
        DataInputStream in = minh.receive(7);
        in.readShort();
        assertEquals(me, in.readInt());
        waitFor(() -> table().initFlag && GameCanvas.activeDialog == null);
        int gcoin = gcoin();
        Emulator.key(-6); // "Menu"
        Emulator.choose("Rời sàn");
        // Leaving mid-game warns of a forfeit; confirming sends linh to the table list and minh a
        // type-21 result that names him the winner.
        assertTrue(dialogText().contains("bạn sẽ bị xử thua"));
        Emulator.key(-5); // "Có"
        waitFor(() -> GameCanvas.currentScene instanceof ItemListMenu && GameCanvas.activeDialog == null);
        in = minh.receive(21);
        assertTrue(in.readBoolean());
        assertEquals(him, in.readInt());
        // The forfeit costs the whole bet: gcoin() must fall by exactly 7, counting any part still
        // pending on the header.
        waitFor(() -> gcoin() == gcoin - 7);
    }

    /** A move not made in time: the stand-in gives the turn to the other player (14). */
    @Test
    public void i_moveTimesOut() throws Exception {
        // ItemListMenu.mode is still 0 from e, so Chọn picks minh's table again and asks for its
        // password.
        GameCanvas.currentScene.rightSoftKey.action.run(); // "Chọn" minh's table, "bimat"
        answer("bimat");
        waitFor(() -> GameCanvas.currentScene instanceof GomokuCanvas && GameCanvas.activeDialog == null);
        Emulator.key(-5); // "Sẵn sàng"
        // Drains linh's readiness message before minh starts the game.
        minh.receive(6);
        minh.send(7, o -> { o.writeShort(0); o.writeShort(0); });
        waitFor(() -> table().initFlag && GameCanvas.activeDialog == null);
        // Forty seconds, not the usual ten: minh makes no move, so linh's turn comes only once his
        // move time has run out.
        Emulator.waitFor(() -> "Đánh".equals(table().rightSoftKey.text), 40000);
        // minh then gets type 14 with the id of the player the turn passed to.
        assertEquals(me, minh.receive(14).readInt());
    }
}
