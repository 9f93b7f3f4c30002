/*
 * A singleton overlay dialog for the training command. show remembers the current scene as parent
 * and resets state. update and paint run the parent first and then draw a 170 by 112 panel over
 * it, and exit restores the parent. train spends the training materials and sets the static state
 * that decides what the panel shows: -1 shows six material sprites, 0 nothing extra, and 1 the
 * reward's sprite.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public final class TrainingMenu extends BaseScreen
{
    private static TrainingMenu instance;
    /**
     * Shared by every instance and read by paint; clears sets it to 0, while show and static setup
     * use -1.
     */
    public static int state;

    private ItemCard selectedItem;

    static
    {
        Static.regClass(39);
        cinitclone();
    }



    public TrainingMenu()
    {
        centerCommand = new MenuItem("Luyện Chậu", new CheckTrainingAction(this));
        rightCommand = new MenuItem("Đóng", new ViewFriendAction(this));
        // pageIndex serves as the panel's height and pageCount as its width; pageOffset and
        // pageSize are its top and left, which centre it. A 240 by 320 screen, for example, gives
        // left 35 and top 104.
        pageIndex = 112;
        pageCount = 170;
        pageOffset = GameCanvas.screenHeight / 2 - pageIndex / 2;
        pageSize = GameCanvas.screenWidth / 2 - pageCount / 2;
    }

    public final void show()
    {
        state = -1;
        parent = GameCanvas.currentScene;
        super.show();
    }

    public final void train(int storage, ItemCard selectedItem)
    {
        // All six removeItem calls run before storage is checked, so failure spends the materials
        // too.
        GameState.getInstance().removeItem(6, 1, 10);
        GameState.getInstance().removeItem(6, 2, 10);
        GameState.getInstance().removeItem(6, 3, 10);
        GameState.getInstance().removeItem(6, 4, 10);
        GameState.getInstance().removeItem(6, 5, 10);
        GameState.getInstance().removeItem(6, 6, 2);
        if (storage == 1)
        {
            // selectedItem is replaced only on success, and paint's state 1 draws its sprite id -
            // 1.
            this.selectedItem = selectedItem;
            String name = GameState.getInstance().getItemInfo(selectedItem.id, selectedItem.kind).name;
            GameState.getInstance().addItem(selectedItem.kind, selectedItem.id, selectedItem.count);
            GameCanvas.showMessage("Luyện chậu thành công. bạn nhận được " + selectedItem.count + " " + name);
            state = 1;
        }
        else
        {
            // Any storage other than 1 counts as failure: a floating effect starts at the screen
            // centre and the dialog is hidden.
            FloatingEffect f;
            f = new FloatingEffect();
            f.start(GameCanvas.centerX, GameCanvas.centerY, 0, 0, (byte)0);
            GameCanvas.hideDialog();
            state = 0;
        }
    }

    public final void exit()
    {
        GameCanvas.currentScene = parent;
    }

    public final void update()
    {
        parent.update();
    }

    public final void paint(Graphics g)
    {
        parent.paint(g);
        // Resets the translation to the origin, then moves it to the panel's top-left corner so
        // the following coordinates are relative to the panel.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(pageSize, pageOffset);
        g.setColor(0xffffff);
        g.fillRect(0, 0, pageCount, pageIndex);
        g.setColor(0x3887c0);
        g.drawRect(0, 0, pageCount, pageIndex);
        // Tiles the header image one pixel apart, covering x from 4 to 165.
        for(int i = 0; i < 162; i+=1)
        {
            g.drawImage(GraphicsAssets.instance.headerImage, i + 4, 4, Graphics.TOP | Graphics.LEFT);
        }

        g.drawImage(GraphicsAssets.instance.signImage, 23, 25, Graphics.TOP | Graphics.LEFT);
        if (state == -1)
        {
            GraphicsAssets.instance.drawSprite8(g, 0, 75, 12, 0);
            GraphicsAssets.instance.drawSprite8(g, 1, 122, 23, 0);
            GraphicsAssets.instance.drawSprite8(g, 2, 115, 64, 0);
            GraphicsAssets.instance.drawSprite8(g, 3, 36, 64, 0);
            GraphicsAssets.instance.drawSprite8(g, 4, 29, 23, 0);
            GraphicsAssets.instance.drawSprite8(g, 5, 77, 36, 0);
        }
        else if (state == 0)
        {
            
        }
        else if (state == 1)
        {
            GraphicsAssets.instance.drawSprite8(g, selectedItem.id - 1, 75, 42, 0);
        }
        // Base painting runs last, on top of the panel, with the panel translation still in
        // effect.
        super.paint(g);
    }


    public static void cinitclone()
    {
        state = -1;
    }

    public static TrainingMenu getInstance()
    {
        if(instance == null)
        {
        	instance = new TrainingMenu();
        }
        return instance;

    }

    /**
     * After clears, state stays 0 rather than -1 until show runs again.
     */
    public static void clears()
    {
        instance = null;
        state = 0;
    }
}
