/*
 * Sends the farm cursor's second index, paired with -1, to the server.
 */
package unnamed;

public final class ClearSlotAction implements Command2 {

private final FarmScreen owner;

ClearSlotAction(FarmScreen owner) {
	this.owner = owner;
}

@Override
public final void execute() {
	GameSender.getInstance().sendTwoShortsAlt(this.owner.cursorIndex[1], -1);
}
}
