/*
 * Plays Tiến lên and the chat room as linh against minh, joined by hoa in some tests, with the
 * Peers speaking the game protocol directly. start seats linh at minh's table, and the tests run
 * in name order, each starting where the last one left her: seated, back at the table list after
 * the kick, on the garden after the close. deal readies linh and has minh start, keeping his 13
 * cards in the shared hand list, which a_ uses up as he plays. field reads the board's private
 * members by reflection.
 */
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

import game.ChatMenu;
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
        // minh's -67, 3 and 5 messages set up his table. The -67 and 3 replies are read and
        // discarded so that later receives see only game traffic.
        minh.send(-67, o -> o.writeByte(2));
        minh.receive(-67);
        minh.send(3, o -> { o.writeShort(2); o.writeShort(0); o.writeUTF(""); });
        minh.receive(3);
        minh.send(5, o -> { o.writeShort(2); o.writeShort(0); o.writeInt(10); });
        GomokuTest.gameMenu("Tiến lên");
        // mode is set on the menu directly, not by keys, before -5 fires.
        MenuScreen.getInstance().mode = 2;
        Emulator.key(-5); // "Chọn" "Phòng bạn bè"
        GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof ItemListMenu && GameCanvas.activeDialog == null);
        Emulator.key(-5); // "Chọn" minh's table
        GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof TurnBoardScreen && GameCanvas.activeDialog == null);
    }

    static TurnBoardScreen board() {
        return (TurnBoardScreen) GameCanvas.currentScene;
    }

    /** linh readies, minh (the host) starts: minh's hand and the first player. */
    static int deal() throws Exception {
        // Keeps the current handTiles object so the wait below can tell the new hand from the old
        // one by identity.
        Object old = field("handTiles");
        Emulator.key(-5); // "Sẵn sàng"
        // minh sees linh's ready as message 6, then starts the game with 7.
        minh.receive(6);
        minh.send(7, o -> { o.writeShort(2); o.writeShort(0); });
        DataInputStream in = minh.receive(7);
        // The 7 reply starts with byte 20, then minh's 13 cards one byte each in strictly
        // ascending order, then the id of the first player.
        assertEquals(20, in.readByte());
        hand.clear();
        for (int i = 0; i < 13; i++) hand.add((int) in.readByte());
        for (int i = 1; i < 13; i++) assertTrue(hand.get(i - 1) < hand.get(i));
        int first = in.readInt();
        // Waits until the board has initFlag set and a handTiles object different from the old
        // one.
        GomokuTest.waitFor(() -> board().initFlag && field("handTiles") != old);
        return first;
    }

    /** A private member of the Tiến lên screen. */
    static Object field(String name) {
        try {
            // The field is looked up on TurnBoardScreen itself, whatever the runtime class of the
            // scene.
            java.lang.reflect.Field f = TurnBoardScreen.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(board());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** linh plays the card at that index of her hand: selected with the arrows, raised, "Đánh". */
    static void play(int index) throws Exception {
        while ((Integer) field("selectedIndex") != index) Emulator.key(-4);
        // -4 moves the selection until selectedIndex equals index. -1 then raises the selected
        // card, and the wait sees its tileSlots entry leave -1.
        Emulator.key(-1);
        GomokuTest.waitFor(() -> board().tileSlots[index] != -1);
        Emulator.key(-5); // "Đánh"
    }

    /**
     * minh opens with his lowest card and passes on anything; linh lets the turn timer run out on her first
     * turn, then beats a card with her lowest higher one ("Bỏ lượt" when she can't) and opens with her lowest.
     */
    @Test
    public void a_playsTienLenToTheEnd() throws Exception {
        // linh's starting Gcoin and that of minh's seat, compared with the deltas paid out at the
        // end.
        int gcoin = LongVuongMidlet.m_myPlayerInfo.getAmount(2), his = board().getSeat(him).getAmount(2);
        int turn = deal(), table = -1;
        // If linh is dealt a special hand, the client declares it: minh receives 29 with her id,
        // and the game ends with +9 for her.
        if (game.GameUtil.isSpecialHand((java.util.Vector) field("handTiles"), true)) { // she declares it and wins at once
            assertEquals(me, minh.receive(29).readInt());
            GomokuTest.waitFor(() -> GomokuTest.dialogText() != null && GomokuTest.dialogText().startsWith("linh tới trắng : +9"));
            assertEquals(gcoin + 9, LongVuongMidlet.m_myPlayerInfo.getAmount(2));
            Emulator.key(-5);
            return;
        }
        // lead is true while the table is empty and the next play opens a round. table holds the
        // frame of the card to beat, or -1 on a lead. timed makes only linh's first turn run out
        // on the timer.
        boolean lead = true, timed = false;
        for (int round = 0; ; round++) {
            assertTrue(round < 60);
            if (turn == him) {
                if (lead) {
                    // minh leads his lowest card, because hand is sorted, and removes it from
                    // hand; when not leading he passes with 12.
                    int card = hand.remove(0);
                    minh.send(25, o -> { o.writeShort(2); o.writeShort(0); o.writeByte(1); o.writeByte(card); });
                } else {
                    minh.send(12, o -> { o.writeShort(2); o.writeShort(0); });
                }
            } else {
                GomokuTest.waitFor(() -> board().rightSoftKey != null);
                java.util.Vector<?> mine = (java.util.Vector<?>) field("handTiles");
                int beat = -1;
                // The scan runs downward, so beat ends at the lowest index whose frame exceeds
                // table. With table at -1 any card qualifies; if no card is higher, beat stays -1.
                for (int i = mine.size() - 1; i >= 0; i--) if (((game.SlidingSprite) mine.get(i)).frame > table) beat = i;
                if (!timed) {
                    timed = true; // the turn timer passes for her
                    // The soft key clears when her turn timer expires; the wait allows up to 40000
                    // ms.
                    Emulator.waitFor(() -> board().rightSoftKey == null, 40000);
                } else if (lead || beat != -1) {
                    play(lead ? 0 : beat);
                } else {
                    Emulator.key(-7); // "Bỏ lượt"
                }
            }
            // Every turn ends with either 25 (a play) or 12 (a pass) reaching minh, and both begin
            // with the id of the player who just acted.
            DataInputStream in = minh.receive(25, 12);
            assertEquals(turn, in.readInt());
            if (minh.type == 12) {
                // A pass carries the next player and whether that player leads; a new lead clears
                // table.
                turn = in.readInt();
                lead = in.readBoolean();
                table = lead ? -1 : table;
                continue;
            }
            // A play carries the card count, skipped here because every play is one card, then the
            // card and the next player; -1 as the next player means the game is over.
            in.readByte();
            table = in.readByte();
            lead = false;
            if ((turn = in.readInt()) == -1) break;
        }
        // Two 22 messages give each player's Gcoin change, followed by a 26.
        int[] delta = new int[2];
        for (int i = 0; i < 2; i++) {
            DataInputStream in = minh.receive(22);
            delta[in.readInt() == me ? 0 : 1] = in.readInt();
        }
        minh.receive(26);
        boolean won = delta[0] > 0;
        // The winner gets nine tenths of the loser's loss: a loss of 10 pays 9, since -(-10) * 9 /
        // 10 = 9 with integer division.
        assertEquals(-delta[won ? 1 : 0] * 9 / 10, delta[won ? 0 : 1]);
        GomokuTest.waitFor(() -> GomokuTest.dialogText() != null);
        // The result text names the winner and the larger of the two deltas.
        assertTrue(GomokuTest.dialogText().startsWith((won ? "linh" : "minh") + " về thứ 1: +" + Math.max(delta[0], delta[1])));
        assertEquals(gcoin + delta[0], LongVuongMidlet.m_myPlayerInfo.getAmount(2));
        assertEquals(his + delta[1], board().getSeat(him).getAmount(2));
        Emulator.key(-5);
    }

    @Test
    public void b_specialHandWinsAtOnce() throws Exception {
        int gcoin = LongVuongMidlet.m_myPlayerInfo.getAmount(2);
        deal();
        // minh declares a special hand with 29. The reply carries his id and byte 6, linh's Gcoin
        // drops by 10, and the box shows +9 for him.
        minh.send(29, o -> { o.writeShort(2); o.writeShort(0); });
        DataInputStream in = minh.receive(29);
        assertEquals(him, in.readInt());
        assertEquals(6, in.readByte());
        GomokuTest.waitFor(() -> GomokuTest.dialogText() != null && GomokuTest.dialogText().startsWith("minh tới trắng : +9"));
        assertEquals(gcoin - 10, LongVuongMidlet.m_myPlayerInfo.getAmount(2));
        Emulator.key(-5);
    }

    /** hoa, in turn, leaves a game of three: the turn goes on to minh (34), her bet to the two others (22). */
    @Test
    public void b2_turnGoesOnWhenThePlayerInTurnLeaves() throws Exception {
        // hoa joins minh's table through the same -67 and 3 steps, then sends 6 with true so she
        // is ready before deal, making three players.
        Peer hoa = new Peer(server.port());
        int hoaId = hoa.login("hoa", "hoa123");
        hoa.send(-67, o -> o.writeByte(2));
        hoa.receive(-67);
        hoa.send(3, o -> { o.writeShort(2); o.writeShort(0); o.writeUTF(""); });
        hoa.receive(3);
        hoa.send(6, o -> { o.writeShort(2); o.writeShort(0); o.writeBoolean(true); });
        int gcoin = LongVuongMidlet.m_myPlayerInfo.getAmount(2);
        // minh and linh both pass until the turn reaches hoa. Each pass reaches minh as 12 with
        // the passer's id, read and discarded, then the next player's id.
        for (int turn = deal(); turn != hoaId; ) {
            if (turn == him) {
                minh.send(12, o -> { o.writeShort(2); o.writeShort(0); });
            } else {
                GomokuTest.waitFor(() -> board().rightSoftKey != null);
                Emulator.key(-7); // "Bỏ lượt"
            }
            DataInputStream in = minh.receive(12);
            in.readInt();
            turn = in.readInt();
        }
        // hoa leaves with 4 while it is her turn. minh gets 34 naming himself, and the client
        // moves pendingTurn to minh while linh's Gcoin rises by 5.
        hoa.send(4, o -> { o.writeShort(2); o.writeShort(0); });
        assertEquals(him, minh.receive(34).readInt());
        GomokuTest.waitFor(() -> board().pendingTurn == him && LongVuongMidlet.m_myPlayerInfo.getAmount(2) == gcoin + 5);
        // minh declares a special hand to end the game, so the next test starts between games.
        minh.send(29, o -> { o.writeShort(2); o.writeShort(0); });
        GomokuTest.waitFor(() -> GomokuTest.dialogText() != null && GomokuTest.dialogText().startsWith("minh tới trắng"));
        Emulator.key(-5);
        hoa.close();
    }

    /**
     * linh leaves a game with a card raised and sits again, until she opens a deal with a lowest card above
     * every card she has held: "Đánh" with no card raised sends nothing, and that lowest card opens.
     */
    @Test
    public void b3_aNewDealAfterLeavingAndSittingAgain() throws Exception {
        // low is the lowest opening card over all earlier deals and mine is the lowest card of the
        // current hand. A special deal sets mine to 52, which is never above low, so such a deal
        // cannot end the loop.
        int low = 52, mine = 52, turn = -1;
        boolean raised = false, special = false;
        // Loops until the last leave happened with a card raised and the new deal is not special,
        // starts on linh's turn and has a lowest card above every earlier deal's lowest card;
        // capped at 40 rounds.
        for (int k = 0; !raised || special || turn != me || mine <= low; k++) {
            assertTrue(k < 40);
            low = Math.min(low, mine);
            // A game is on only when initFlag is set. In that case she raises the selected card,
            // and leaving asks for confirmation, answered with -5.
            raised = board().initFlag; // a game on: she raises a card and leaves it
            if (raised) {
                Emulator.key(-1);
                GomokuTest.waitFor(() -> board().tileSlots[(Integer) field("selectedIndex")] != -1);
            }
            Emulator.key(-6); // "Menu"
            Emulator.choose("Rời sàn");
            if (raised) Emulator.key(-5); // "Có"
            GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof ItemListMenu && GameCanvas.activeDialog == null);
            Emulator.key(-5); // "Chọn" minh's table again
            GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof TurnBoardScreen && GameCanvas.activeDialog == null);
            turn = deal(); // waits for her new hand
            // Copies the hand before testing it; a hand of fewer than 13 cards is also treated as
            // special.
            java.util.Vector<?> hand = new java.util.Vector<Object>((java.util.Vector<?>) field("handTiles"));
            special = hand.size() < 13 || game.GameUtil.isSpecialHand(hand, true); // she declares it at once
            mine = special ? 52 : ((game.SlidingSprite) hand.get(0)).frame; // her hand comes in order
            if (special) { // the game is over
                GomokuTest.waitFor(() -> GomokuTest.dialogText() != null && GomokuTest.dialogText().startsWith("linh tới trắng"));
                Emulator.key(-5);
            }
        }
        GomokuTest.waitFor(() -> board().rightSoftKey != null);
        Emulator.key(-5); // "Đánh"
        // With no card raised, Đánh shows this box and sends nothing.
        GomokuTest.waitFor(() -> "Bạn chưa chọn bài!".equals(GomokuTest.dialogText()));
        Emulator.key(-5);
        GomokuTest.waitFor(() -> GameCanvas.activeDialog == null);
        play(0);
        // minh then receives 25 with linh's id, a count of 1 and her lowest card, mine.
        DataInputStream in = minh.receive(25);
        assertEquals(me, in.readInt());
        assertEquals(1, in.readByte());
        assertEquals(mine, in.readByte());
        // minh ends the deal with a special hand.
        minh.send(29, o -> { o.writeShort(2); o.writeShort(0); });
        GomokuTest.waitFor(() -> GomokuTest.dialogText() != null && GomokuTest.dialogText().startsWith("minh tới trắng"));
        Emulator.key(-5);
    }

    @Test
    public void c_kickedByTheHost() throws Exception {
        GomokuTest.waitFor(() -> GameCanvas.activeDialog == null);
        // minh, as host, sends 8 with linh's id, and the client shows the kick box.
        minh.send(8, o -> { o.writeShort(2); o.writeShort(0); o.writeInt(me); });
        GomokuTest.waitFor(() -> "Bạn đã bị kick bởi chủ sàn".equals(GomokuTest.dialogText()));
        Emulator.key(-5); // "OK": the tables of the room again
        GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof ItemListMenu && GameCanvas.activeDialog == null);
        // After the kick the list is in menuState 2, and the selected table shows one star.
        assertEquals(2, ItemListMenu.getInstance().menuState);
        assertEquals(1, ((game.ShopItemView) ItemListMenu.getInstance().getSelectedItem()).stars); // minh alone
    }

    @Test
    public void d_tableClosedByTheServer() throws Exception {
        Emulator.key(-5); // "Chọn" minh's table again
        GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof TurnBoardScreen && GameCanvas.activeDialog == null);
        // The server command closes minh's table with a reason. minh receives it as 33, linh sees
        // the reason as the box text, and OK returns her to the garden.
        server.command("closetable minh Bàn đã đóng để bảo trì");
        minh.receive(33);
        GomokuTest.waitFor(() -> "Bàn đã đóng để bảo trì".equals(GomokuTest.dialogText()));
        Emulator.key(-5); // "OK": the garden
        GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof game.FarmScreen && GameCanvas.activeDialog == null);
    }

    @Test
    public void e_chatsInTheChatRoom() throws Exception {
        // Opens the chat room from the games menu and enters with two -5 presses, so linh is the
        // host that hoa sees.
        GomokuTest.gameMenu("Phòng Chat");
        Emulator.key(-5);
        GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof ItemListMenu && GameCanvas.activeDialog == null);
        Emulator.key(-5);
        GomokuTest.waitFor(() -> GameCanvas.currentScene instanceof ChatScreen && GameCanvas.activeDialog == null);
        Peer hoa = new Peer(server.port());
        int hoaId = hoa.login("hoa", "hoa123");
        // hoa joins with -67 byte 3 and GomokuTest.sit. The 3 reply is read past a byte, a string,
        // a byte and a string to reach the host's id.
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
        assertTrue(Emulator.showsField(ChatMenu.getInstance().chatList));
        Emulator.key(-5); // "Chat"
        in = hoa.receive(9);
        assertEquals(me, in.readInt());
        assertEquals("chao hoa", in.readUTF());
        // hoa's line arrives as 9 and appears in lines() as "hoa : xin chào". Her 4 then leaves
        // the room, and the wait ends when ChatScreen has no seat for her id.
        hoa.send(9, o -> { o.writeShort(0); o.writeShort(0); o.writeUTF("xin chào"); });
        GomokuTest.waitFor(() -> lines().contains("hoa : xin chào"));
        hoa.send(4, o -> { o.writeShort(0); o.writeShort(0); });
        GomokuTest.waitFor(() -> gone(hoaId));
    }

    static boolean gone(int id) {
        // Casts the current scene, so this works only while ChatScreen is shown.
        return ((ChatScreen) GameCanvas.currentScene).getSeat(id) == null;
    }

    /** The chat room's lines, without their colour marks. */
    static String lines() {
        try {
            java.lang.reflect.Field f = ChatScreen.class.getDeclaredField("messages");
            f.setAccessible(true);
            String all = String.join(" ", (java.util.Vector<String>) f.get(GameCanvas.currentScene));
            // Removes every character in that range and collapses each run of whitespace to one
            // space, so contains can match across joined lines.
            return all.replaceAll("[\u0c1c-\u0c80]", "").replaceAll("\\s+", " ");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
