/*
 * Clears all data in FarmDataStore through resetAllData; the login screen argument is unused.
 */
package unnamed;

public final class ReturnToMainAction implements Action
{
    ReturnToMainAction(final LoginScreen loginScreen) {
    }
    
    @Override
    public final void execute() {
        FarmDataStore.resetAllData();
    }
}
