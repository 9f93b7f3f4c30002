/*
 * Holds a one-byte packet type plus either an output stream for building a packet or an input
 * stream for reading a received one. The int constructor prepares writing, and toBytes returns
 * what was written. The type-and-data constructor prepares reading through getInput. The
 * no-argument constructor leaves all streams null.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer
{
    public byte type;
    private ByteArrayOutputStream byteOut = null;
    private DataOutputStream dataOut = null;
    private ByteArrayInputStream byteIn = null;
    private DataInputStream dataIn = null;

    public PacketBuffer(int type)
    {
        // The int is narrowed to a byte, so 200 is stored as -56.
        this.type = (byte) type;
        byteOut = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(byteOut);
    }

    public PacketBuffer()
    {
    }

    PacketBuffer(byte type, byte[] data)
    {
        this.type = type;
        byteIn = new ByteArrayInputStream(data);
        dataIn = new DataInputStream(byteIn);
    }

    public byte[] toBytes()
    {
        // Works only for buffers made by the int constructor; otherwise byteOut is null.
        return byteOut.toByteArray();
    }

    public DataInputStream getInput()
    {
        return dataIn;
    }

    public DataOutputStream getOutput()
    {
        return dataOut;
    }

    public void closeStreams()
    {
        // Closes whichever streams exist and ignores an IOException.
        try
        {
            if (dataIn != null)
            {
                dataIn.close();
            }
            if (dataOut != null)
            {
                dataOut.close();
            }
        }
        catch (IOException e)
        {
        }
    }
}
