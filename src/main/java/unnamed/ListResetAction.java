/*
 * Re-runs the borrow button's action on the FarmScreen reached through the CollectMoneyAction's
 * owner.
 */
package unnamed;

public final class ListResetAction implements Action {
    private final CollectMoneyAction owner;

    ListResetAction(CollectMoneyAction owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        FarmScreen.getBorrowButton(CollectMoneyAction.getOwner(owner)).action.execute();
    }
}
