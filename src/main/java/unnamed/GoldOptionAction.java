/*
 * When executed, labels the second slot of the owning menu's exchange screen "Gold".
 */
package unnamed;

public final class GoldOptionAction implements Action {
	private final GoldExchangeMenuAction owner; 

	GoldOptionAction(GoldExchangeMenuAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		// Index 1 requires the screen's slot array to hold at least two entries.
		ExchangeScreen.getSlots(GoldExchangeMenuAction.getScreen(owner))[1]
				.setText("Gold");
	}
}
