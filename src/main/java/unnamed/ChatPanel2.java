/*
 * Holds one chat tab's wrapped message lines and scrolls them with eased motion. addMessage wraps
 * text and appends it, updateScrollBar recomputes the limit and jumps to the newest line, and
 * scroll moves a target one line at a time while the offset eases toward it. The scroll fields are
 * static, so all panels share one scroll state.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ChatPanel2 {
	public String title;
	public boolean active;
	public String input = "";
	public MenuItem rightButton;
	public int viewHeight;
	public int anchorY;
	public int maxScroll;
	public int lineHeight;
	Vector lines;
	public MenuItem leftButton;
	public String subtitle;
	public boolean focused;
	/**
	 * Static, so resetScroll on any panel also resets the others.
	 */
	private static int scrollTarget;

	public static int scrollOffset;
	private static int scrollVelocity;
	private static int scrollFraction;

	static {
		Static.regClass(9);
		cinitclone();
	}

	public ChatPanel2(String content, String bannerMsg, int anchorY, MenuItem left, MenuItem right, boolean focused) {
		this.lineHeight = 20;
		this.maxScroll = 0;
		this.lines = new Vector();
		this.title = content;
		this.subtitle = bannerMsg;
		this.anchorY = anchorY;
		this.leftButton = left;
		this.rightButton = right;
		this.active = true;
		this.viewHeight = GameCanvas.screenHeight - (ChatScreen2.paddingY << 1) - 80;
		this.resetScroll();
	}

	public final void addMessage(String msg, String user, int type) {
		String[] temp = Font2.wrapText((new StringBuffer()).append((char) ('\u0c1c' + type)).append(user).append(" : ").append('\u0c80').append(msg).toString(), GameCanvas.screenWidth - ((ChatScreen2.paddingX << 1) + 30));

		for (type = 0; type < temp.length; ++type) {
			// Removing the oldest line whenever more than 20 are held caps the list at 21.
			if (this.lines.size() > 20) {
				this.lines.removeElementAt(0);
			}

			this.lines.addElement(temp[type]);
		}

		if (ChatScreen2.getInstance().getTab(ChatScreen2.getInstance().activeIndex) == this) {
			this.updateScrollBar();
		}

	}

	public final void updateScrollBar() {
		int maxHeight = this.lines.size();
		ImagePanel.getInstance().setScrollMetrics(this.viewHeight, 13 * maxHeight, scrollOffset);
		this.maxScroll = maxHeight * this.lineHeight - this.viewHeight;
		if (maxHeight * this.lineHeight > this.viewHeight) {
			// Example: 15 lines of 20 px with viewHeight 210 give 300 - 200 = 100, because the
			// view is rounded down to whole lines.
			scrollOffset = maxHeight * this.lineHeight - this.viewHeight / this.lineHeight * this.lineHeight;
			scrollTarget = scrollOffset;
		}

	}

	public final void scroll(int dir) {
		if (dir == -1 && scrollTarget > this.lineHeight) {
			scrollTarget -= this.lineHeight;
		}

		if (dir == 1 && this.maxScroll > 0 && scrollTarget < this.maxScroll) {
			scrollTarget += this.lineHeight;
		}

		if (scrollOffset != scrollTarget) {
			// The gap times 4 is added to the velocity, the offset moves by velocity/16 and the
			// low 4 bits carry over, so each call closes about a quarter of the gap; offset 80 and
			// target 100 give offset 85.
			scrollFraction = scrollTarget - scrollOffset << 2;
			scrollVelocity += scrollFraction;
			scrollOffset += scrollVelocity >> 4;
			scrollVelocity &= 15;
			ImagePanel.getInstance().repaintRange(scrollOffset, scrollOffset + 1);
		}

	}

	public final void resetScroll() {
		scrollOffset = 0;
		scrollTarget = 0;
		this.updateScrollBar();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		scrollTarget = 0;
		scrollOffset = 0;
		scrollVelocity = 0;
		scrollFraction = 0;
	}
}
