/*
 * Loads and holds the game's images and sprite sheets, and draws individual sprites. The
 * constructor loads a fixed set of images through ImageLoader by index. loadSprites later builds
 * the AnimatedSprite sheets and a few more images from FarmDataStore, once per reset of
 * spritesLoaded. initStatics runs from the static block when the class is first loaded and creates
 * the shared instance, the title string and a cleared flag; clearStatics drops them. The
 * drawSprite methods delegate to sprite objects that only loadSprites creates, so it must run
 * before any of them is called.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.LongVuongMidlet;

public final class GraphicsAssets
{

    /**
     * Reads /cpid.txt one byte at a time, appends each as a char, trims the text and parses it as
     * a byte. For example, a file holding 3 and a newline yields 3. A missing resource,
     * non-numeric text or a number outside -128..127 makes the read or parse throw, and 1 is
     * returned instead.
     */
    public static byte getCpid()
    {
        byte version;
        try
        {
            InputStream is = (new byte[1]).getClass().getResourceAsStream("/cpid.txt");
            StringBuffer sb = new StringBuffer();
            if(is != null)
            {
                int ch;
                while((ch = is.read()) != -1)
                    sb.append((char)ch);
            }
            version = Byte.parseByte(sb.toString().trim());
        }
        catch(Exception ex)
        {
            version = 1;
        }
        return version;
    }

    /**
     * drawSprite1 through drawSprite9 ignore their last parameter and always pass 0 in that slot
     * to draw. Only drawSprite10 forwards it.
     */
    public final void drawSprite1(Graphics g, int i, int j, int k, int l)
    {
    	flowerSprite.draw(i, j, k, 0, g);
    }

    public final void drawSprite2(Graphics g, int i, int j, int k, int l)
    {
    	fieldSprite.draw(i, j, k, 0, g);
    }

    public final void drawSprite3(Graphics g, int i, int j, int k, int l)
    {
    	soilSprite.draw(i, j, k, 0, g);
    }

    public final void drawSprite4(Graphics g, int i, int j, int k, int l)
    {
    	greenSprite.draw(i, j, k, 0, g);
    }

    public final void drawSprite5(Graphics g, int i, int j, int k, int l)
    {
    	fruitSprite.draw(i, j, k, 0, g);
    }

    public final void drawSprite6(Graphics g, int i, int j, int k, int l)
    {
    	bushSprite.draw(i, j, k, 0, g);
    }

    public final void drawSprite7(Graphics g, int i, int j, int k, int l)
    {
    	cropSprite.draw(i, j, k, 0, g);
    }

    public final void drawSprite8(Graphics g, int i, int j, int k, int l)
    {
    	treeSprite.draw(i, j, k, 0, g);
    }

    public final void drawSprite9(Graphics g, int i, int j, int k, int l)
    {
    	rockSprite.draw(i, j, k, 0, g);
    }

    /**
     * Forwards all four values to fenceSprite, including l. The icon buttons call it with their
     * own value and with 0 as l.
     */
    public final void drawSprite10(Graphics g, int i, int j, int k, int l)
    {
    	fenceSprite.draw(i, j, k, l, g);
    }

    /**
     * The flag is set before anything is loaded, so a second call returns at once even if the
     * first pass threw partway. Image 11 fills cropFrames[8], so the constructor must already have
     * allocated cropFrames.
     */
    public final void loadSprites()
    {
        if(spritesLoaded)
            return;
        spritesLoaded = true;
        cropSprite = new AnimatedSprite(FarmDataStore.getInstance().getImage(0), 31, 31);
        fruitSprite = new AnimatedSprite(FarmDataStore.getInstance().getImage(1), 22, 22);
        flowerSprite = new AnimatedSprite(FarmDataStore.getInstance().getImage(2), 33, 30);
        greenSprite = new AnimatedSprite(FarmDataStore.getInstance().getImage(3), 30, 20);
        soilSprite = new AnimatedSprite(FarmDataStore.getInstance().getImage(4), 21, 21);
        bushSprite = new AnimatedSprite(FarmDataStore.getInstance().getImage(5), 22, 22);
        rockSprite = new AnimatedSprite(FarmDataStore.getInstance().getImage(6), 17, 17);
        iconImage = FarmDataStore.getInstance().getImage(7);
        fenceSprite = new AnimatedSprite(FarmDataStore.getInstance().getImage(8), 21, 21);
        fieldSprite = new AnimatedSprite(FarmDataStore.getInstance().getImage(9), 21, 21);
        treeSprite = new AnimatedSprite(FarmDataStore.getInstance().getImage(10), 22, 22);
        cropFrames[8] = FarmDataStore.getInstance().getImage(11);
        signImage = FarmDataStore.getInstance().getImage(12);
        barImage = FarmDataStore.getInstance().getImage(13);
        lampImage = FarmDataStore.getInstance().getImage(14);
        ribbonImage = FarmDataStore.getInstance().getImage(15);
    }

    /**
     * Loads each image by its ImageLoader index. If any load throws, the stack trace is printed
     * and every field after that point in the sequence stays null.
     */
    public GraphicsAssets()
    {
        try
        {   
            starImage = ImageLoader.loadImage(3);
            badgeImage = ImageLoader.loadImage(7);
            coinImage = ImageLoader.loadImage(30);
            buttonImage = ImageLoader.loadImage(2);
            toolImage = ImageLoader.loadImage(35);
            panelImage = ImageLoader.loadImage(36);
            helpImage = ImageLoader.loadImage(12);
            infoImage = ImageLoader.loadImage(27);
            seedImage = ImageLoader.loadImage(11);
            soilImage = ImageLoader.loadImage(10);
            cropImage = ImageLoader.loadImage(22);
            plowImage = ImageLoader.loadImage(28);
            sproutImage = ImageLoader.loadImage(32);
            harvestImage = ImageLoader.loadImage(21);
            // the ninth frame is filled in by loadSprites()
            cropFrames = new Image[9];
            for(int i = 0; i < 8; i++)
            {
                cropFrames[i] = ImageLoader.loadImage(i + 13);
            }

            weatherFrames = new Image[4];
            weatherFrames[0] = ImageLoader.loadImage(23);
            weatherFrames[1] = ImageLoader.loadImage(24);
            weatherFrames[2] = ImageLoader.loadImage(25);
            weatherFrames[3] = ImageLoader.loadImage(26);
            pondImage = ImageLoader.loadImage(31);
            fenceImage = ImageLoader.loadImage(34);
            menuImage = ImageLoader.loadImage(4);
            bagImage = ImageLoader.loadImage(9);
            bigImage = ImageLoader.loadImage(33);
            treeImage = ImageLoader.loadImage(6);
            // Image 1 is used only as the sheet for avatarSprite, with 20 and 15 passed to
            // AnimatedSprite.
            Image sheep = ImageLoader.loadImage(1);
            avatarSprite = new AnimatedSprite(sheep, 20, 15);
            frameImage = ImageLoader.loadImage(0);
            hatImage = ImageLoader.loadImage(37);
            shadowImage = ImageLoader.loadImage(8);
            petalImage = ImageLoader.loadImage(5);
            glowImage = ImageLoader.loadImage(29);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Shared instance, created by initStatics and cleared by clearStatics.
     */
    public static GraphicsAssets instance;
    /**
     * Fixed text followed by LongVuongMidlet.version, as read when initStatics runs.
     */
    public static String title;
    public Image seedImage;
    public Image soilImage;
    public Image pondImage;
    public Image plowImage;
    public Image sproutImage;
    public Image cropImage;
    public Image harvestImage;
    public Image toolImage;
    public Image cropFrames[];
    public Image weatherFrames[];
    public Image coinImage;
    public Image menuImage;
    public Image bagImage;
    public Image fenceImage;
    public Image bigImage;
    public Image treeImage;
    public Image buttonImage;
    public Image helpImage;
    public Image infoImage;
    public Image panelImage;
    public Image iconImage;
    private AnimatedSprite greenSprite;
    private AnimatedSprite flowerSprite;
    private AnimatedSprite fruitSprite;
    private AnimatedSprite fieldSprite;
    private AnimatedSprite treeSprite;
    private AnimatedSprite bushSprite;
    private AnimatedSprite cropSprite;
    public AnimatedSprite soilSprite;
    private AnimatedSprite rockSprite;
    public AnimatedSprite fenceSprite;
    public AnimatedSprite avatarSprite;
    public Image petalImage;
    public Image shadowImage;
    public Image glowImage;
    public Image barImage;
    public Image frameImage;
    public Image signImage;
    public Image hatImage;
    public Image badgeImage;
    public Image ribbonImage;
    public Image lampImage;
    public Image starImage;
    /**
     * Guards loadSprites. It is static while the sprites belong to each instance, so it must be
     * cleared whenever instance is replaced.
     */
    public static boolean spritesLoaded;

    /**
     * Creates the new instance first, then clears spritesLoaded, so the next loadSprites call
     * fills in the new object's sprites.
     */
    public static void initStatics()
    {
        instance = new GraphicsAssets();
        title = "Long V\u01B0\u01A1ng Garden " + LongVuongMidlet.version;
        spritesLoaded = false;
    }

    public static void clearStatics()
    {
        instance = null;
        title = null;
        spritesLoaded = false;
    }

    /**
     * Registers the class with Static under 11 and builds the shared instance at once, so first
     * use of this class runs every constructor image load.
     */
    static 
    {
		Static.regClass(11);
		initStatics();
    }
}
