/*
 * Action for server choice 2. When not already selected, it connects to the cached petList, or, if
 * nothing is cached, hides the item list, shows a wait dialog, records 2 and sends it.
 */
package unnamed;

import main.GameCanvas;

public final class ConnectServer2Action implements Action {
	private final ProfileMenuAction owner;

	ConnectServer2Action(ProfileMenuAction owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {
		if (ProfileMenuAction.getOwner(owner).selectedServer != 2) {
		    if (FarmDataStore.getInstance().petList == null) {
		    	ItemListScreen.getInstance().hide();
		        GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.mobilegames.example ");
		       // Set before sending, so the value sent is always 2.
		       ProfileMenuAction.getOwner(owner).selectedServer = 2;
		        GameSender.getInstance().sendShort(ProfileMenuAction.getOwner(owner).selectedServer);
		    } else
		    	ProfileMenuAction.getOwner(owner).connectToList(FarmDataStore.getInstance().petList);
		}
	}

}
