/*
 * Writes the input box text back into the box, closes it, and clears pending keys and digit keys.
 * It then clears ItemPicker.pressed and restores the chat screen's menu, confirm and back
 * commands; execute just calls run.
 */
package unnamed;

public final class ResetAction3 implements Action {
    private final ChatScreen2 owner;

    ResetAction3(ChatScreen2 owner$) {
        this.owner = owner$;
    }

    @Override
    public final void execute() {
        run();
    }

    public final void run() {
        owner.inputBox.setText(owner.inputBox.getText());
        owner.inputBox.close();
        main.GameCanvas.clearKeys();
        main.GameCanvas.clearDigitKeys();
        ItemPicker.pressed = false;
        owner.leftCommand = ChatScreen2.getMenuButton(owner);
        owner.rightCommand = owner.inputBox.confirmCommand;
        owner.centerCommand = ChatScreen2.getBackButton(owner);
    }
}
