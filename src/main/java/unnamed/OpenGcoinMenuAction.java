/*
 * Fetches the FarmScreen instance, discarding it, then calls FarmScreen.openMailbox.
 */
package unnamed;

public final class OpenGcoinMenuAction implements Action {

    OpenGcoinMenuAction(ExchangeMenuAction menu) {
    }

    public final void execute() {
        FarmScreen.getInstance();
        FarmScreen.openMailbox();
    }
}
