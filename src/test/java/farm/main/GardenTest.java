/*
 * Runs the garden jobs in name order against the local server, logged in once as linh. Each test
 * builds on the gold, counts and plots left by the tests before it. Before every test, home()
 * returns the client to linh's own plots with nothing open. The helpers read private fields of
 * FarmScreen, the overlay and GameState by reflection to see what the screen shows, and drive the
 * game mostly by key presses. Many tests reload the garden at the end, so that what they check is
 * what the server stored, not only the client's copy.
 */
package farm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.Bird;
import game.ChatBubbleView;
import game.ChoiceList;
import game.FarmScreen;
import game.GameState;
import game.InfoCard;
import game.ItemListPanel;
import game.MenuItem;
import game.PlayerSlot;
import stub.StandInServer;

/** Garden jobs B1-B20 and the shark attack, as linh (garden in stubs/data/players.txt), in this order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GardenTest {
    /**
     * Kept so the tests can push events such as shark attacks to the logged-in client.
     */
    private static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = Emulator.startWithServer();
        Emulator.login("linh", "linh123");
    }

    /** Back to the own garden's plots with no dialog, list or repeat key left by the test before. */
    @Before
    public void home() throws Exception {
        // A dialog or pop-up list left open would take the keys meant for the plots.
        GameCanvas.hideDialog();
        ChoiceList.listActive = false;
        if ((Boolean) get(farm(), "moveMode")) { // a move the server left unanswered: out of move mode
            Field f = FarmScreen.class.getDeclaredField("moveMode");
            f.setAccessible(true);
            f.set(farm(), false);
        }
        // 1001 is linh's id, as b01 checks after coming home.
        if (owner() != 1001) {
            reload();
        }
        if (GameCanvas.currentScene != farm()) {
            farm().show();
        }
        // Runs the back item while a right soft key is set, and the close item while grid 1 (the
        // decorations) is active, so the arrow keys reach the plots again.
        if (farm().rightSoftKey != null) {
            ((MenuItem) get(farm(), "backCommand")).action.run();
        }
        if ((Integer) get(farm(), "activeGrid") == 1) {
            ((MenuItem) get(farm(), "closeCommand")).action.run();
        }
        // Lets the frame loop apply these direct field changes before the first key arrives.
        Emulator.settle();
    }

    // ---- helpers -----------------------------------------------------------------------------------

    /** A field the client keeps to itself (the tests read what the screen shows from it). */
    static Object get(Object o, String name) {
        // getDeclaredField sees only fields declared on that exact class, so the search walks up
        // the superclasses. A class without the field throws and the next one is tried; when none
        // has it, an IllegalArgumentException names the field.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (ReflectiveOperationException e) {
                continue;
            }
        }
        throw new IllegalArgumentException(name);
    }

    static FarmScreen farm() {
        return FarmScreen.getInstance();
    }

    static int owner() {
        return (Integer) get(farm(), "ownerId");
    }

    static ChatBubbleView plot(int i) {
        return ((ChatBubbleView[]) get(farm(), "plots"))[i];
    }

    static InfoCard[] pens() {
        return (InfoCard[]) get(farm(), "pens");
    }

    static int money(int i) {
        return LongVuongMidlet.m_myPlayerInfo.getAmount(i);
    }

    /**
     * Gives the count of the first item with that id, or 0 when none is held, so a used-up item
     * reads as 0 instead of failing.
     */
    static int count(Vector items, int id) {
        for (int i = 0; i < items.size(); i++) {
            if (((InfoCard) items.elementAt(i)).id == id) {
                return ((InfoCard) items.elementAt(i)).count;
            }
        }
        return 0;
    }

    static void until(Emulator.Condition c) throws InterruptedException {
        Emulator.waitFor(c, 10000);
    }

    /**
     * Any reflection failure counts as no match, so a wait keeps polling instead of failing.
     */
    static boolean says(String text) {
        try {
            String d = Emulator.dialogText();
            return d != null && d.contains(text);
        } catch (Exception e) {
            return false;
        }
    }

    /** Moves the cursor of the grid (0 plots, 1 decorations) to slot with the arrow keys. */
    static void goTo(int grid, int slot) throws Exception {
        // The array is read once, so the loop sees the cursor move only because the screen updates
        // that same array. -4 steps to a higher slot, -3 to a lower one, and more than 30 presses
        // fails as stuck.
        int[] cursor = (int[]) get(farm(), "cursorIndices");
        for (int k = 0; cursor[grid] != slot; k++) {
            assertTrue("cursor stuck", k < 30);
            Emulator.key(cursor[grid] < slot ? -4 : -3);
        }
    }

    /** Chooses the item of the open overlay whose text starts with label: arrows to it, then fire. */
    static void pick(String label) throws Exception {
        Emulator.waitFor(() -> ChoiceList.listActive, 5000);
        Vector items = (Vector) get(GameCanvas.overlay, "items");
        int n = items.size(), i = 0;
        // Takes the first item whose text starts with label; with no match, elementAt runs past
        // the end and throws.
        while (!((MenuItem) items.elementAt(i)).text.startsWith(label)) {
            i++;
        }
        // Presses -4 once for each step forward from the selected item to item i, wrapping at n.
        // With 5 items, selected 3 and i 1, (1 - 3 + 5) % 5 is 3 presses: 3→4→0→1.
        for (int k = (i - (Integer) get(GameCanvas.overlay, "selected") + n) % n; k > 0; k--) {
            Emulator.key(-4);
        }
        Emulator.key(-5);
    }

    /** Fire on a plot, then the context menu's item. */
    static void act(int slot, String label) throws Exception {
        goTo(0, slot);
        Emulator.key(-5);
        pick(label);
    }

    /** "Thực hiện" (middle soft key) and one of its items. */
    static void execute(String label) throws Exception {
        Emulator.key(-7);
        pick(label);
    }

    /** The own garden again, as "Về nhà" loads it. */
    static void reload() throws Exception {
        ((MenuItem) get(farm(), "homeCommand")).action.run();
        // Callers read the plots right after reload(), so these waits keep them from reading the
        // garden as it was before the reload.
        until(() -> GameCanvas.activeDialog == null);
        until(() -> !says("Thế Giới"));
    }

    /** A friend's garden through the friend list's "Thăm nhà". */
    static void visit(int id, String name) throws Exception {
        // A friend entry carrying the fields the list uses: id, name, level 1 and zero in each of
        // the three amounts. -7 then acts on it as the list's only entry.
        PlayerSlot friend = new PlayerSlot();
        friend.id = id;
        friend.label = name;
        friend.setLevelSilently(1);
        for (int i = 0; i < 3; i++) {
            friend.setAmount(i, 0);
        }
        Vector list = new Vector();
        list.addElement(friend);
        farm().showFriends(list);
        Emulator.key(-7);
        until(() -> owner() == id && GameCanvas.activeDialog == null);
    }

    static GameState inv() {
        return GameState.getInstance();
    }

    // ---- B1-B20 ------------------------------------------------------------------------------------

    @Test
    public void b01_goHomeFromAFriendsGarden() throws Exception {
        visit(1002, "minh");
        assertEquals(2, plot(0).bubble.id); // minh's Hoa Cúc
        Emulator.key(-7); // "Về nhà"
        // Both fields are waited on, so plot 0 is not read while minh's garden is still shown;
        // linh's plot 0 holds flower 4.
        until(() -> farm().visitor == null && plot(0).bubble.id == 4);
        assertEquals(1001, owner());
        assertEquals(2, count(inv().potItems, 1));
    }

    /**
     * Placing takes one Chậu Đất from stock (2 before, 1 after), and each pot's label shows its
     * count in brackets.
     */
    @Test
    public void b02_placePot() throws Exception {
        act(9, "Chậu");
        Vector pots = (Vector) get(GameCanvas.overlay, "items"); // each pot with the count owned
        assertEquals("Chậu Đất(2)", ((MenuItem) pots.elementAt(0)).text);
        assertEquals("Chậu Sứ(1)", ((MenuItem) pots.elementAt(1)).text);
        pick("Chậu Đất");
        until(() -> plot(9).id == 1);
        assertEquals(1, count(inv().potItems, 1));
    }

    /**
     * Storing the pot that b02 placed at slot 9 brings the count back to 2, so b02 must run first.
     */
    @Test
    public void b03_storePot() throws Exception {
        act(9, "Cất vào kho");
        until(() -> plot(9).id == -1);
        assertEquals(2, count(inv().potItems, 1));
    }

    @Test
    public void b04_movePot() throws Exception {
        act(4, "Di chuyển");
        Emulator.key(-4); // the next free slot, 9
        Emulator.key(-5);
        until(() -> !(Boolean) get(farm(), "moveMode"));
        // The reload checks that the server kept the move: slot 4 is empty and the pot of id 2 is
        // at slot 9.
        reload();
        assertEquals(-1, plot(4).id);
        assertEquals(2, plot(9).id);
    }

    @Test
    public void b05_upgradePot() throws Exception {
        // The upgrade to Chậu Sứ costs 200 Gold and one Bọ Xanh (worm item 1), each checked
        // against the value read here.
        int gold = money(0), bugs = count(inv().wormItems, 1);
        act(7, "Nâng cấp");
        Emulator.key(-5); // "Gold"
        until(() -> says("Nâng cấp Chậu Sứ cần 200Gold, 1 Bọ Xanh. Tỷ lệ thành công 100%"));
        Emulator.key(-5); // "Có"
        until(() -> plot(7).id == 2 && money(0) == gold - 200);
        assertEquals(bugs - 1, count(inv().wormItems, 1));
    }

    @Test
    public void b06_plant() throws Exception {
        act(7, "Hoa");
        pick("Hoa Hồng");
        until(() -> plot(7).bubble.id == 1);
        assertEquals(-52, plot(7).bubble.phase); // a seedling
        int left = plot(7).bubble.timeLeft; // Hoa Hồng grows for 3 minutes: the client counts minutes
        // Either value passes, because a minute boundary can fall between planting and reading.
        assertTrue("timeLeft " + left, left == 2 || left == 3);
        assertEquals(4, count(inv().flowerItems, 1));
        reload();
        assertEquals(1, plot(7).bubble.id);
    }

    @Test
    public void b07_digUp() throws Exception {
        act(5, "Làm đất");
        until(() -> says("Bạn có muốn phá cây trồng"));
        Emulator.key(-5);
        until(() -> plot(5).bubble.id == -1);
        reload();
        assertEquals(-1, plot(5).bubble.id);
        // Digging up removes only the plant: the bubble id becomes -1 while the pot, id 1, stays.
        assertEquals(1, plot(5).id);
    }

    @Test
    public void b08_water() throws Exception {
        // plot 0 must start with visible2 set, or the false seen after watering would prove
        // nothing.
        assertTrue(plot(0).bubble.visible2);
        act(0, "Tưới nước");
        assertFalse(plot(0).bubble.visible2);
        reload();
        assertFalse(plot(0).bubble.visible2);
    }

    @Test
    public void b09_fertilise() throws Exception {
        int left = plot(3).bubble.timeLeft;
        act(3, "Phân bón");
        pick("Phân Thường");
        until(() -> count(inv().fertilizerItems, 1) == 3);
        // 30 % of 10 minutes is 3 minutes off the time left, and the phase stays that of a
        // seedling.
        until(() -> plot(3).bubble.timeLeft <= left - 3); // 30 % of Hoa Hướng Dương's 10 minutes
        assertEquals(-52, plot(3).bubble.phase);
    }

    @Test
    public void b10_harvest() throws Exception {
        int gold = money(0), exp = LongVuongMidlet.m_myPlayerInfo.score;
        act(6, "Thu hoạch");
        // 20 % of 420 is 84, and 420 + 84 = 504.
        until(() -> plot(6).bubble.id == -1 && money(0) == gold + 504); // 420 Gold + 20 % of the Chậu Vàng
        // 8 × 1.15 is 9.2, held by the score as 9.
        assertEquals(exp + 9, LongVuongMidlet.m_myPlayerInfo.score); // 8 minutes' growth + 15 %
        reload();
        assertEquals(-1, plot(6).bubble.id);
    }

    @Test
    public void b11_catchBugs() throws Exception {
        int bugs = count(inv().wormItems, 1);
        act(2, "Bắt bọ");
        until(() -> count(inv().wormItems, 1) == bugs + 1);
        // The caught bug leaves the plot: neighborIndex is -1 at once, and selected2 is false
        // after the reload.
        assertEquals(-1, plot(2).bubble.neighborIndex);
        reload();
        assertFalse(plot(2).bubble.selected2);
    }

    @Test
    public void b11b_catchingNeedsAFishThatEatsTheBug() throws Exception {
        act(8, "Bắt bọ"); // Bọ Vàng: only a Cá Thần Tiên eats it
        until(() -> says("Không có cá thích hợp để bắt"));
    }

    /**
     * A second fire on the same plot must not pay again; the 500 ms pause gives any wrong payout
     * time to arrive.
     */
    @Test
    public void b12_pickUpCoins() throws Exception {
        int gold = money(0);
        act(1, "Lượm tiền");
        until(() -> money(0) >= gold + 12);
        int picked = money(0);
        Emulator.key(-5); // again: nothing left
        Thread.sleep(500);
        assertEquals(picked, money(0));
    }

    @Test
    public void b12b_stealCoinsOnAFriendsGarden() throws Exception {
        int gold = money(0);
        visit(1002, "minh");
        act(2, "Lượm tiền");
        // 35 / 2 is 17.5, and the expected gain of 18 is that rounded up.
        until(() -> money(0) == gold + 18); // half of 35
    }

    @Test
    public void b13a_aMermaidGuardsTheCoins() throws Exception {
        // Declining the mermaid's offer leaves the coins guarded, so two fires later the gold is
        // unchanged.
        int gold = money(0);
        visit(1003, "hoa");
        act(1, "Lượm tiền");
        until(() -> says("Có nàng tiên cá"));
        Emulator.key(-4); // "Không"
        Emulator.key(-5);
        Emulator.key(-5); // "Lượm tiền" again
        Thread.sleep(500);
        assertEquals(gold, money(0));
    }

    @Test
    public void b13b_beautifyAFriendsMermaid() throws Exception {
        int gold = money(0);
        visit(1003, "hoa");
        act(1, "Lượm tiền");
        until(() -> says("Có nàng tiên cá"));
        Emulator.key(-5); // "Có": a Gương vàng and a Chiếc lược
        until(() -> GameCanvas.activeDialog == null);
        Emulator.key(-5); // "Lượm tiền"
        until(() -> money(0) > gold);
        reload();
        // Beautifying uses up toy 5 (0 left after the reload), and only after it can the coins be
        // picked.
        assertEquals(0, count(inv().toyItems, 5));
    }

    /**
     * Each bulk job costs one Xu (amount 1), so Xu drops to 1, 2 and then 3 below the start. Plot
     * 1 keeps visible2 after the bulk harvest and loses it only with the bulk watering.
     */
    @Test
    public void b14_bulkPickUpHarvestAndWater() throws Exception {
        int gold = money(0), xu = money(1);
        execute("Hàng Loạt");
        pick("Lượm tiền");
        until(() -> says("Lượm tiền toàn bộ sẽ mất 1 Xu"));
        Emulator.key(-5);
        until(() -> money(1) == xu - 1 && money(0) >= gold + 90); // Hoa Hướng Dương's 90 coins
        execute("Hàng Loạt");
        pick("Thu hoạch");
        until(() -> says("Thu hoạch toàn bộ mất 1 Xu"));
        Emulator.key(-5);
        until(() -> money(1) == xu - 2 && plot(8).bubble.id == -1);
        assertTrue(plot(1).bubble.visible2);
        execute("Hàng Loạt");
        pick("Tưới nước");
        until(() -> says("tưới nước toàn bộ sẽ tốn 1 Xu"));
        Emulator.key(-5);
        until(() -> money(1) == xu - 3 && !plot(1).bubble.visible2);
        reload();
        assertFalse(plot(1).bubble.visible2);
    }

    @Test
    public void b15_decorate() throws Exception {
        execute("Trang trí");
        goTo(1, 1);
        Emulator.key(-5);
        pick("Trang trí");
        pick("Vỏ Ốc");
        // The Vỏ Ốc goes into decoration slot 1 as id 2, leaving one of toy 2 in stock.
        until(() -> pens()[1].id == 2);
        assertEquals(1, count(inv().toyItems, 2));
    }

    @Test
    public void b16_storeAndMoveADecoration() throws Exception {
        execute("Trang trí");
        goTo(1, 0);
        Emulator.key(-5);
        pick("Cất vào kho");
        until(() -> pens()[0].id == -1 && count(inv().toyItems, 1) == 1);
        // With slot 0 emptied, the decoration at slot 2 moves to the next free slot, 3, and the
        // reload checks that the server kept it.
        goTo(1, 2);
        Emulator.key(-5);
        pick("Di chuyển");
        Emulator.key(-4); // the next free slot, 3
        Emulator.key(-5);
        until(() -> !(Boolean) get(farm(), "moveMode"));
        reload();
        assertEquals(-1, pens()[2].id);
        assertEquals(3, pens()[3].id);
    }

    @Test
    public void b17_feedTheFish() throws Exception {
        int worms = count(inv().wormItems, 4);
        execute("Vật nuôi");
        until(() -> GameCanvas.currentScene == ItemListPanel.getInstance());
        ItemListPanel.getInstance().setMode(1); // the hungry Cá Hề
        Emulator.key(-6); // "Cho ăn"
        until(() -> says("Đã cho cá ăn"));
        // Feeding uses one worm of id 4; after the reload, the second character's showLabel is
        // false.
        assertEquals(worms - 1, count(inv().wormItems, 4));
        reload();
        assertFalse(((Bird) farm().characters.elementAt(1)).showLabel);
    }

    @Test
    public void b18_openANewCoralRow() throws Exception {
        int gold = money(0);
        Emulator.key(-6);
        pick("Cửa hàng");
        Emulator.key('8'); // the special tab, "Ngọc thần" first
        Emulator.key(-5);
        until(() -> says("mở tầng san hô"));
        Emulator.key(-5);
        until(() -> says("Mở tầng san hô mới bạn cần: 2000 Gold"));
        Emulator.key(-5);
        until(() -> says("Bạn đã mở thành công tầng san hô mới"));
        Emulator.key(-5);
        // Opening the row costs 2000 Gold and raises rowCount to 4; after the reload the garden
        // has 24 plots.
        until(() -> money(0) == gold - 2000 && (Integer) get(farm(), "rowCount") == 4);
        reload();
        assertEquals(24, ((ChatBubbleView[]) get(farm(), "plots")).length);
    }

    @Test
    public void b19_trainALongVuongPot() throws Exception {
        Emulator.key(-6);
        pick("Kho");
        Emulator.key(-7); // "Chọn"
        pick("Luyện Chậu");
        Emulator.key(-5); // "Luyện Chậu"
        until(() -> says("Luyện chậu thành công. bạn nhận được 1 Chậu Long Vương"));
        reload();
        // Training turns special item 1 into one Chậu Long Vương (pot 5), both read after the
        // reload.
        assertEquals(1, count(inv().potItems, 5));
        assertEquals(0, count(inv().specialItems, 1));
    }

    @Test
    public void b20_exchangeShells() throws Exception {
        int worms = count(inv().wormItems, 4);
        Emulator.key(-6);
        pick("Kho");
        Emulator.key(-7);
        pick("Đổi Vỏ Sò");
        until(() -> says("10 VS = 5 Giun"));
        Emulator.key(-5);
        // The second fire opens the number entry (GameCanvas.registry), where 10 shells are typed.
        until(() -> GameCanvas.activeDialog == GameCanvas.registry);
        Emulator.type("10");
        Emulator.key(-5);
        until(() -> says("Đổi vỏ sò thành công, bạn nhận được 5 Giun"));
        reload();
        // 10 shells give 5 worms of id 4, and special item 7 ends at 15.
        assertEquals(15, count(inv().specialItems, 7));
        assertEquals(worms + 5, count(inv().wormItems, 4));
    }

    @Test
    public void b21_sharkKilledByTheMermaid() throws Exception {
        int gold = money(0);
        // The server pushes a shark attack that the mermaid wins for 100 Gold; the test waits for
        // the alarm, the gold and the result, in that order.
        server.command("shark linh kill 100");
        until(() -> says("Làng ơi, Có Cá Mập"));
        until(() -> money(0) == gold + 100);
        until(() -> says("Tiêu diệt cá mập thành công. Bạn nhận được 100 Gold"));
    }

    @Test
    public void b22_sharkCatchesTheMermaid() throws Exception {
        server.command("shark linh lose");
        until(() -> says("Làng ơi, Có Cá Mập"));
        until(() -> says("Nàng tiên cá của bạn đã bị cá mập bắt!"));
        Emulator.key(-5);
        execute("Vật nuôi");
        until(() -> GameCanvas.currentScene == ItemListPanel.getInstance());
        Vector pets = (Vector) get(ItemListPanel.getInstance(), "items");
        for (int i = 0; i < pets.size(); i++) {
            assertTrue(((Bird) pets.elementAt(i)).kind != 9);
        }
    }
}
