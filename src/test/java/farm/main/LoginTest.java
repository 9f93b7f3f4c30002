package farm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import game.FarmScreen;

public class LoginTest {
    @Test
    public void logsInToTheGarden() throws Exception {
        Emulator.startWithServer();
        Emulator.login("linh", "linh123");
        assertTrue(GameCanvas.currentScene instanceof FarmScreen);
        assertEquals("linh", LongVuongMidlet.m_myPlayerInfo.label);
    }
}
