/*
 * Action that does nothing when run, so an entry can exist with no effect.
 */
package game;

public final class NoopAction implements Action {

    NoopAction(GomokuCanvas canvas) {
    }

    public final void run() {
    }
}
