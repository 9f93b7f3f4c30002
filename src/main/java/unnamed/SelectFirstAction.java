package unnamed;

public final class SelectFirstAction implements Command2 {

	private final FarmScreen owner;

	SelectFirstAction(FarmScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {
		// Marks the plot under cursorIndex[0], enters moving mode and records that index as the
		// move source.
		owner.plots[owner.cursorIndex[0]].selected = true;
		FarmScreen.setMoving(owner, true);
		owner.moveSourceIndex = owner.cursorIndex[0];
	}
}
