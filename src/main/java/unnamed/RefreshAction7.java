/*
 * Action that only delegates to the trade screen's onHide handler.
 */
package unnamed;

public final class RefreshAction7 implements Action {

    private final  TradeScreen panel;

    RefreshAction7(final TradeScreen panel) {
        this.panel = panel;
    }

    public final void execute() {
        panel.onHide();
    }
}
