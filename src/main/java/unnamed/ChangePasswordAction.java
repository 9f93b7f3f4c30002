/*
 * Checks the change-password form's three trimmed fields (old, new, retyped) and stops at the
 * first failed check with its own message. Only when every check passes does it ask for
 * confirmation, handing the old and new passwords to SendMessageAction.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class ChangePasswordAction implements Action {
    private final ChangePasswordScreen owner;

    ChangePasswordAction(final ChangePasswordScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        final String strOld = this.owner.items[0].getText().trim();
        final String strNew = this.owner.items[1].getText().trim();
        final String strRetype = this.owner.items[2].getText().trim();
        if (strNew.length() < 5) {
            GameCanvas.showMessage("Mật khẩu phải nhiều hơn 5 kí tự");
            return;
        }
        // The old password is compared locally with the one stored in m_myPlayerInfo.
        if (!LongVuongMidlet.m_myPlayerInfo.password.equals(strOld)) {
            GameCanvas.showMessage("Mật khẩu cũ không chính xác");
            return;
        }
        if (!strNew.equals(strRetype)) {
            GameCanvas.showMessage("Mật khẩu nhập lại không khớp");
            return;
        }
        GameCanvas.showConfirm("Bạn chắc chắn muốn thay đổi mật khẩu ?. Một tin nhắn kết quả sẽ trả về cho bạn.", new SendMessageAction(this, strOld, strNew));
    }
}
