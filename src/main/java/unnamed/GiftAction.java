/*
 * Checks the gift screen's receiver (field 0) and quantity (field 1), then sends the gift request
 * to the server and closes the screen. Each failed check shows a message, clears the quantity
 * field and returns without sending.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class GiftAction implements Action
{
	private final GiftScreen owner;
	
	GiftAction(GiftScreen owner)
	{
		this.owner = owner;
	}
	
    public final void execute()
    {
        String receiver = GiftScreen.getFields(owner)[0].getText().toLowerCase(); 
        // Both names are lowercased, so gifting to yourself is rejected whatever the
        // capitalisation.
        if(receiver.compareTo(LongVuongMidlet.m_myPlayerInfo.name.toLowerCase()) == 0)
        {
            GameCanvas.showMessage("Bạn không thể tặng quà cho chính mình");
            GiftScreen.getFields(owner)[1].setText("");
            return;
        }
        String sStorageNum = GiftScreen.getFields(owner)[1].getText().trim();
        if(sStorageNum.equals(""))
        {
            GameCanvas.showMessage("Mời bạn nhập số lượng cần tặng");
            GiftScreen.getFields(owner)[1].setText("");
            return;
        }
        if(sStorageNum.compareTo("") != 0)
        {
            try
            {
                // Non-numeric text such as "3a" throws and is reported below, while "007" parses
                // to 7.
                owner.quantity = Integer.parseInt(sStorageNum);
            }
            catch(Exception e)
            {
                GameCanvas.showMessage("Số lượng phải là kiểu số nguyên dương");
                GiftScreen.getFields(owner)[1].setText("");
                return;
            }
        }
        // Zero and negative values such as "-5" are rejected here.
        if(owner.quantity <= 0)
        {
            GameCanvas.showMessage("Số lượng tặng phải là số dương");
            GiftScreen.getFields(owner)[1].setText("");
            return;
        }
        // Item type 2 cannot be gifted, and any other type goes on to be sent.
        if(owner.itemType == 2)
        {
            GameCanvas.showMessage("Vật phẩm này không thể tặng");
            GiftScreen.getFields(owner)[1].setText("");
            return;
        }else
        {
            GameCanvas.showWaitDialog("Xin chờ");
            // The receiver name is sent as typed, not lowercased, together with the item type,
            // item id and quantity.
            GameSender.getInstance().sendStringThreeShorts(GiftScreen.getFields(owner)[0].getText(), 
                owner.itemType, owner.itemId, owner.quantity);
            GiftScreen.getFields(owner)[1].setText("");
            owner.close();
            return;
        }
    }
}
