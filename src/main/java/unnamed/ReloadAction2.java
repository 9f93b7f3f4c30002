/*
 * Clears the item picker's pressed flag and resets the chat screen's left, right and center
 * commands to menu, confirm and back.
 */
package unnamed;

public final class ReloadAction2 implements Action {
    private final ChatScreen2 owner;

    ReloadAction2(ChatScreen2 owner$) {
        this.owner = owner$;
    }

    public final void execute() {
        ItemPicker.pressed = false;
        owner.leftCommand = ChatScreen2.getMenuButton(owner);
        owner.rightCommand = owner.inputBox.confirmCommand;
        owner.centerCommand = ChatScreen2.getBackButton(owner);
    }
}
