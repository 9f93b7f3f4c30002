/*
 * Turns a byte array holding an encoded image into a drawable Image, keyed by a short id and
 * version.
 */
package game;

import javax.microedition.lcdui.Image;

public final class ImageData
{
    public short imageId;
    public short version;
    public byte[] data;
    public Image image;
    
    public final void decode() {
        if (this.data != null) {
            try {
                // On failure the id is printed and image keeps its old value; with null data
                // nothing happens.
                this.image = Image.createImage(this.data, 0, this.data.length);
            }
            catch (Exception ex) {
                System.out.println(new StringBuffer().append("m_sImgId = ").append(this.imageId).toString());
            }
        }
    }
}
