/*
 * Loads bitmap fonts from resource files whose glyphs sit on PNG page images, then measures, draws
 * and wraps text with them. The constructor reads metrics, a character map, per-glyph widths and
 * pages, then works out where each glyph sits on the pages. drawSubstring uses the plain pages or
 * tinted ones for the Graphics colour; tinted pages come from loadColorPages rewriting each page's
 * PNG palette and are cached for up to 15 colours. Static helpers draw through two shared fonts
 * and their TextRenderer wrappers, which cinitclone builds when the class loads and clears drops.
 */
package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import farm.main.GameCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Font2 {

	/**
	 * Untinted pages as decoded by the constructor; used whenever the draw colour is 0.
	 */
	private Image pages[];
	/**
	 * Pages used by the next draw, swapped between the plain set and a cached tinted set.
	 */
	private Image activePages[];
	/**
	 * The next three arrays form parallel cache slots: colour key (0 marks a free slot), last-use
	 * stamp taken from useCounter, and that colour's tinted pages.
	 */
	private int colorKeys[];
	private int colorStamps[];
	private Image colorPages[][];
	/**
	 * Number of bytes loadColorPages skips before it reads a page count.
	 */
	private int dataOffset = 0;
	private int lineHeight;
	private int baseline;
	private int spacing;
	private int padding;
	private int spaceWidth;
	private int charWidths[];
	private int charX[];
	private int charY[];
	private int charPage[];
	private int useCounter;
	private String fontName;
	private String charMap;
	/**
	 * Colour of the previous draw; an unchanged colour skips the cache lookup. It starts at 0,
	 * matching activePages starting as the plain pages.
	 */
	private int lastColor;
	private int colorCount;
	private int reserved = 0;
	private static Font2 firstInstance;
	public static Font2 arialFont;
	public static Font2 arialBoldFont;
	public static TextRenderer arialFontRenderer;
	private static TextRenderer normalFontRenderer;

	/**
	 * Draws with arialBoldFont, which honours the anchor; drawStringNormal does the same with
	 * arialFont.
	 */
	public static void drawStringColor(Graphics g, String text, int x, int y, int color, int anchor) {
		g.setColor(color);
		arialBoldFont.drawText(g, text, x, y, anchor);
	}

	public static void drawStringNormal(Graphics g, String text, int x, int y, int color, int anchor) {
		g.setColor(color);
		arialFont.drawText(g, text, x, y, anchor);
	}

	public static void drawStringOutlined(Graphics g, String text, int x, int y, int color, int outlineColor, int scale) {
		g.setColor(color);
		normalFontRenderer.drawOutlined(g, outlineColor, text, x, y, 1);
	}

	/**
	 * Draws through arialFontRenderer (wrapping arialBoldFont) with an outline colour at the given
	 * scale; drawStringOutlined above uses normalFontRenderer, which wraps arialFont.
	 */
	public static void drawString(Graphics g, String text, int x, int y, int color, int outlineColor, int scale) {
		g.setColor(color);
		arialFontRenderer.drawOutlined(g, outlineColor, text, x, y, scale);
	}

	private Font2(String path) {
		this(path, 15);
	}

	/**
	 * File layout: one skipped byte, then line height, baseline, spacing, padding and space width
	 * as signed bytes, a UTF character map, one signed width byte per character, a page count, and
	 * each page as a short length followed by its image bytes. A missing resource or read error
	 * ends construction early, leaving later fields unset.
	 */
	private Font2(String path, int size) {
		colorCount = 0;
		lastColor = 0;
		try {
			InputStream in;
			if ((in = getClass().getResourceAsStream(path)) == null) throw new IOException();
			DataInputStream din = new DataInputStream(in);
			// Starts from the initial available count minus one; each page then subtracts its size
			// plus its 2-byte length prefix.
			dataOffset = din.available() - 1;
			fontName = path;
			din.readByte();
			lineHeight = din.readByte();
			baseline = din.readByte();
			spacing = din.readByte();
			padding = din.readByte();
			spaceWidth = din.readByte();
			charMap = din.readUTF();
			int totalChars = charMap.length();
			charWidths = new int[totalChars];
			charX = new int[totalChars];
			charY = new int[totalChars];
			charPage = new int[totalChars];
			for (int i = 0; i < totalChars; i++) {
				charWidths[i] = din.readByte();
			}
			byte totalPages = din.readByte();
			pages = new Image[totalPages];
			for (int i = 0; i < totalPages; i++) {
				short size2 = din.readShort();
				byte buffer[] = new byte[size2];
				din.readFully(buffer, 0, size2);
				pages[i] = Image.createImage(buffer, 0, size2);
				dataOffset -= size2 + 2;
			}
			activePages = pages;
			// Glyphs are packed left to right in character-map order, one lineHeight-tall row at a
			// time.
			int curX = 0;
			int curY = 0;
			int curPage = 0;
			int curSrcWidth = activePages[0].getWidth();
			int curSrcHeight = activePages[0].getHeight();
			for (int i = 0; i < totalChars; i++) {
				// A negative width -j copies the layout of entry j, which must already have been
				// laid out, so j has to be an earlier index.
				if (charWidths[i] < 0) {
					int j = -charWidths[i];
					charWidths[i] = charWidths[j];
					charX[i] = charX[j];
					charY[i] = charY[j];
					charPage[i] = charPage[j];
				} else {
					// Wraps to the next row when the glyph would overflow the page. For example,
					// on a 100-wide page with widths 30, 40 and 40, the third glyph moves to x 0,
					// y lineHeight.
					if (curX + charWidths[i] > curSrcWidth) {
						curX = 0;
						curY += lineHeight;
						// Moves to the next page once the row start passes the page height.
						if (curY > curSrcHeight) {
							curY = 0;
							curPage++;
							curSrcWidth = activePages[curPage].getWidth();
							curSrcHeight = activePages[curPage].getHeight();
						}
					}
					charX[i] = curX;
					charY[i] = curY;
					charPage[i] = curPage;
					curX += charWidths[i];
				}
			}
			colorKeys = new int[15];
			colorStamps = new int[15];
			colorPages = new Image[15][];
			if (firstInstance == null) firstInstance = this;
		} catch (IOException e) {}
	}

	/**
	 * Padding is split around the glyphs: drawSubstring places them padding/2 below the line top.
	 */
	public final int getLineHeight() {
		return lineHeight + padding;
	}

	private int charIndex(char c) {
		try {
			return charMap.indexOf(c);
		} catch (IndexOutOfBoundsException e) {
			return -1;
		}
	}

	private int drawText(Graphics g, String text, int x, int y, int anchor) {
		return drawSubstring(g, text, 0, text.length(), x, y, anchor);
	}

	public final int drawSubstring(Graphics g, String text, int start, int length, int x, int y, int anchor) {
		int textWidth = stringWidth(text, start, length);
		// Anchor bits follow MIDP Graphics: RIGHT 8 and HCENTER 1 horizontally; BOTTOM 32, VCENTER
		// 2 and BASELINE 64 vertically; otherwise left and top. For example, a 60-wide string with
		// HCENTER at x 100 starts at 70.
		int baseX = (anchor & 8) != 0 ? x - textWidth : (anchor & 1) != 0 ? x - textWidth / 2 : x;
		int baseY = (anchor & 32) != 0 ? y - lineHeight : (anchor & 2) != 0 ? y - lineHeight / 2 : (anchor & 64) != 0 ? y - baseline : y;
		// Masking to 24 bits makes the cache key compare RGB only.
		int color = g.getColor() & 16777215;
		// Tinted glyph pages are kept in a small cache that replaces the least recently used colour
		colorLookup:
		if (lastColor != color) {
			lastColor = color;
			// Colour 0 always uses the plain pages and is never stored, which is why 0 can mark a
			// free slot.
			if (color != 0) {
				int slot = 0;
				int oldest = 0x7fffffff;
				int cacheSize = colorKeys.length;
				// A hit reuses the slot and refreshes its stamp. Otherwise the first free slot is
				// taken, or, if none is met, the slot with the smallest stamp.
				for (int i = 0; i < cacheSize; i++) {
					if (colorKeys[i] == color) {
						activePages = colorPages[i];
						colorStamps[i] = useCounter++;
						break colorLookup;
					}
					if (colorKeys[i] == 0) {
						slot = i;
						break;
					}
					if (colorStamps[i] < oldest) {
						oldest = colorStamps[i];
						slot = i;
					}
				}
				// On a miss, the pages are tinted from the resource again and stored with a fresh
				// stamp.
				Image[] pages = loadColorPages(fontName, dataOffset, color);
				colorKeys[slot] = color;
				colorPages[slot] = pages;
				colorStamps[slot] = useCounter++;
				activePages = pages;
			} else activePages = pages;
		}
		for (int j = start; j < start + length; j++) {
			char k = text.charAt(j);
			int index;
			if (k == ' ') baseX += spaceWidth + spacing;
			else if ((index = charIndex(k)) < 0) {
				// A character missing from the map is drawn as an outlined box one space-advance
				// wide.
				int boxWidth = spaceWidth + spacing;
				g.drawRect(baseX, baseY, boxWidth - 1, lineHeight - 1);
				baseX += boxWidth;
			} else {
				int charX = Font2.this.charX[index];
				int charY = Font2.this.charY[index];
				int charWidth = charWidths[index];
				int top = baseY + padding / 2;
				Image page = activePages[charPage[index]];
				// Saves the clip, narrows it to this glyph's cell, then draws the whole page
				// shifted so the glyph's page position lands at baseX/top, and restores the clip.
				int clipX = g.getClipX();
				int clipY = g.getClipY();
				int clipW = g.getClipWidth();
				int clipH = g.getClipHeight();
				int drawX = baseX - charX;
				int drawY = top - charY;
				g.clipRect(baseX, top, charWidth, lineHeight);
				g.drawImage(page, drawX, drawY, 20);
				g.setClip(clipX, clipY, clipW, clipH);
				baseX += charWidth + spacing;
			}
		}
		// Returns the x just past the last character, including its trailing spacing.
		return baseX;
	}

	/**
	 * Uses the same advances as drawSubstring, so measured widths match what is drawn.
	 */
	public final int charWidth(char c) {
		if (c == ' ') return spaceWidth + spacing;
		int index = charIndex(c);
		return index < 0 ? spaceWidth + spacing : charWidths[index] + spacing;
	}

	public final int stringWidth(String text) {
		return stringWidth(text, 0, text.length());
	}

	public final int stringWidth(String text, int offset, int length) {
		int width = 0;
		for (int i = offset; i < offset + length; i++) {
			width += charWidth(text.charAt(i));
		}
		return width;
	}

	/**
	 * Re-reads the font file, skips offset bytes and reads a page count, then length-prefixed page
	 * images. Pages without a PLTE chunk stay null, and any exception stops reading and returns
	 * the array as filled so far. The stream is closed in finally.
	 */
	private Image[] loadColorPages(String fontName, int offset, int color) {
		InputStream in = getClass().getResourceAsStream(fontName);
		DataInputStream din = new DataInputStream(in);
		Image pages[] = null;
		try {
			din.skip(offset);
			byte count = din.readByte();
			pages = new Image[count];
			for (int i = 0; i < count; i++) {
				short size = din.readShort();
				byte buffer[] = new byte[size];
				din.readFully(buffer, 0, size);
				if (!matchesAt(buffer, 0, "")) return null;
				// The chunk search begins at byte 8, just past the PNG signature.
				int chunk = findChunk(buffer, 8, "PLTE");
				if (chunk >= 0) {
					recolorChunk(buffer, chunk, color);
					pages[i] = Image.createImage(buffer, 0, size);
				}
			}
		} catch (Exception e) {
		} finally {
			try {
				in.close();
			} catch (IOException e) {}
		}
		return pages;
	}

	/**
	 * Walks PNG chunks, each made of a 4-byte length, a 4-byte type, data and a 4-byte CRC, so the
	 * next chunk starts at offset + length + 12. Reading past the buffer throws, which ends the
	 * walk with -1.
	 */
	private int findChunk(byte[] data, int offset, String type) {
		while (true) {
			try {
				int length = readInt(data, offset);
				if (matchesAt(data, offset + 4, type)) return offset;
				offset += length + 8 + 4;
			} catch (Exception e) {
				break;
			}
		}
		return -1;
	}


	/**
	 * Compares each character's low byte with the data.
	 */
	private static boolean matchesAt(byte[] data, int offset, String text) {
		for (int i = 0; i < text.length(); i++) {
			if ((byte) text.charAt(i) != data[i + offset]) return false;
		}
		return true;
	}


	/**
	 * Big-endian 32-bit read; the masks stop the lower bytes' sign extension from overwriting the
	 * higher bits.
	 */
	private static int readInt(byte[] data, int offset) {
		return (data[offset++] << 24) | ((data[offset++] << 16) & 16711680) | ((data[offset++] << 8) & '\uff00') | (data[offset] & 255);
	}

	/**
	 * Each 3-byte palette entry takes its average brightness lum and becomes base +
	 * lum*(255-base)/255 per channel, so black entries take the draw colour and white stays white.
	 * For red 0xFF0000 with lum 128, the result is (255, 128, 128).
	 */
	private void recolorChunk(byte[] data, int offset, int color) {
		int length = Font2.readInt(data, offset);
		byte[] buffer = data;
		int offset2 = offset + 8;
		int rBase = color >>> 16 & 255;
		int gBase = color >>> 8 & 255;
		int bBase = color & 255;
		for (int i = 0; i < length / 3; i++) {
			int lum = (((buffer[offset2] & 255) + (buffer[offset2 + 1] & 255) + (buffer[offset2 + 2] & 255)) / 3);
			buffer[offset2++] = (byte) (rBase + lum * (255 - rBase) / 255);
			buffer[offset2++] = (byte) (gBase + lum * (255 - gBase) / 255);
			buffer[offset2++] = (byte) (bBase + lum * (255 - bBase) / 255);
		}
		// Recompute the chunk's CRC-32 over its type and data
		int remaining = length + 4;
		// The CRC covers length + 4 bytes starting at the type field and is written big-endian
		// right after the data, keeping the chunk valid PNG after the palette rewrite.
		int pos = offset + 4;
		int crc = ~0;
		while (remaining-- != 0) {
			int value = (crc ^ buffer[pos++]) & 255;
			for (int j = 8; j > 0; j--) {
				value = (value & 1) == 1 ? (value >>> 1) ^ -306674912 : value >>> 1;
			}
			crc = crc >>> 8 ^ value;
		}
		int checksum = ~crc;
		int end = offset + 8 + length;
		data[end++] = (byte) ((checksum & -16777216) >> 24);
		data[end++] = (byte) (checksum >>> 16 & 255);
		data[end++] = (byte) (checksum >>> 8 & 255);
		data[end] = (byte) checksum;
	}

	/**
	 * Splits text into lines no wider than maxWidth, breaking at the last space or at a newline.
	 * For example, with a 50 px limit and 10 px characters, "aa bb cc" overflows at index 5,
	 * giving "aa bb" and then "cc".
	 */
	public final String[] wrapLines(String text, int maxWidth) {
		String[] result;
		// Narrow screens under 160 px get 10 extra pixels.
		if (GameCanvas.screenWidth < 160) maxWidth += 10;
		Vector vector = new Vector();
		int pos = 0;
		int lineStart = 0;
		int width = 0;
		int lastSpaceIndex = -1;
		while (pos < text.length()) {
			char ch = text.charAt(pos);
			if (ch == ' ') lastSpaceIndex = pos;
			width += charWidth(ch);
			if (width <= maxWidth && ch != '\n') {
				pos++;
				continue;
			}
			// Breaks at the last space when there is one; otherwise the overflowing character
			// starts the next line.
			if (ch != '\n' && lastSpaceIndex != -1) pos = lastSpaceIndex;
			vector.addElement(text.substring(lineStart, pos));
			// Skips the separating space or newline so it begins neither line.
			if (text.charAt(pos) == ' ' || ch == '\n') ++pos;
			lineStart = pos;
			width = 0;
			lastSpaceIndex = -1;
		}
		// Adds any text left after the last break.
		if (pos > lineStart) vector.addElement(text.substring(lineStart, pos));
		result = new String[vector.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = (String) vector.elementAt(i);
		}
		return result;
	}

    /**
     * Grows each line one character at a time, checking measureWidth before each append, until it
     * is too wide or reaches a newline. On overflow it steps back one character, then backs up to
     * a word boundary unless that would reach the line start, where it keeps the hard cut. Strings
     * of length 0 or 1 come back as a single element.
     */
    public static String[] wrapText(String s, int maxWidth) {
        Vector vector = new Vector();
        int length;
        if ((length = s.length()) <= 1) return new String[] {s};
        String currentLine = "";
        int start = 0;
        int end = 0;
        while (true) {
            if (measureWidth(currentLine) <= maxWidth) {
                currentLine = new StringBuffer().append(currentLine).append(s.charAt(end)).toString();
                end++;
                if (s.charAt(end) != '\n') {
                    if (end < length - 1) continue;
                    end = length - 1;
                }
            } else if (end > 0) end--;
            if (end != length - 1 && s.charAt(end + 1) != ' ') {
                int i = end;
                while (s.charAt(end + 1) != '\n' && (s.charAt(end + 1) != ' ' || s.charAt(end) == ' ') && end != start) {
                    end--;
                }
                if (end == start) end = i;
            }
            String line;
            // A trailing newline is dropped from the line.
            if ((line = s.substring(start, end + 1)).endsWith("\n")) line = line.substring(0, line.length() - 1);
            vector.addElement(line);
            if (end == length - 1) break;
            start = end + 1;
            while (start != length - 1 && s.charAt(start) == ' ') ++start;
            if (start == length - 1) break;
            end = start;
            currentLine = "";
        }
        String[] result = new String[vector.size()];
        for (int i = 0; i < vector.size(); i++) {
            result[i] = (String) vector.elementAt(i);
        }
        return result;
    }

    public static int measureWidth(String s) {
        int width = 0;
        for (int i = 0; i < s.length(); i++) {
            char ch;
            width += (ch= s.charAt(i)) >= '\u7530' ? 20 : arialFontRenderer.charWidth2(ch);
        }
        return width;
    }

    /**
     * The first pass counts the delimiters to size the array, and the second fills it, keeping
     * empty pieces. For example, split("a,,b", ",") gives {"a", "", "b"}.
     */
    public static String[] split(String str, String del) {
        int i = 0;
        int cutLength = del.length();
        int x;
        int j = x = str.indexOf(del, 0);
        while (j != -1) {
            x = str.indexOf(del, j + cutLength);
            j = x;
            i++;
        }
        String[] result = new String[i + 1];
        x = str.indexOf(del);
        int k = 0; j = 0;
        while (x != -1) {
            result[j] = str.substring(k, x);
            x = k = x + cutLength;
            x = str.indexOf(del, k);
            j++;
        }
        result[j] = str.substring(k, str.length());
        return result;
    }

	/**
	 * Drops the shared fonts and renderers; cinitclone rebuilds them.
	 */
	public static void clears() {
		arialFont = null;
		arialBoldFont = null;
		arialFontRenderer = null;
		normalFontRenderer = null;
		firstInstance = null;
	}
	
	static {
        Static.regClass(30);
        cinitclone();
	}

	/**
	 * Each renderer wraps the font loaded just before it: arialFontRenderer wraps arialBoldFont
	 * and normalFontRenderer wraps arialFont.
	 */
	public static void cinitclone() {
		arialBoldFont = new Font2("/arialFont.fnt");
		arialFontRenderer = new TextRenderer(arialBoldFont);
		arialFont = new Font2("/arialNormalFont.fnt");
		normalFontRenderer = new TextRenderer(arialFont);
	}
}
