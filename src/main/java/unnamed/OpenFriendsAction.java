/*
 * Opens the friends menu from the loaded list. If no list has been loaded yet, it shows a wait
 * dialog and asks the server for the list instead.
 */
package unnamed;

import main.GameCanvas;

public final class OpenFriendsAction implements Action
{
    private final MainMenuAction3 owner;
    
    OpenFriendsAction(final MainMenuAction3 owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        if (FarmDataStore.getInstance().cropList == null) {
            GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.gameportal.example ");
            GameSender.getInstance().requestFriendList();
            return;
        }
        MainMenuAction3.getScreen(this.owner).showFriendsMenu(FarmDataStore.getInstance().cropList);
    }
}
