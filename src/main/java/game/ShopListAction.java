/*
 * Runs whatever action the farm screen's catch command holds, looking it up again on each call.
 */
package game;

public final class ShopListAction implements Action {

    private final CatchBugsAction screen;

    ShopListAction(CatchBugsAction s) {
        screen = s;
    }

    public final void run() {
        Action action = FarmScreen.getCatchCommand(CatchBugsAction.getScreen(screen)).action;

        action.run();
    }
}
