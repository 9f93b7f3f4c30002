/*
 * Deletes the last character of the chat panel's input and marks the panel closed once the input
 * is left empty.
 */
package unnamed;

public final class ClearInputAction implements Action
{
    private final ChatPanel3 owner;

    ClearInputAction(ChatPanel3 owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        owner.list.deleteLast();
        if(owner.list.getText().equals(""))
        {
            owner.isOpen = false;
        }
    }
}
