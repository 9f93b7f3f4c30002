/*
 * Action whose execute does nothing; its constructor ignores the screen it is given.
 */
package unnamed;

public final class EmptyAction implements Action {
    EmptyAction(final GomokuScreen owner) {
    }

    public final void execute() {
    }
}
