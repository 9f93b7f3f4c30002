package farm.main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A second player for the tests that need two: a plain client of the stand-in server that speaks the game's
 * framing and cipher, while the MIDlet (one a JVM) is the first player.
 */
public final class Peer {
    private final Socket socket;
    private final DataInputStream in;
    private final OutputStream out;
    private byte[] key;
    private int rx;
    private int tx;

    public interface Writer {
        void write(DataOutputStream o) throws IOException;
    }

    public Peer(int port) throws IOException {
        socket = new Socket("127.0.0.1", port);
        socket.setSoTimeout(10000);
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
        // The opening frame is type -27 with length 0, sent in the clear since no key is known
        // yet.
        out.write(new byte[] {-27, 0, 0});
        out.flush();
        // The reply's type and length are skipped; its payload is a length byte and then the key.
        in.readByte();
        in.readUnsignedShort();
        key = new byte[in.readByte()];
        in.readFully(key);
        // Each byte after the first is XORed with the already changed byte before it, taken % 56
        // and XORed with 77. Java's % keeps the sign, so negative bytes give negative remainders.
        for (int i = 0; i < key.length - 1; ++i) {
            key[i + 1] ^= key[i] % 56 ^ 77;
        }
    }

    /** Logs in as user and returns the player's id from -3. */
    public int login(String user, String password) throws IOException {
        send(-43, o -> o.writeByte(1));
        send(-1, o -> {
            o.writeUTF(user);
            o.writeUTF(password);
            o.writeUTF("1.0.0");
        });
        return receive(-3).readInt();
    }

    public void send(int type, Writer w) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        w.write(new DataOutputStream(b));
        byte[] data = b.toByteArray();
        // A frame is the type, a 16-bit big-endian length, then the payload. A payload over 65535
        // bytes does not fit the length.
        byte[] frame = new byte[data.length + 3];
        frame[0] = (byte) type;
        frame[1] = (byte) (data.length >> 8);
        frame[2] = (byte) data.length;
        System.arraycopy(data, 0, frame, 3, data.length);
        // The key position tx runs on across frames, so every byte sent, header included, must
        // pass here in order.
        for (int i = 0; i < frame.length; i++) {
            frame[i] ^= key[tx];
            tx = (tx + 1) % key.length;
        }
        out.write(frame);
        out.flush();
    }

    /** The type of the message that receive returned last. */
    public int type;

    /** Reads messages until one of the types comes, and returns its payload (its type in {@link #type}). */
    public DataInputStream receive(int... types) throws IOException {
        // This ends without a match only through the socket's 10 s timeout.
        while (true) {
            // The cast to byte makes negative types such as -3 match the ints asked for.
            int t = (byte) decode(in.readByte());
            int length = (decode(in.readByte()) & 255) << 8 | decode(in.readByte()) & 255;
            byte[] data = new byte[length];
            in.readFully(data);
            // Skipped messages are decoded too, since rx must advance by every byte received.
            for (int i = 0; i < length; i++) {
                data[i] = decode(data[i]);
            }
            for (int w : types) {
                if (t == w) {
                    type = t;
                    return new DataInputStream(new ByteArrayInputStream(data));
                }
            }
        }
    }

    private byte decode(byte b) {
        byte r = (byte) (b ^ key[rx]);
        rx = (rx + 1) % key.length;
        return r;
    }

    public void close() throws IOException {
        socket.close();
    }
}
