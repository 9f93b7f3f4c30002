/*
 * Opens the client's socket on a background thread, retrying up to 15 times with a two-second
 * pause after each failure. A successful attempt sets up the socket and both streams, marks the
 * client connected, and starts the writer task and a MessageReaderTask thread. It then stamps
 * lastActive and sends a packet with code -27. If no attempt succeeds and a listener is set, the
 * client is disconnected and the listener is told connectionFailed.
 */
package unnamed;

import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectRetryTask implements Runnable {
    private final String address;
    private final SocketClient connection;

    ConnectRetryTask(SocketClient connection, String address) {
        this.connection = connection;
        this.address = address;
    }

    public final void run() {
        // up to 15 attempts, 2 seconds apart
        int retry = 0;
        // The connected check also ends the loop before any attempt if the client is already
        // connected.
        while ((retry < 15) && (!this.connection.connected)) {
            try {
                String addr = this.address;
                SocketClient conn = this.connection;
                SocketClient.setSocket(conn,
                        (SocketConnection) Connector.open(addr));
                SocketClient.setOutput(conn,
                        SocketClient.getSocket(conn).openDataOutputStream());
                conn.input = SocketClient.getSocket(conn).openDataInputStream();
                conn.connected = true;
                new Thread(SocketClient.getWriterTask(conn)).start();
                conn.writerThread = new Thread(new MessageReaderTask(conn));
                conn.writerThread.start();
                conn.lastActive = System.currentTimeMillis();
                // Any exception in this block, including from the first packet send, counts as a
                // failed attempt and leads to the retry path.
                SocketClient.sendPacket(conn, new Packet(-27));
            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println(new StringBuffer().append("Retry connection ").append(retry).toString());
                retry++;
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException iex) {
                    iex.printStackTrace();
                }
                // After a failure, go round again; after a success, the break below leaves the
                // loop.
                continue;
            }
            break;
        }
        // Reached with connected still false only after all 15 attempts fail; without a listener
        // the failure produces no callback.
        if ((!this.connection.connected) && (this.connection.listener != null)) {
            this.connection.disconnect();
            this.connection.listener.connectionFailed();
        }
    }
}
