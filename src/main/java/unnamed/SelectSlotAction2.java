/*
 * Marks the pen under the second cursor, switches the farm screen into moving mode and records
 * that pen's index as moveSourceIndex.
 */
package unnamed;

public final class SelectSlotAction2 implements Action {
    private final FarmScreen owner;

    SelectSlotAction2(FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.pens[this.owner.cursorIndex[1]].marked = true;
        FarmScreen.setMoving(this.owner, true);
        this.owner.moveSourceIndex = this.owner.cursorIndex[1];
    }
}
