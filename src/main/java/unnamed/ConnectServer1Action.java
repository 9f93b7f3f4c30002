/*
 * Action for server choice 1. When not already selected, it connects to the cached fishList, or,
 * if nothing is cached, hides the item list, shows a wait dialog, records 1 and sends it.
 */
package unnamed;

import main.GameCanvas;

public final class ConnectServer1Action implements Action {
	private final ProfileMenuAction owner;

	ConnectServer1Action(ProfileMenuAction owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {
		if (ProfileMenuAction.getOwner(owner).selectedServer != 1) {
		    if (FarmDataStore.getInstance().fishList == null) {
		    	ItemListScreen.getInstance().hide();
		        GameCanvas.showWaitDialog("Xin chờ");
		       // Set before sending, so the value sent is always 1.
		       ProfileMenuAction.getOwner(owner).selectedServer = 1;
		        GameSender.getInstance().sendShort(ProfileMenuAction.getOwner(owner).selectedServer);
		    } else
		    	ProfileMenuAction.getOwner(owner).connectToList(FarmDataStore.getInstance().fishList);
		}
	}

}
