package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

/**
 * Hộp thoại hiện các dòng nội dung và một nút lệnh ở dưới; khi có nhiều lựa chọn
 * thì đổi qua lại bằng phím trái/phải hoặc chạm hai bên nút.
 */
public final class ChoiceDialog extends Dialog
{
    private String[] lines;
    private Vector options; // option items
    private int selectedIndex; // select option index
    private int dialogWidth;
    private int dialogHeight;
    private int dialogX;
    private int dialogY;
    public boolean showIcon;
    private int optionCount; // option count
    private static AnimatedSprite icon;
    private int blinkPhase; // phase of the blinking ribbon around the option

    public final void open(String text, MenuItem parent, Vector options)
    {
        dialogWidth = GameCanvas.panelWidth;
        lines = Font2.defaultFont.wrapText(text, dialogWidth - 16);
        dialogHeight = lines.length * 15 + 30;

        if (dialogHeight < 55)
        {
            dialogHeight = 55;
        }

        dialogX = GameCanvas.centerX - dialogWidth / 2;
        dialogY = GameCanvas.centerY - dialogHeight / 2;
        target = null;
        target = parent;
        selectedIndex = 0;

        if (options != null)
        {
            if (this.options != null)
            {
                this.options.removeAllElements();
                this.options = null;
            }
            this.options = options;
            parent.action = ((MenuItem) options.elementAt(selectedIndex)).action;
        }
        else
        {
            this.options.removeAllElements();
        }
        optionCount = this.options.size();
    }

    /**
     * Vẽ khung hộp thoại, nút lệnh đang chọn và các dòng nội dung.
     */
    public final void paint(Graphics graphics)
    {
        super.paint(graphics);
        ChatPanel.drawPanel(graphics, dialogX, dialogY, dialogWidth, dialogHeight);

        if (showIcon)
        {
            icon.draw(GameCanvas.centerX - 10, dialogY + dialogHeight - 30, 3, graphics);
        }

        int optionY = dialogY + dialogHeight - 20;

        if (optionCount > 0)
        {
            MenuItem option = (MenuItem) options.elementAt(selectedIndex);

            Font2.drawText(graphics, option.label, GameCanvas.centerX, optionY, ChatPanel.buttonColors[0], 1);

            // Có nhiều lựa chọn: vẽ dải nhấp nháy quanh nhãn để báo có thể đổi
            if (optionCount > 1)
            {
                int textW = Font2.defaultFont.stringWidth(option.label);
                ChatPanel.drawRibbon(graphics, GameCanvas.centerX - textW / 2 - 15, optionY, textW + 30, blinkPhase);
                blinkPhase = 2 - blinkPhase;
            }
        }
        else if (target != null)
        {
            Font2.drawText(graphics, ((MenuItem) target).label, GameCanvas.centerX, optionY, ChatPanel.buttonColors[0], 1);
        }

        int textY = dialogY + 5;

        for (int i = 0; i < lines.length; i++)
        {
            if (lines[i].length() > 0)
            {
                Font2.drawStyledText(graphics, lines[i], GameCanvas.centerX, textY, 0xffff00, 0, 1);
                textY += 15;
            }
        }
    }

    /**
     * Chuyển sang lựa chọn kế bên và cập nhật hành động cho lệnh {@code target}.
     *
     * @param direction -1 để qua trái, +1 để qua phải
     */
    private void moveSelection(int direction)
    {
        if (optionCount > 0)
        {
            selectedIndex += direction;

            if (selectedIndex < 0)
            {
                selectedIndex = optionCount - 1;
            }
            if (selectedIndex >= optionCount)
            {
                selectedIndex = 0;
            }

            MenuItem option = (MenuItem) options.elementAt(selectedIndex);
            target.action = option.action;
        }
    }

    public final void update()
    {
        if (GameCanvas.keyPressed[4])
        {
            GameCanvas.keyPressed[4] = false;
            moveSelection(-1);
        }
        else if (GameCanvas.keyPressed[6])
        {
            GameCanvas.keyPressed[6] = false;
            moveSelection(1);
        }

        // Thả tay: chạm vào nhãn nút thì chạy lệnh,
        // chạm hai bên trên hàng nút thì đổi lựa chọn.
        if (GameCanvas.pointerJustReleased)
        {
            int optionW = 0;
            if (options != null && options.size() > 0)
            {
                MenuItem option = (MenuItem) options.elementAt(selectedIndex);
                optionW = Font2.defaultFont.stringWidth(option.label) + 17;
            }
            else if (target != null)
            {
                optionW = Font2.defaultFont.stringWidth(((MenuItem) target).label) + 17;
            }

            int optionY = dialogY + dialogHeight - 20;

            if (target != null && GameCanvas.isInsideArea(GameCanvas.centerX - optionW / 2, optionY, optionW, 20))
            {
                target.action.execute();
            }
            else if (GameCanvas.isInsideArea(dialogX, optionY, dialogWidth, 20))
            {
                int offsetX;

                if ((offsetX = GameCanvas.centerX - GameCanvas.pointerX) > optionW / 2)
                {
                    moveSelection(-1);
                }
                else if (offsetX < -optionW / 2)
                {
                    moveSelection(1);
                }
            }
        }

        super.update();
    }

    /**
     * Khởi tạo các biến static của class
     */
    public static void cinitclone()
    {
        icon = new AnimatedSprite(GraphicsAssets.instance.treeImage, 16, 16);
    }

    /**
     * Xoá các biến static của class
     */
    public static void clears()
    {
        icon = null;
    }

    static
    {
        Static.regClass(31);
        cinitclone();
    }    
    public ChoiceDialog()
    {
        options = new Vector();
        selectedIndex = 0;
        showIcon = false;
        optionCount = 0;
        blinkPhase = 2;
    }
}
