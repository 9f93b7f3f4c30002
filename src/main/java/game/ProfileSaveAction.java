/*
 * Validates the profile form before saving. It reads the five rows and turns the gender and
 * agreement rows into 0/1 flags. It asks for confirmation only when something changed and every
 * length fits, and the confirmed values travel inside the FriendRequestAction.
 */
package game;

import farm.main.GameCanvas;

public final class ProfileSaveAction implements Action {
   private final ProfileScreen form;

   ProfileSaveAction(ProfileScreen form) {
      this.form = form;
   }

   public final void run() {
      String fullName = ProfileScreen.getRows(this.form)[0].getText().trim();
      String statusLine = ProfileScreen.getRows(this.form)[1].getText().trim();
      String mobile = ProfileScreen.getRows(this.form)[2].getText().trim();
      // Only the exact label of the second gender option gives 1; any other text, including empty,
      // counts as 0.
      int gender = "Nữ".equals(ProfileScreen.getRows(this.form)[3].getText().trim()) ? 1 : 0;
      int declined = "Không Đồng ý".equals(ProfileScreen.getRows(this.form)[4].getText().trim()) ? 1 : 0;
      // The no-change check runs first, so an unchanged over-long value is reported as no change
      // rather than as too long.
      if (ProfileScreen.getProfile(this.form).hint.equals(fullName) && ProfileScreen.getProfile(this.form).detail.equals(statusLine) && ProfileScreen.getProfile(this.form).subtitle.equals(mobile) && ProfileScreen.getProfile(this.form).slot == gender && ProfileScreen.getProfile(this.form).priority == declined) {
         GameCanvas.showMessage("Không có thông tin nào thay đổi");
      } else if (fullName.length() > 128) {
         GameCanvas.showMessage("Tên không dài quá 128 kí tự");
      } else if (mobile.length() > 11) {
         GameCanvas.showMessage("Số mobile không hợp lệ");
      } else if (statusLine.length() > 256) {
         GameCanvas.showMessage("Dòng trạng thái không dài quá 256 kí tự");
      } else {
         GameCanvas.showConfirm("Bạn thực sự muốn thay đổi thông tin cá nhân", new FriendRequestAction(this, fullName, statusLine, mobile, gender, declined));
      }
   }

   static ProfileScreen getForm(ProfileSaveAction action) {
      return action.form;
   }
}
