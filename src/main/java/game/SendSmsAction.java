/*
 * Acts on the selected card entry. If its hint is three or four characters long, sendSMS is called
 * with the hint and a text made of the title, the local player's label and the subtitle, plus
 * callbacks for success and failure. Any other entry is passed to the recharge screen instead.
 */
package game;

import farm.main.LongVuongMidlet;

public final class SendSmsAction
  implements Action
{
  SendSmsAction(FarmScreen farmScreen)
  {
  }

  public final void run()
  {
    TextItem localCardInfo;
    // A null selection does nothing.
    if ((localCardInfo = (TextItem)ItemListPanel.getInstance().selectedItem()) != null)
    {
      if ((localCardInfo.hint.length() == 4) || (localCardInfo.hint.length() == 3))
      {
        LongVuongMidlet.sendSMS(localCardInfo.title + " " + LongVuongMidlet.m_myPlayerInfo.label + " " + localCardInfo.subtitle, localCardInfo.hint, new SuccessMessageAction(this), new SendMessageFailedAction(this));

      }
      else
        RechargeScreen.getInstance().setCard(localCardInfo);
    }
  }
}
