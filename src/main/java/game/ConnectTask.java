/*
 * Opens the owner's socket from a worker thread, retrying until it connects. On success it stores
 * the connection and both data streams on the GameSocket. It then starts the sender thread and a
 * SocketReaderThread, stamps lastActivity and sends a packet of type -27. If no attempt succeeds
 * and a listener is set, the socket is shut down and the listener's onConfirm runs.
 */
package game;

import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable {
   private final String url;
   private final GameSocket owner;

   ConnectTask(GameSocket owner, String url) {
      this.owner = owner;
      this.url = url;
   }

   public final void run() {
      // up to 15 attempts, 2 seconds apart
      for(int attempt = 0; attempt < 15 && !this.owner.connected; ++attempt) {
         try {
            GameSocket.setConnection(this.owner, (SocketConnection)Connector.open(this.url));
            GameSocket.setOutput(this.owner, GameSocket.getConnection(this.owner).openDataOutputStream());
            this.owner.input = GameSocket.getConnection(this.owner).openDataInputStream();
            // Setting connected here also ends the loop if a later step throws, because the loop
            // condition checks it before the next attempt.
            this.owner.connected = true;
            (new Thread(GameSocket.getSender(this.owner))).start();
            this.owner.readThread = new Thread(new SocketReaderThread(this.owner));
            this.owner.readThread.start();
            this.owner.lastActivity = System.currentTimeMillis();
            GameSocket.sendPacket(this.owner, new PacketBuffer(-27));
            break;
         } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Retry connection " + attempt);

            try {
               Thread.sleep(2000L);
            } catch (InterruptedException interrupted) {
               interrupted.printStackTrace();
            }
         }
      }

      // The failure path runs only when a listener is registered; without one, a failed connect
      // just returns.
      if(!this.owner.connected && this.owner.listener != null) {
         GameSocket.shutdown(this.owner);
         this.owner.listener.onConfirm();
      }

   }
}
