/*
 * Computes the MD5 digest of a string's ASCII characters as 32 lowercase hex digits. hash feeds
 * bytes through update, which packs them low byte first into a 16-word block and runs transform
 * every 64 bytes. It then pads, appends the bit count and runs a final transform. The static sine
 * table comes from cinitclone, so after clears, cinitclone must run again before hash is used.
 */
package unnamed;

public final class Md5Hasher
{
    private int[] state;
    private int byteCount;
    private int[] block;
    private static int[] sineTable;

    static
    {
        Static.regClass(7);
        cinitclone();
    }

    Md5Hasher()
    {
        state = new int[4];
        block = new int[16];
        reset();
    }

    private void reset()
    {
        byteCount = 0;
        // The standard MD5 initial chaining values.
        state[0] = 0x67452301;
        state[1] = 0xefcdab89;
        state[2] = 0x98badcfe;
        state[3] = 0x10325476;

        for(int j = 0; j != 16; j++)
        {
            block[j] = 0;
        }
    }

    private static void transform(int[] state, int[] block)
    {
        int a = state[0];
        int b = state[1];
        int c = state[2];
        int d = state[3];
        for(int i = 0; i != 64; i++)
        {
            // The low five bits of each char give the left-rotate amount; the block index below
            // uses the low four bits of a second string.
            int shift = "GLQVGLQVGLQVGLQVEINTEINTEINTEINTDKPWDKPWDKPWDKPWFJOUFJOUFJOUFJOU".charAt(i) & 0x1f;
            int mixed;
            // i >> 4 picks one of four 16-step rounds, each with its own mixing function; round 0
            // takes the default branch.
            switch(i >> 4)
            {
            default:
                mixed = (c ^ d) & b ^ d;
                break;

            case 1: // '\001'
                mixed = (b ^ c) & d ^ c;
                break;

            case 2: // '\002'
                mixed = b ^ c ^ d;
                break;

            case 3: // '\003'
                mixed = (~d | b) ^ c;
                break;
            }
            mixed += a + sineTable[i] + block["@ABCDEFGHIJKLMNOAFK@EJODINCHMBGLEHKNADGJM@CFILOB@GNELCJAHOFMDKBI".charAt(i) & 0xf];
            mixed = b + (mixed << shift | mixed >>> 32 - shift);
            a = d;
            d = c;
            c = b;
            b = mixed;
        }

        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    private void update(byte value)
    {
        // Example: byteCount 6 writes into word 1 at bit 16.
        block[byteCount >> 2 & 0xf] |= (value & 0xff) << (byteCount << 3 & 0x18);
        byteCount++;
        if((byteCount & 0x3f) == 0)
        {
            transform(state, block);
            for(int j = 0; j != 16; j++)
            {
                block[j] = 0;
            }
        }
    }

    public static String hash(String input)
    {
    	Md5Hasher hasher = new Md5Hasher();
        int length = input.length();
        for(int j = 0; j != length; j++)
        {
            char c = input.charAt(j);
            // Characters above 127 are skipped and add nothing to the digest.
            if(c >= '\0' && c <= '\177')
            {
                hasher.update((byte)c);
            }
        }
        long l = hasher.byteCount << 3;
        hasher.update((byte)-128);
        // Pads with 0x80, then zeros until 56 bytes of the block are used, leaving words 14 and 15
        // for the bit count.
        for(; (hasher.byteCount & 0x3f) != 56; hasher.update((byte)0));
        hasher.block[14] = (int)l;
        hasher.block[15] = (int)(l >> 32);
        transform(hasher.state, hasher.block);
        byte[] bytes = new byte[16];
        for(int j = 0; j != 16; j++)
        {
            // Emits each state word low byte first; j = 5 takes state[1] >> 8.
            bytes[j] = (byte)(hasher.state[j >> 2] >> (j << 3 & 0x18));
        }
        hasher.reset();
        byte[] digest = bytes;
        char[] chars = new char[digest.length << 1];
        for(int j = 0; j < digest.length << 1; j++)
        {
            // Even j takes the high nibble and odd j the low one, so byte 0x3a becomes '3' then
            // 'a'.
            chars[j] = "0123456789abcdef".charAt(digest[j >> 1] >> 4 - (j << 2 & 4) & 0xf);
        }
        return new String(chars);
    }

    public static void cinitclone()
    {
		sineTable = new int[64];
		for(int j = 0; j != 64; j++)
		{
		    // Entry j is the integer part of 2^32 × |sin(j + 1)|.
		    sineTable[j] = (int)(long)(4294967296D * Math.abs(Math.sin(j + 1)));
		}

	}

    public static void clears()
    {
        sineTable = null;
    }

}
