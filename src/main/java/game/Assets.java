/*
 * Loads the game's images by numeric id through BamPackReader in the constructor, which runs from
 * the static block through initStatic, so the shared instance exists once the class is
 * initialized. A second stage, loadAnimations, builds the Sprite objects and more images from
 * GameState's big images. Every paintSlot method depends on that second stage, because those
 * sprites stay null until it runs. Callers reach everything through the static instance:
 * clearStatics drops it and initStatic rebuilds it. readCpid stands apart and only reads one
 * resource file.
 */
package game;

import farm.main.LongVuongMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the game's images and sprites; {@link Assets#instance} is the
 * shared instance used to reach them.
 */
public final class Assets {

    /**
     * The shared instance.
     */
    public static Assets instance;
    /**
     * The game title followed by the game version, for display.
     */
    public static String version;
    public Image imageI;
    public Image imageH;
    public Image imageG;
    /**
     * frames has nine slots. The constructor fills slots 0 to 7 from ids 13 to 20, and slot 8
     * stays null until loadAnimations assigns it.
     */
    public Image frames[];	public Image imageC
        ;
    /**
     * Filled from ids 23 to 26, in order, by the constructor.
     */
    public Image fourImages[];	

    public Image imageP	;
    public Image imageD;
    public Image imageE;
    public Image imageF;
    public Image imageA;
    public Image imageB;
    public Image imageJ;
    public Image imageK
        ;
    public Image imageN;
    public Image imageS;

    public Image imageU;
    private Sprite spriteD;
    public Image imageW;	
    private Sprite spriteE;
    private Sprite spriteF;
    /**
     * Static, so it is shared by every instance. initStatic and clearStatics reset it to false so
     * that a rebuilt instance gets its sprites built again.
     */
    public static boolean animationsLoaded;
    private Sprite spriteH;
    private Sprite spriteG;
    private Sprite spriteI;	
    public Sprite spriteC;
    private Sprite spriteA;
    private Sprite spriteB;
    public Sprite spriteJ;
    /**
     * The only sprite built in the constructor, so it is usable before loadAnimations has run.
     */
    public Sprite iconSprite;
    public Image imageV;
    public Image imageX;	
    public Image imageZ;
    public Image imageAa
        ;
    public Image imageBb	;
    public Image imageY;
    public Image imageCc;
    public Image imageDd;
    public Image imageO;
    public Image imageL;
    public Image imageM;
    public Image imageQ;
    public Image imageR;
    public Image imageT;	

    /**
     * Throws NullPointerException if called before loadAnimations, since spriteA is created there.
     * The same holds for each of the other paintSlot methods and their sprites.
     */
    public final void paintSlotA(Graphics g, int i, int j, int k, int l) {
        spriteA.paint(i, j, k, 0, g);
    }

    public final void paintSlotB(Graphics g, int i, int j, int k, int l) {
        spriteB.paint(i, j, k, 0, g);
    }

    public final void paintSlotC(Graphics g, int i, int j, int k, int l) {
        spriteC.paint(i, j, k, 0, g);
    }

    public final void paintSlotD(Graphics g, int i, int j, int k, int l) {
        spriteD.paint(i, j, k, 0, g);
    }

    public final void paintSlotE(Graphics g, int i, int j, int k, int l) {
        spriteE.paint(i, j, k, 0, g);
    }

    public final void paintSlotF(Graphics g, int i, int j, int k, int l) {
        spriteF.paint(i, j, k, 0, g);
    }

    public final void paintSlotG(Graphics g, int i, int j, int k, int l) {
        spriteG.paint(i, j, k, 0, g);
    }

    public final void paintSlotH(Graphics g, int i, int j, int k, int l) {
        spriteH.paint(i, j, k, 0, g);
    }

    public final void paintSlotI(Graphics g, int i, int j, int k, int l) {
        spriteI.paint(i, j, k, 0, g);
    }

    // Unlike the other paintSlot methods, this one passes the last argument on.
    public final void paintSlotJ(Graphics g, int i, int j, int k, int l) {
        spriteJ.paint(i, j, k, l, g);
    }

    public Assets() {
        // Any exception stops loading at that point. The stack trace is printed, every field not
        // yet assigned stays null, and the caller still receives the instance.
        try {
            imageDd = BamPackReader.loadImage(3);
            imageAa = BamPackReader.loadImage(7);
            imageI = BamPackReader.loadImage(30);
            imageO = BamPackReader.loadImage(2);
            imageH = BamPackReader.loadImage(35);
            imageR = BamPackReader.loadImage(36);
            imageP = BamPackReader.loadImage(12);
            imageQ = BamPackReader.loadImage(27);
            imageA = BamPackReader.loadImage(11);
            imageB = BamPackReader.loadImage(10);
            imageF = BamPackReader.loadImage(22);
            imageD = BamPackReader.loadImage(28);
            imageE = BamPackReader.loadImage(32);
            imageG = BamPackReader.loadImage(21);
            frames = new Image[9];
            // Fills slots 0 to 7 only: i = 0 loads id 13, and i = 7 loads id 20.
            for (int i = 0; i < 8; i++) {
                frames[i] = BamPackReader.loadImage(i + 13);
            }
            fourImages = new Image[4];
            fourImages[0] = BamPackReader.loadImage(23);
            fourImages[1] = BamPackReader.loadImage(24);
            fourImages[2] = BamPackReader.loadImage(25);
            fourImages[3] = BamPackReader.loadImage(26);
            imageC = BamPackReader.loadImage(31);
            imageL = BamPackReader.loadImage(34);
            imageJ = BamPackReader.loadImage(4);
            imageK = BamPackReader.loadImage(9);
            imageM = BamPackReader.loadImage(33);
            imageN = BamPackReader.loadImage(6);
            Image image = BamPackReader.loadImage(1);
            iconSprite = new Sprite(image, 20, 15);
            imageX = BamPackReader.loadImage(0);
            imageZ = BamPackReader.loadImage(37);
            imageU = BamPackReader.loadImage(8);
            imageT = BamPackReader.loadImage(5);
            imageV = BamPackReader.loadImage(29);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads /cpid.txt and parses its trimmed text as a byte.
     *
     * <p>
     * If the file cannot be read or parsed, 1 is returned.
     * </p>
     *
     * @return	the parsed value, or 1 on error
     */
    public static byte readCpid() {
        try {
            byte[] arr = new byte[1];
            InputStream inputstream = Assets.class.getResourceAsStream("/cpid.txt");
            StringBuffer stringbuffer = new StringBuffer();
            // A missing resource leaves the buffer empty, so parseByte throws and the catch
            // returns 1.
            if (inputstream != null) {
                int size;
                while ((size = inputstream.read()) != -1) {
                    // Each byte read becomes one char, so only single-byte text is reassembled as
                    // written.
                    stringbuffer.append((char) size);
                }
            }
            // For example, "12\n" trims to "12" and yields 12, while "200" is outside the byte
            // range and falls back to 1.
            return Byte.parseByte(stringbuffer.toString().trim());
        } catch (Exception exception) {
            return 1;
        }
    }

    /**
     * Loads the animation sprites and the remaining images, only once.
     */
    public final void loadAnimations() {
        if (animationsLoaded) {
            return;
        }
        // The flag is set before any load. If an exception occurs partway through, later calls
        // still return early and the remaining fields stay unset.
        animationsLoaded = true;
        // Big-image indices 0 to 15 each go to exactly one field. Indices 7 and 11 to 15 are kept
        // as plain images rather than wrapped in sprites.
        spriteG = new Sprite(GameState.getInstance().getBigImage(0), 31, 31);
        spriteE = new Sprite(GameState.getInstance().getBigImage(1), 22, 22);
        spriteA = new Sprite(GameState.getInstance().getBigImage(2), 33, 30);
        spriteD = new Sprite(GameState.getInstance().getBigImage(3), 30, 20);
        spriteC = new Sprite(GameState.getInstance().getBigImage(4), 21, 21);
        spriteF = new Sprite(GameState.getInstance().getBigImage(5), 22, 22);
        spriteI = new Sprite(GameState.getInstance().getBigImage(6), 17, 17);
        imageS = GameState.getInstance().getBigImage(7);
        spriteJ = new Sprite(GameState.getInstance().getBigImage(8), 21, 21);
        spriteB = new Sprite(GameState.getInstance().getBigImage(9), 21, 21);
        spriteH = new Sprite(GameState.getInstance().getBigImage(10), 22, 22);
        // Completes the nine-slot frames array that the constructor left with slot 8 empty.
        frames[8] = GameState.getInstance().getBigImage(11);
        imageY = GameState.getInstance().getBigImage(12);
        imageW = GameState.getInstance().getBigImage(13);
        imageCc = GameState.getInstance().getBigImage(14);
        imageBb = GameState.getInstance().getBigImage(15);
    }

    public static void initStatic()
    {
        // Builds the instance first, which loads every constructor image, then composes the
        // version string. It resets the flag so the next loadAnimations call builds sprites for
        // this new instance.
        instance = new Assets();
        version = (new StringBuffer()).append("Long Vương Garden ").append(LongVuongMidlet.version).toString();
        animationsLoaded = false;
    }

    public static void clearStatics()
    {
        // Assets.instance stays null from here until initStatic runs again.
        instance = null;
        version = null;
        animationsLoaded = false;
    }

    static 
    {
        // Registers with Static under 11, then builds the instance. As a result, the first use of
        // Assets loads all constructor images.
        Static.regClass(11);
        initStatic();
    }
}
