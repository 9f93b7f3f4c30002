/*
 * Contract for packet handlers: handle() receives a PacketBuffer, and reset() is the handler's
 * reset hook.
 */
package game;

public interface Listener {
	void handle(PacketBuffer buf);
	void reset();
}
