/*
 * Runs detach on the TopUpScreen it was created with.
 */
package unnamed;

public final class DelegateAction implements Action {
	private final TopUpScreen owner;

    DelegateAction(TopUpScreen owner) {
      this.owner = owner;
   }

    public final void execute() {
      this.owner.detach();
   }
}
