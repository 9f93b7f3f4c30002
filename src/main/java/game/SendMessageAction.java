/*
 * Submits a recharge request made of the card title, a second field, and the text given at
 * construction. The second field is read from the recharge screen only when the card hint is 1 and
 * is otherwise empty. The action then releases the recharge screen and shows a waiting dialog.
 */
package game;

import farm.main.GameCanvas;

public final class SendMessageAction implements Action {
	private final String text;
	private final RechargeCommand owner;

	SendMessageAction(final RechargeCommand owner, final String text) {
		this.owner = owner;
		this.text = text;
	}

	public final void run() {
		String s = "";
		if (RechargeCommand.getOwner(this.owner).card.hint.equals("1")) {
			s = RechargeScreen.getSlots(RechargeCommand.getOwner(this.owner))[1].getText();
		}
		Network.getInstance().sendThreeStrings(RechargeCommand.getOwner(this.owner).card.title, s, this.text);
		RechargeCommand.getOwner(this.owner).release();
		GameCanvas.showWaiting("Xin chờ");
	}
}
