/*
 * Computes the MD5 digest of a string's ASCII characters and returns it as 32 lowercase hex
 * characters. md5Hex feeds bytes to updateByte, which packs them into a 16-word block and runs
 * transform after every 64 bytes. It then pads the input, appends the bit length and transforms
 * once more. The static sineTable must be filled, so cinitclone has to run again after clears.
 */
package game;

public final class Md5 {
   private int[] state = new int[4];
   private int byteCount;
   private int[] block = new int[16];
   private static int[] sineTable;

   static {
      Static.regClass(7);
      cinitclone();
   }

   Md5() {
      this.reset();
   }

   private void reset() {
      this.byteCount = 0;
      this.state[0] = 1732584193;
      this.state[1] = -271733879;
      this.state[2] = -1732584194;
      this.state[3] = 271733878;

      for(int i = 0; i != 16; ++i) {
         this.block[i] = 0;
      }

   }

   private static void transform(int[] state, int[] words) {
      int a = state[0];
      int b = state[1];
      int c = state[2];
      int d = state[3];

      for(int i = 0; i != 64; ++i) {
         int shift = "GLQVGLQVGLQVGLQVEINTEINTEINTEINTDKPWDKPWDKPWDKPWFJOUFJOUFJOUFJOU".charAt(i) & 31;
         int f = i >> 4 == 1 ? (b ^ c) & d ^ c : (i >> 4 == 2 ? b ^ c ^ d : (i >> 4 == 3 ? (~d | b) ^ c : (c ^ d) & b ^ d));
         int sum = f + (a + sineTable[i] + words["@ABCDEFGHIJKLMNOAFK@EJODINCHMBGLEHKNADGJM@CFILOB@GNELCJAHOFMDKBI".charAt(i) & 15]);
         int next = b + (sum << shift | sum >>> 32 - shift);
         a = d;
         d = c;
         c = b;
         b = next;
      }

      state[0] += a;
      state[1] += b;
      state[2] += c;
      state[3] += d;
   }

   private void updateByte(byte value) {
      // Bytes are packed little-endian. Byte n lands in word n/4 at bit 8*(n mod 4), so byte 5
      // goes to bits 8–15 of word 1.
      this.block[this.byteCount >> 2 & 15] |= (value & 255) << (this.byteCount << 3 & 24);
      if ((++this.byteCount & 63) == 0) {
         transform(this.state, this.block);

         for(int i = 0; i != 16; ++i) {
            this.block[i] = 0;
         }
      }

   }

   public static String md5Hex(String text) {
      Md5 md5 = new Md5();
      int length = text.length();

      for(int i = 0; i != length; ++i) {
         char ch;
         // Only chars 0 to 127 are hashed, and any other char is skipped.
         if ((ch = text.charAt(i)) >= 0 && ch <= 127) {
            md5.updateByte((byte)ch);
         }
      }

      byte[] digest = new byte[16];
      long bitLength = md5.byteCount << 3;

      md5.updateByte((byte)-128);

      // Padding is 0x80 followed by zeros until the block holds 56 bytes, which leaves words 14
      // and 15 for the length.
      while((md5.byteCount & 63) != 56) {
         md5.updateByte((byte)0);
      }

      md5.block[14] = (int)bitLength;
      md5.block[15] = (int)(bitLength >> 32);
      transform(md5.state, md5.block);

      for(int i = 0; i != 16; ++i) {
         digest[i] = (byte)(md5.state[i >> 2] >> (i << 3 & 24));
      }

      md5.reset();

      int digestLength;
      char[] hex = new char[(digestLength = digest.length) << 1];

      for(int i = 0; i < digestLength << 1; ++i) {
         // An even i takes the high nibble and an odd i the low one. The & 15 drops sign bits, so
         // byte -91 gives "a5".
         hex[i] = "0123456789abcdef".charAt(digest[i >> 1] >> 4 - (i << 2 & 4) & 15);
      }

      return new String(hex);
   }

   public static void cinitclone() {
      sineTable = new int[64];

      for(int i = 0; i != 64; ++i) {
         sineTable[i] = (int)(long)(4.294967296E9D * Math.abs(Math.sin((double)(i + 1))));
      }

   }

   public static void clears() {
      sineTable = null;
   }
}
