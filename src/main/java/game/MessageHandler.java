/*
 * Decodes table game packets and forwards each one to the TurnBoardScreen singleton, leaving every
 * other packet type to PacketHandler. init makes a MessageHandler the shared instance and
 * registers it as GameSettings' nextHandler, so it must run before packets are routed there. Each
 * case reads its fields from packet.getInput() in a fixed order that has to match the sender's
 * layout exactly. Reading one field too few or too many shifts everything after it. Any exception
 * during decoding or dispatch is printed and the packet is dropped.
 */
package game;

import java.util.Vector;

public final class MessageHandler extends PacketHandler
{
    public static void init()
    {
        GameSettings settings = GameSettings.getInstance();
        // An existing MessageHandler is reused; any other kind of handler held in instance is
        // replaced.
        if (instance == null || !(instance instanceof MessageHandler))
        {
            instance = new MessageHandler();
        }
        settings.nextHandler = instance;
    }

    public void handle(PacketBuffer packet)
    {
        try
        {
            switch (packet.type)
            {
                case 7:
                {
                    byte state = packet.getInput().readByte();
                    Vector cards = new Vector();
                    // Exactly 13 card bytes follow the state byte, and each is wrapped in a
                    // SlidingSprite that starts at the screen centre. The int read after them is
                    // passed to beginTurn as first.
                    for (int i = 0; i < 13; i++)
                    {
                        byte card = packet.getInput().readByte();
                        SlidingSprite dragCard = new SlidingSprite(card);
                        dragCard.x = farm.main.GameCanvas.centerX;
                        dragCard.y = farm.main.GameCanvas.centerY;
                        cards.addElement(dragCard);
                    }
                    int first = packet.getInput().readInt();
                    farm.main.GameCanvas.hideDialog();
                    ((TurnBoardScreen) TurnBoardScreen.getInstance()).beginTurn(first, state, cards);
                    break;
                }
                case 12:
                {
                    int seat = packet.getInput().readInt();
                    int tile = packet.getInput().readInt();
                    // Seat and tile are ints, followed by a boolean that passTurn receives as
                    // chop.
                    boolean chop = packet.getInput().readBoolean();
                    ((TurnBoardScreen) TurnBoardScreen.getInstance()).passTurn(seat, tile, chop);
                    break;
                }
                case 25:
                {
                    int seat = packet.getInput().readInt();
                    // count is a signed byte giving how many tile bytes follow. A negative count
                    // throws when the array is created, and the outer catch then drops the packet.
                    byte count = packet.getInput().readByte();
                    byte[] hand = new byte[count];
                    for (int i = 0; i < count; i++)
                    {
                        hand[i] = packet.getInput().readByte();
                    }
                    int remaining = packet.getInput().readInt();
                    ((TurnBoardScreen) TurnBoardScreen.getInstance()).placeTiles(seat, hand, remaining);
                    break;
                }
                case 26:
                    // The body is optional: an empty payload skips playTiles, but finishRound runs
                    // in both cases.
                    if (packet.getInput().available() > 0)
                    {
                        int seat = packet.getInput().readInt();
                        byte count = packet.getInput().readByte();
                        byte[] hand = new byte[count];
                        for (int i = 0; i < count; i++)
                        {
                            hand[i] = packet.getInput().readByte();
                        }
                        ((TurnBoardScreen) TurnBoardScreen.getInstance()).playTiles(seat, hand);
                    }
                    ((TurnBoardScreen) TurnBoardScreen.getInstance()).finishRound();
                    break;
                case 27:
                {
                    int seat = packet.getInput().readInt();
                    byte count = packet.getInput().readByte();
                    int amount = packet.getInput().readInt();
                    // A fourth int is read only to consume it; its value is not used.
                    packet.getInput().readInt();
                    ((TurnBoardScreen) TurnBoardScreen.getInstance()).addScore(seat, count, amount);
                    break;
                }
                case 29:
                {
                    int seat = packet.getInput().readInt();
                    byte count = packet.getInput().readByte();
                    byte[] bytes = new byte[13];
                    // If fewer than 13 bytes remain, the partly filled array is discarded and
                    // showPlayResult receives null.
                    try
                    {
                        for (int i = 0; i < 13; i++)
                        {
                            bytes[i] = packet.getInput().readByte();
                        }
                    }
                    catch (Exception e)
                    {
                        bytes = null;
                    }
                    farm.main.GameCanvas.hideDialog();
                    ((TurnBoardScreen) TurnBoardScreen.getInstance()).showPlayResult(seat, bytes, count);
                    break;
                }
                default:
                    // Types not listed here fall back to PacketHandler's handling.
                    super.handle(packet);
            }
        }
        catch (Exception ex)
        {
            // Catching here keeps a malformed packet from reaching the caller; the trace is
            // printed and the packet is ignored.
            ex.printStackTrace();
        }
    }
}
