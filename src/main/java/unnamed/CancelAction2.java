/*
 * Sets any farm category selection back to -1, then hides the shared item list.
 */
package unnamed;

public final class CancelAction2 implements Command2 {

CancelAction2(PlayerMenuAction owner) {
}

@Override
public final void execute() {
	if (FarmScreen.getInstance().categoryIndex != -1) {
		FarmScreen.getInstance().categoryIndex = -1;
	}
	ItemListScreen.getInstance().hide();
}
}
