package unnamed;

import main.GameCanvas;

/**
 * Kiểm tra luật đánh bài rồi gửi các lá đã chọn lên server: đếm số bài đã chọn,
 * xác định con nhỏ nhất được chọn, kiểm tra hợp lệ so với bài đang nằm trên bàn.
 */
public final class SubmitSelectionAction implements Action
{

    public final void execute()
    {
        int cardCount = 0;
        for (int i = 0; i < state.slotIds.length; i++)
        {
            if (state.slotIds[i] != -1)
            {
                cardCount++;
            }
        }

        if (cardCount == 0)
        {
            GameCanvas.showMessage("Bạn chưa chọn bài!");
            return;
        }

        byte[] selectedCards = new byte[cardCount];
        int cardIdx = 0;
        byte minCard = 99;

        for (int i = 0; i < state.slotIds.length; i++)
        {
            if (state.slotIds[i] != -1)
            {
                selectedCards[cardIdx] = state.slotIds[i];
                if (minCard > selectedCards[cardIdx])
                {
                    minCard = selectedCards[cardIdx];
                }
                cardIdx++;
            }
        }

        // Lượt bắt buộc: phải đánh kèm con nhỏ nhất (3 bích khi minRank = 0)
        if (state.myTurn && minCard > state.minRank)
        {
            if (state.minRank == 0)
            {
                GameCanvas.showMessage("Bạn bắt buộc phải đánh 3 bích trước");
            }
            else
            {
                GameCanvas.showMessage("Phải đánh con nhỏ trước");
            }
            return;
        }

        byte cardValue;

        if ((cardValue = GameUtils.classifyHand(selectedCards)) == -1)
        {
            GameCanvas.showMessage("Không hợp lệ");
        }
        else if (state.pendingTiles != null)
        {
            byte prevType = GameUtils.classifyHand(state.pendingTiles);
            if (!GameUtils.beats(selectedCards, cardValue, state.pendingTiles, prevType))
            {
                GameCanvas.showMessage("Không hợp lệ");
            }
            else
            {
                GameSender.getInstance().sendByteArray(
                        state.tableId,
                        state.tableType,
                        selectedCards);
                state.myTurn = false;
            }
        }
        else
        {
            GameSender.getInstance().sendByteArray(
                    state.tableId,
                    state.tableType,
                    selectedCards);
            state.myTurn = false;
        }
    }

    private final BattleScreen state;

    SubmitSelectionAction(BattleScreen battlescreen)
    {
        state = battlescreen;
    }
}
