/*
 * Action for server choice 0. When that choice is not already selected, it reuses FarmDataStore's
 * cached gardenList through connectToList. With no cached list, it hides the item list, shows a
 * wait dialog, records choice 0 and sends it.
 */
package unnamed;

import main.GameCanvas;

public final class ConnectServer0Action implements Action {
	private final ProfileMenuAction owner;

	ConnectServer0Action(ProfileMenuAction owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {
		if (ProfileMenuAction.getOwner(owner).selectedServer != 0) {
		    if (FarmDataStore.getInstance().gardenList == null) {
		    	ItemListScreen.getInstance().hide();
		        GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.mobilegames.example ");
		       // selectedServer changes only on this request path; the cached path leaves it as it
		       // was.
		       ProfileMenuAction.getOwner(owner).selectedServer = 0;
		        GameSender.getInstance().sendShort(ProfileMenuAction.getOwner(owner).selectedServer);
		    } else
		    	ProfileMenuAction.getOwner(owner).connectToList(FarmDataStore.getInstance().gardenList);
		}
	}

}
