/*
 * Action for server choice 3. When not already selected, it connects to the cached decorList, or,
 * if nothing is cached, hides the item list, shows a wait dialog, records 3 and sends it.
 */
package unnamed;

import main.GameCanvas;

public final class ConnectServer3Action implements Action {
	private final ProfileMenuAction owner;

	ConnectServer3Action(ProfileMenuAction owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {
		if (ProfileMenuAction.getOwner(owner).selectedServer != 3) {
		    if (FarmDataStore.getInstance().decorList == null) {
		    	ItemListScreen.getInstance().hide();
		        GameCanvas.showWaitDialog("Xin chờ");
		       // Set before sending, so the value sent is always 3.
		       ProfileMenuAction.getOwner(owner).selectedServer = 3;
		        GameSender.getInstance().sendShort(ProfileMenuAction.getOwner(owner).selectedServer);
		    } else
		    	ProfileMenuAction.getOwner(owner).connectToList(FarmDataStore.getInstance().decorList);
		}
	}

}
