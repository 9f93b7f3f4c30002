/*
 * Input dialog. show wraps a prompt and sets up a text field with OK and Close buttons. paint
 * draws a framed box with the prompt lines above the field. Key presses and updates go to the
 * field before the base screen.
 */
package game;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public final class MessageDialog extends Screen
{
    /**
     * Text input field; show clears its text and sets its mode, position and size.
     */
    public FriendRow panel;
    private String[] lines;
    private Action okAction;
    private Action closeAction;

    public MessageDialog() {
        super();
        this.panel = new FriendRow();
        this.panel.focused = true;
        this.rightBar = this.panel.cursorImage;
    }

    /**
     * Must be called before paint, because paint reads the wrapped lines. quantity is passed to
     * the field's setMode.
     */
    public final void show(final String text, final Action okAction, final int quantity) {
        this.panel.setText("");
        this.panel.setMode(quantity);
        // Lines wrap to a width 40 pixels less than the screen width.
        this.lines = Font2.arialFont.wrapLines(text, GameCanvas.screenWidth - 40);
        this.okAction = okAction;
        this.closeAction = new RefreshGameAction(this);
        this.titleBar = new MenuItem("Đóng", this.closeAction);
        this.leftBar = new MenuItem("OK", this.okAction);
        this.panel.posX = GameCanvas.centerX - 40;
        this.panel.posY = GameCanvas.screenHeight - 63;
        this.panel.width = 80;
        this.panel.height = GameScreen.lineHeight + 2;
    }

    public final void paint(final Graphics g) {
        super.paint(g);
        Drawer.drawFilledFrame(g, GameCanvas.centerX - 70, GameCanvas.screenHeight - 68 - 34, 140, 69);

        // Text starts half the line count, in line heights, above the frame top plus 2, and each
        // line is drawn 15 pixels lower than that; for 3 lines of height 12, text is drawn at
        // screenHeight-97, -85 and -73.
        for (int popupY = GameCanvas.screenHeight - 68 - 34 + 2 - (this.lines.length >> 1) * Font2.arialFont.getLineHeight(), i = 0; i < this.lines.length; ++i) {
            Font2.drawString(g, this.lines[i], GameCanvas.centerX, popupY + 15, 16776960, 0, 3);
            popupY += Font2.arialFont.getLineHeight();
        }
        this.panel.paint(g);
    }

    public final void onKey(final int keyCode) {
        // The field receives each key before the base screen does.
        this.panel.onKey(keyCode);
        super.onKey(keyCode);
    }

    public final void update() {
        this.panel.update();
        super.update();
    }
}
