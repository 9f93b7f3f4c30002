/*
 * Command listener for a native TextBox. On a command labelled "OK" it passes the box's text to
 * the owning ChatInput's submit; for any command it returns the display to ChatInput's canvas and
 * restores full-screen mode.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

public final class TextInputListener implements CommandListener {

  // =============================================
  // Fields
  // =============================================
  private final TextBox textBox;
  private final ChatInput owner;

  // =============================================
  // Methods
  // =============================================

  TextInputListener(ChatInput owner, TextBox textBox) {
    this.owner = owner;
    this.textBox = textBox;
  }

  public final void commandAction(Command command, Displayable displayable) {
    // Matching is by label text, so any other command only closes the box.
    if (command.getLabel().equals("OK")) {
      this.owner.submit(this.textBox.getString());
    }
    // The switch back happens after submit, so the text is read while the box is still current.
    Display.getDisplay(ChatInput.midlet).setCurrent(ChatInput.canvas);
    ChatInput.canvas.setFullScreenMode(true);
  }
}
