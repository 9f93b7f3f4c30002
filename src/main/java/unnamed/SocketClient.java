/*
 * Holds the single socket connection. send queues packets on a QueueWorker; writeMessage writes
 * each one as opcode, two-byte length and payload, XOR-ing every byte with the rolling cipherKey
 * while encrypted is set. connect starts a ConnectRetryTask thread, and package-level static
 * accessors let helpers set the socket and output stream, write packets, close the link and
 * decrypt incoming bytes. Sending and receiving keep separate key positions, and closing clears
 * the key and both positions.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketClient implements Connection {
   /**
    * Created by the static initialiser through cinitclone and set to null by clears, after which
    * instance returns null.
    */
   private static SocketClient singleton;
   private DataOutputStream output;
   public DataInputStream input;
   public PacketListener listener;
   private SocketConnection socket;
   public boolean connected;
   private final QueueWorker sender;
   private Thread readerThread;
   public Thread writerThread;
   public int sentBytes;
   public int receivedBytes;
   /**
    * While true, every written byte passes through encrypt, so cipherKey must be set first;
    * connect resets this to false.
    */
   boolean encrypted;
   public byte[] cipherKey;
   /**
    * Key position for incoming bytes used by decrypt; cipherIndex is the separate position for
    * outgoing bytes.
    */
   private byte keyIndex;
   private byte cipherIndex;
   long lastActive;

   static {
      Static.regClass(28);
		cinitclone();
   }

   public SocketClient() {
      cipherKey = null;
      sender = new QueueWorker(this);
   }

   public static SocketClient instance() {
      return singleton;
   }

   public final boolean isConnected() {
      return this.connected;
   }

   public final void setListener(PacketListener listener) {
      this.listener = listener;
   }

   public final void send(Packet packet) {
      sender.enqueue(packet);
   }

   /**
    * Synchronized so two writes never interleave their bytes. Each frame is opcode, a 16-bit
    * length, then the payload; e.g. a 3-byte payload writes the opcode, 0x00, 0x03 and then the
    * three bytes.
    */
   private synchronized void writeMessage(Packet packet) {
      byte[] data = packet.getData();
      byte value = -1;

      try {
         if(this.encrypted) {
            value = this.encrypt(packet.opcode);
            this.output.writeByte(value);
         } else {
            this.output.writeByte(packet.opcode);
         }

         if(data != null) {
            int length = data.length;
            if(this.encrypted) {
               // The length is split high byte first, the same big-endian order writeShort uses,
               // so that each half can be ciphered separately.
               value = this.encrypt((byte)(length >> 8));
               this.output.writeByte(value);
               value = this.encrypt((byte)length);
               this.output.writeByte(value);
            } else {
               this.output.writeShort(length);
            }

            int dataLength;
            int i;
            if(this.encrypted) {
               dataLength = data.length;

               for(i = 0; i < dataLength; ++i) {
                  // Payload bytes are replaced in place in the array that getData returned.
                  data[i] = this.encrypt(data[i]);
               }
            }

            this.output.write(data);
            this.sentBytes += 5 + data.length;
         } else {
            this.output.writeShort(0);
            this.sentBytes += 5;
         }

         this.output.flush();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * XORs the byte with the key byte at cipherIndex, advances the index and wraps it at the key's
    * end; e.g. with a 4-byte key, index 3 is used, becomes 4, and 4 % 4 gives 0.
    */
   private byte encrypt(byte message) {
      byte b = (byte)(this.cipherKey[this.cipherIndex++] & 255 ^ message & 255);
      if(this.cipherIndex >= this.cipherKey.length) {
         this.cipherIndex %= this.cipherKey.length;
      }

      return b;
   }

   public final void disconnect() {
      this.closeStreams();
   }

   private void closeStreams() {
      // Clearing the key and both positions makes the next connection start both ciphers from the
      // first key byte.
      this.cipherKey = null;
      this.keyIndex = 0;
      this.cipherIndex = 0;

      try {
         this.connected = false;
         if(this.socket != null) {
            this.socket.close();
            this.socket = null;
         }

         if(this.output != null) {
            this.output.close();
            this.output = null;
         }

         if(this.input != null) {
            this.input.close();
            this.input = null;
         }

         this.writerThread = null;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void connect(String host, int port) {
      String url = "socket://" + host + ":" + port;
      SocketClient client = this;
      if(!client.connected) {
         client.encrypted = false;
         client.socket = null;
         client.readerThread = new Thread(new ConnectRetryTask(client, url));
         client.readerThread.start();
      }

   }

   static SocketConnection setSocket(SocketClient client, SocketConnection socket) {
      return client.socket = socket;
   }

   static DataOutputStream setOutput(SocketClient client, DataOutputStream output) {
      return client.output = output;
   }

   static SocketConnection getSocket(SocketClient client) {
      return client.socket;
   }

   static QueueWorker getSender(SocketClient client) {
      return client.sender;
   }

   static void writePacket(SocketClient client, Packet packet) {
      client.writeMessage(packet);
   }

   static void closeConnection(SocketClient client) {
      client.closeStreams();
   }

   /**
    * Same rolling XOR as encrypt, but it advances keyIndex, so reading never moves the write
    * position.
    */
   static byte decrypt(SocketClient client, byte message) {
      byte value = message;
      SocketClient target = client;
      byte result = (byte)(client.cipherKey[target.keyIndex++] & 255 ^ value & 255);
      if(target.keyIndex >= target.cipherKey.length) {
         target.keyIndex %= target.cipherKey.length;
      }

      return result;
   }

   /**
    * Replaces the singleton with a fresh instance that has no key and a new QueueWorker.
    */
   public static void cinitclone() {
      singleton = new SocketClient();
   }

   public static void clears() {
      singleton = null;
   }
}
