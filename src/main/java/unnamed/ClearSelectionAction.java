package unnamed;

import main.GameCanvas;

/**
 * Xóa lựa chọn bài của người chơi: đặt selectionA/selectionB về null,
 * gửi tableId/tableType lên server rồi đóng dialog.
 */
public final class ClearSelectionAction implements Action
{

    public final void execute()
    {
        state.selectionA = null;
        state.selectionB = null;
        GameSender.getInstance().sendTwoBytes(state.tableId, state.tableType);
        GameCanvas.hideDialog();
    }

    private final BattleScreen state;

    ClearSelectionAction(BattleScreen battlescreen)
    {
        state = battlescreen;
    }
}
