/*
 * Background sender for a SocketClient. enqueue appends packets to a Vector, and run polls every
 * 10 ms while the owner is connected, sending from the front of the queue only while the owner's
 * encrypted flag is set. Packets queued before that stay waiting.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class QueueWorker implements Runnable {

	private final Vector queue;
	private final SocketClient owner;

	public QueueWorker(SocketClient owner) {

		this.owner = owner;
		queue = new Vector();
	}

	public final void enqueue(Packet packet) {
		this.queue.addElement(packet);
	}

	// Sends queued packets in order while the connection is open.
	public final void run() {
		// An IOException from any send ends the whole loop; packets still in the queue are not
		// sent.
		try{
		while (owner.connected) {
			if (owner.encrypted)
				while (queue.size() > 0) {
					Packet packet = (Packet) queue.elementAt(0);
					queue.removeElementAt(0);

					SocketClient.send(owner, packet);
				}
			try {
				Thread.sleep(10L);
			} catch (InterruptedException iex) {
			}
		}
		}catch(IOException ex){ex.printStackTrace();}
	}
}
