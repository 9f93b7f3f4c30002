package game;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;

public final class RechargeScreen extends GameScreen
{
	private static RechargeScreen instance;
	
	private String caption;
	private FriendRow slots[];
	private String labels[] = {"Mã số thẻ", "Số series"};
	private int labelX;
	private int valueX;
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
			boxWidth = GameCanvas.threeQuartersWidth;
			boxX = (GameCanvas.screenWidth - boxWidth) / 2;
			boxHeight = labels.length * (lineHeight + 2) + 40;
			boxY = (GameCanvas.screenHeight - boxHeight) / 2;
		}
		else
		{
			boxWidth = GameCanvas.screenWidth;
			boxX = 0;
			boxHeight = labels.length * (lineHeight + 2) + 40;
			boxY = 10;
		}
		
		labelX = boxWidth - 80;
		valueX = boxX + 70;
		
		
		int row_Y = boxY + 15 + (lineHeight + 2) / 2;
		slots = new FriendRow[labels.length];
		for (int i = 0; i < labels.length; ++i)
		{
			slots[i] = new FriendRow();
			slots[i].y = row_Y;
			slots[i].x = labelX;
			slots[i].height = lineHeight + 2;
			
			if (i == 0)
			{
				slots[i].setValue(1);
			}
			
			slots[i].focused = false;
			row_Y += lineHeight + 4;
		}
		
		slots[0].focused = true;
		middleSoftKey = slots[0].item;
		
		super.show();
	}
	
	public RechargeScreen()
	{
		int row_Y;
		
		if (GameCanvas.screenWidth > 160)
		{
			boxWidth = GameCanvas.threeQuartersWidth;
			boxX = (GameCanvas.screenWidth - boxWidth) / 2;
			boxHeight = 4 * (lineHeight + 2) + 10 + 30;
			boxY = (GameCanvas.screenHeight - boxHeight) / 2;
		}
		else
		{
			boxWidth = GameCanvas.screenWidth;
			boxX = 0;
			boxHeight = 4 * (lineHeight + 2) + 10 + 30;
			boxY = 10;
		}
		
		labelX = boxWidth - 80;
		valueX = boxX + 70;
		
		row_Y = boxY + 15 + (lineHeight + 2) / 2;
		slots = new FriendRow[labels.length];
		for (int i = 0; i < labels.length; ++i)
		{
			slots[i] = new FriendRow();
			slots[i].y = row_Y;
			slots[i].x = labelX;
			slots[i].height = lineHeight + 2;
			
			if (i == 0)
			{
				slots[i].setValue(1);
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
	
	public final void update()
	{
		int i = 0;
		FriendRow slot;
		int amplitude;
		
		while (i < slots.length)
		{
			if ((slot = slots[i]).currentX != valueX)
			{
				amplitude = valueX - slot.currentX;
				slot.currentX += (amplitude + 1) >> 1;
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
		
		if (GameCanvas.pointerUp)
		{
			i = 0;
			int slotsLen = slots.length;
			
			while (i < slotsLen)
			{
				r = slots[i];
				
				if (GameCanvas.isPointerInRect(r.currentX, r.y, r.x, r.height))
				{
					selected = i;
					r.focused = true;
					middleSoftKey = r.item;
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
						middleSoftKey = r.item;
					}
				}
				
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
		
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		
		g.setClip(boxX - 2, boxY - 2, boxWidth + 6, boxHeight + 6);
		Drawer.drawFilledFrame(g, boxX, boxY, boxWidth, boxHeight);
		
		Font2.drawString(g, caption, boxX + (boxWidth / 2), boxY + 5, Drawer.colorsA[0], Drawer.colorsB[0], 1);
		for (int i = 0, len2 = labels.length; i < len2; ++i)
		{
			Font2.drawString(g, labels[i], boxX + 10, 4 + slots[i].y, Drawer.colorsA[1], Drawer.colorsB[1], 4);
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
	
	static FriendRow[] getSlots(RechargeScreen instance)
	{
		return instance.slots;
	}
	
	static
	{
		Static.regClass(3);
		cinitclone();
	}
}
