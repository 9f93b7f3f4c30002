/*
 * Runs the static FarmScreen.buyItem each time it is executed and keeps no state of its own.
 */
package unnamed;

public final class ClearDataAction implements Action
{
    ClearDataAction() {
    }
    
    @Override
    public final void execute() {
        FarmScreen.buyItem();
    }
}
