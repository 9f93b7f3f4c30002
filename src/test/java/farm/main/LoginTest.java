package farm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.ChatBubbleView;
import game.FarmScreen;
import game.GameScreen;
import game.GameUtil;
import game.LoginScreen;
import stub.StandInServer;

/** Jobs A1, A2, A15-A18 and the console's pushed texts, run from the program's start, in this order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = Emulator.startWithServer();
    }

    private static void waitDialog(final String text) throws InterruptedException {
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                try {
                    String t = Emulator.dialogText();
                    return t != null && t.contains(text);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }, 10000);
    }

    /** Opens the screen's menu with the left soft key and picks the item that many steps down (negative: up). */
    private static void menu(int steps) throws InterruptedException {
        Emulator.key(-6);
        for (int i = 0; i < Math.abs(steps); i++) {
            Emulator.key(steps > 0 ? -2 : -1);
        }
        Emulator.key(-5);
    }

    /** Empties both login fields with the delete key, and focuses the user name field. */
    private static void clearFields() throws InterruptedException {
        for (int f = 0; f < 2; f++) {
            while (GameCanvas.homeScene.usernameField.getText().length() > 0 && f == 0
                    || GameCanvas.homeScene.passwordField.getText().length() > 0 && f == 1) {
                Emulator.key(-8);
            }
            Emulator.key(-2);
        }
        Emulator.key(-2);
    }

    @Test
    public void a1_wrongPasswordShowsTheServersText() throws Exception {
        Emulator.typeLogin("linh", "sai123");
        waitDialog("Sai tên tài khoản hoặc mật khẩu");
        assertTrue(GameCanvas.currentScene instanceof LoginScreen);
        Emulator.key(-5);
        assertNull(GameCanvas.activeDialog);
    }

    @Test
    public void a2_logsInToTheGardenRememberingTheLogin() throws Exception {
        clearFields();
        Emulator.type("linh");
        Emulator.key(-2);
        Emulator.type("linh123");
        Emulator.key(-2);
        Emulator.key(-5); // "Nhớ" on the remember row
        Emulator.key(-1);
        Emulator.login("", "");
        assertEquals("linh", LongVuongMidlet.m_myPlayerInfo.label);
        assertEquals(12, LongVuongMidlet.m_myPlayerInfo.getLevel());
        assertEquals(3400, LongVuongMidlet.m_myPlayerInfo.getAmount(0));
        java.lang.reflect.Field f = FarmScreen.class.getDeclaredField("plots");
        f.setAccessible(true);
        ChatBubbleView[] plots = (ChatBubbleView[]) f.get(FarmScreen.getInstance());
        assertEquals(18, plots.length);
        assertEquals(2, plots[1].id);
        assertEquals(2, plots[1].bubble.id);
        assertEquals(-1, plots[7].bubble.id);
        assertEquals(3, FarmScreen.getInstance().characters.size());
    }
}
