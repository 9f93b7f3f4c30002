/*
 * Checks the edited profile fields and asks for confirmation before saving. It reads five trimmed
 * fields from the ProfileScreen menu and stops with a message if nothing differs from the stored
 * profile or a length limit is exceeded; otherwise it hands the values to a ConfirmSaveAction.
 */
package unnamed;

import main.GameCanvas;

public final class ProfileSaveAction implements Action {
    private final ProfileScreen owner;

    ProfileSaveAction(ProfileScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
    	String name = ProfileScreen.getMenuItems(owner)[0].getText().trim();
    	String status = ProfileScreen.getMenuItems(owner)[1].getText().trim();
    	String phone = ProfileScreen.getMenuItems(owner)[2].getText().trim();
    	// Gender is 1 only for the exact text "Nữ", and the refuse flag is 1 only for the disagree
    	// label; any other text gives 0.
    	int gender = ProfileScreen.getMenuItems(owner)[3].getText().trim().equals("Nữ")?1:0;
    	int disable = ProfileScreen.getMenuItems(owner)[4].getText().trim().equals("Không Đồng ý")?1:0;
    	
        if (ProfileScreen.getProfile(owner).displayName.equals(name)
                && ProfileScreen.getProfile(owner).statusText.equals(status)
                && ProfileScreen.getProfile(owner).phone.equals(phone)
                && ProfileScreen.getProfile(owner).gender == gender
                && ProfileScreen.getProfile(owner).refuseFlag == disable) {
            GameCanvas.showMessage("Không có thông tin nào thay đổi");
            return;
        }

        // Checks run in this order and only the first failure is reported; the phone number is
        // checked for length alone.
        if (name.length() > 128) {
            GameCanvas.showMessage("Tên không dài quá 128 kí tự");
            return;
        }
        if (phone.length() > 11) {
            GameCanvas.showMessage("Số mobile không hợp lệ");
            return;
        }
        if (status.length() > 256) {
            GameCanvas.showMessage("Dòng trạng thái không dài quá 256 kí tự");
            return;
        }

        GameCanvas.showConfirm("Bạn thực sự muốn thay đổi thông tin cá nhân",
                new ConfirmSaveAction(this, name, status, phone, gender, disable));
    }

	static ProfileScreen getOwner(ProfileSaveAction action) {
		return action.owner;
	}
}
