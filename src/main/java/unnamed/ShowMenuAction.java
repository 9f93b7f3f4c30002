package unnamed;

import main.GameCanvas;

/**
 * Hiện bộ chọn vật phẩm trên FarmScreen, chọn hàng 4 ở ShopScreen
 * rồi đóng dialog.
 */
public final class ShowMenuAction implements Action
{

    public final void execute()
    {
        FarmScreen.showItemChooser();
        ShopScreen.getInstance().selectRow(4);
        GameCanvas.hideDialog();
    }

    ShowMenuAction(ShopMenuAction shopmenuaction)
    {
    }
}
