package farm.main;

import org.junit.Test;

/** A14 from the login menu: "Diễn đàn" opens the stand-in's forum page and ends the MIDlet. */
public class AccountForumTest {
    @Test
    public void forumFromTheLoginMenuOpensTheForum() throws Exception {
        // Starts its own server and MIDlet, since following the forum link ends the MIDlet.
        Emulator.startWithServer();
        AccountTest.menu(-6, 2); // "Diễn đàn"
        AccountTest.dialog("Bạn có muốn chuyển đến diễn đàn không?", true);
        AccountTest.waitForPage("http://127.0.0.1:8080/forum/");
    }
}
