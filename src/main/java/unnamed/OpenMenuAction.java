/*
 * Sends the current room id from SingletonHolder through sendShortK; the action keeps no state.
 */
package unnamed;

public final class OpenMenuAction implements Action{

	OpenMenuAction(RoomPacketHandler handler) {
	}

	@Override
public final void execute()
    {
        GameSender.getInstance().sendShortK(SingletonHolder.instance.roomId);
    }

}
