/*
 * Callbacks for confirm, cancel and a packet-carrying event.
 */
package game;

public interface Listener2 {
    void onConfirm();
    void onEvent(PacketBuffer packet);
    void onCancel();
}
