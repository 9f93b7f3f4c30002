/*
 * Sends the same SMS body as SendSmsAction, command plus space plus content, but reports through
 * SendSuccessAction3 and SendFailedAction2.
 */
package unnamed;

import main.LongVuongMidlet;

public final class SendSmsRetryAction implements Action {
	private final SmsRequest request;

	SendSmsRetryAction(ServerPacketHandler sp, SmsRequest sr)
	{
		request = sr;
	}

	@Override
	public final void execute() {
    	LongVuongMidlet.sendSMS(request.command + " " + request.content, request.destination, new SendSuccessAction3(this), new SendFailedAction2(this));
	}
}
