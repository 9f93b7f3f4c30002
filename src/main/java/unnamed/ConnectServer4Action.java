/*
 * Action for server choice 4. When not already selected, it connects to the cached pendingList,
 * or, if nothing is cached, hides the item list, shows a wait dialog, records 4 and sends it.
 */
package unnamed;

import main.GameCanvas;

public final class ConnectServer4Action implements Action {
	private final ProfileMenuAction owner;

	ConnectServer4Action(ProfileMenuAction owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {
		if (ProfileMenuAction.getOwner(owner).selectedServer != 4) {
		    if (FarmDataStore.getInstance().pendingList == null) {
		    	ItemListScreen.getInstance().hide();
		        GameCanvas.showWaitDialog("Xin chờ");
		       // Set before sending, so the value sent is always 4.
		       ProfileMenuAction.getOwner(owner).selectedServer = 4;
		        GameSender.getInstance().sendShort( ProfileMenuAction.getOwner(owner).selectedServer);
		    } else
		    	ProfileMenuAction.getOwner(owner).connectToList(FarmDataStore.getInstance().pendingList);
		}
	}

}
