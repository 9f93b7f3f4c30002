/*
 * Runs the given character info screen's onClose from both run and execute.
 */
package unnamed;

public final class ResetAction4 implements Action
{
    private final CharInfoScreen target;
    ResetAction4(CharInfoScreen target) { this.target = target; }
    public final void run() {target.onClose();}
    public final void execute() {run();}
}
