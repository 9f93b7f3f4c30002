/*
 * Static helpers: a shared Random, storage where each named record store holds one record, a
 * delimiter splitter, and card rules. The static initializer creates the Random and clears drops
 * it. Cards are bytes whose rank is value / 4, from 0 to 12 with four values per rank, and the
 * rule checks read hands as sorted ascending. getHandRank turns a played set into a type code,
 * beats compares a play against the previous play by those codes, and isSpecialHand tests a hand
 * of at least 13 cards for special patterns.
 */
package game;

import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameUtil {
   /**
    * Must be set by cinitclone before any random helper is called; clears sets it back to null.
    */
   private static Random random;

   static {
      Static.regClass(43);
      cinitclone();
   }

   public static int randomRange(int min, int max) {
      // Returns min when the range is empty or inverted, otherwise a value in [min, max). For
      // example, (3, 7) gives 3 to 6 and (5, 5) gives 5.
      return min >= max ? min : min + random.nextInt(max - min);
   }

   public static int randomInt(int bound) {
      // nextInt() can be negative, so the result lies between -(bound - 1) and bound - 1. A bound
      // of 10 gives -9 to 9, and a bound of 0 throws ArithmeticException.
      return random.nextInt() % bound;
   }

   /**
    * Any RecordStoreException from opening or writing reaches the caller.
    */
   public static void saveRecord(String name, byte[] data) throws RecordStoreException {
      RecordStore store = RecordStore.openRecordStore(name, true);
      // Record id 1 is the first record a store receives, so overwriting it keeps exactly one
      // record per store.
      if (store.getNumRecords() > 0) {
         store.setRecord(1, data, 0, data.length);
      } else {
         store.addRecord(data, 0, data.length);
      }

      store.closeRecordStore();
   }

   public static void deleteRecord(String name) {
      try {
         // A missing store or a failed delete is ignored.
         RecordStore.deleteRecordStore(name);
      } catch (RecordStoreException e) {
      }
   }

   public static byte[] loadRecord(String name) {
      try {
         // Opened without creation, so a missing store throws. That exception, like any other
         // failure here, becomes a null result.
         RecordStore store = RecordStore.openRecordStore(name, false);
         byte[] data = store.getRecord(1);
         store.closeRecordStore();
         return data;
      } catch (Exception e) {
         return null;
      }
   }

   public static void saveText(String name, String text) {
      try {
         // Stored as UTF-8. Failures are only printed, and the caller is not told.
         saveRecord(name, text.getBytes("UTF-8"));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static String loadText(String name) {
      byte[] data;
      if ((data = loadRecord(name)) == null) {
         return null;
      } else {
         try {
            // If UTF-8 decoding throws, the bytes are decoded with the platform default encoding
            // instead.
            String text = new String(data, "UTF-8");
            return text;
         } catch (Exception e) {
            return new String(data);
         }
      }
   }

   public static void saveByte(String name, int value) {
      try {
         // Only the low 8 bits are kept, so 200 is stored as the byte -56.
         saveRecord(name, new byte[]{(byte)value});
      } catch (Exception e) {
      }
   }

   public static int loadByte(String name) {
      byte[] data;
      // Returns -1 for a missing record. The byte is read signed, so a stored 200 comes back as
      // -56.
      return (data = loadRecord(name)) == null ? -1 : data[0];
   }

   public static void clearVector(Vector vector) {
      if (vector != null) {
         vector.removeAllElements();
      }
   }

   /**
    * Any character in delimiters ends a token and empty tokens are dropped. So "a,,b" split on ","
    * gives ["a", "b"], and empty text gives an empty array.
    */
   public static String[] splitString(String text, String delimiters) {
      StringBuffer token = new StringBuffer();
      Vector tokens = new Vector();

      for (char c : text.toCharArray()) {
         if (delimiters.indexOf(c) != -1) {
            if (token.length() > 0) {
               tokens.addElement(token.toString());
               token.setLength(0);
            }
         } else {
            token.append(c);
         }
      }

      if (token.length() > 0) {
         tokens.addElement(token.toString());
      }

      String[] result;
      // Copies each vector element to the same index, so token order is kept even though the loop
      // runs backward.
      for (int i = (result = new String[tokens.size()]).length - 1; i >= 0; i--) {
         result[i] = (String)tokens.elementAt(i);
      }

      return result;
   }

   /**
    * Reads indexes 0 to 12, so the hand needs at least 13 cards in ascending order. When
    * checkLowestFour is false, the four-lowest pattern is ignored.
    */
   public static boolean isSpecialHand(Vector cards, boolean checkLowestFour) {
      byte[] values = new byte[cards.size()];

      for (int i = 0; i < values.length; i++) {
         values[i] = ((SlidingSprite)cards.elementAt(i)).frame;
      }

      // four cards of the top rank at the end of the hand
      int index;
      // Stops at the first card in positions 9 to 12 that is not rank 12. Reaching 13 means the
      // last four cards are all top rank.
      for (index = 9; index < 13 && values[index] / 4 == 12; index++) {
      }

      if (index == 13) {
         return true;
      }

      // four cards of the lowest rank at the start of the hand
      int lowCount;
      for (lowCount = 0; lowCount < 4 && values[lowCount] / 4 == 0; lowCount++) {
      }

      if (lowCount == 4 && checkLowestFour) {
         return true;
      }

      // run of consecutive ranks below the top rank
      int steps = 0;
      // Counts steps of exactly one rank up, not counting a step into rank 12. Equal ranks neither
      // count nor stop the scan, and a larger gap stops it. Ranks 0 through 11 with one duplicate
      // give 11 steps.
      for (int i = 0; i < 12; i++) {
         if (values[i] / 4 == values[i + 1] / 4 - 1 && values[i + 1] / 4 != 12) {
            steps++;
         } else if (values[i] / 4 != values[i + 1] / 4) {
            break;
         }
      }

      if (steps >= 11) {
         return true;
      }

      // six pairs
      int pairs = 0;
      // Pairs do not overlap because the second card of each match is skipped. Six pairs among the
      // first 13 cards qualify.
      for (int i = 0; i < 12; i++) {
         if (values[i] / 4 == values[i + 1] / 4) {
            pairs++;
            i++;
         }
      }

      if (pairs >= 6) {
         return true;
      }

      // longest chain of consecutive pairs
      int longest = 0;
      int chain = 0;
      // An odd chain value means the run has reached the second card of a pair and waits for a
      // one-rank step; an even value means it waits for the matching card. This runs only for
      // hands under 48 cards. Ranks 3,3,4,4,5,5 take chain to 5, and (5 + 1) / 2 = 3 pairs.
      for (int i = 0; i < values.length - 1 && values.length < 48; i++) {
         if (chain == 0 && values[i] / 4 == values[i + 1] / 4) {
            chain = 1;
         } else if (chain % 2 == 1) {
            if (values[i] / 4 == values[i + 1] / 4 - 1) {
               chain++;
            } else if (values[i] / 4 != values[i + 1] / 4) {
               if (chain > longest) {
                  longest = chain;
               }

               chain = 0;
            }
         } else if (values[i] / 4 == values[i + 1] / 4) {
            chain++;
         } else {
            if (chain > longest) {
               longest = chain;
            }

            chain = 0;
         }
      }

      if (chain > longest) {
         longest = chain;
      }

      // (longest + 1) / 2 is the number of pairs in the chain. Five consecutive pairs need a chain
      // of 9.
      if ((longest + 1) / 2 >= 5) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Codes: -1 invalid, 0 single, 1 straight, 2 pair, 3 triple, 4 three consecutive pairs, 5 four
    * consecutive pairs, 6 four of a kind. An empty array gives -1.
    */
   public static byte getHandRank(byte[] cards) {
      if (cards.length == 1) {
         return 0;
      } else if (cards.length == 2 && cards[0] / 4 == cards[1] / 4) {
         return 2;
      } else if (cards.length == 3 && cards[0] / 4 == cards[1] / 4 && cards[1] / 4 == cards[2] / 4) {
         return 3;
      } else {
         boolean threePairs = false;
         if (cards.length == 6) {
            // Odd positions must match the previous rank and even positions must be one rank
            // higher. Ranks 4,4,5,5,6,6 pass; a failed check leaves the flag false.
            for (int i = 1; i < cards.length; i++) {
               if (i % 2 == 1 && cards[i - 1] / 4 != cards[i] / 4) {
                  threePairs = false;
                  break;
               }

               if (i % 2 == 0 && cards[i - 1] / 4 != cards[i] / 4 - 1) {
                  threePairs = false;
                  break;
               }

               threePairs = true;
            }
         }

         if (threePairs) {
            return 4;
         } else {
            boolean fourPairs = false;
            if (cards.length == 8) {
               for (int i = 1; i < cards.length; i++) {
                  if (i % 2 == 1 && cards[i - 1] / 4 != cards[i] / 4) {
                     fourPairs = false;
                     break;
                  }

                  if (i % 2 == 0 && cards[i - 1] / 4 != cards[i] / 4 - 1) {
                     fourPairs = false;
                     break;
                  }

                  fourPairs = true;
               }
            }

            if (fourPairs) {
               return 5;
            } else if (cards.length == 4 && cards[0] / 4 == cards[1] / 4 && cards[1] / 4 == cards[2] / 4 && cards[2] / 4 == cards[3] / 4) {
               return 6;
            } else {
               boolean straight = false;
               // Needs at least three cards, each one rank above the last, and must not end on
               // rank 12. So ranks 9, 10, 11 give 1, while ranks 10, 11, 12 give -1.
               if (cards.length >= 3) {
                  straight = true;
                  for (int i = 1; i < cards.length; i++) {
                     if (cards[i - 1] / 4 != cards[i] / 4 - 1) {
                        straight = false;
                        break;
                     }
                  }

                  if (straight && cards[cards.length - 1] / 4 == 12) {
                     straight = false;
                  }
               }

               return (byte)(straight ? 1 : -1);
            }
         }
      }
   }

   /**
    * Against a previous type of -1, any valid play wins. Otherwise the result depends on the
    * previous type.
    */
   public static boolean beats(byte[] cards, byte type, byte[] lastCards, byte lastType) {
      switch(lastType) {
         case -1:
            if (type != -1) {
               return true;
            }
         case 0:
            // Whole byte values are compared, so cards of equal rank are ordered by value % 4. For
            // example, 49 beats 48 although both are rank 12.
            if (type == 0 && cards[0] > lastCards[0]) {
               return true;
            }

            // A single top-rank card can also be beaten by three consecutive pairs, four
            // consecutive pairs or four of a kind.
            if (lastCards[0] / 4 == 12 && (type == 4 || type == 5 || type == 6)) {
               return true;
            }
            break;
         case 1:
            // Straights must be the same length and are compared by their highest card.
            if (type == 1 && cards.length == lastCards.length && cards[cards.length - 1] > lastCards[lastCards.length - 1]) {
               return true;
            }
            break;
         case 2:
            if (type == 2 && cards[1] > lastCards[1]) {
               return true;
            }

            // A top-rank pair can also be beaten by four of a kind or four consecutive pairs.
            if (lastCards[0] / 4 == 12 && (type == 6 || type == 5)) {
               return true;
            }
            break;
         case 3:
            if (type == 3 && cards[2] > lastCards[2]) {
               return true;
            }
            break;
         case 4:
            // A higher run of three pairs, judged by its last card, wins here. So does any four of
            // a kind or any four consecutive pairs.
            if (type == 4 && cards[5] > lastCards[5] || type == 6 || type == 5) {
               return true;
            }
            break;
         case 5:
            if (type == 5 && cards[7] > lastCards[7]) {
               return true;
            }
            break;
         case 6:
            // A higher four of a kind or any four consecutive pairs beats four of a kind.
            if (type == 6 && cards[3] > lastCards[3] || type == 5) {
               return true;
            }
      }

      // Any other combination, including unmatched types, does not beat the previous play.
      return false;
   }

   public static void cinitclone() {
      // Run by the static initializer and able to run again after clears, so the random helpers
      // get a fresh generator.
      random = new Random();
   }

   public static void clears() {
      random = null;
   }
}
