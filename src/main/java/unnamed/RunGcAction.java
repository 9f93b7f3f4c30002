/*
 * Releases the exchange screen first, then asks the VM to run garbage collection.
 */
package unnamed;

public final class RunGcAction implements Action
{
    private final ExchangeScreen screen;
    
    RunGcAction(final ExchangeScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void execute() {
        this.screen.release();
        System.gc();
    }
}
