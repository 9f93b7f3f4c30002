/*
 * Shared helpers: bounded random numbers from one Random that cinitclone creates and clears
 * discards; single-record persistence in named record stores, with string and byte forms layered
 * on saveRecord and loadRecord; delimiter splitting; and rules for a card game whose cards are
 * byte codes with rank = code / 4. classifyHand names the kind of a played set, beats compares it
 * with the set on the table, and isWinningHand checks a hand of at least 13 cards for several
 * winning patterns.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameUtils
{
    private static Random random;

    static
    {
        Static.regClass(43);
        cinitclone();
    }

    /**
     * Returns min when the range is empty or inverted; otherwise picks uniformly from min to max -
     * 1, e.g. (3, 7) yields 3 to 6. cinitclone must have run since the last clears.
     */
    public static int randomRange(int minInclusive, int maxExclusive)
    {
        if(minInclusive >= maxExclusive) return minInclusive;
        return minInclusive + GameUtils.random.nextInt(maxExclusive - minInclusive);
    }

    public static int randomBelow(int max)
    {
        // Takes the remainder of a full-range int, so the sign follows the drawn value and results
        // lie strictly between -max and max.
        return GameUtils.random.nextInt() % max;
    }

    /**
     * Keeps one record per store: record id 1, the first id a store hands out, is overwritten when
     * any record exists, otherwise the data is added. Store errors propagate to the caller.
     */
    public static void saveRecord(String storeName, byte[] data) throws RecordStoreException
    {
    	RecordStore rStore = RecordStore.openRecordStore(storeName, true);
        if(rStore.getNumRecords() > 0) rStore.setRecord(1, data, 0, data.length);
        else rStore.addRecord(data, 0, data.length);
        rStore.closeRecordStore();
    }

    /**
     * A missing store or any other store error is ignored, so deleting twice is harmless.
     */
    public static void deleteRecord(String storeName)
    {
        try
        {
            RecordStore.deleteRecordStore(storeName);
        }
        catch(RecordStoreException ignored) {}
    }

    /**
     * Opens without creating, so a missing store, an empty store or any other failure returns
     * null.
     */
    public static byte[] loadRecord(String storeName)
    {
        try
        {
        	RecordStore rStore = RecordStore.openRecordStore(storeName, false);
            byte[] data = rStore.getRecord(1);
            rStore.closeRecordStore();
            return data;
        }
        catch(Exception ignored)
        {
            return null;
        }
    }

    /**
     * Encodes as UTF-8 so loadString decodes it back the same way; errors are only printed.
     */
    public static void saveString(String storeName, String value)
    {
        try
        {
            saveRecord(storeName, value.getBytes("UTF-8"));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the platform default charset if UTF-8 decoding throws.
     */
    public static String loadString(String storeName)
    {
        byte[] data = loadRecord(storeName);
        if(data == null) return null;
        try
        {
            return new String(data, "UTF-8");
        }
        catch(Exception ignored)
        {
            return new String(data);
        }
    }

    /**
     * Only the low 8 bits are kept, e.g. 300 is stored as 44.
     */
    public static void saveByte(String storeName, int value)
    {
        try
        {
            saveRecord(storeName, new byte[] { (byte)value });
        }
        catch(Exception ignored) {}
    }

    /**
     * Returns -1 when no record is readable; the byte is sign-extended, so a stored 200 reads back
     * as -56.
     */
    public static int loadByte(String storeName)
    {
        byte[] data = loadRecord(storeName);
        if(data == null) return -1;
        return data[0];
    }

    public static void clearVector(Vector v)
    {
        if(v != null) v.removeAllElements();
    }

    /**
     * Any character in delimiters ends a token, and empty tokens are dropped, e.g. split("a,,b,",
     * ",") gives {"a", "b"}.
     */
    public static String[] split(String text, String delimiters)
    {
        StringBuffer buffer = new StringBuffer();
        Vector tokens = new Vector();
        char[] chars = text.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            if(delimiters.indexOf(chars[i]) != -1)
            {
                if(buffer.length() > 0)
                {
                    tokens.addElement(buffer.toString());
                    buffer.setLength(0);
                }
            }
            else buffer.append(chars[i]);
        }
        if(buffer.length() > 0) tokens.addElement(buffer.toString());
        String[] result = new String[tokens.size()];
        for(int i = 0; i < result.length; i++) result[i] = (String)tokens.elementAt(i);
        return result;
    }

    /**
     * Reads the frame codes of MoveTween elements, rank 12 being the top; the position checks
     * assume at least 13 cards in ascending code order. Each test returns true on its own match.
     */
    public static boolean isWinningHand(Vector handVec, boolean wild)
    {
        byte[] hand = new byte[handVec.size()];
        for(int i = 0; i < hand.length; i++) hand[i] = ((MoveTween)handVec.elementAt(i)).frame;

        int i = 9;
        while(i < 13 && hand[i] / 4 == 12) i++;
        if(i == 13) return true;

        i = 0;
        while(i < 4 && hand[i] / 4 == 0) i++;
        // Four rank-0 cards at the front only count when wild is set.
        if(i == 4 && wild) return true;

        // Counts steps of one rank across the 13 cards, skipping equal neighbours and stopping at
        // the first gap; a step onto rank 12 is not counted, so 11 steps needs ranks 0 to 11.
        int consecutive = 0;
        for(i = 0; i < 12; i++)
        {
            if(hand[i] / 4 == hand[i + 1] / 4 - 1 && hand[i + 1] / 4 != 12) consecutive++;
            else if(hand[i] / 4 == hand[i + 1] / 4) continue;
            else break;
        }
        if(consecutive >= 11) return true;

        int pairs = 0;
        // Skipping past the second card of each pair keeps a triple from counting twice; six pairs
        // wins.
        for(i = 0; i < 12; i++)
        {
            if(hand[i] / 4 == hand[i + 1] / 4)
            {
                i++;
                pairs++;
            }
        }
        if(pairs >= 6) return true;

        // flush tracks a run of consecutive pairs: odd values wait for a step up in rank and
        // ignore extra equal cards, even values wait for a matching rank, and any break records
        // the run. Ranks 3,3,4,4,5,5,6,6,7,7 reach 9, and (9 + 1) / 2 = 5 pairs wins.
        int longest = 0;
        int flush = 0;
        for(int j = 0; j < hand.length - 1 && hand.length < 48; j++)
        {
            if(flush == 0 && hand[j] / 4 == hand[j + 1] / 4) flush = 1;
            else if(flush % 2 == 1)
            {
                if(hand[j] / 4 == hand[j + 1] / 4 - 1) flush++;
                else if(hand[j] / 4 == hand[j + 1] / 4);
                else
                {
                    if(flush > longest) longest = flush;
                    flush = 0;
                }
            }
            else if(hand[j] / 4 == hand[j + 1] / 4) flush++;
            else
            {
                if(flush > longest) longest = flush;
                flush = 0;
            }
        }
        if(flush > longest) longest = flush;
        if((longest + 1) / 2 >= 5) return true;
        return false;
    }

    /**
     * Codes: 0 single, 2 pair, 3 triple, 4 three consecutive pairs, 5 four consecutive pairs, 6
     * four of a kind, 1 run of three or more consecutive ranks not ending on rank 12, -1 for
     * anything else including an empty array. Checks assume ascending order.
     */
    public static byte classifyHand(byte[] hand)
    {
        boolean valid = true;
        if(hand.length == 1) return 0;
        if(hand.length == 2 && hand[0] / 4 == hand[1] / 4) return 2;
        if(hand.length == 3 && hand[0] / 4 == hand[1] / 4 && hand[1] / 4 == hand[2] / 4) return 3;

        valid = true;
        if(hand.length == 6)
        {
            for(int i = 1; i < hand.length; i++)
            {
                // Odd positions must match the previous rank and even positions must be one rank
                // higher, e.g. ranks 5,5,6,6,7,7 pass and return 4.
                if(i % 2 == 1 && hand[i - 1] / 4 != hand[i] / 4)
                {
                    valid = false;
                    break;
                }
                if(i % 2 == 0 && hand[i - 1] / 4 != hand[i] / 4 - 1)
                {
                    valid = false;
                    break;
                }
            }
        }
        else valid = false;
        if(valid) return 4;

        valid = true;
        if(hand.length == 8)
        {
            for(int i = 1; i < hand.length; i++)
            {
                if(i % 2 == 1 && hand[i - 1] / 4 != hand[i] / 4)
                {
                    valid = false;
                    break;
                }
                if(i % 2 == 0 && hand[i - 1] / 4 != hand[i] / 4 - 1)
                {
                    valid = false;
                    break;
                }
            }
        }
        else valid = false;
        if(valid) return 5;

        if(hand.length == 4 && hand[0] / 4 == hand[1] / 4 && hand[1] / 4 == hand[2] / 4 && hand[2] / 4 == hand[3] / 4) return 6;

        valid = true;
        if(hand.length >= 3)
        {
            for(int i = 1; i < hand.length; i++)
            {
                if(hand[i - 1] / 4 != hand[i] / 4 - 1)
                {
                    valid = false;
                    break;
                }
            }
            // A run may not end on rank 12, so ranks 10,11,12 fail while 9,10,11 return 1.
            if(valid) valid = hand[hand.length - 1] / 4 != 12;
        }
        else valid = false;
        if(valid) return 1;
        return -1;
    }

    /**
     * Decides whether hand can be played over table, given both classifyHand codes. Equal kinds
     * compare the highest card's full code, so rank ties are settled by code % 4; e.g. pair {20,
     * 23} beats {21, 22} since 23 > 22. A rank-12 single or pair can also be beaten by the
     * stronger kinds listed in its case.
     */
    public static boolean beats(byte[] hand, byte handType, byte[] table, byte tableType)
    {
        switch(tableType)
        {
            case -1:
                // With nothing valid on the table any valid hand wins; an invalid hand falls
                // through and then fails every check below.
                if(handType != -1) return true;
                // falls through to the single-card check
            case 0:
                if(handType == 0 && hand[0] > table[0]) return true;
                if(table[0] / 4 == 12 && (handType == 4 || handType == 5 || handType == 6)) return true;
                break;
            case 1:
                // Runs must have the same length and are compared by their last card.
                if(handType == 1 && hand.length == table.length && hand[hand.length - 1] > table[table.length - 1]) return true;
                break;
            case 2:
                if(handType == 2 && hand[1] > table[1]) return true;
                if(table[0] / 4 == 12 && (handType == 6 || handType == 5)) return true;
                break;
            case 3:
                if(handType == 3 && hand[2] > table[2]) return true;
                break;
            case 4:
                // Three pairs in sequence lose to a higher three-pair sequence or to any four of a
                // kind or four-pair sequence.
                if((handType == 4 && hand[5] > table[5]) || handType == 6 || handType == 5) return true;
                break;
            case 5:
                if(handType == 5 && hand[7] > table[7]) return true;
                break;
            case 6:
                // Four of a kind loses to a higher four of a kind or any four-pair sequence; only
                // a higher four-pair sequence beats case 5.
                if((handType == 6 && hand[3] > table[3]) || handType == 5) return true;
                break;
        }
        return false;
    }

    /**
     * Runs from the static initializer and recreates the generator after clears.
     */
    public static void cinitclone()
    {
        GameUtils.random = new Random();
    }

    public static void clears()
    {
        GameUtils.random = null;
    }
}
