/*
 * Decodes Gomoku packets and forwards them to the GomokuCanvas singleton. Types 7, 14, 18 and 21
 * are handled here, and every other type falls through to PacketHandler.handle. init installs one
 * instance of this class as the shared handler and links it into GameSettings as nextHandler. Any
 * exception while reading or dispatching is printed, and the rest of that packet is dropped.
 */
package game;

public final class GameMessageHandler extends PacketHandler {
   public static void init() {
      GameSettings settings = GameSettings.getInstance();
      // A handler of a different class is replaced, and an existing GameMessageHandler is reused,
      // so repeated init calls keep a single instance.
      if(instance == null || !(instance instanceof GameMessageHandler)) {
         instance = new GameMessageHandler();
      }

      settings.nextHandler = instance;
   }

   public final void handle(PacketBuffer packet) {
      try {
         int value;
         switch(packet.type) {
         case 7:
            // Reads must follow the packet layout. Type 7 carries a short and then an int, and the
            // int is passed first to startGame.
            short param = packet.getInput().readShort();
            value = packet.getInput().readInt();
            ((GomokuCanvas)GomokuCanvas.getInstance()).startGame(value, param);
            return;
         case 14:
            value = packet.getInput().readInt();
            ((GomokuCanvas)GomokuCanvas.getInstance()).setTurn(value);
            return;
         case 18:
            // Type 18 carries an int, two shorts and a byte; the int is passed last to placePiece.
            value = packet.getInput().readInt();
            short row = packet.getInput().readShort();
            short column = packet.getInput().readShort();
            byte piece = packet.getInput().readByte();
            ((GomokuCanvas)GomokuCanvas.getInstance()).placePiece(row, column, piece, value);
            return;
         case 21:
            // Type 21 carries a boolean before an int; endGame takes them in the opposite order.
            boolean flag = packet.getInput().readBoolean();
            value = packet.getInput().readInt();
            ((GomokuCanvas)GomokuCanvas.getInstance()).endGame(value, flag);
            return;
         default:
            super.handle(packet);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
