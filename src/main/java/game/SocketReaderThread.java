/*
 * Reads frames from a game socket on its own thread until the connection reports it is closed.
 * Each frame is a type byte, a two-byte big-endian payload length and the payload. Once encryption
 * is on, all three parts are passed through decryptByte. A type -27 frame installs the key and
 * switches encryption on; every other frame goes to the connection's listener. When reading stops,
 * the listener is told through onCancel or onConfirm and the socket is shut down.
 */
package game;

import java.io.IOException;

public final class SocketReaderThread implements Runnable {
   private final GameSocket connection;

   SocketReaderThread(GameSocket connection) {
      this.connection = connection;
   }

   public final void run() {
		try {
	      while (this.connection.isConnected()) {
	    	 SocketReaderThread reader = this;
			  byte type = this.connection.input.readByte();
			  // The type byte is read before the encryption check, so after the key frame even
			  // type bytes arrive encrypted.
			  if (reader.connection.encrypted) {
				  type = GameSocket.decryptByte(reader.connection, type);
			  }

			  int length;
	         if (reader.connection.encrypted) {
		         byte high = reader.connection.input.readByte();
		         byte low = reader.connection.input.readByte();
		         // Both length bytes are masked to 0..255 before they are combined. High 0x01 and
		         // low 0x2C give 300.
		         length = (GameSocket.decryptByte(reader.connection, high) & 255) << 8 | GameSocket.decryptByte(reader.connection, low) & 255;
		     } else {
		    	 length = reader.connection.input.readUnsignedShort();
		     }
	         
			  byte[] payload = new byte[length];
			  int read = 0;
			  int offset = 0;
	
			  // read can return fewer bytes than asked, so the loop keeps reading until the
			  // payload is full. An end of stream (-1) stops it early and leaves the unread bytes
			  // as zero.
			  while(read != -1 && offset < length) {
				  if ((read = reader.connection.input.read(payload, offset, length - offset)) > 0) {
					  offset += read;
				  }
			  }

	         // Counts the payload bytes read plus 5 per frame.
	         reader.connection.bytesReceived += offset + 5;
	         int total = GameSocket.getInstance().bytesReceived + GameSocket.getInstance().bytesSent;
	         (new StringBuffer()).append(total / 1024).append(".").append(total % 1024 / 1024).append("Kb").toString();

	         if (reader.connection.encrypted) {
		         int count = payload.length;
			     int index = 0;

			     while(true) {
			    	if (index >= count) {
			    		break;
			    	}

			    	// Bytes are decrypted in order, starting at index 0.
			    	payload[index] = GameSocket.decryptByte(reader.connection, payload[index]);
			    	index++;
				}
	         }
			 PacketBuffer packet = new PacketBuffer(type, payload);
		      PacketBuffer packetAlias = packet;
		      PacketBuffer current = packet;
			  if (packet == null) {
			    break;
			  }
		
			  // A failure in a listener is printed and the loop goes on to the next frame. A read
			  // failure reaches the outer catch and ends the loop.
			  try {
				  if (current.type == -27) {
				     readEncryptionKey(current);
				  } else {
				     this.connection.listener.onEvent(current);
				  }
	         } catch (Exception e) {
		         Exception error = e;
		         e.printStackTrace();
		     }
		  }
      } catch (Exception e) {
      }

      if (this.connection.connected) {
         if (this.connection.listener != null) {
            // If more than 500 ms have passed since lastActivity, the listener gets onCancel;
            // otherwise it gets onConfirm.
            if (System.currentTimeMillis() - this.connection.lastActivity > 500L) {
               this.connection.listener.onCancel();
            } else {
               this.connection.listener.onConfirm();
            }
         }

         if (GameSocket.getConnection(this.connection) != null) {
            GameSocket.shutdown(this.connection);
         }
      }

   }

	/**
	 * The key frame holds a length byte followed by that many key bytes. The key is mixed in place
	 * before encrypted is set, so the next frame is decoded with the mixed key.
	 */
	private void readEncryptionKey(PacketBuffer packet) throws IOException {
	  byte keyLength = packet.getInput().readByte();
	  this.connection.key = new byte[keyLength];
	
	  for(int i = 0; i < keyLength; ++i) {
	     this.connection.key[i] = packet.getInput().readByte();
	  }
	
	  int last = this.connection.key.length - 1;
	
	  // each key byte is mixed with the already mixed byte before it
	  for(int i = 0; i < last; ++i) {
	     // Example with key {10, 20}: 10 % 56 is 10, and 10 ^ 77 is 71, so key[1] becomes 20 ^ 71
	     // = 83. Java's % keeps the sign, so a negative byte gives a negative remainder.
	     this.connection.key[i + 1] ^= this.connection.key[i] % 56 ^ 77;
	  }
	
	  this.connection.encrypted = true;
	}
}
