/*
 * Empties the panel's list text and marks the panel as not open, every time it runs.
 */
package unnamed;

public final class ClearInputAction2 implements Action
{
    private final ChatPanel3 panel;
    
    ClearInputAction2(final ChatPanel3 panel) {
        this.panel = panel;
    }
    
    public final void execute() {
        this.panel.list.setText("");
        this.panel.isOpen = false;
    }
}
