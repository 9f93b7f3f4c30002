/*
 * Sends the owner's first cursor index with -1 as two shorts; execute just calls perform.
 */
package unnamed;

public final class UseItemAction implements Action {
    private final FarmScreen owner;
    UseItemAction(FarmScreen ref) { owner = ref; }

    public final void perform() {
        GameSender.getInstance().sendTwoShorts(owner.cursorIndex[0], -1);
    }

    public final void execute() {
        perform();
    }
}
