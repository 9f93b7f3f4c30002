/*
 * Binds the chat panel's session to the table screen instance and marks the panel open.
 */
package unnamed;

public final class OpenTargetAction implements Action {
    /**
     * The constructor keeps nothing.
     */
    OpenTargetAction(ChatScreen screen)
    {
    }
    public final void execute() {
        ChatPanel3.getInstance().chatSession = (TableScreen.instance);
        ChatPanel3.getInstance().isOpen = true;
    }
}
