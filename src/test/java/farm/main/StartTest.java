/*
 * Starts the client with Emulator.start(0) and checks that its first scene is the login screen,
 * which is also the home scene.
 */
package farm.main;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import game.LoginScreen;

public class StartTest {
    @Test
    public void startsOnTheLoginScreen() throws Exception {
        Emulator.start(0);
        assertTrue(GameCanvas.currentScene instanceof LoginScreen);
        assertTrue(GameCanvas.currentScene == GameCanvas.homeScene);
    }
}
