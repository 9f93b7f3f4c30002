/*
 * Action that holds a request's fields and, when run, sends the form profile's label with name,
 * key, extra and kind. It then stores status as addFriendStatus, sets the same value as the
 * profile's priority, and exits the form.
 */
package game;

public final class FriendRequestAction
implements Action {
    private final ProfileSaveAction form;
    private final String name;
    private final String key;
    private final String extra;
    private final int kind;
    private final int status;

    FriendRequestAction(ProfileSaveAction form, String name, String key, String extra, int kind, int status) {
        this.form = form;
        this.name = name;
        this.key = key;
        this.extra = extra;
        this.kind = kind;
        this.status = status;
    }

    @Override
    public final void run() {
        Network.getInstance().sendFourStringsAndByte(ProfileScreen.getProfile(ProfileSaveAction.getForm(this.form)).label, this.name, this.key, this.extra, this.kind);
        GameUtil.saveByte("addFriendStatus", this.status);
        // The status written to storage is also set on the in-memory profile, so the two match.
        ProfileScreen.getProfile(ProfileSaveAction.getForm(this.form)).priority = this.status;
        ProfileSaveAction.getForm(this.form).onExit();
    }
}
