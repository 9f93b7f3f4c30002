/*
 * A background sender for a GameSocket. Callers enqueue packets, and run() loops for as long as
 * the socket is connected, sending queued packets in arrival order, but only once the socket
 * reports that it is encrypted.
 */
package game;

import java.io.IOException;
import java.util.Vector;

public final class SendQueueWorker implements Runnable
{
	private final GameSocket owner;
	/**
	 * java.util.Vector synchronises each call, so enqueue() can add packets from other threads
	 * while run() drains the queue.
	 */
	private final Vector queue;
	
	public SendQueueWorker(GameSocket instance)
	{
		super();
		
		owner = instance;
		queue = new Vector();
	}
	
	public final void enqueue(PacketBuffer pkt)
	{
		queue.addElement(pkt);
		return;
	}
	
	public final void run()
	{
		try
		{
			while (owner.connected)
			{
				// Until encryption is set, packets stay queued rather than being sent or dropped.
				if (owner.encrypted)
				{
					while (queue.size() > 0)
					{
						PacketBuffer pkt = (PacketBuffer)queue.elementAt(0);
						// A packet is removed before it is sent, so one that throws during sending
						// is not retried.
						queue.removeElementAt(0);
						
						GameSocket.sendPacket(owner, pkt);
					}
				}
				
				try
				{
					// The 10 ms pause keeps the loop from spinning while it waits for packets or
					// encryption.
					Thread.sleep(10);
				}
				catch (InterruptedException e)
				{
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return;
	}
}
