/*
 * Checks the quest windows as minh sees them in the MIDlet: the main quest, accepting a daily
 * quest, having the system finish it for Xu, and a quest completed by buying its goods. Gold, Xu
 * and item counts are compared before and after through ShopTest's helpers, and all tests share
 * one login and run in name order, so each relies on the quest state the one before left.
 */
package farm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.Drawer;
import game.RewardScreen;
import game.StatBar;
import game.TaskCompleteDialog;
import stub.StandInServer;

/** Quests (jobs D1-D4, stubs/data/quests.txt): minh in the MIDlet. In name order: d3 rescues what d2 accepted. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QuestTest {
    @BeforeClass
    public static void start() throws Exception {
        // The server is kept in ShopTest.server, the field stop shuts down after the last test.
        ShopTest.server = Emulator.startWithServer();
        Emulator.login("minh", "minh123");
    }

    @AfterClass
    public static void stop() {
        ShopTest.server.stop();
    }

    /** The quest window's title and its bars, once it is open. */
    static Vector<?> window(String title) throws Exception {
        // Waits for RewardScreen to become the scene, checks the title held in the Drawer's text
        // field, and returns the screen's statBars for the caller to inspect.
        Emulator.waitFor(() -> GameCanvas.currentScene == RewardScreen.getInstance(), 10000);
        assertEquals(title, ShopTest.get(Drawer.getInstance(), "text"));
        return (Vector<?>) ShopTest.get(RewardScreen.getInstance(), "statBars");
    }

    /** Waits for the completion dialog of that title and presses its OK. */
    static void completed(String title) throws Exception {
        Emulator.waitFor(() -> GameCanvas.activeDialog instanceof TaskCompleteDialog, 10000);
        // The dialog's title must match before its OK is pressed.
        assertEquals(title, ShopTest.get(GameCanvas.activeDialog, "title"));
        Thread.sleep(1000); // read, as a user does: a balance still counting down would count on past a gain (PlayerSlot)
        Emulator.key(-5);
        ShopTest.settled("minh");
    }

    @Test
    public void d1ShowsTheCurrentQuest() throws Exception {
        ShopTest.menu("Nhiệm vụ");
        Vector<?> bars = window("Nhiệm vụ 1");
        assertEquals(1, bars.size());
        StatBar bar = (StatBar) bars.elementAt(0);
        // Quest 1 has a single goal, buying 2 of an item in the shop, with 0 bought so far.
        assertEquals("Mua 2 Phân Thần ở cửa hàng", bar.label);
        assertEquals(0, bar.currentValue);
        assertEquals(2, bar.count);
    }

    @Test
    public void d2ShowsAndAcceptsTheDailyQuest() throws Exception {
        int gold = ShopTest.srv("minh", "gold");
        ShopTest.menu("Nhiệm vụ mỗi ngày");
        assertEquals("Mua 10 con Giun", ((StatBar) window("Nhiệm vụ mỗi ngày 1").elementAt(0)).label);
        assertNotNull(RewardScreen.getInstance().rightSoftKey);
        Emulator.key(-5);
        // Fire on the daily quest offers ways to accept it; the 100 Gold option must cost exactly
        // 100, checked against the gold after settling.
        ShopTest.option("100 Gold");
        ShopTest.says("Nhận nhiệm vụ thành công");
        Emulator.key(-5);
        ShopTest.settled("minh");
        assertEquals(gold - 100, ShopTest.srv("minh", "gold"));
        ShopTest.menu("Nhiệm vụ mỗi ngày");
        window("Nhiệm vụ mỗi ngày 1");
        // Once the quest is accepted, the left soft key of the same window becomes Cứu trợ, the
        // rescue d3 uses.
        assertEquals("Cứu trợ", RewardScreen.getInstance().leftSoftKey.text);
    }

    @Test
    public void d3RescueFinishesTheDailyQuest() throws Exception {
        // The rescue costs 5 Xu and the completion pays 200 Gold and 1 Xu, so Xu ends at xu − 4,
        // and the window then moves on to daily quest 2.
        int gold = ShopTest.srv("minh", "gold"), xu = ShopTest.srv("minh", "xu");
        ShopTest.menu("Nhiệm vụ mỗi ngày");
        window("Nhiệm vụ mỗi ngày 1");
        Emulator.key(-6);
        ShopTest.says("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với 5 Xu");
        Emulator.key(-5);
        completed("Nhiệm vụ 1 hoàn thành");
        assertEquals(gold + 200, ShopTest.srv("minh", "gold"));
        assertEquals(xu - 5 + 1, ShopTest.srv("minh", "xu"));
        ShopTest.menu("Nhiệm vụ mỗi ngày");
        window("Nhiệm vụ mỗi ngày 2");
    }

    /**
     * Runs after d3RescueFinishesTheDailyQuest, since R sorts before b in name order.
     */
    @Test
    public void d3bRescueOffersTheQuestsOwnPrice() throws Exception {
        ShopTest.menu("Nhiệm vụ mỗi ngày");
        window("Nhiệm vụ mỗi ngày 2");
        Emulator.key(-5);
        ShopTest.option("2 Xu");
        ShopTest.says("Nhận nhiệm vụ thành công");
        Emulator.key(-5);
        ShopTest.menu("Nhiệm vụ mỗi ngày");
        window("Nhiệm vụ mỗi ngày 2");
        Emulator.key(-6);
        // Daily quest 2, accepted for 2 Xu, offers its rescue for 4 Xu rather than the 5 of quest
        // 1, so the price comes from the quest.
        ShopTest.says("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với 4 Xu");
    }

    @Test
    public void d4QuestCompletedWhenItsGoalsAreMet() throws Exception {
        // good holds ShopTest.mine(5, 2) before the purchase; buying completes main quest 1, which
        // must pay 300 Gold and one more of that item, with the server's count matching the
        // MIDlet's.
        int gold = ShopTest.srv("minh", "gold"), good = ShopTest.mine(5, 2);
        ShopTest.buy("minh", 4, 2, 2, "Xu");
        completed("Nhiệm vụ 1 hoàn thành");
        assertEquals(gold + 300, ShopTest.srv("minh", "gold"));
        assertEquals(good + 1, ShopTest.mine(5, 2));
        assertEquals(ShopTest.srv("minh", null, 5, 2), ShopTest.mine(5, 2));
        ShopTest.menu("Nhiệm vụ");
        // Quest 2 then shows two goal bars.
        assertTrue(window("Nhiệm vụ 2").size() == 2);
    }
}
