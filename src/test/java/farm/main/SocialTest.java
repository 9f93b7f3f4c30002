/*
 * Covers friends, garden visits, friend requests, private chat, player search and rankings as linh
 * through the Emulator, with minh and hoa logged in as Peers that send and read protocol messages
 * directly. Tests run in name order on one shared server, so each relies on what earlier ones did
 * to hoa's friendship. Because 'C' sorts before 'b', e8ChatsPrivately runs before
 * e8bChatToAnOfflinePlayerIsRefused. onTheGarden resets the client before each test. list, select
 * and search drive ItemListPanel and FriendSearchScreen, while friendsOf asks the server for a
 * Peer's friends.
 */
package farm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.ChatScreen2;
import game.Drawer;
import game.FarmScreen;
import game.FriendSearchScreen;
import game.GameState;
import game.ItemListPanel;
import game.PlayerInfoScreen;
import game.PlayerSlot;
import game.ProfileScreen;
import stub.StandInServer;

/**
 * Friends, private chat and rankings (jobs E1-E9): linh in the MIDlet, minh (her friend in friends.txt)
 * and hoa (not yet) as Peers. In name order: E3 puts hoa in linh's friend list, E4c makes them friends on the
 * server, E5 removes her.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocialTest {
    static StandInServer server;
    static Peer minh, hoa;
    /**
     * These are the ids returned by the logins; list entries and message fields are matched
     * against them.
     */
    static int linhId, minhId, hoaId;

    @BeforeClass
    public static void start() throws Exception {
        server = Emulator.startWithServer();
        Emulator.login("linh", "linh123");
        linhId = LongVuongMidlet.m_myPlayerInfo.id;
        minh = new Peer(server.port());
        minhId = minh.login("minh", "minh123");
        hoa = new Peer(server.port());
        hoaId = hoa.login("hoa", "hoa123");
    }

    /** Back on the garden whatever a failed test left open, so that one failure does not cascade. */
    @Before
    public void onTheGarden() throws InterruptedException {
        GameCanvas.hideDialog();
        // Clears choice lists, the scroller and the garden's menu tab, then sets the scene
        // directly rather than by key presses, because the state a failed test leaves is unknown.
        game.ChoiceList.listActive = GameCanvas.scroller.active = false;
        FarmScreen.getInstance().menuTab = -1;
        GameCanvas.currentScene = FarmScreen.getInstance();
        Emulator.settle();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Unlike ShopTest's get, reflective failures are wrapped unchecked so this can be called
     * inside waitFor conditions.
     */
    static Object get(Object o, String field) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String title() {
        // Reads the open list's title from the private text field of the Drawer singleton.
        return (String) get(Drawer.getInstance(), "text");
    }

    /** The ids in the list panel on screen, after waiting for a list titled so. */
    static List<Integer> list(final String title) throws Exception {
        // Waits for both the panel and the title, so a list still showing from a previous screen
        // is not read. Every item is a PlayerSlot, and the ids keep the panel's order.
        Emulator.waitFor(() -> GameCanvas.currentScene == ItemListPanel.getInstance() && title.equals(title()), 10000);
        List<Integer> ids = new ArrayList<>();
        for (Object o : (Vector<?>) get(ItemListPanel.getInstance(), "items")) ids.add(((PlayerSlot) o).id);
        return ids;
    }

    /** Menu → item on the garden. */
    static void menu(String item) throws Exception {
        Emulator.waitFor(() -> GameCanvas.currentScene == FarmScreen.getInstance() && GameCanvas.activeDialog == null, 10000);
        Emulator.key(-6);
        Emulator.choose(item);
    }

    /** Moves the list's cursor down to the player. */
    static PlayerSlot select(int id) throws Exception {
        // Presses -2 at most size + 1 times, stopping as soon as the selection matches, so a
        // player already selected costs no key. If the id never comes under the cursor, the
        // assertion below fails.
        for (int i = 0; i <= ItemListPanel.getInstance().size() && ItemListPanel.getInstance().selectedItem().id != id; i++) Emulator.key(-2);
        assertEquals(id, ItemListPanel.getInstance().selectedItem().id);
        return (PlayerSlot) ItemListPanel.getInstance().selectedItem();
    }

    static List<Integer> friendsOf(Peer p) throws Exception {
        // Sends an empty -6 request. The reply is a short count, then for each friend an int id
        // followed by fields that are read and discarded: a UTF string, 17 bytes, two ints and
        // another UTF string.
        p.send(-6, o -> { });
        DataInputStream in = p.receive(-6);
        List<Integer> ids = new ArrayList<>();
        for (int n = in.readShort(); n > 0; n--) {
            ids.add(in.readInt());
            in.readUTF(); in.skipBytes(17); in.readInt(); in.readInt(); in.readUTF();
        }
        return ids;
    }

    static void dialog(final String text) throws Exception {
        // While no dialog is up, the exception counts as not yet. Once the text matches, the
        // dialog is hidden so the next step starts with none open.
        Emulator.waitFor(() -> {
            try {
                return text.equals(Emulator.dialogText());
            } catch (Exception e) {
                return false;
            }
        }, 10000);
        GameCanvas.hideDialog();
    }

    /** Searches by the row of the search screen (0 name, 1 level, 2 gold, 3 gender) from the friend list. */
    static void search(int row, String value) throws Exception {
        menu("Bạn bè");
        list("Bạn bè");
        Emulator.key(-6);
        Emulator.choose("Tìm kiếm");
        FriendSearchScreen s = (FriendSearchScreen) GameCanvas.currentScene;
        while ((Integer) get(s, "selectedIndex") != row) Emulator.key(-2);
        // Gender (row 3) is picked from a choice list opened with -7. The other rows are text
        // fields, emptied with key 8 one character at a time before the value is typed; -5 then
        // runs the search.
        if (row == 3) {
            Emulator.key(-7);
            Emulator.choose(value);
        } else {
            game.FriendRow f = ((game.FriendRow[]) get(s, "items"))[row];
            while (f.getText().length() > 0) Emulator.key(8);
            Emulator.type(value);
        }
        Emulator.key(-5);
    }

    @Test
    public void e1ShowsTheFriendList() throws Exception {
        menu("Bạn bè");
        List<Integer> ids = list("Bạn bè");
        // At the start minh is a friend and hoa is not; the enabled flag on minh's slot is what
        // the list shows as On.
        assertTrue(ids.contains(minhId));
        assertFalse(ids.contains(hoaId));
        assertTrue(select(minhId).enabled); // "On"
        Emulator.key(-6);
        Emulator.choose("Đóng");
    }

    @Test
    public void e2VisitsAFriendsGarden() throws Exception {
        menu("Bạn bè");
        list("Bạn bè");
        select(minhId);
        Emulator.key(-7); // Thăm nhà
        Emulator.waitFor(() -> GameCanvas.activeDialog == null && FarmScreen.getInstance().visitor != null, 10000);
        // ownerId switches to minh once his garden has loaded.
        Emulator.waitFor(() -> (Integer) get(FarmScreen.getInstance(), "ownerId") == minhId, 10000);
        assertEquals(12, ((Object[]) get(FarmScreen.getInstance(), "plots")).length); // minh's two rows
        Emulator.key(-7); // Về nhà
        Emulator.waitFor(() -> GameCanvas.activeDialog == null && FarmScreen.getInstance().visitor == null, 10000);
        // The return trip waits for 18 plots, the length of linh's own garden.
        Emulator.waitFor(() -> ((Object[]) get(FarmScreen.getInstance(), "plots")).length == 18, 10000);
    }

    @Test
    public void e3SendsAFriendRequest() throws Exception {
        // hoa's -31 goes out before linh searches. The request then reaches hoa as -32 carrying
        // linh's id and name, and hoa accepts it with a -30 carrying true.
        hoa.send(-31, o -> o.writeInt(linhId)); // not friends yet
        search(0, "hoa");
        list("Tìm kiếm");
        select(hoaId);
        Emulator.key(-5); // Kết bạn
        dialog("Đã gửi lời mời kết bạn đến hoa");
        DataInputStream in = hoa.receive(-32);
        assertEquals(linhId, in.readInt());
        assertEquals("linh", in.readUTF());
        hoa.send(-30, o -> { o.writeInt(linhId); o.writeBoolean(true); });
        dialog("hoa đã nhận lời kết bạn");
        boolean listed = false;
        // After acceptance hoa is in pendingClaims on the client, and linh is in hoa's friend list
        // on the server.
        for (Object o : GameState.getInstance().pendingClaims) listed |= ((PlayerSlot) o).id == hoaId;
        assertTrue(listed);
        assertTrue(friendsOf(hoa).contains(linhId));
        Emulator.key(-7); // Đóng
    }

    /** hoa asks linh; linh opens "Tin nhắn" and answers with the soft key (fire "Có", right soft "Không"). */
    static boolean answer(int key) throws Exception {
        // hoa sends -31 and then -32 with linh's id. The request appears as a chat tab for hoa,
        // and opening Tin nhắn must show that tab as active.
        hoa.send(-31, o -> o.writeInt(linhId));
        hoa.send(-32, o -> o.writeInt(linhId));
        Emulator.waitFor(() -> ChatScreen2.getInstance().findTabById(hoaId) != null, 10000);
        menu("Tin nhắn");
        assertTrue(ChatScreen2.getInstance().findTabById(hoaId).active);
        Emulator.key(key);
        // The -30 reply carries linh's id, then a string and 12 skipped bytes, then the answer.
        // Afterwards the tab must be gone and hoa's friend list on the server must agree with the
        // answer.
        DataInputStream in = hoa.receive(-30);
        assertEquals(linhId, in.readInt());
        in.readUTF(); in.skipBytes(12);
        boolean yes = in.readBoolean();
        assertNull(ChatScreen2.getInstance().findTabById(hoaId));
        assertEquals(yes, friendsOf(hoa).contains(linhId));
        // '*' leaves the chat screen if it is still shown.
        if (GameCanvas.currentScene == ChatScreen2.getInstance()) Emulator.key('*');
        return yes;
    }

    @Test
    public void e4aAnswersNo() throws Exception {
        assertFalse(answer(-7));
    }

    @Test
    public void e4bRefusesByProfile() throws Exception {
        menu("Cá Nhân");
        ProfileScreen p = ProfileScreen.getInstance();
        while ((Integer) get(p, "selectedRow") != 4) Emulator.key(-2);
        Emulator.key(-7);
        Emulator.choose("Không Đồng ý");
        Emulator.key(-5); // Thay đổi
        Emulator.key(-5); // Có
        try {
            // Once priority reaches 1, a request from hoa gets a -30 answer of false with no key
            // pressed, and no chat tab opens.
            Emulator.waitFor(() -> LongVuongMidlet.m_myPlayerInfo.priority == 1, 5000);
            hoa.send(-31, o -> o.writeInt(linhId));
            hoa.send(-32, o -> o.writeInt(linhId));
            DataInputStream in = hoa.receive(-30);
            assertEquals(linhId, in.readInt());
            in.readUTF(); in.skipBytes(12);
            assertFalse(in.readBoolean());
            assertNull(ChatScreen2.getInstance().findTabById(hoaId));
        } finally {
            // The finally block restores both the saved byte and the in-memory priority even when
            // an assertion fails, because e4c needs requests answered by hand.
            game.GameUtil.saveByte("addFriendStatus", 0); // the device's setting back for the next tests
            LongVuongMidlet.m_myPlayerInfo.priority = 0;
            Thread.sleep(500);
            GameCanvas.hideDialog(); // the server's word on the profile, if any
        }
    }

    @Test
    public void e4cAnswersYes() throws Exception {
        assertTrue(answer(-5));
    }

    @Test
    public void e5RemovesAFriend() throws Exception {
        menu("Bạn bè"); // hoa: in linh's list since E3, friends on the server since E4
        list("Bạn bè");
        select(hoaId);
        Emulator.key(-6);
        Emulator.choose("Xóa");
        // The list drops hoa right after Xóa. The server can lag, so hoa's friend list is polled
        // up to 50 times, 100 ms apart, before the final check.
        assertFalse(list("Bạn bè").contains(hoaId));
        for (int i = 0; i < 50 && friendsOf(hoa).contains(linhId); i++) Thread.sleep(100);
        assertFalse(friendsOf(hoa).contains(linhId));
        Emulator.key(-7); // Thăm nhà, on minh, the one friend left
        Emulator.waitFor(() -> GameCanvas.activeDialog == null && (Integer) get(FarmScreen.getInstance(), "ownerId") == minhId, 10000);
        Emulator.key(-7); // Về nhà
        Emulator.waitFor(() -> GameCanvas.activeDialog == null && (Integer) get(FarmScreen.getInstance(), "ownerId") == linhId, 10000);
    }

    @Test
    public void e6SearchesPlayers() throws Exception {
        // Each case is row, value and the only id expected: name "ho" finds hoa, level 8 and gold
        // 5000 find minh, and gender Nữ finds hoa. The list must equal exactly that single id.
        String[][] cases = {{"0", "ho", "" + hoaId}, {"1", "8", "" + minhId}, {"2", "5000", "" + minhId}, {"3", "Nữ", "" + hoaId}};
        for (String[] c : cases) {
            search(Integer.parseInt(c[0]), c[1]);
            assertEquals(c[1], java.util.Arrays.asList(Integer.parseInt(c[2])), list("Tìm kiếm"));
            Emulator.key(-7); // Đóng
        }
        // A name that matches nobody, and linh's own name, each end in a message box instead of a
        // list.
        search(0, "xyz");
        dialog("Không tìm thấy bạn");
        search(0, "linh");
        dialog("Tên tìm kiếm không hợp lệ");
        Emulator.key(-6); // Đóng
    }

    @Test
    public void e7ShowsAPlayersInfo() throws Exception {
        menu("Bạn bè");
        list("Bạn bè");
        select(minhId);
        Emulator.key(-6);
        Emulator.choose("Xem thông tin");
        assertTrue(GameCanvas.currentScene instanceof PlayerInfoScreen);
        // The player shown is read from the screen's private field: minh, at level 8, with 9000 in
        // amount 0.
        PlayerSlot p = (PlayerSlot) get(PlayerInfoScreen.getInstance(), "player");
        assertEquals("minh", p.label);
        assertEquals(8, p.getLevel());
        assertEquals(9000, p.getAmount(0));
        Emulator.key(-7); // Đóng
        assertTrue(GameCanvas.currentScene == FarmScreen.getInstance());
    }

    @Test
    public void e8ChatsPrivately() throws Exception {
        menu("Bạn bè");
        list("Bạn bè");
        select(minhId);
        Emulator.key(-5); // Chat
        assertTrue(GameCanvas.currentScene == ChatScreen2.getInstance());
        Emulator.type("helloMinh");
        // The typed text must land in chatInput and show it before -5 sends.
        assertTrue(Emulator.showsField(ChatScreen2.getInstance().chatInput));
        Emulator.key(-5); // Chat
        // minh receives -34 with linh's id, name and text. His own -34 names linh as the target
        // and raises GameScreen's badge to 1. Opening Tin nhắn clears ChatScreen2's badge and
        // shows his text in his tab.
        DataInputStream in = minh.receive(-34);
        assertEquals(linhId, in.readInt());
        assertEquals("linh", in.readUTF());
        assertEquals("helloMinh", in.readUTF());
        Emulator.key('*');
        minh.send(-34, o -> { o.writeInt(linhId); o.writeUTF("chaoLinh"); });
        Emulator.waitFor(() -> game.GameScreen.badgeCount == 1, 10000);
        menu("Tin nhắn");
        assertTrue(GameCanvas.currentScene == ChatScreen2.getInstance());
        assertEquals(0, ChatScreen2.badgeCount);
        assertTrue(get(ChatScreen2.getInstance().findTabById(minhId), "messages").toString().contains("chaoLinh"));
        Emulator.key('*');
    }

    @Test
    public void e8bChatToAnOfflinePlayerIsRefused() throws Exception {
        // hoa's connection is closed so that a chat to her is refused with the offline message.
        // She logs in again at the end, so later tests have a live Peer for her.
        hoa.close();
        menu("Bảng Xếp Hạng");
        // hoa is reached through the level ranking because e5 removed her from linh's friend list.
        list("Cấp độ");
        select(hoaId);
        Emulator.key(-5); // Chat
        Emulator.type("alo");
        Emulator.key(-5);
        dialog("hoa không trực tuyến, tin nhắn chưa được gửi");
        Emulator.key('*');
        hoa = new Peer(server.port());
        hoa.login("hoa", "hoa123");
    }

    @Test
    public void e9ShowsEachRanking() throws Exception {
        menu("Bảng Xếp Hạng");
        String[] titles = {"Cấp độ", "Địa chủ", "Đại gia", "Cao thủ đại nội", "Siêu trộm"};
        // Tab 0 opens with the menu; each later tab is picked by its title from the Kỷ lục menu.
        for (int tab = 0; tab < 5; tab++) {
            if (tab > 0) {
                Emulator.key(-6); // Kỷ lục
                Emulator.choose(titles[tab]);
            }
            assertTrue(list(titles[tab]).containsAll(java.util.Arrays.asList(linhId, minhId, hoaId)));
            long last = Long.MAX_VALUE;
            for (Object o : (Vector<?>) get(ItemListPanel.getInstance(), "items")) {
                PlayerSlot p = (PlayerSlot) o;
                // The value compared on each tab is the level, then amounts 0 to 2 for tabs 1 to
                // 3, then valueText as a number for tab 4. Each must not exceed the one before, so
                // every list is in descending order with ties allowed.
                long v = tab == 0 ? p.getLevel() : tab == 4 ? Long.parseLong(p.valueText) : p.getAmount(tab - 1);
                assertTrue(titles[tab], v <= last);
                last = v;
            }
        }
        Emulator.key(-7); // Chọn
        Emulator.choose("Đóng");
    }
}
