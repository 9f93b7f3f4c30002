/*
 * Checks the three password fields of ChangePasswordScreen and, only if every check passes, asks
 * for confirmation with a ReportAction that carries the old and new passwords. The checks run in
 * order (new length, old password, repeated entry), and only the first failure is shown.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class ChangePasswordAction implements Action {

    private final ChangePasswordScreen screen;

    ChangePasswordAction(ChangePasswordScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        String oldPassword = ChangePasswordScreen.getPasswordFields(this.screen)[0].getText().trim();
        String newPassword = ChangePasswordScreen.getPasswordFields(this.screen)[1].getText().trim();
        String repeatedPassword = ChangePasswordScreen.getPasswordFields(this.screen)[2].getText().trim();
        // A trimmed length below 5 is rejected, so a trimmed value of exactly 5 characters passes
        // this check.
        if (newPassword.length() < 5) {
            GameCanvas.showMessage("Mật khẩu phải nhiều hơn 5 kí tự");
        } else if (!LongVuongMidlet.m_myPlayerInfo.description.equals(oldPassword)) {
            GameCanvas.showMessage("Mật khẩu cũ không chính xác");
        } else if (!newPassword.equals(repeatedPassword)) {
            GameCanvas.showMessage("Mật khẩu nhập lại không khớp");
        } else {
            GameCanvas.showConfirm("Bạn chắc chắn muốn thay đổi mật khẩu ?. Một tin nhắn kết quả sẽ trả về cho bạn.",
                    new ReportAction(this, oldPassword, newPassword));
        }
    }

    /**
     * Static accessor for the screen held by an action.
     */
    static ChangePasswordScreen getScreen(ChangePasswordAction action) {
        return action.screen;
    }

}
