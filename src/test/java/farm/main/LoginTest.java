/*
 * Runs the emulated MIDlet from its login screen through one whole session, in name order because
 * each test starts where the last left off: a wrong login, a remembered login into the garden,
 * texts pushed from the server console, log-out and a second login, deleting stored records, and
 * exit. Input is sent as key presses, and results are read from the canvas's current scene and
 * dialog, from record loads, and from the server's players data file.
 */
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

    /**
     * Polls for up to ten seconds until the dialog's text contains the given text; an exception
     * from dialogText fails the test at once rather than being retried.
     */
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

    /**
     * Twenty seconds: the garden counts as reached only once the FarmScreen is current and its
     * loaded flag is set.
     */
    private static void waitGarden() throws InterruptedException {
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameCanvas.currentScene instanceof FarmScreen && FarmScreen.getInstance().loaded;
            }
        }, 20000);
    }

    /** Opens the screen's menu with the left soft key and picks the item that many steps down (negative: up). */
    private static void menu(int steps) throws InterruptedException {
        Emulator.key(-6);
        for (int i = 0; i < Math.abs(steps); i++) {
            // With steps 5 the highlight moves down five times before -5 picks; with -1 it moves
            // up once.
            Emulator.key(steps > 0 ? -2 : -1);
        }
        Emulator.key(-5);
    }

    /** Empties both login fields with the delete key, and leaves the user name field focused. */
    private static void clearFields() throws InterruptedException {
        // Every loop ends on field state rather than a count: up until the user name is focused,
        // delete with -8 until empty, down to the password and empty it, then back up.
        LoginScreen login = GameCanvas.homeScene;
        while (!login.usernameField.focused) {
            Emulator.key(-1);
        }
        while (login.usernameField.getText().length() > 0) {
            Emulator.key(-8);
        }
        Emulator.key(-2);
        while (login.passwordField.getText().length() > 0) {
            Emulator.key(-8);
        }
        Emulator.key(-1);
    }

    @Test
    public void a_aboutShowsTheVersion() throws Exception {
        menu(5); // "Giới thiệu"
        waitDialog("Long Vương Garden 1.0.0");
        Emulator.key(-5);
    }

    @Test
    public void b_wrongPasswordShowsTheServersText() throws Exception {
        Emulator.typeLogin("linh", "sai123");
        waitDialog("Sai tên tài khoản hoặc mật khẩu");
        assertTrue(GameCanvas.currentScene instanceof LoginScreen);
        Emulator.key(-5);
        assertNull(GameCanvas.activeDialog);
        // A fresh LoginScreen is built only to read what was stored, and a failed login must have
        // stored no name.
        assertEquals("not remembered: empty at the next start", "", new LoginScreen().usernameField.getText());
    }

    @Test
    public void c_logsInToTheGardenRememberingTheLogin() throws Exception {
        // Types the name, steps down to the password, down again to the remember row and presses
        // fire there, then one step up before the fire key that submits.
        clearFields();
        Emulator.type("linh");
        Emulator.key(-2);
        Emulator.type("linh123");
        Emulator.key(-2);
        Emulator.key(-5); // "Nhớ" on the remember row
        Emulator.key(-1);
        Emulator.key(-5);
        waitGarden();
        // what the user sees is linh's record in the stand-in's data: name, level, gold, pots, flowers, fish
        java.lang.reflect.Field f = FarmScreen.class.getDeclaredField("plots");
        f.setAccessible(true);
        ChatBubbleView[] plots = (ChatBubbleView[]) f.get(FarmScreen.getInstance());
        assertEquals("linh", LongVuongMidlet.m_myPlayerInfo.label);
        int fish = 0;
        boolean mine = false;
        // Each line of players.txt is split on |; a player line whose third field is linh sets
        // mine and any other player line clears it, so only the rows, plot and fish lines that
        // follow linh's record are checked.
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("stubs/data/players.txt"))) {
            String[] d = line.split("\\|");
            mine = d[0].equals("player") ? d[2].equals("linh") : mine;
            if (mine && d[0].equals("player")) {
                // On linh's player line, field 8 is the level and field 10 the amount at index 0.
                assertEquals(Integer.parseInt(d[8]), LongVuongMidlet.m_myPlayerInfo.getLevel());
                assertEquals(Integer.parseInt(d[10]), LongVuongMidlet.m_myPlayerInfo.getAmount(0));
            } else if (mine && d[0].equals("rows")) {
                // Six plots per row: a rows line of 3 means 18 plots.
                assertEquals(6 * Integer.parseInt(d[1]), plots.length);
            } else if (mine && d[0].equals("plot")) {
                ChatBubbleView plot = plots[Integer.parseInt(d[1])];
                assertEquals(line, Integer.parseInt(d[2]), plot.id);
                // A plot line gives the plot's index, its id and an optional bubble id; without
                // the fourth field the bubble's id must be -1.
                assertEquals(line, d.length > 3 ? Integer.parseInt(d[3]) : -1, plot.bubble.id);
            } else if (mine && d[0].equals("fish")) {
                fish++;
            }
        }
        // At least one fish line is required, so matching the garden's character count cannot pass
        // as 0 against 0.
        assertTrue(fish > 0);
        assertEquals(fish, FarmScreen.getInstance().characters.size());
    }

    @Test
    public void d_rememberedLoginFillsTheFieldsAtTheNextStart() throws Exception {
        LoginScreen next = new LoginScreen(); // as the canvas makes it at the program's start
        assertEquals("linh", next.usernameField.getText());
        assertEquals("linh123", next.passwordField.getText());
    }

    @Test
    public void e_consoleMessagesReachThePlayer() throws Exception {
        // The console's msg text arrives as a dialog to close, while the notice text is checked
        // through GameScreen.message within five seconds.
        server.command("msg linh Quà của bạn đã tới");
        waitDialog("Quà của bạn đã tới");
        Emulator.key(-5);
        server.command("notice linh Bảo trì lúc 23 giờ");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return "Bảo trì lúc 23 giờ".equals(GameScreen.message);
            }
        }, 5000);
    }

    @Test
    public void f_logOutReturnsToTheLoginScreenAndANewLoginWorks() throws Exception {
        // Thoát from the garden asks first; after Có the player info is null and the socket
        // closed, yet the MIDlet stays on the login screen, so minh can log in in the same run.
        menu(-1); // "Thoát"
        waitDialog("Cập nhật các bản hỗ trợ tại");
        Emulator.key(-5); // "Có"
        assertTrue(GameCanvas.currentScene == GameCanvas.homeScene);
        assertNull(LongVuongMidlet.m_myPlayerInfo);
        assertFalse(game.GameSocket.getInstance().isConnected());
        // clearFields removes the remembered linh login before minh's is typed.
        clearFields();
        Emulator.login("minh", "minh123");
        assertEquals("minh", LongVuongMidlet.m_myPlayerInfo.label);
        menu(-1);
        Emulator.key(-5);
        assertTrue(GameCanvas.currentScene == GameCanvas.homeScene);
    }

    @Test
    public void g_clearLocalDataDeletesTheStoredCatalogues() throws Exception {
        // Both records exist before the delete, so the nulls afterwards come from it.
        assertNotNull(GameUtil.loadRecord("GO_ListFlowerInfo"));
        assertNotNull(GameUtil.loadRecord("GO_BigImg15"));
        menu(4); // "Xóa dữ liệu"
        waitDialog("Xóa dữ liệu thành công");
        assertNull(GameUtil.loadRecord("GO_ListFlowerInfo"));
        assertNull(GameUtil.loadRecord("GO_BigImg0"));
        assertNull(GameUtil.loadRecord("GO_BigImg14"));
        assertNull(GameUtil.loadRecord("GO_BigImg15"));
        Emulator.key(-5);
    }

    @Test
    public void h_exitEndsTheMidlet() throws Exception {
        assertTrue(org.microemu.MIDletBridge.getCurrentMIDlet() == LongVuongMidlet.instance);
        // Thoát is picked here from the login screen left by f and g, where confirming ends the
        // MIDlet, seen as MIDletBridge no longer returning this instance.
        menu(-1); // "Thoát"
        waitDialog("Cập nhật các bản hỗ trợ tại");
        Emulator.key(-5); // "Có"
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return org.microemu.MIDletBridge.getCurrentMIDlet() != LongVuongMidlet.instance;
            }
        }, 5000);
    }
}
