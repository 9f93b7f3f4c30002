/*
 * Holds the single game connection. connect starts a ConnectTask thread, which stores the socket
 * and output stream back here through the static setters. Outgoing packets enter through handle
 * into the SendQueueWorker, which writes each one via sendPacket. Each packet is a type byte, a
 * two-byte big-endian length and the payload, and while encrypted is set every byte is XORed with
 * the rolling key. Outgoing and incoming traffic keep separate key positions, and disconnect
 * clears the key and both positions.
 */
package game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class GameSocket implements Listener {

    /**
     * Created by the static initialiser through cinitclone and set to null by clears; getInstance
     * returns null after clears until cinitclone runs again.
     */
    private static GameSocket instance;

    private DataOutputStream out;
    public DataInputStream input;

    public Listener2 listener;
    private SocketConnection connection;
    public boolean connected;

    private final SendQueueWorker sender = new SendQueueWorker(this);

    private Thread connectThread;
    public Thread readThread;

    public int bytesSent;
    public int bytesReceived;

    /**
     * connect sets this to false, so each connection it starts begins in plain mode.
     */
    boolean encrypted;

    /**
     * Both XOR helpers index this array directly, so it must be non-null and non-empty while
     * encrypted is true.
     */
    public byte[] key = null;
    /**
     * keyIndexWrite is the position used by decryptByte for incoming bytes; keyIndexRead is the
     * position used by encryptByte for outgoing bytes.
     */
    private byte keyIndexWrite;
    private byte keyIndexRead;

    long lastActivity;

    static {
        Static.regClass(28);
        cinitclone();
    }

    public static GameSocket getInstance() {
        return instance;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final void setListener(final Listener2 listener) {
        this.listener = listener;
    }

    public final void handle(final PacketBuffer packetBuffer) {
        this.sender.enqueue(packetBuffer);
    }

    /**
     * Synchronized so that the header and payload bytes of two packets cannot interleave on the
     * stream.
     */
    private synchronized void writePacket(final PacketBuffer packetBuffer) {
        final byte[] data = packetBuffer.toBytes();
        try {
            if (this.encrypted) {
                // The type byte, both length bytes and the payload are encrypted in that order,
                // and each byte uses one key position, so the receiver must XOR in the same
                // sequence.
                this.out.writeByte(this.encryptByte(packetBuffer.type));
            } else {
                this.out.writeByte(packetBuffer.type);
            }
            if (data != null) {
                final int length = data.length;
                if (this.encrypted) {
                    this.out.writeByte(this.encryptByte((byte) (length >> 8)));
                    this.out.writeByte(this.encryptByte((byte) length));
                } else {
                    // writeShort writes the high byte first, the same order the encrypted branch
                    // writes its two length bytes.
                    this.out.writeShort(length);
                }
                if (this.encrypted) {
                    for (int i = 0, randomLength = data.length; i < randomLength; ++i) {
                        // The array from toBytes is overwritten in place with the encrypted bytes
                        // before it is written.
                        data[i] = this.encryptByte(data[i]);
                    }
                }
                this.out.write(data);
                // The counter grows by 5 plus the payload length for each packet.
                this.bytesSent += 5 + data.length;
            } else {
                // A null payload is sent with a length of zero.
                this.out.writeShort(0);
                this.bytesSent += 5;
            }
            this.out.flush();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    // XOR with the rolling key used for outgoing bytes
    private byte encryptByte(final byte by) {
        final byte newByte = (byte) (this.key[this.keyIndexRead++] & 0xFF ^ by & 0xFF);
        // Wraps the position back into range: with a 4-byte key at position 3, key[3] is used, the
        // position becomes 4 and is then reduced to 0.
        if (this.keyIndexRead >= this.key.length) {
            this.keyIndexRead %= this.key.length;
        }
        return newByte;
    }

    public final void reset() {
        this.disconnect();
    }

    /**
     * Clearing the key and both positions lets the next session start from the key's first byte.
     * The connection, output and input are closed in that order, and an exception from any close
     * is printed and skips the remaining steps.
     */
    private void disconnect() {
        this.key = null;
        this.keyIndexWrite = 0;
        this.keyIndexRead = 0;
        try {
            this.connected = false;
            if (this.connection != null) {
                this.connection.close();
                this.connection = null;
            }
            if (this.out != null) {
                this.out.close();
                this.out = null;
            }
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
            this.readThread = null;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void connect(final String host, final int port) {
        final String connectionString = "socket://" + host + ":" + port;
        final GameSocket socket = this;
        // A call made while connected is ignored. Otherwise the socket is opened on a new thread,
        // so this method returns before the connection exists.
        if (!socket.connected) {
            socket.encrypted = false;
            socket.connection = null;
            socket.connectThread = new Thread(new ConnectTask(socket, connectionString));
            socket.connectThread.start();
        }
    }

    /**
     * These static setters and getters give ConnectTask and SendQueueWorker access to the private
     * fields.
     */
    static SocketConnection setConnection(final GameSocket socket, final SocketConnection connection) {
        socket.connection = connection;
        return connection;
    }

    static DataOutputStream setOutput(final GameSocket socket, final DataOutputStream out) {
        socket.out = out;
        return out;
    }

    static SocketConnection getConnection(final GameSocket socket) {
        return socket.connection;
    }

    static SendQueueWorker getSender(final GameSocket socket) {
        return socket.sender;
    }

    static void sendPacket(final GameSocket socket, final PacketBuffer packetBuffer) {
        socket.writePacket(packetBuffer);
    }

    static void shutdown(final GameSocket socket) {
        socket.disconnect();
    }

    // XOR with the rolling key used for incoming bytes
    static byte decryptByte(final GameSocket socket, final byte by) {
        final byte newByte = (byte) (socket.key[socket.keyIndexWrite++] & 0xFF ^ by & 0xFF);
        // Wraps the incoming position the same way encryptByte wraps the outgoing one.
        if (socket.keyIndexWrite >= socket.key.length) {
            socket.keyIndexWrite %= socket.key.length;
        }
        return newByte;
    }

    public static void cinitclone() {
        GameSocket.instance = new GameSocket();
    }

    public static void clears() {
        GameSocket.instance = null;
    }
}
