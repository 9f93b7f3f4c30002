package game;

import farm.main.GameCanvas;

public final class WelcomeAction implements Action
{
    WelcomeAction(final PromptScreen owner) {
    }
    
    public void run() {
        GameCanvas.updatePlayerList("Xin chờ");
        PacketSender.getInstance().sendCommand46();
    }
}
