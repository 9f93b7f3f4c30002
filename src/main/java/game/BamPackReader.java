/*
 * Reads images out of one packed resource. The pack starts with an int count and that many int
 * offsets, which readFileTable caches as absolute positions. readFile uses two neighbouring
 * offsets to size one entry and skip to it, and loadImage decodes those bytes. The static
 * initializer sets the path through cinitclone; clears drops the path and the table, so cinitclone
 * has to run again before the next read.
 */
package game;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

// кастомный распаковщик пакетов изображений по таблице смещений
public final class BamPackReader
{
    private static int[] offsets; //таблица смещений файлов в пакете

    private static String packPath; //путь к файлу пакета

    //читает таблицу смещений файлов из начала пакета
    private static void readFileTable()
    {
        // The table is read once and then reused; clears nulls it, so the next call reads it
        // again.
        if (BamPackReader.offsets != null)
        {
            return;
        }
        
        try
        {
            byte[] array = new byte[1];
            // Each call opens a fresh stream at the start of the resource, because the stream is
            // only read forward.
            final DataInputStream dataInputStream = new DataInputStream(BamPackReader.class.getResourceAsStream(BamPackReader.packPath));
            final int int1 = dataInputStream.readInt();
            
            BamPackReader.offsets = new int[int1];
            // Stored offsets are relative to the end of the header (the count plus one int per
            // entry), so the header size is added. With 3 entries the header is 16 bytes, and a
            // stored 0 becomes 16.
            final int n = (int1 << 2) + 4; //базовое смещение после таблицы
            
            for (int i = 0; i < int1; ++i)
            {
                final int int2 = dataInputStream.readInt();
                BamPackReader.offsets[i] = int2 + n;
            }
            
            dataInputStream.close();
        }
        catch (Exception ex)
        {
            System.out.println("BamFS getFileTable error: " + ex.toString());
        }
    }

    //читает байты файла по его индексу
    private static byte[] readFile(final int n)
    {
    	BamPackReader.readFileTable();
        byte[] array = new byte[1];
        
        try
        {
            final DataInputStream dataInputStream = new DataInputStream(BamPackReader.class.getResourceAsStream(BamPackReader.packPath));
            // An entry's length is the gap to the next offset, so n must be below the last table
            // index. Otherwise the exception is caught and the one-byte array made above is
            // returned.
            final int n2 = BamPackReader.offsets[n + 1] - BamPackReader.offsets[n];
            final int n3 = BamPackReader.offsets[n];
            array = new byte[n2];
            dataInputStream.skipBytes(n3);
            dataInputStream.readFully(array);
            dataInputStream.close();
        }
        catch (Exception ex)
        {
            System.out.println("BamFS getFile error: " + ex.toString());
        }

        return array;
    }
    
    //создаёт Image из файла по индексу
    public static Image loadImage(final int n)
    {
    	BamPackReader.readFileTable();
        Image immutableImage = null;
        
        try
        {
            final byte[] file;
            // On any failure this stays null and null is returned, so callers have to handle a
            // missing image.
            immutableImage = Image.createImage(file = readFile(n), 0, file.length);
        }
        catch (Exception ex)
        {
            System.out.println("BamFS createImage error:" + ex.toString());
        }

        return immutableImage;
    }
    
    static
    {
        Static.regClass(19);
        cinitclone();
    }
    
    public static void cinitclone()
    {
    	BamPackReader.packPath = "/ImagePack.bfs";
        BamPackReader.packData = null;
    }

    public static void clears()
    {
    	BamPackReader.offsets = null;
    	BamPackReader.packPath = null;
    	BamPackReader.packData = null;
    }
    
    private static byte[] packData;
}
