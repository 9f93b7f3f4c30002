package farm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.ChangePasswordScreen;
import game.FarmScreen;
import game.GameState;
import game.InfoCard;
import game.ItemListPanel;
import game.LoginScreen;
import game.ProfileScreen;
import game.StorageScreen;
import stub.StandInServer;

/**
 * Account jobs A3-A12, the pushed -45 notice and A14 from the farm menu, run from the program's start in this
 * order: the login screen's jobs, then linh's garden; the last test ends the MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest {
    /**
     * The dialog where each SMS step ends here. Tests close it and take the flow as finished.
     */
    static final String SMS_FAILED = "Gửi tin nhắn thất bại";
    /**
     * Kept for c1, which pushes notices to the client through it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = Emulator.startWithServer();
    }

    static void waitFor(final Emulator.Condition c) throws InterruptedException {
        // Ten seconds for a screen or dialog to appear before the test fails.
        Emulator.waitFor(c, 10000);
    }

    /** Waits for a dialog that shows text, and closes it with fire (OK, or the first choice "Có") when close. */
    static void dialog(final String text, boolean close) throws Exception {
        waitFor(new Emulator.Condition() {
            public boolean holds() {
                // A reflection failure in dialogText fails the test at once rather than after the
                // timeout.
                try {
                    String t = Emulator.dialogText();
                    return t != null && t.contains(text);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        // Left open when the caller must choose something other than the first choice, as c1 and
        // c2 do with "Không".
        if (close) {
            Emulator.key(-5);
        }
    }

    /** Opens a menu with a soft key (-6 left "Menu", -7 the middle one) and picks the item that many steps down. */
    static void menu(int softKey, int steps) throws InterruptedException {
        Emulator.key(softKey);
        // Negative steps go up. One step up from the top reaches the last item, as c2's "Thoát"
        // shows.
        for (int i = 0; i < Math.abs(steps); i++) {
            Emulator.key(steps > 0 ? -2 : -1);
        }
        Emulator.key(-5);
    }

    static void keys(int code, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Emulator.key(code);
        }
    }

    static void scene(final Class<?> c) throws InterruptedException {
        waitFor(new Emulator.Condition() {
            public boolean holds() {
                // isInstance, so a subclass of the scene also counts.
                return c.isInstance(GameCanvas.currentScene);
            }
        });
    }

    /** Farm Menu → "Cá Nhân", unless the profile is open. */
    static void openProfile() throws InterruptedException {
        if (!(GameCanvas.currentScene instanceof ProfileScreen)) {
            menu(-6, 7);
            scene(ProfileScreen.class);
        }
    }

    /**
     * Each test starts from the screen and field contents the one before left, so renaming a test
     * moves it in the run.
     */
    @Test
    public void a1_registerChecksTheRetypedPasswordThenEndsAtTheSms() throws Exception {
        menu(-6, 0); // "Đăng ký"
        Emulator.type("bao");
        Emulator.key(-2);
        Emulator.type("bao123");
        Emulator.key(-2);
        // One character short of "bao123", so the mismatch dialog shows. Typing "3" below
        // completes it.
        Emulator.type("bao12");
        Emulator.key(-5);
        dialog("Mật khẩu không chính xác", true);
        Emulator.type("3");
        Emulator.key(-5);
        dialog(SMS_FAILED, true); // the stand-in gave the SMS syntax; MicroEmulator delivers no SMS
        assertNull(GameCanvas.activeDialog);
    }

    @Test
    public void a2_registerRefusesATakenName() throws Exception {
        Emulator.key(-2); // from the retyped password round to the user name
        // Three erase keys clear "bao" before "hoa" is typed.
        keys(-8, 3);
        Emulator.type("hoa");
        Emulator.key(-5);
        dialog("Tài khoản hoa đã có người sử dụng", true);
        // Restores "bao", so a4 logs in with the name just registered.
        keys(-8, 3);
        Emulator.type("bao");
    }

    @Test
    public void a3_recoverPasswordEndsAtTheSms() throws Exception {
        menu(-6, 0); // register mode's "Đăng nhập"
        menu(-6, 1); // "Quên mật khẩu"
        Emulator.key(-5);
        dialog(SMS_FAILED, true);
    }

    @Test
    public void a4_anAccountRegisteredBySmsIsNotCreated() throws Exception {
        menu(-6, 0); // "Đăng ký"
        menu(-6, 0); // "Đăng nhập"
        Emulator.key(-2); // from the user name down to the password
        Emulator.key(-5); // logs in as bao/bao123
        dialog("Sai tên tài khoản hoặc mật khẩu", true);
        assertTrue(GameCanvas.currentScene instanceof LoginScreen);
    }

    @Test
    public void b0_logsIn() throws Exception {
        // Six erase keys clear "bao123" from the password. Then the test goes up to the name, and
        // three more clear "bao".
        keys(-8, 6);
        Emulator.key(-1);
        keys(-8, 3);
        Emulator.login("linh", "linh123");
        assertEquals(1001, LongVuongMidlet.m_myPlayerInfo.id); // linh's garden, after bao's refused login
        assertEquals("Nguyễn Thùy Linh", LongVuongMidlet.m_myPlayerInfo.hint);
    }

    @Test
    public void b1_changePasswordChecksTheOldOneThenEndsAtTheSms() throws Exception {
        openProfile();
        menu(-6, 1); // "Đổi mật khẩu"
        scene(ChangePasswordScreen.class);
        // A wrong old password comes first, to raise the check.
        Emulator.type("sai12");
        Emulator.key(-2);
        Emulator.type("moi123");
        Emulator.key(-2);
        Emulator.type("moi123");
        Emulator.key(-5);
        dialog("Mật khẩu cũ không chính xác", true);
        // Back to the old password field, where five erase keys clear "sai12".
        Emulator.key(-2);
        keys(-8, 5);
        Emulator.type("linh123");
        Emulator.key(-5);
        dialog("Bạn chắc chắn muốn thay đổi mật khẩu", true);
        dialog(SMS_FAILED, true);
        // The password is still linh123, which c2's login with nothing typed relies on.
        assertTrue(GameCanvas.currentScene instanceof ProfileScreen);
    }

    @Test
    public void b2_editsTheProfile() throws Exception {
        openProfile();
        Emulator.type(" Vy"); // after the full name
        Emulator.key(-5); // "Thay đổi"
        dialog("Bạn thực sự muốn thay đổi thông tin cá nhân", true);
        dialog("Thông tin cá nhân đã được cập nhật", true);
        openProfile();
        assertEquals("Nguyễn Thùy Linh Vy", LongVuongMidlet.m_myPlayerInfo.hint);
    }

    @Test
    public void b3_changesTheAvatar() throws Exception {
        openProfile();
        Emulator.key(-1); // the avatar row
        Emulator.key(-7); // "Đổi Avatar"
        dialog("Bạn sẽ vào kho avatar", true);
        scene(StorageScreen.class);
        assertEquals(6, StorageScreen.getInstance().selectedTab);
        assertEquals(1, LongVuongMidlet.m_myPlayerInfo.imageIndex); // avatar 2; the first one owned is avatar 1
        Emulator.key(-5); // "Đổi Avatar"
        dialog("Bạn có muốn đổi Avatar này không?", true);
        // Choosing the first owned avatar sets imageIndex 0, which c2 checks after a new login.
        assertEquals(0, LongVuongMidlet.m_myPlayerInfo.imageIndex);
        menu(-7, 4); // "Chọn" → "Đóng": back to the profile
        scene(ProfileScreen.class);
    }

    @Test
    public void b4_diaryListsWhatThePlayerDid() throws Exception {
        openProfile();
        menu(-6, 0); // "Nhật ký"
        scene(ItemListPanel.class);
        Vector lines = GameState.getInstance().pendingAnimals;
        // Newest first: b3's avatar change, then b2's profile update. The oldest line is the
        // garden's planting.
        assertTrue(((InfoCard) lines.elementAt(0)).label.endsWith("Đổi avatar Cậu Bé"));
        assertTrue(((InfoCard) lines.elementAt(1)).label.endsWith("Cập nhật thông tin cá nhân"));
        assertTrue(((InfoCard) lines.lastElement()).label.endsWith("Trồng Hoa Hồng ở chậu số 1"));
        Emulator.key(-7); // "Đóng"
        scene(FarmScreen.class);
    }

    @Test
    public void b5_vipInfoOffersTheRenewalBySms() throws Exception {
        openProfile();
        menu(-6, 3); // "Thông tin VIP"
        dialog("Bạn là thành viên VIP đến 31/12/2099", true);
        dialog(SMS_FAILED, true);
    }

    @Test
    public void b6_cancelsVipOnce() throws Exception {
        openProfile();
        menu(-6, 2); // "Hủy đăng ký VIP"
        dialog("Bạn đã hủy đăng ký VIP", true);
        // The second try is refused, because the first one already cancelled.
        menu(-6, 2);
        dialog("Bạn chưa đăng ký VIP", true);
    }

    @Test
    public void b7_registersVipBySmsWhenNotVip() throws Exception {
        openProfile();
        // Runs after b6 cancelled VIP, so linh is not VIP here.
        menu(-6, 4); // "Đóng"
        scene(FarmScreen.class);
        menu(-7, 4); // "Thực hiện" → "Đăng ký VIP"
        dialog("Đăng ký thành viên VIP: 15.000đ cho 30 ngày", true);
        dialog(SMS_FAILED, true);
    }

    @Test
    public void c1_pushedNewVersionNotice() throws Exception {
        // A 1 shows the notice at once and keeps the JAD URL in FarmScreen.savedText.
        server.command("newversion linh 1 Đã có phiên bản 1.1");
        dialog("Đã có phiên bản 1.1", false);
        assertEquals("http://127.0.0.1:8080/LongVuongGarden.jad", FarmScreen.savedText);
        Emulator.key(-4); // "Không"
        // Fire on "Không" closes the notice without leaving the garden.
        Emulator.key(-5);
        assertNull(GameCanvas.activeDialog);
        server.command("newversion linh 0 Bản 1.2 đã có"); // shown at the next garden load
        waitFor(new Emulator.Condition() {
            public boolean holds() {
                // A notice pushed with 0 only sets hasPendingMessage, and no dialog opens until
                // the next load.
                return FarmScreen.hasPendingMessage;
            }
        });
        assertNull(GameCanvas.activeDialog);
    }

    @Test
    public void c2_aNewLoginShowsTheSavedProfileAndAvatarAndTheNotice() throws Exception {
        menu(-6, -1); // "Thoát"
        dialog("Cập nhật các bản hỗ trợ", true);
        scene(LoginScreen.class);
        Emulator.login("", ""); // the fields still hold linh/linh123: the password is unchanged
        assertEquals("Nguyễn Thùy Linh Vy", LongVuongMidlet.m_myPlayerInfo.hint);
        assertEquals(0, LongVuongMidlet.m_myPlayerInfo.imageIndex);
        // The notice pushed with 0 in c1 shows once the garden has loaded.
        dialog("Bản 1.2 đã có", false);
        Emulator.key(-4);
        Emulator.key(-5);
    }

    @Test
    public void z_forumFromTheFarmMenuEndsTheMidlet() throws Exception {
        menu(-6, 10); // "Diễn đàn"
        dialog("Bạn có muốn chuyển đến diễn đàn không?", true);
        waitForPage("http://127.0.0.1:8080/forum/");
    }

    /** Waits until the MIDlet has asked the device to open url, and has ended. */
    static void waitForPage(final String url) throws InterruptedException {
        waitFor(new Emulator.Condition() {
            public boolean holds() {
                // Both must hold, because the request for the URL alone does not mean the MIDlet
                // has ended.
                return Emulator.deviceMessages.toString().contains(url)
                        && org.microemu.MIDletBridge.getCurrentMIDlet() != LongVuongMidlet.instance;
            }
        });
    }
}
