package game;

import farm.main.GameCanvas;

//действие "Об игре": показывает сообщение и отправляет команду серверу
public final class AboutAction implements Action
{
    AboutAction(final AccountMenuAction accountMenuAction)
    {}
    
    // показывает диалог с информацией и отправляет команду серверу
    public final void run()
    {
        // Shows the message first, then sends command 39; nothing here waits for a reply.
        GameCanvas.showWaiting("Thế Giới Game Di Động \n www.mobileportal.example ");
        Network.getInstance().sendCommand39();
    }
}
