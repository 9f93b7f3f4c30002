/*
 * Action that checks a sell quantity typed into the trade screen, sends it to the server with the
 * screen's row and column, and hides the screen. Each rejected input shows a message, clears the
 * field and stops.
 */
package unnamed;

import main.GameCanvas;

public final class SellAction implements Action {

    private final  TradeScreen panel;

    SellAction(final TradeScreen panel) {
        this.panel = panel;
    }

    public final void execute() {
        String soluongString = TradeScreen.getItemList(panel).getText().trim();
        if (soluongString.equals("")) {
            GameCanvas.showMessage("Mời bạn nhập số lượng cần bán");
            TradeScreen.getItemList(panel).setText("");
            return;
        }

        if (soluongString.compareTo("") != 0) {
            try {
                // The parsed quantity is stored in slotIndex. A failed parse returns first, so the
                // earlier value stays.
                panel.slotIndex = Integer.parseInt(soluongString);
            } catch (Exception e) {
                GameCanvas.showMessage("Số lượng phải là kiểu số");
                TradeScreen.getItemList(panel).setText("");
                return;
            }
        }

        // Rejects zero and negative input such as "-3", which parseInt accepts.
        if (panel.slotIndex <= 0) {
            GameCanvas.showMessage("Số lượng bán phải là số dương !");
            TradeScreen.getItemList(panel).setText("");
            return;
        }

        GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.portal.example ");
        // Sends the quantity, then the row, then the column.
        GameSender.getInstance().sendThreeShorts(panel.slotIndex, panel.rowIndex, panel.colIndex);
        TradeScreen.getItemList(panel).setText("");
        panel.onHide();
    }
}
