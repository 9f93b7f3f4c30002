/*
 * Callback taking one chat message as text to send.
 */
package game;

public interface TableListener {
	void sendChat(String text);
}
