/*
 * Edits one line of text on a canvas. onKey turns key codes into characters, cycling keypad
 * letters by multi-tap unless the field is numeric or a letter key has already marked the keypad
 * as qwerty. update must run once per frame: it counts down the multi-tap window, advances the
 * cursor blink, and on a tap inside a focused field opens a native TextBox wired to
 * TextInputListener. paint draws the box, masks passwords and scrolls long text left so its end
 * stays visible. The key table and the qwerty flag are static and shared by every field; clears
 * drops them and cinitclone rebuilds the table.
 */
package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import farm.main.GameCanvas;

/** A one-line text field: keypad multi-tap or qwerty typing, a "Xóa" soft key, and a native TextBox on a tap. */
public final class FriendRow
{
    public static MIDlet midlet;
    public static Canvas canvas;
    private static String[] keyChars;
    /** Set once a letter key arrives: the keypad is a qwerty one and digit keys type digits. */
    private static boolean qwerty;
    public int posX;
    public int posY;
    public int width;
    public int height;
    public boolean focused;
    /** The soft key that deletes the last character. */
    public MenuItem cursorImage;
    private String text;
    /** 0 any text, 1 digits, 2 password, 3 letters and digits only. */
    private int mode;
    private int maxLength;
    private int lastKey;
    private int tapIndex;
    private int keyTimer;
    private int blink;

    static {
        Static.regClass(47);
        cinitclone();
    }

    public FriendRow()
    {
        this.text = "";
        this.maxLength = 500;
        this.lastKey = -1;
        this.cursorImage = new MenuItem("Xóa", new DelegateAction(this));
    }

    public static boolean isAllowedChar(char c)
    {
        return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
    }

    public final String getText()
    {
        return this.text;
    }

    public final void setText(String text)
    {
        if (text == null)
            return;
        // Text longer than the limit is cut: with maxLength 5, "abcdefg" keeps "abcde". The reset
        // makes the next key press start a new letter instead of replacing the last one.
        this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        this.reset();
    }

    public final void setMode(int mode)
    {
        this.mode = mode;
    }

    public final void setMaxLength(int maxLength)
    {
        // Lowering the limit does not shorten text already held; only later appends and setText
        // check it.
        this.maxLength = maxLength;
    }

    /** Ends the pending multi-tap letter. */
    public final void reset()
    {
        this.lastKey = -1;
        this.keyTimer = 0;
    }

    /** The "Xóa" soft key: deletes the last character. */
    public final void run()
    {
        if (this.text.length() > 0)
            this.text = this.text.substring(0, this.text.length() - 1);
        this.reset();
    }

    private void append(char c)
    {
        // A full field, or a character other than an ASCII letter or digit in mode 3, is dropped
        // without notice.
        if (this.text.length() < this.maxLength && (this.mode != 3 || isAllowedChar(c)))
            this.text += c;
    }

    public final void onKey(int keyCode)
    {
        // Both -8 and 8 delete the last character.
        if (keyCode == -8 || keyCode == 8)
        {
            this.run();
            return;
        }
        if (keyCode >= 48 && keyCode <= 57)
        {
            if (this.mode == 1 || qwerty)
            {
                this.append((char) keyCode);
                return;
            }
            String chars = keyChars[keyCode - 48];
            // A press counts as a repeat only if it is the same key within the 15-update window.
            // Pressing 2 three times quickly gives "a", then "b", then "c" in the same place.
            boolean again = keyCode == this.lastKey && this.keyTimer > 0 && this.text.length() > 0;
            if (!again)
                this.tapIndex = -1;
            char c;
            do
            {
                // tapIndex starts at -1 after a new key, so the first press takes index 0, and the
                // modulo wraps: a fourth quick press of 2 gives "a" again. In mode 3 the loop
                // skips spaces and punctuation; it always ends because each string contains its
                // own digit.
                this.tapIndex = (this.tapIndex + 1) % chars.length();
                c = chars.charAt(this.tapIndex);
            } while (this.mode == 3 && !isAllowedChar(c));
            if (again)
                this.text = this.text.substring(0, this.text.length() - 1) + c;
            else if (this.text.length() < this.maxLength)
                this.text += c;
            else
                return;
            this.lastKey = keyCode;
            this.keyTimer = 15;
            return;
        }
        // Any other key commits the pending multi-tap letter.
        this.reset();
        if (keyCode >= 65 && keyCode <= 90 || keyCode >= 97 && keyCode <= 122)
            qwerty = true;
        // Codes below 32, '#' and '*' are never typed, and a numeric field takes nothing here.
        if (keyCode >= 32 && keyCode != 35 && keyCode != 42 && this.mode != 1)
            this.append((char) keyCode);
    }

    public final void update()
    {
        ++this.blink;
        // On reaching zero the pending letter is committed, so the next press of that key starts a
        // new character.
        if (this.keyTimer > 0 && --this.keyTimer == 0)
            this.lastKey = -1;
        if (this.focused && GameCanvas.pointerUp
                && GameCanvas.isPointerInRect(this.posX, this.posY, this.width, this.height))
        {
            TextBox textBox = new TextBox("", this.text, this.maxLength,
                    this.mode == 1 ? TextField.NUMERIC : this.mode == 2 ? TextField.PASSWORD : TextField.ANY);
            textBox.addCommand(new Command("OK", Command.OK, 0));
            textBox.addCommand(new Command("Hủy", Command.BACK, 0));
            textBox.setCommandListener(new TextInputListener(this, textBox));
            Display.getDisplay(midlet).setCurrent(textBox);
        }
    }

    public final void paint(Graphics g)
    {
        // The caller's clip is saved so that it can be restored at the end.
        int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
        g.setClip(this.posX, this.posY, this.width, this.height);
        g.setColor(this.focused ? 16777215 : 14211288);
        g.fillRect(this.posX, this.posY, this.width, this.height);
        g.setColor(this.focused ? 16744448 : 8421504);
        g.drawRect(this.posX, this.posY, this.width - 1, this.height - 1);
        String shown = this.text;
        if (this.mode == 2)
        {
            shown = "";
            for (int i = 0; i < this.text.length(); ++i)
                shown += '*';
        }
        int textWidth = Font2.arialBoldFont.stringWidth(shown);
        int textX = this.posX + 3;
        // Text wider than the box is drawn so that its end sits near the right edge. With width
        // 100 and text 120 wide, textX is posX - 25, and the start is clipped.
        if (textWidth > this.width - 8)
            textX = this.posX + this.width - 5 - textWidth;
        g.clipRect(this.posX + 1, this.posY + 1, this.width - 2, this.height - 2);
        Font2.drawStringColor(g, shown, textX, this.posY + 4, 2105376, 0);
        // The cursor shows for 5 updates and then hides for 5.
        if (this.focused && this.blink / 5 % 2 == 0)
        {
            g.setColor(0);
            g.drawLine(textX + textWidth + 1, this.posY + 3, textX + textWidth + 1, this.posY + this.height - 4);
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }

    public static void cinitclone()
    {
        // The index is the digit's key code minus 48, and each string ends with its own digit.
        keyChars = new String[] { " 0", ".,?!-_@1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" };
    }

    public static void clears()
    {
        keyChars = null;
        qwerty = false;
        midlet = null;
        canvas = null;
    }
}
