/*
 * Holds one slot's display state: a level and score for a vertical progress bar, three resource
 * amounts (gold, xu, gcoin) that count up over several ticks, a name, and a wrapped description
 * that expires. addPending or subPending queue a change and set a per-tick step; tick moves it
 * into rewards and rebuilds the text lines. The paint methods draw the slot as a bare icon, a full
 * card, a list row that depends on FarmScreen's tab, or an icon with a short-lived description
 * bubble. refreshLines and shortenName must run before the paints that use their strings.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import farm.main.GameCanvas;

// класс слота игрока с анимированной полоской уровня
public final class PlayerSlot extends InfoPopup
{
    /**
     * Set by setLevel, which reports a rise, or by setLevelSilently; both keep levelText in step.
     */
    private int level; //текущий уровень
    private String levelText;
    
    public int score; //очки опыта
    public int imageIndex; //индекс иконки из встроенного набора изображений
    
    /**
     * Percent computed by updateFillPercent, except that levels of 1 or less store 1.0.
     */
    private float fillPercent; //заполнение полоски уровня
    
    //отложенные приросты ресурсов и шаг счётчика
    private int[] pendingGain = { 0, 0, 0 };
    /**
     * Amount tick moves per call from pendingGain into rewards. addPending and subPending always
     * leave it nonzero for a nonzero change.
     */
    private int[] step = { 0, 0, 0 };
    
    public String title;
    /**
     * Chooses between On and Off in paintRect.
     */
    public boolean enabled;
    
    /**
     * The position and gfx are stored by paintSelected, with y already adjusted for short screens.
     */
    public int screenX;
    public int screenY;
    public Graphics gfx;
    
    public String description;
    public String hint;
    public String detail;
    
    public int slot;
    public int priority;
    
    //счётчик тиков показа текста (для автоочистки)
    private int scrollTicks;
    
    public String subtitle; //подзаголовок
    public boolean highlighted; //подсветка под курсором
    public boolean selected; //выбрано — показ кадра 0 значка
    public boolean disabled; //запрещено — кадр 1 значка не показывается
    public boolean flashing; //флаг моргания имени
    
    private String shortName; //сокращённое имя (до 6 символов + ...)
    
    private int tickCounter; //счётчик для переключения цвета моргания
    private int blinkPhase; //0 или 1, переключается каждые 10 тиков
    
    // цвета для моргания шрифта (красный -> жёлтый -> ...)
    private int[] blinkColors = { 0xFF0000, 0xFFFF00 };
    
    /**
     * Shown as the value on FarmScreen tab 4; set by setValueText.
     */
    public String valueText;
    private String[] values; // [0]=gold, [1]=xu, [2]=gcoin как строки
    public int amount;
    
    /**
     * Built by refreshLines from label and rewards, and drawn by paintSelected.
     */
    private String nameLine;
    private String goldLine;
    private String xuLine;
    private String gcoinLine;
	
    private Vector lines2 = new Vector(); //строки описания

    /**
     * values holds null strings until setAmount or tick fills them. boxHeight 45 is the card
     * height paintSelected draws.
     */
    public PlayerSlot()
    {
    	this.priority = 0;
        this.subtitle = "";
        this.hint = "";
        this.detail = "";
        this.scrollTicks = 0;
        this.imageIndex = 0;
        this.values = new String[3];
        
        this.pendingGain = new int[3];
        this.pendingGain[0] = 0;
        this.pendingGain[1] = 0;
        this.pendingGain[2] = 0;
        
        this.step = new int[3];
        this.step[0] = 0;
        this.step[1] = 0;
        this.step[2] = 0;
        
        this.boxHeight = 45;
    }

    public final void updateFillPercent()
    {
        // Levels of 1 or less skip the formula. Otherwise the formula gives the share of the
        // current level's span of level * 100 points, starting at level * (level - 1) * 50. Level
        // 3 with score 400 gives (400 - 300) / 300 * 100 = 33.3.
        if (this.level <= 1)
        {
        	this.fillPercent = 1.0f;
            return;
        }
        
        this.fillPercent = (float)(this.score - this.level * (this.level - 1) * 50) / (this.level * 100) * 100.0f;
    }

    public final int getLevel()
    {
        return this.level;
    }

    public final void addPending(int n, final int n2)
    {
        // A zero change is ignored. Otherwise the change joins what is still pending for resource
        // n2, and the step becomes a fifth of the total, so the rest drains in about five ticks.
        // The step is at least 1 in the pending sign: 23 gives 4, 3 gives 1, -2 gives -1.
        if (n == 0)
        {
            return;
        }
        
        this.pendingGain[n2] += n;
        this.step[n2] = this.pendingGain[n2] / 5;
        
        if (this.step[n2] == 0)
        {
        	this.step[n2] = (this.pendingGain[n2] < 0) ? -1 : 1;
        }
    }

    public final void subPending(int n, final int n2)
    {
        if (n == 0)
        {
            return;
        }
        
        // Mirror of addPending with the change subtracted; a pending total of -12 gives step -2.
        this.pendingGain[n2] -= n;
        this.step[n2] = this.pendingGain[n2] / 5;
        
        if (this.step[n2] == 0)
        {
        	this.step[n2] = (this.pendingGain[n2] > 0) ? 1 : -1;
        }
    }

    public final boolean setLevel(final int level)
    {
        boolean b = false;
        
        // Returns true only when the level rises, for example 4 to 5; setting 5 again, or a lower
        // level, returns false.
        if (this.level < level)
        {
            b = true;
        }
        
        this.level = level;
        this.levelText = this.level + "";
        
        return b;
    }

    // рисует слот в точке (x, y)
    public final void paint(final Graphics graphics, final int n, final int n2)
    {
        Assets.instance.paintSlotG(graphics, this.imageIndex, n, n2, 0);
    }

    // тик анимации: перетекает отложенные приросты ресурсов и обновляет фазу моргания
    public final void tick()
    {
        for (int i = 0; i < 3; ++i)
        {
            if (this.pendingGain[i] != 0)
            {
                // The step does not change here. Pending 23 with step 4 drains 23, 19, 15, 11, 7,
                // 3 over five ticks, then the last 3 are added whole on the sixth. Each change
                // rebuilds values and the text lines.
                if (Math.abs(this.pendingGain[i]) > Math.abs(this.step[i]))
                {
                    this.pendingGain[i] -= this.step[i];
                    this.rewards[i] += this.step[i];
                    this.values[i] = this.rewards[i] + "";
                    this.refreshLines();
                }
                else
                {
                    this.rewards[i] += this.pendingGain[i];
                    this.values[i] = this.rewards[i] + "";
                    this.pendingGain[i] = 0;
                    this.refreshLines();
                }
            }
        }
        // blinkPhase flips every 10 ticks, which alternates the two blinkColors in paintInfo.
        ++this.tickCounter;
        if (this.tickCounter % 10 == 0)
        {
            this.blinkPhase = 1 - this.blinkPhase;
        }
        // The counter restarts after 1000000 so that it stays small.
        if (this.tickCounter > 999999)
        {
        	this.tickCounter = 0;
        }
    }

    // пересоздаёт слитные строки с именем и ресурсами
    public final void refreshLines()
    {
        this.nameLine = this.label;
        // Names over 6 characters are cut and marked, so "Sunflower" becomes "Sunflo...".
        if (this.nameLine.length() > 6)
        {
            this.nameLine = this.nameLine.substring(0, 6);
            this.nameLine = this.nameLine + "...";
        }
        this.goldLine = this.rewards[0] + " " + "Gold";
        this.xuLine = this.rewards[1] + " " + "Xu";
        this.gcoinLine = this.rewards[2] + " " + "Gcoin";
    }

    // рисует развёрнутую карточку с именем, ресурсами и полоской уровня
    public final void paintSelected(final Graphics gfx, final int screenX, final int screenY)
    {
    	int sy = screenY;
    	// Screens under 240 px tall pin the card at y -3, whatever screenY is.
    	if (GameCanvas.screenHeight < 240)
    	{
    		sy = -3;
    	}
    	
        this.gfx = gfx;
        this.screenX = screenX;
        this.screenY = sy;
        
        // The card width is the widest of the gold, xu, name and gcoin lines plus 40 px for the
        // icon and bar column. These strings are set only by refreshLines, which is also called
        // from setAmount and tick.
        int maxWidth = sy;
        
        final int stringWidth = Font2.arialFontRenderer.stringWidth(this.goldLine);
        final int stringWidth2 = Font2.arialFontRenderer.stringWidth(this.xuLine);
        final int stringWidth3 = Font2.arialFontRenderer.stringWidth(this.gcoinLine);
        
        if (stringWidth > stringWidth2)
        {
            maxWidth = stringWidth;
        }
        else
        {
            maxWidth = stringWidth2;
        }
        
        final int stringWidth4 = Font2.arialFontRenderer.stringWidth(this.nameLine);
        if (maxWidth > stringWidth4)
        {
            maxWidth = maxWidth;
        }
        else
        {
            maxWidth = stringWidth4;
        }
        if (stringWidth3 > maxWidth)
        {
            maxWidth = stringWidth3;
        }
        else
        {
            maxWidth = maxWidth;
        }
        
        Drawer.drawFrame(gfx, screenX, sy, maxWidth + 40, this.boxHeight);
        this.boxWidth = maxWidth + 40;
        
        Assets.instance.paintSlotG(gfx, (this.imageIndex > 0) ? this.imageIndex : 0, screenX, sy + 2, 0);
        
        final int n = screenX + 38;
        final int n2 = sy + 5;
        
        Font2.drawString(gfx, this.nameLine, n, n2, Drawer.textColors[0], Drawer.shadowColors[0], 6);
        final int y = n2 + 11;
        Font2.drawString(gfx, this.goldLine, n, y, Drawer.textColors[1], Drawer.shadowColors[1], 6);
        final int y2 = y + 11;
        Font2.drawString(gfx, this.xuLine, n, y2, Drawer.textColors[1], Drawer.shadowColors[1], 6);
        final int y3 = y2 + 11;
        Font2.drawString(gfx, this.gcoinLine, n, y3, Drawer.textColors[1], Drawer.shadowColors[1], 6);
        
        final Image imageD = Assets.instance.imageD;
        
        gfx.setColor(0);
        // A 4 x 30 px bar on a dark background, filled from the bottom by fillPercent. At 33.3
        // percent the fill is 30 * 33 / 100 = 9 px tall.
        gfx.fillRect(screenX + 30, sy + 5, 4, 30);
        gfx.setColor(16776960);
        gfx.fillRect(screenX + 30, sy + 35 - 30 * (int)this.fillPercent / 100, 4, 30 * (int)this.fillPercent / 100);
       
        // The level number and imageD are placed around x + 16, on the gcoin line's row.
        Font2.drawString(gfx, this.levelText, screenX + 16 - imageD.getWidth() / 2, y3, 65280, 0, 3);
        gfx.drawImage(imageD, screenX + 16 + Font2.measureWidth(this.levelText) / 2 - imageD.getWidth() / 2, y3, 6);
    }

    public final void paintOverlay(final Graphics graphics, final int n, final int n2)
    {
    }

    // рисует прямоугольный слот с именем и значением для текущей вкладки
    public final void paintRect(final Graphics graphics, int n, int n2, int n3, final int n4)
    {
        // A 36 px square behind the icon, then On or Off 30 px from the right edge of width n3.
        graphics.setColor(9633702);
        graphics.fillRect(n, n2, 36, 36);
        Assets.instance.paintSlotG(graphics, (this.imageIndex > 0) ? this.imageIndex : 0, n, n2 + 2, 0);
        
        if (this.enabled)
        {
            Font2.drawString(graphics, "On", n + n3 - 30, n2 + 18, 65280, 0, 6);
        }
        else
        {
            Font2.drawString(graphics, "Off", n + n3 - 30, n2 + 18, Drawer.textColors[0], Drawer.shadowColors[0], 6);
        }
        
        // The remaining text starts 54 px right of the row's left edge.
        n += 54;
        
        // Tab -1 shows this slot's own level.
        if (FarmScreen.getInstance().menuTab == -1)
        {
        	Font2.drawString(graphics, this.label, n - 15, n2 + 18 - 12, Drawer.textColors[1], Drawer.shadowColors[1], 6);
            Font2.drawString(graphics, "Cấp độ", n - 15, n2 + 18 + 5, Drawer.textColors[1], Drawer.shadowColors[1], 6);
            Font2.drawString(graphics, this.levelText, n + 27, n2 + 18 + 5, 65280, 0, 6);
        }
        else
        {
            // Tabs 0 to 4 read the entry at ItemListPanel's currentIndex from the matching
            // GameState list. They show this slot's label with that entry's level, gold, xu, gcoin
            // or valueText. If the list is null, nothing is drawn after the icon and On/Off.
            if (FarmScreen.getInstance().menuTab == 0 && GameState.getInstance().pendingFlowers != null)
            {
                final PlayerSlot playerSlot = (PlayerSlot)GameState.getInstance().pendingFlowers.elementAt(ItemListPanel.getInstance().currentIndex);
                Font2.drawString(graphics, this.label, n - 15, n2 + 18 - 12, Drawer.textColors[1], Drawer.shadowColors[1], 6);
                Font2.drawString(graphics, "Cấp độ", n - 15, n2 + 18 + 5, Drawer.textColors[1], Drawer.shadowColors[1], 6);
                Font2.drawString(graphics, " " + playerSlot.level, n + 27, n2 + 18 + 5, 65280, 0, 6);
                return;
            }
            if (FarmScreen.getInstance().menuTab == 1 && GameState.getInstance().pendingWorms != null)
            {
                final PlayerSlot playerSlot2 = (PlayerSlot)GameState.getInstance().pendingWorms.elementAt(ItemListPanel.getInstance().currentIndex);
                Font2.drawString(graphics, this.label, n - 15, n2 + 18 - 12, Drawer.textColors[1], Drawer.shadowColors[1], 6);
                Font2.drawString(graphics, "Gold", n - 15, n2 + 18 + 5, Drawer.textColors[1], Drawer.shadowColors[1], 6);
                Font2.drawString(graphics, playerSlot2.values[0], n + 27, n2 + 18 + 5, 65280, 0, 6);
                return;
            }
            if (FarmScreen.getInstance().menuTab == 2 && GameState.getInstance().pendingPots != null)
            {
                final PlayerSlot playerSlot3 = (PlayerSlot)GameState.getInstance().pendingPots.elementAt(ItemListPanel.getInstance().currentIndex);
                Font2.drawString(graphics, this.label, n - 15, n2 + 18 - 12, Drawer.textColors[1], Drawer.shadowColors[1], 6);
                Font2.drawString(graphics, "Xu", n - 15, n2 + 18 + 5, Drawer.textColors[1], Drawer.shadowColors[1], 6);
                Font2.drawString(graphics, playerSlot3.values[1], n + 27, n2 + 18 + 5, 65280, 0, 6);
                return;
            }
            if (FarmScreen.getInstance().menuTab == 3 && GameState.getInstance().pendingFertilizers != null)
            {
                final PlayerSlot playerSlot4 = (PlayerSlot)GameState.getInstance().pendingFertilizers.elementAt(ItemListPanel.getInstance().currentIndex);
                Font2.drawString(graphics, this.label, n - 15, n2 + 18 - 12, Drawer.textColors[1], Drawer.shadowColors[1], 6);
                Font2.drawString(graphics, "Gcoin", n - 15, n2 + 18 + 5, Drawer.textColors[1], Drawer.shadowColors[1], 6);
                Font2.drawString(graphics, playerSlot4.values[2], n + 27, n2 + 18 + 5, 65280, 0, 6);
                return;
            }
            if (FarmScreen.getInstance().menuTab == 4 && GameState.getInstance().pendingAvatars != null)
            {
                final PlayerSlot playerSlot5 = (PlayerSlot)GameState.getInstance().pendingAvatars.elementAt(ItemListPanel.getInstance().currentIndex);
                Font2.drawString(graphics, this.label, n - 15, n2 + 18 - 12, Drawer.textColors[1], Drawer.shadowColors[1], 6);
                Font2.drawString(graphics, "Gold", n - 15, n2 + 18 + 5, Drawer.textColors[1], Drawer.shadowColors[1], 6);
                Font2.drawString(graphics, playerSlot5.valueText, n + 27, n2 + 18 + 5, 65280, 0, 6);
            }
        }
    }

    public final void setIcon(final short n)
    {
    	this.imageIndex = n;
    }

    /**
     * The same 6-character cut as refreshLines, but stored in shortName, which paintInfo draws;
     * call this again after the label changes.
     */
    public final void shortenName()
    {
        String value;
        if ((value = this.label).length() > 6)
        {
            value = value.substring(0, 6);
            value += "...";
        }
        this.shortName = value;
    }

    // устанавливает ресурс и пересоздаёт строки отображения
    public final void setAmount(final int n, final int n2)
    {
        // Sets resource n at once, without counting up. Any gain still pending for n keeps
        // draining on later ticks.
        this.rewards[n] = n2;
        this.values[n] = n2 + "";
        this.refreshLines();
    }

    public final void setLevelSilently(final int level)
    {
        // Unlike setLevel, this reports nothing about a rise.
        this.level = level;
        this.levelText = level + "";
    }

    public final void setValueText(final int n)
    {
        this.valueText = n + "";
    }

    public final void setDescription(final String s)
    {
        // Replaces the description and restarts its timeout; the text is wrapped at width 60, one
        // line per entry.
        this.lines2.removeAllElements();
        this.scrollTicks = 0;
        
        final String[] wrapText = Font2.arialFont.wrapText(s, 60);
        for (int i = 0; i < wrapText.length; ++i)
        {
        	this.lines2.addElement(wrapText[i]);
        }
    }

    // рисует слот с именем, значением и всплывающим текстом описания
    public final void paintInfo(final Graphics graphics, int n, int n2, final int n3)
    {
        int n4 = n + 30;
        int n5 = n + 30;
        
        // When n3 is 8, the text starts at x itself and the marker sits 10 px left of it, rather
        // than both starting 30 px to the right.
        if (8 == n3)
        {
            n4 = n;
            n5 = n - 10;
        }
        
        // Sprite frame 0 marks a selected slot. Frame 1 marks a highlighted slot only when it is
        // not disabled.
        if (this.selected)
        {
        	Assets.instance.iconSprite.paint(0, n5, n2 + 5, 0, graphics);
        }
        else if (this.highlighted && !this.disabled)
        {
        	Assets.instance.iconSprite.paint(1, n5, n2 + 5, 0, graphics);
        }
        Assets.instance.paintSlotG(graphics, (this.imageIndex <= 0) ? 0 : this.imageIndex, n, n2 + 5, 0);
        
        if (this.flashing)
        {
        	Font2.drawString(graphics, this.shortName, n4, n2 + 15, this.blinkColors[this.blinkPhase], 0, n3);
        }
        else
        {
            Font2.drawString(graphics, this.shortName, n4, n2 + 15, Drawer.textColors[1], Drawer.shadowColors[1], n3);
        }
        
        Font2.drawString(graphics, this.values[2], n4, n2 + 30, 65280, 0, n3);
        
        if (this.lines2.size() > 0)
        {
        	// On a GomokuCanvas table the bubble starts 5 px above the slot, 33 px to the right,
        	// or 60 px to the left when n3 is 8. Each line is 15 px, so 3 lines give a 45 px
        	// bubble.
        	if (TableScreen.instance instanceof GomokuCanvas)
        	{
                final int n6 = 15 * this.lines2.size();
                final int n7 = n2 - 5;
                int n8 = n + 33;
                int n9 = n + 30;

                if (n3 == 8)
                {
                    n8 = n - 60;
                    n9 = n;
                }
                
                Drawer.drawSlot(graphics, n8, n7, 80, n6, 1, 16777215, 7519981);
                
                for (int size = this.lines2.size(), i = 0; i < size; ++i)
                {
                    Font2.drawStringColor(graphics, (String)this.lines2.elementAt(i), n9 + 5, n7 + i * 15, 0, n3);
                }
            }
            else
            {
                // Elsewhere the bubble ends at the slot's top; for example, 2 lines at y 100 start
                // at y 70. When n3 is 2, it starts at the slot's y and 35 px to the right.
                final int n10 = 15 * this.lines2.size();
                int n11 = n2 - n10;

                if (n3 == 2)
                {
                    n11 = n2;
                    n += 35;
                }
                
                Drawer.drawSlot(graphics, n, n11, 80, n10, 1, 16777215, 7519981);
                
                for (int size2 = this.lines2.size(), j = 0; j < size2; ++j)
                {
                    Font2.drawStringColor(graphics, (String)this.lines2.elementAt(j), n + 5, n11 + j * 15, 0, 20);
                }
            }
            
            // This counts paints, not time: the 81st paint with lines present removes the
            // description, and the bubble stops.
            this.scrollTicks++;
            
            if (this.scrollTicks > 80)
            {
            	this.lines2.removeAllElements();
            }
        }
    }
    
    static
    {
        // Registers with Static and then runs cinitclone; cinitclone and clears are empty here.
        Static.regClass(17);
        cinitclone();
    }
    
	public static void cinitclone() {}
    public static void clears() {}
}
