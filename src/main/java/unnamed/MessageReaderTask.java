/*
 * Reads framed packets from the client's input stream and passes each one to the listener. The
 * loop runs until the connection ends or a read fails. A frame is a command byte, a two-byte
 * big-endian length and that many data bytes. After the key-exchange packet sets the key, each
 * byte is passed through SocketClient.encrypt in the order it is read. On exit, if the client is
 * still marked connected, it tells the listener and closes the socket.
 */
package unnamed;

import java.io.IOException;

public final class MessageReaderTask implements Runnable
{
    private final SocketClient client;
    
    MessageReaderTask(final SocketClient client) {
        this.client = client;
    }
    
    public final void run() {
        try {
            // Any exception thrown by the stream reads leaves the loop and goes to the shutdown
            // code below.
            while (this.client.isConnected()) {
                final MessageReaderTask messageReaderTask = this;
                byte cmd = messageReaderTask.client.input.readByte();
                // The command byte is transformed before the length bytes, keeping the same order
                // in which the bytes arrived.
                if (messageReaderTask.client.encrypted) {
                    cmd = SocketClient.encrypt(messageReaderTask.client, cmd);
                }
                int length;
                if (messageReaderTask.client.encrypted) {
                    final byte readByte = messageReaderTask.client.input.readByte();
                    final byte readByte2 = messageReaderTask.client.input.readByte();
                    // The two bytes combine high byte first. For example, 0x01 then 0x02 gives a
                    // length of 258, from 0 to 65535.
                    length = (SocketClient.encrypt(messageReaderTask.client, readByte) & 0xFF) << 8 | (SocketClient.encrypt(messageReaderTask.client, readByte2) & 0xFF);
                }
                else {
                    length = messageReaderTask.client.input.readUnsignedShort();
                }
                final byte[] data = new byte[length];
                int read = 0;
                int offset = 0;
                // If the stream ends early, read returns -1 and the loop stops. The remaining
                // bytes of data stay zero, and the packet is still built.
                while (read != -1 && offset < length) {
                    read = messageReaderTask.client.input.read(data, offset, length - offset);
                    if (read > 0) {
                        offset += read;
                    }
                }
                final SocketClient client = messageReaderTask.client;
                // Adds the data bytes actually read plus 5 to the running receive counter.
                client.receivedBytes += offset + 5;
                final int total = SocketClient.instance().receivedBytes + SocketClient.instance().sentBytes;
                new StringBuffer().append(total / 1024).append(".").append(total % 1024 / 1024).append("Kb").toString();
                // The payload is transformed in place after it has been fully read.
                if (messageReaderTask.client.encrypted) {
                    for (int count = data.length, i = 0; i < count; ++i) {
                        data[i] = SocketClient.encrypt(messageReaderTask.client, data[i]);
                    }
                }
                final Packet packet = new Packet(cmd, data);
                if (packet == null) {
                    break;
                }
                try {
                    // key exchange packet
                    if (packet.cmd == -27) {
                        this.readCipherKey(packet);
                        continue;
                    }
                    // An exception from the listener, or from reading the key, is printed and the
                    // loop carries on with the next frame.
                    messageReaderTask.client.listener.onPacket(packet);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        catch (Exception ex) {}
        // If the last activity was more than 500 ms ago, the listener gets onClosed; otherwise it
        // gets onIdle.
        if (this.client.connected) {
            if (this.client.listener != null) {
                if (System.currentTimeMillis() - this.client.lastActive > 500L) {
                    this.client.listener.onClosed();
                }
                else {
                    this.client.listener.onIdle();
                }
            }
            if (SocketClient.socketOf(this.client) != null) {
                SocketClient.closeSocket(this.client);
            }
        }
    }
    
    /**
     * Reads a count byte and then that many key bytes from the packet, then turns on encryption. A
     * negative count makes the array allocation throw before encryption is turned on.
     */
    private void readCipherKey(final Packet packet) throws IOException {
        final byte readByte = packet.getStream().readByte();
        this.client.cipherKey = new byte[readByte];
        for (int i = 0; i < readByte; ++i) {
            this.client.cipherKey[i] = packet.getStream().readByte();
        }
        // The loop goes forward, so each step uses the previous byte after it has been changed.
        // For example, if key[0] is 10, then 10 % 56 ^ 77 = 71, and key[1] is XORed with 71.
        for (int lastIndex = this.client.cipherKey.length - 1, j = 0; j < lastIndex; ++j) {
            final byte[] cipherKey = this.client.cipherKey;
            final int next = j + 1;
            cipherKey[next] ^= (byte)(this.client.cipherKey[j] % 56 ^ 77);
        }
        this.client.encrypted = true;
    }
}
