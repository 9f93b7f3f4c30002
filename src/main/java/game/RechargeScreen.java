/*
 * A centred dialog for entering a recharge card. setCard() chooses one or two input rows from the
 * card's hint, sizes the panel to fit them, and rebuilds the FriendRow input slots. update()
 * slides each slot horizontally towards valueX, handleInput() moves focus by tap or by keys 2 and
 * 8, and onCommand() forwards keys to the focused slot. release() removes the soft keys and shows
 * the parent screen again. The class registers with Static under id 3.
 */
package game;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public final class RechargeScreen extends GameScreen
{
	private static RechargeScreen instance;
	
	private String caption;
	private FriendRow slots[];
	/**
	 * Row labels. There is one input slot per label, and paint() indexes slots by label position,
	 * so the two arrays must stay the same length.
	 */
	private String labels[] = {"Mã số thẻ", "Số series"};
	private int labelX;
	private int valueX;
	/**
	 * Index of the focused slot. It wraps around at both ends when moved with keys 2 and 8.
	 */
	private int selected = 0;
	
	private MenuItem closeButton;
	private MenuItem rechargeButton;
	
	TextItem card;
	
	public static RechargeScreen getInstance()
	{
		if (instance == null)
		{
			instance = new RechargeScreen();
		}
		
		// Every call empties the first slot, so each fetch starts with a blank card-number field.
		instance.slots[0].setText("");
		return instance;
	}
	
	public final void setCard(TextItem card)
	{
		caption = new StringBuffer().append("Nạp Tiền ").append(card.text).toString();
		parent = GameCanvas.currentScene;
		
		leftSoftKey = closeButton;
		rightSoftKey = rechargeButton;
		
		this.card = card;
		
		// A hint of exactly "1" adds a second input row labelled with the series text. Any other
		// hint leaves only the card-number row.
		if (card.hint.equals("1"))
		{
			labels = (new String[] {"Mã số thẻ", "Số series"});
		}
		else
		{
			labels = (new String[] {"Mã số thẻ"});
		}
		
		if (GameCanvas.screenWidth > 160)
		{
			panelWidth = GameCanvas.threeQuartersWidth;
			panelX = (GameCanvas.screenWidth - panelWidth) / 2;
			// The height fits the rows plus 40 pixels of margin. For example, with lineHeight 14,
			// two rows give 2 * 16 + 40 = 72.
			panelHeight = labels.length * (lineHeight + 2) + 40;
			panelY = (GameCanvas.screenHeight - panelHeight) / 2;
		}
		else
		{
			panelWidth = GameCanvas.screenWidth;
			panelX = 0;
			panelHeight = labels.length * (lineHeight + 2) + 40;
			panelY = 10;
		}
		
		// labelX is used as the width of each slot, and valueX is the x position the slots slide
		// to in update().
		labelX = panelWidth - 80;
		valueX = panelX + 70;
		
		
		// The first row is centred half a row below a 15-pixel top margin, and later rows step
		// down by lineHeight + 4.
		int row_Y = panelY + 15 + (lineHeight + 2) / 2;
		slots = new FriendRow[labels.length];
		for (int i = 0; i < labels.length; ++i)
		{
			slots[i] = new FriendRow();
			slots[i].posY = row_Y;
			slots[i].width = labelX;
			slots[i].height = lineHeight + 2;
			
			if (i == 0)
			{
				slots[i].setMode(1);
			}
			
			slots[i].focused = false;
			row_Y += lineHeight + 4;
		}
		
		slots[0].focused = true;
		// The middle soft key takes the focused slot's cursorImage item, so its label follows the
		// slot that has focus.
		middleSoftKey = slots[0].cursorImage;
		
		super.show();
	}
	
	public RechargeScreen()
	{
		int row_Y;
		
		if (GameCanvas.screenWidth > 160)
		{
			panelWidth = GameCanvas.threeQuartersWidth;
			panelX = (GameCanvas.screenWidth - panelWidth) / 2;
			// The constructor sizes the panel for four rows. setCard() recomputes the size for the
			// real number of labels.
			panelHeight = 4 * (lineHeight + 2) + 10 + 30;
			panelY = (GameCanvas.screenHeight - panelHeight) / 2;
		}
		else
		{
			panelWidth = GameCanvas.screenWidth;
			panelX = 0;
			panelHeight = 4 * (lineHeight + 2) + 10 + 30;
			panelY = 10;
		}
		
		labelX = panelWidth - 80;
		valueX = panelX + 70;
		
		row_Y = panelY + 15 + (lineHeight + 2) / 2;
		slots = new FriendRow[labels.length];
		for (int i = 0; i < labels.length; ++i)
		{
			slots[i] = new FriendRow();
			slots[i].posY = row_Y;
			slots[i].width = labelX;
			slots[i].height = lineHeight + 2;
			
			if (i == 0)
			{
				slots[i].setMode(1);
			}
			
			slots[i].focused = false;
			row_Y += lineHeight + 4;
		}
		
		slots[0].focused = true;
		
		rechargeButton = new MenuItem(GameCanvas.screenWidth > 160 ? "Nạp tiền thẻ cào" : "Nạp thẻ", new RechargeCommand(this));
		closeButton = new MenuItem("Đóng", new RechargeReleaseAction(this));
	}
	
	public final void release()
	{
		rightSoftKey = null;
		middleSoftKey = null;
		leftSoftKey = null;
		
		parent.show();
		return;
	}
	
	/**
	 * Each frame moves a slot half of the remaining distance, rounded up. From 0 towards 70 the x
	 * position goes 35, 53, 62, 66, 68, 69, 70 and then stops.
	 */
	public final void update()
	{
		int i = 0;
		FriendRow slot;
		int amplitude;
		
		while (i < slots.length)
		{
			if ((slot = slots[i]).posX != valueX)
			{
				amplitude = valueX - slot.posX;
				slot.posX += (amplitude + 1) >> 1;
			}
			
			slot.update();
			
			i++;
		}
		
		return;
	}
	
	public final void handleInput()
	{
		int i;
		FriendRow r;
		
		// On pointer release, the slot under the pointer takes focus and supplies the middle soft
		// key, and every other slot loses focus.
		if (GameCanvas.pointerUp)
		{
			i = 0;
			int slotsLen = slots.length;
			
			while (i < slotsLen)
			{
				r = slots[i];
				
				if (GameCanvas.isPointerInRect(r.posX, r.posY, r.width, r.height))
				{
					selected = i;
					r.focused = true;
					middleSoftKey = r.cursorImage;
				}
				else
				{
					r.focused = false;
				}
				
				i++;
			}
		}
		
		if (GameCanvas.pressedKeys[2])
		{
			selected--;
			
			if (selected < 0)
			{
				selected = slots.length - 1;
			}
		}
		else
		{
			if (GameCanvas.pressedKeys[8])
			{
				selected++;
				
				if (selected >= slots.length)
				{
					selected = 0;
				}
			}
		}
		
		if (GameCanvas.pressedKeys[2] || GameCanvas.pressedKeys[8])
		{
			// Pressed keys are cleared so that super.handleInput() does not act on the same key
			// press again.
			GameCanvas.clearPressedKeys();
			
			int slotsLen = slots.length;
			
			for (int n = 0; n < slotsLen; n++)
			{
				r = slots[n];
				
				if (selected == n)
				{
					r.focused = true;
					
					if (n == 2)
					{
						middleSoftKey = null;
					}
					else
					{
						middleSoftKey = r.cursorImage;
					}
				}
				
				// Focus is reassigned on every slot, so exactly one slot, the one at selected,
				// ends up focused.
				r.focused = selected == n;
			}
		}
		
		super.handleInput();
		return;
	}
	
	public final void onCommand(int cmd)
	{
		int i;
		int len;
		
		// Command codes go to each focused slot before the base screen sees them.
		for (i = 0, len = slots.length; i < len; ++i)
		{
			if (slots[i].focused)
			{
				slots[i].onKey(cmd);
			}
		}
		
		super.onCommand(cmd);
		return;
	}
	
	public final void paint(Graphics g)
	{
		parent.paint(g);
		
		// Undoes any translation left in the Graphics object by the parent's paint, so panel
		// coordinates are absolute.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		
		// The clip extends slightly beyond the panel so that the frame's border is not cut off.
		g.setClip(panelX - 2, panelY - 2, panelWidth + 6, panelHeight + 6);
		Drawer.drawFilledFrame(g, panelX, panelY, panelWidth, panelHeight);
		
		Font2.drawString(g, caption, panelX + (panelWidth / 2), panelY + 5, Drawer.textColors[0], Drawer.shadowColors[0], 1);
		for (int i = 0, len2 = labels.length; i < len2; ++i)
		{
			Font2.drawString(g, labels[i], panelX + 10, 4 + slots[i].posY, Drawer.textColors[1], Drawer.shadowColors[1], 4);
		}
		
		for (int i = 0, len2 = slots.length; i < len2; ++i)
		{
			slots[i].paint(g);
		}
		
		super.paint(g);
		return;
	}
	
	public static void cinitclone()
	{
		return;
	}
	
	public static void clears()
	{
		instance = null;
	}
	
	/**
	 * Accessor that lets other classes in the package read the private slots.
	 */
	static FriendRow[] getSlots(RechargeScreen instance)
	{
		return instance.slots;
	}
	
	/**
	 * Registers this class with Static under id 3 when the class loads.
	 */
	static
	{
		Static.regClass(3);
		cinitclone();
	}
}
