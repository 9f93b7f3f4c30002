/*
 * Connects the client's shared GameSocket to a loopback ServerSocket that plays the server, so the
 * bytes on the wire can be checked by hand. Setup reads the plain -27 hello, answers with a raw
 * key in two writes, and blocks until the client has stored the mixed key. Each test then XORs
 * bytes itself against MIXED, keeping one key position for sent bytes and one for received bytes.
 */
package farm.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.GameSocket;
import game.Listener2;
import game.Network;
import game.PacketBuffer;

/** The client's framing and cipher (GameSocket, SocketReaderThread, SendQueueWorker) against a plain local socket. */
public class GameSocketTest {
    /** A raw key with negative bytes, and the key mixed by hand: k[i+1] ^= k[i] % 56 ^ 77, Java's signed %. */
    private static final byte[] RAW = {10, -100, 30, 77, -1};
    /**
     * First mixing step traced: 10 % 56 is 10, 10 ^ 77 is 71, and -100 ^ 71 is -37; each later
     * byte mixes with the already mixed byte before it.
     */
    private static final byte[] MIXED = {10, -37, -120, -8, 74};
    private static final BlockingQueue<PacketBuffer> received = new LinkedBlockingQueue<PacketBuffer>();
    private static Socket peer;
    private static DataInputStream in;
    private static OutputStream out;
    /**
     * The client's key positions run on from frame to frame, so these two counters must count
     * every byte that has passed in their direction, kept apart for receiving and sending.
     */
    private static int rx;
    private static int tx;

    @BeforeClass
    public static void exchangeKey() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        GameSocket.getInstance().setListener(new Listener2() {
            public void onConfirm() {
            }

            public void onCancel() {
            }

            public void onEvent(PacketBuffer p) {
                received.add(p);
            }
        });
        GameSocket.getInstance().connect("127.0.0.1", server.getLocalPort());
        peer = server.accept();
        // Only the one client connection is needed; closing the listener leaves the accepted
        // socket open.
        server.close();
        peer.setSoTimeout(5000);
        in = new DataInputStream(peer.getInputStream());
        out = peer.getOutputStream();
        byte[] hello = new byte[3];
        in.readFully(hello);
        assertArrayEquals("a plain -27 of no payload opens", new byte[] {-27, 0, 0}, hello);
        // the plain -27 answer: type, length, key length, raw key; split across two writes
        writeSlowly(new byte[] {-27, 0, 6, 5, 10}, new byte[] {-100, 30, 77, -1});
        // Every test depends on the key, so setup waits until the client has stored it.
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameSocket.getInstance().key != null;
            }
        }, 5000);
    }

    @AfterClass
    public static void close() throws Exception {
        peer.close();
    }

    private static void writeSlowly(byte[] first, byte[] rest) throws Exception {
        out.write(first);
        out.flush();
        Thread.sleep(200);
        out.write(rest);
        out.flush();
    }

    @Test
    public void mixesTheKeyEachByteWithTheMixedOneBefore() {
        assertArrayEquals(MIXED, GameSocket.getInstance().key);
        assertEquals(RAW.length, GameSocket.getInstance().key.length);
    }

    @Test
    public void enciphersEachSentByteWithTheNextKeyByte() throws Exception {
        Network.getInstance().sendByte(7);
        Network.getInstance().sendByte(9); // the key position runs on from frame to frame, wrapping
        // Each sendByte yields one frame: type -43, a two-byte length of 1, then the byte. The
        // eight bytes use key positions 0-4, then 0-2.
        byte[] plain = {-43, 0, 1, 7, -43, 0, 1, 9};
        for (int i = 0; i < plain.length; i++) {
            assertEquals("byte " + i, plain[i], (byte) (in.readByte() ^ MIXED[tx++ % MIXED.length]));
        }
    }

    @Test
    public void deciphersReceivedFramesAlsoWhenSplitAcrossReads() throws Exception {
        // Type -50, length 5, then a UTF string: two length bytes holding 3, then abc.
        byte[] frame = {-50, 0, 5, 0, 3, 'a', 'b', 'c'};
        for (int i = 0; i < frame.length; i++) {
            frame[i] ^= MIXED[rx++ % MIXED.length];
        }
        // The split falls inside the payload, and the 200 ms pause makes the client see a partial
        // frame before the rest arrives.
        writeSlowly(java.util.Arrays.copyOf(frame, 4), java.util.Arrays.copyOfRange(frame, 4, frame.length));
        PacketBuffer p = received.poll(5, TimeUnit.SECONDS);
        assertEquals(-50, p.type);
        assertEquals("abc", p.getInput().readUTF());
    }
}
