/*
 * Dialog that reports a finished mission. show() stores the mission number, the gold, coin and
 * experience rewards and an optional vector of ItemCard rewards, then sizes and centers the box.
 * paint draws the title, the amounts, each item icon with its count, and the OK label. update runs
 * the OK command when a tap is released over that label, then passes on to Dialog's update.
 * setOkCommand has to supply a MenuItem before paint or update runs, since both read its label.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MissionCompleteDialog extends Dialog {
    private String title;

    private int width;
    private int height;
    private int x;
    private int y;
    private int gold;
    private int coinCount;
    private int experience;

    private Vector rewards;

    public final void setOkCommand(MenuItem okItem) {
        this.command = okItem;
    }

    /**
     * The height is 120, plus 50 when there are rewards, giving 170. Because >> binds looser than
     * -, the box is centered: for example, a 240-wide screen and a 200-wide dialog give x = 40 >>
     * 1 = 20.
     */
    public final void show(int missionId, int goldReward, int coinReward, int expReward, Vector rewardItems) {
        // Build title: "Nhiệm vụ " + missionId + " hoàn thành"
        this.title = (new StringBuffer()).append("Nhiệm vụ ").append(missionId).append(" hoàn thành").toString();

        this.gold = goldReward;
        this.coinCount = coinReward;
        this.experience = expReward;
        this.height = 120;
        this.rewards = rewardItems;

        if (this.rewards != null && this.rewards.size() > 0) {
            this.height = this.height + 50;
        }

        this.width = GameCanvas.dialogWidth;
        this.x = GameCanvas.screenWidth - this.width >> 1;
        this.y = GameCanvas.screenHeight - this.height >> 1;
    }

    public final void paint(Graphics g) {
        // Draw panel
        ChatPanel.drawPanel(g, this.x, this.y, this.width, this.height);

        // Text rows step 20 px down from 20 px below the top, centered on the box's middle.
        int currentY = this.y + 20;
        int centerX = this.x + (this.width >> 1);

        // Draw title
        Font2.drawStringEx(
            g,
            this.title,
            centerX,
            currentY,
            ChatPanel.textColors[0],
            ChatPanel.textShadowColors[0],
            3
        );
        currentY += 20;

        // "Bạn nhận được "
        Font2.drawStringEx(
            g,
            "Bạn nhận được ",
            centerX,
            currentY,
            ChatPanel.textColors[1],
            ChatPanel.textShadowColors[1],
            3
        );
        currentY += 20;

        // Gold & coins
        String rewardText = (new StringBuffer())
            .append("Gold: ")
            .append(this.gold)
            .append(" ")
            .append("Xu")
            .append(": ")
            .append(this.coinCount)
            .toString();
        Font2.drawStringEx(
            g,
            rewardText,
            this.x + 10,
            currentY,
            ChatPanel.textColors[1],
            ChatPanel.textShadowColors[1],
            6
        );
        currentY += 20;

        // Experience
        Font2.drawStringEx(
            g,
            (new StringBuffer())
                .append("Kinh nghiệm: ")
                .append(this.experience)
                .toString(),
            this.x + 10,
            currentY,
            ChatPanel.textColors[1],
            ChatPanel.textShadowColors[1],
            6
        );

        // Reward items
        int iconX = this.x + 15;
        // Items start 30 px below the experience line. Each item moves x by 15 for the icon, then
        // by the width of its count text plus 20. For example, a count " 3" 12 px wide uses 47 px
        // in total.
        currentY += 30;
        if (this.rewards != null) {
            int itemCount = this.rewards.size();
            for (int i = 0; i < itemCount; i++) {
                ItemCard card = (ItemCard)this.rewards.elementAt(i);
                card.paintIcon(g, iconX, currentY);
                iconX += 15;
                String countStr = (new StringBuffer())
                    .append(" ")
                    .append(card.count)
                    .toString();
                Font2.drawStringEx(
                    g,
                    countStr,
                    iconX,
                    currentY,
                    ChatPanel.textColors[0],
                    ChatPanel.textShadowColors[0],
                    4
                );
                iconX += Font2.labelFont.stringWidth(countStr) + 20;
            }
        }

        // Draw OK button
        currentY = this.y + this.height - 20;
        Font2.drawString(
            g,
            ((MenuItem)this.command).label,
            GameCanvas.centerX,
            currentY,
            3801118,
            1
        );
    }

    public final void update() {
        if (GameCanvas.pointerJustReleased) {
            // The hit area is the label width plus 17, centered on the screen, and 20 px tall from
            // the label row. For a 30-px label it spans centerX-23 to centerX+24.
            int buttonWidth = Font2.font.stringWidth(((MenuItem)this.command).label) + 17;
            int buttonY = this.y + this.height - 20;
            if (this.command != null
                && GameCanvas.isInsideArea(
                    GameCanvas.centerX - buttonWidth / 2,
                    buttonY,
                    buttonWidth,
                    20
                )) {
                this.command.action.execute();
            }
        }
        super.update();
    }
}
