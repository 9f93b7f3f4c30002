package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

public final class TextInputListener implements CommandListener
{
  private final TextBox textBox;
  private final FriendRow friendRow;

  TextInputListener(FriendRow friendRow, TextBox textBox)
  {
    this.friendRow = friendRow;
    this.textBox = textBox;
  }

  public final void commandAction(Command command, Displayable displayable)
  {
    // Only an OK-labelled command copies the text; any other command just returns.
    if (command.getLabel().equals("OK"))
    {
      this.friendRow.setText(this.textBox.getString());
    }
    Display.getDisplay(FriendRow.midlet).setCurrent(FriendRow.canvas);
    // Full-screen mode is reapplied every time the canvas becomes current again.
    FriendRow.canvas.setFullScreenMode(true);
  }
}
