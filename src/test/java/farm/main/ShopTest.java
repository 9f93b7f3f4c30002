/*
 * Drives the client's shop, storage, selling, gift, exchange and recharge menus as linh through
 * the Emulator, with minh logged in as a Peer. Each outcome is checked on both sides: balances and
 * item counts are read by reflection from StandInServer's world, and the client's view from
 * GameState's item lists and the header's PlayerSlot amounts. start logs both players in once for
 * the class, so all tests share one server and inherit whatever money and items earlier tests
 * left. For that reason the assertions compare against values read at the start of each test
 * rather than fixed totals.
 */
package farm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.ChoiceList;
import game.FarmScreen;
import game.GameState;
import game.InfoCard;
import game.ItemListPanel;
import game.RechargeScreen;
import game.SellScreen;
import game.ShopPanel;
import game.StorageScreen;
import stub.StandInServer;

/** Shop, storage and money (jobs C1-C7, pushed -37 and -74): linh in the MIDlet, minh as a Peer. */
public class ShopTest {
    static StandInServer server;
    static Peer minh;

    @BeforeClass
    public static void start() throws Exception {
        server = Emulator.startWithServer();
        Emulator.login("linh", "linh123");
        minh = new Peer(server.port());
        minh.login("minh", "minh123");
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    // ---- helpers (QuestTest uses them too) -----------------------------------------------------------

    static Object get(Object o, String field) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass is not found and throws NoSuchFieldException.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(o);
    }

    /** A field of the stand-in's player (gold, xu, gcoin, stolen), or with kind/id the count in storage (fish: in the garden). */
    static int srv(String user, String field, int... kindId) throws Exception {
        Object p = null;
        // Scans every player in world.players and keeps the last one whose user equals the name; a
        // name that matches none leaves p null.
        for (Object q : ((java.util.Map<?, ?>) get(get(server, "world"), "players")).values()) if (user.equals(get(q, "user"))) p = q;
        if (kindId.length == 0) return (Integer) get(p, field);
        // Kind 2 is counted, not looked up: each element of the fish list is an int array whose
        // first entry is the id, so three fish of id 5 give 3.
        if (kindId[0] == 2) return (int) ((java.util.List<int[]>) get(p, "fish")).stream().filter(f -> f[0] == kindId[1]).count();
        // Other kinds are stored in inv under one int key, with the kind in the high 16 bits and
        // the id in the low bits: kind 1, id 4 gives 65540. A key absent from inv counts as 0.
        Integer n = ((java.util.Map<Integer, Integer>) get(p, "inv")).get(kindId[0] << 16 | kindId[1]);
        return n == null ? 0 : n;
    }

    /** The count of an item in the client's storage. */
    static int mine(int kind, int id) {
        GameState g = GameState.getInstance();
        // The array's order fixes the kind numbering that srv also uses: 0 flowers, 1 pots, 2
        // animals, 3 toys, 4 worms, 5 fertilisers, 6 special, 7 avatars.
        Vector<?> v = new Vector<?>[] {g.flowerItems, g.potItems, g.animalItems, g.toyItems, g.wormItems, g.fertilizerItems,
            g.specialItems, g.avatarItems}[kind];
        // Returns the count on the first card with that id; an id not in the list counts as 0, as
        // a missing inv key does in srv.
        for (Object o : v) if (((InfoCard) o).id == id) return ((InfoCard) o).count;
        return 0;
    }

    /** Waits until the balances on screen (Gold, Xu, Gcoin) settle at the stand-in's. */
    static void settled(String user) throws Exception {
        try {
        // Polls until all three header amounts, getAmount indices 0 to 2, equal gold, xu and gcoin
        // on the server, and gives up after 10000 ms.
        Emulator.waitFor(() -> {
            try {
                String[] f = {"gold", "xu", "gcoin"};
                for (int c = 0; c < 3; c++) if (LongVuongMidlet.m_myPlayerInfo.getAmount(c) != srv(user, f[c])) return false;
                return true;
            } catch (Exception e) {
                // The waitFor condition cannot throw checked exceptions, so the reflective errors
                // from srv are wrapped unchecked.
                throw new IllegalStateException(e);
            }
        }, 10000);
        } catch (AssertionError e) {
            // A timeout arrives here as an AssertionError. It is rethrown with both sets of
            // balances, client first, so the failure shows which side disagreed.
            throw new AssertionError("balances " + LongVuongMidlet.m_myPlayerInfo.getAmount(0) + "/" + LongVuongMidlet.m_myPlayerInfo.getAmount(1) + "/"
                + LongVuongMidlet.m_myPlayerInfo.getAmount(2) + " on screen, " + srv(user, "gold") + "/" + srv(user, "xu") + "/" + srv(user, "gcoin") + " at the stand-in");
        }
    }

    /** Back on the garden with nothing open, then Menu → item. */
    static void menu(String item) throws Exception {
        // Each step clears something an earlier test may have left open (a dialog, typed digits,
        // an active choice list) before the garden is shown, so that the menu key acts on the
        // garden.
        GameCanvas.hideDialog();
        GameCanvas.clearDigitKeys();
        ChoiceList.listActive = false;
        FarmScreen.getInstance().show();
        Emulator.settle();
        Emulator.key(-6);
        Emulator.choose(item);
    }

    /** Moves a grid cursor (4 or 3 columns) from cell 0 to cell by the arrow keys. */
    static void cell(Object grid, int cell) throws Exception {
        // The column count is read from the grid itself. For example, cell 6 in a 4-column grid
        // takes one press of -2 and two of -4, landing on row 1, column 2.
        int columns = (Integer) get(grid, "columns");
        for (int i = 0; i < cell / columns; i++) Emulator.key(-2);
        for (int i = 0; i < cell % columns; i++) Emulator.key(-4);
    }

    /** Runs the option of that label in the open choice dialog (right key to it, then fire). */
    static void option(String label) throws Exception {
        // Presses -4 at most five times until the option under selectedIndex reads label, then
        // fires with -5. If the label is not reached in five moves, whatever is selected at that
        // point is fired.
        Emulator.waitFor(() -> GameCanvas.activeDialog != null, 10000);
        for (int i = 0; i < 5 && !((game.MenuItem) ((Vector<?>) get(GameCanvas.activeDialog, "options"))
                .elementAt((Integer) get(GameCanvas.activeDialog, "selectedIndex"))).text.equals(label); i++) Emulator.key(-4);
        Emulator.key(-5);
    }

    /** Shop: tab (0-7), cell, quantity typed, then "Gold" or "Xu" in "Mua vật phẩm"; waits until the stand-in charged it. */
    static void buy(String user, int tab, int cell, int qty, String cur) throws Exception {
        menu("Cửa hàng");
        // Tabs are chosen by digit keys: tab 0 is '1' and tab 7 is '8'.
        Emulator.key('1' + tab);
        cell(ShopPanel.getInstance(), cell);
        // The cursor is checked before firing, so a wrong cell fails here rather than buying a
        // different item.
        assertEquals(cell, ShopPanel.getInstance().cursorIndex);
        Emulator.key(-5);
        if (tab != 3 && tab != 6) { // fish and avatars are bought one at a time
            Emulator.waitFor(() -> ShopPanel.getInstance().quantityMode, 5000);
            // The quantity is typed as a single digit, so only 1 to 9 can be entered; for 1, no
            // digit key is pressed.
            if (qty > 1) Emulator.key('0' + qty);
            Emulator.key(-5);
        }
        // Balances are read before the currency is chosen. The wait below ends at the first change
        // in the chosen currency on the server, which can come before the header catches up; that
        // is why callers run settled afterwards.
        int[] before = {srv(user, "gold"), srv(user, "xu")};
        option(cur);
        int c = cur.equals("Gold") ? 0 : 1;
        Emulator.waitFor(() -> {
            try {
                return srv(user, c == 0 ? "gold" : "xu") != before[c];
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 10000);
    }

    // ---- jobs -------------------------------------------------------------------------------------------

    @Test
    public void c1BuysInEachTabWithGoldAndXu() throws Exception {
        // tab, cell, kind, id, currency: pots, flowers, toys, fish, fertilisers, worms (a pack of 5), avatars, special
        int[][] buys = {{0, 1, 1, 2, 0}, {0, 1, 1, 2, 1}, {1, 2, 0, 3, 0}, {1, 2, 0, 3, 1}, {2, 2, 3, 3, 0}, {2, 2, 3, 3, 1},
            {3, 4, 2, 5, 0}, {3, 3, 2, 4, 1}, {4, 1, 5, 2, 0}, {4, 1, 5, 2, 1}, {5, 3, 4, 4, 0}, {5, 3, 4, 4, 1},
            {6, 2, 7, 3, 0}, {6, 4, 7, 5, 1}, {7, 1, 6, 1, 0}, {7, 1, 6, 1, 1}};
        // Each row gives tab, cell, kind, id and currency (0 Gold, 1 Xu). Every tab is bought once
        // in each currency; fish (tab 3) and avatars (tab 6) use a different cell for each
        // currency.
        int gold = srv("linh", "gold"), xu = srv("linh", "xu");
        for (int[] b : buys) {
            int had = srv("linh", null, b[2], b[3]);
            buy("linh", b[0], b[1], 1, b[4] == 0 ? "Gold" : "Xu");
            settled("linh");
            // Worms (kind 4) come in packs, so one buy adds 5 to the count, while every other kind
            // adds 1. The next line checks that the client's storage matches the server.
            assertEquals("kind " + b[2] + " id " + b[3], had + (b[2] == 4 ? 5 : 1), srv("linh", null, b[2], b[3]));
            assertEquals(srv("linh", null, b[2], b[3]), mine(b[2], b[3]));
        }
        // The eight Gold buys total 2100 and the eight Xu buys total 37, listed in row order.
        assertEquals(gold - 200 - 60 - 500 - 250 - 80 - 10 - 500 - 500, srv("linh", "gold"));
        assertEquals(xu - 2 - 1 - 5 - 2 - 1 - 1 - 20 - 5, srv("linh", "xu"));
    }

    @Test
    public void c1BuyWithoutEnoughMoneyIsRefused() throws Exception {
        int xu = srv("linh", "xu"), pots = srv("linh", null, 1, 4);
        menu("Cửa hàng");
        Emulator.key('1');
        cell(ShopPanel.getInstance(), 3); // Chậu Vàng, 20 Xu
        Emulator.key(-5);
        Emulator.waitFor(() -> ShopPanel.getInstance().quantityMode, 5000);
        Emulator.key('9'); // 180 Xu, more than she has
        Emulator.key(-5);
        option("Xu");
        Thread.sleep(300); // the stand-in's answer to a request would replace the box
        assertEquals("", text()); // the client's refusal box (empty, as the code has it): nothing was sent
        // Neither side has changed: the Xu balance and the count of pots (kind 1, id 4) still
        // equal the values read before.
        assertEquals(xu, srv("linh", "xu"));
        assertEquals(xu, LongVuongMidlet.m_myPlayerInfo.getAmount(1));
        assertEquals(pots, srv("linh", null, 1, 4));
        assertEquals(pots, mine(1, 4));
    }

    @Test
    public void c2StorageShowsTheInventory() throws Exception {
        menu("Kho");
        assertTrue(GameCanvas.currentScene instanceof StorageScreen);
        // itemLists holds one Vector per tab, indexed by tab rather than by kind; kindOfTab maps
        // each tab to the kind number used by srv and mine.
        Vector<?>[] tabs = StorageScreen.getInstance().itemLists;
        int[] kindOfTab = {1, 0, 3, 2, 5, 4, 7, 6}; // tab 3: the garden's fish, not kept by id
        for (int t = 0; t < 8; t++) {
            for (Object o : tabs[t]) {
                // The item's label goes into the assertion message so a mismatch names the item.
                if (t != 3) assertEquals(((InfoCard) o).label, srv("linh", null, kindOfTab[t], ((InfoCard) o).id), ((InfoCard) o).count);
            }
        }
        assertEquals(25, mine(6, 7)); // Vỏ Sò
    }

    /** Kho → tab → cell → Chọn → item of the storage menu. */
    static void storage(int tab, int cell, String item) throws Exception {
        // Starts from the garden menu every time. -7 is the Chọn soft key, which opens the menu
        // for the cell under the cursor.
        menu("Kho");
        Emulator.key('1' + tab);
        cell(StorageScreen.getInstance(), cell);
        Emulator.key(-7);
        Emulator.choose(item);
    }

    @Test
    public void c3SellsAnItem() throws Exception {
        // Tab 1, cell 0 holds the item srv counts as kind 0, id 1. Selling 2 earns 20 Gold, as the
        // expected message states.
        int roses = srv("linh", null, 0, 1), gold = srv("linh", "gold");
        storage(1, 0, "Bán vật phẩm");
        assertTrue(GameCanvas.currentScene == SellScreen.getInstance());
        Emulator.type("2");
        Emulator.key(-5);
        says("Bạn đã bán 2 Hoa Hồng được 20 Gold");
        assertEquals(roses - 2, srv("linh", null, 0, 1));
        assertEquals(roses - 2, mine(0, 1));
        assertEquals(gold + 20, srv("linh", "gold"));
        // settled runs last because the server's gold can change before the header catches up.
        settled("linh");
    }

    @Test
    public void c3SellingMoreThanOwnedIsRefused() throws Exception {
        // Tab 0, cell 0 holds kind 1, id 1. Asking to sell nine gets the refusal message, and
        // neither count changes.
        int pots = srv("linh", null, 1, 1);
        storage(0, 0, "Bán vật phẩm");
        Emulator.type("9");
        Emulator.key(-5);
        says("Bạn không có đủ Chậu Đất để bán");
        assertEquals(pots, srv("linh", null, 1, 1));
        assertEquals(pots, mine(1, 1));
    }

    /** Waits for a message dialog of that text. */
    static void says(String text) throws InterruptedException {
        // text() returns null when reading fails, and null never equals the expected text, so the
        // wait keeps polling for up to 10000 ms.
        Emulator.waitFor(() -> text.equals(text()), 10000);
    }

    static String text() {
        try {
            // Any exception gives null, so callers can poll this without a try block.
            return Emulator.dialogText();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void c4GivesAnItemToAFriend() throws Exception {
        int daisies = srv("linh", null, 0, 2), his = srv("minh", null, 0, 2);
        storage(1, 1, "Tặng bạn bè");
        // The friend's name goes in the first field, -2 moves to the quantity field, 2 is typed,
        // and -5 sends the gift.
        Emulator.type("minh");
        Emulator.key(-2);
        Emulator.type("2");
        Emulator.key(-5);
        // minh receives the gift as message -61: the sender's name, a byte 0 (the daisy's kind in
        // srv), then two ints, both 2, matching id 2 and a quantity of 2.
        DataInputStream in = minh.receive(-61);
        assertEquals("linh", in.readUTF());
        assertEquals(0, in.readByte());
        assertEquals(2, in.readInt());
        assertEquals(2, in.readInt());
        says("Bạn đã tặng minh 2 Hoa Cúc");
        assertEquals(daisies - 2, mine(0, 2));
        assertEquals(daisies - 2, srv("linh", null, 0, 2));
        assertEquals(his + 2, srv("minh", null, 0, 2));
    }

    @Test
    public void c5ExchangesGoldAndXuToGcoin() throws Exception {
        int gold = srv("linh", "gold"), xu = srv("linh", "xu"), gcoin = srv("linh", "gcoin");
        menu("Đổi Gcoin");
        Emulator.choose("Đổi Sang Gcoin");
        // 100 Gold becomes 10 Gcoin, which the wait on the header checks.
        Emulator.type("100");
        Emulator.key(-5);
        says("Bạn thực sự muốn chuyển đổi 100 Gold");
        Emulator.key(-5);
        Emulator.waitFor(() -> LongVuongMidlet.m_myPlayerInfo.getAmount(2) == gcoin + 10, 10000);
        assertEquals(gold - 100, srv("linh", "gold"));
        menu("Đổi Gcoin");
        Emulator.choose("Đổi Sang Gcoin");
        // Second exchange: 2 is typed, -2 moves to the currency row, -7 opens its choices and Xu
        // is picked, then -5 twice confirms the input and the prompt. 2 Xu add 200 Gcoin, so the
        // total gain over both exchanges is 10 + 200 = 210.
        Emulator.type("2");
        Emulator.key(-2);
        Emulator.key(-7);
        Emulator.choose("Xu");
        Emulator.key(-5);
        Emulator.key(-5);
        Emulator.waitFor(() -> LongVuongMidlet.m_myPlayerInfo.getAmount(2) == gcoin + 210, 10000);
        assertEquals(xu - 2, srv("linh", "xu"));
        settled("linh");
    }

    @Test
    public void c6ExchangesGcoinToGold() throws Exception {
        int gold = srv("linh", "gold"), gcoin = srv("linh", "gcoin");
        menu("Đổi Gcoin");
        Emulator.choose("Đổi Gcoin sang Gold");
        Emulator.type("10");
        Emulator.key(-5);
        Emulator.waitFor(() -> String.valueOf(text()).startsWith("Tỉ lệ quy đổi là 1Gcoin = 10Gold, phí chuyển đổi 10%"), 5000);
        Emulator.key(-5);
        // 10 Gcoin at 10 Gold each is 100 Gold, less the 10% fee named in the prompt, which leaves
        // 90.
        Emulator.waitFor(() -> LongVuongMidlet.m_myPlayerInfo.getAmount(0) == gold + 90, 10000);
        assertEquals(gcoin - 10, srv("linh", "gcoin"));
        settled("linh");
    }

    @Test
    public void c7RechargeBySmsOrCardCreditsNothing() throws Exception {
        int xu = srv("linh", "xu");
        menu("Nạp Tiền");
        Emulator.waitFor(() -> GameCanvas.currentScene == ItemListPanel.getInstance(), 10000);
        // Firing the first entry tries an SMS, which fails. After that box is dismissed, two -2
        // presses and a fire open the card form on RechargeScreen.
        Emulator.key(-5);
        says("Gửi tin nhắn thất bại");
        Emulator.key(-5);
        Emulator.key(-2);
        Emulator.key(-2);
        Emulator.key(-5);
        Emulator.waitFor(() -> GameCanvas.currentScene == RechargeScreen.getInstance(), 5000);
        Emulator.type("123456789012");
        Emulator.key(-2);
        Emulator.type("SN123");
        Emulator.key(-5);
        says("Bạn thực sự muốn nạp tiền Thẻ Viettel");
        Emulator.key(-5);
        // The card is rejected, so the Xu balance on the server and on the header both stay as
        // they were.
        Emulator.waitFor(() -> String.valueOf(text()).startsWith("Thẻ VTT mã số 123456789012 không hợp lệ"), 10000);
        assertEquals(xu, srv("linh", "xu"));
        assertEquals(xu, LongVuongMidlet.m_myPlayerInfo.getAmount(1));
    }

    @Test
    public void pushedMoneyChangeAndStolenTotal() throws Exception {
        int gold = srv("linh", "gold");
        // The change is made by a server command, so the header can reach +500 only through a
        // message pushed by the server.
        server.command("money linh gold 500");
        Emulator.waitFor(() -> LongVuongMidlet.m_myPlayerInfo.getAmount(0) == gold + 500, 10000);
        assertEquals(gold + 500, srv("linh", "gold"));
        server.command("stolen linh 30");
        // The stolen total is checked only through the header's valueText string.
        Emulator.waitFor(() -> "380".equals(LongVuongMidlet.m_myPlayerInfo.valueText), 10000);
    }

    /** A gain that comes while a spend is still counted on the header, or the other way round: it stops at their sum. */
    @Test
    public void headerCountsAGainAndASpendToTheirSum() throws Exception {
        // Starting from settled balances means the only pending changes are the four made here.
        settled("linh");
        game.PlayerSlot me = LongVuongMidlet.m_myPlayerInfo;
        int xu = me.getAmount(1);
        // Applying -10 and then +7 in Xu (index 1) must end at xu - 3 whatever order the header
        // shows them in; the second pair reverses the first and ends back at xu.
        me.subPending(10, 1);
        me.addPending(7, 1);
        Emulator.waitFor(() -> me.getAmount(1) == xu - 3, 5000);
        me.addPending(10, 1);
        me.subPending(7, 1);
        Emulator.waitFor(() -> me.getAmount(1) == xu, 5000);
    }
}
