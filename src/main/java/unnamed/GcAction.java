/*
 * Hides the owning password screen first, then asks the VM to run garbage collection.
 */
package unnamed;

public final class GcAction
    implements Action {

    public final void execute() {
        owner.onHide();
        System.gc();
    }

    private final ChangePasswordScreen owner;

    GcAction(ChangePasswordScreen owner) {
        this.owner = owner;
    }
}
