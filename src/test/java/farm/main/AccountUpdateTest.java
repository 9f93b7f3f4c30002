package farm.main;

import org.junit.Test;

/** A13: "Cập nhật phiên bản" from the login menu opens the stand-in's page of the new version and ends the MIDlet. */
public class AccountUpdateTest {
    @Test
    public void updateVersionOpensTheNewVersionsPage() throws Exception {
        // Its own server and MIDlet, as following the update link ends the MIDlet.
        Emulator.startWithServer();
        AccountTest.menu(-6, 3); // "Cập nhật phiên bản"
        AccountTest.dialog("Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?", true);
        AccountTest.waitForPage("http://127.0.0.1:8080/LongVuongGarden.jad?ref=lvg"); // the JAD's refcode
    }
}
