package unnamed;

import main.LongVuongMidlet;

public final class SendSmsAction2 implements Command2 {

SendSmsAction2(FarmScreen preferencesScreen) {
}

@Override
public final void execute() {
	SmsEntry selected = (SmsEntry) ItemListScreen.getInstance().getSelectedItem();
	if (selected != null) {
		// Only 3- or 4-character short codes go out as SMS. Any other length goes to TopUpScreen
		// as a card. The message is syntax, name and suffix, separated by spaces.
		if (selected.shortCode.length() != 4 && selected.shortCode.length() != 3) {
			TopUpScreen.getInstance().setCard(selected);
			return;
		}
		LongVuongMidlet.sendSMS(new StringBuffer().append(selected.syntax).append(" ")
				.append(LongVuongMidlet.m_myPlayerInfo.name).append(" ")
				.append(selected.suffix).toString(), selected.shortCode,
				new SendSuccessAction2(this), new SendFailAction(this));
	}
}
}
