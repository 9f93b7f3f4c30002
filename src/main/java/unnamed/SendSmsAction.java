/*
 * Sends an SMS whose body is the request's command and content joined by a space, reporting the
 * result to SendSuccessAction or SendFailedAction.
 */
package unnamed;

import main.LongVuongMidlet;

public final class SendSmsAction implements Action {
	private final SmsRequest request;

	SendSmsAction(ServerPacketHandler sp, SmsRequest sr)
	{
		request = sr;
	}

	@Override
	public final void execute() 
	{
    	LongVuongMidlet.sendSMS(request.command + " " + request.content, request.destination, new SendSuccessAction(this), new SendFailedAction(this));
	}
}
