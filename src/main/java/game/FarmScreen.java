/*
 * Shows one farm as rows of six plots, with a second grid of pen slots drawn between the plot
 * rows, plus wandering Bird characters, drifting clouds and rising particles. loadFarm installs
 * the plot, pen and character data for a farm and derives row positions, content height and scroll
 * limits from them. After that, update advances the animations each frame, paint eases the scroll
 * toward its target and draws the scene, and handleInput moves the cursor of the grid that
 * activeGrid selects, or swaps cell ids while move mode is on. Most other public methods apply
 * results to plots, pens, GameState inventory and the local player's currencies, and many spawn
 * floating text or effects at the slot's column and row. Static fields hold queued chat messages,
 * the fishing session and the singleton; cinitclone sets their defaults and clears nulls them.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FarmScreen extends GameScreen {
    //<editor-fold defaultstate="collapsed" desc="Fields">
    public PlayerSlot visitor = null;
    /**
     * Shown once in a confirm at the end of loadFarm while hasPendingMessage is set; loadFarm then
     * clears the flag so it does not appear again.
     */
    public static String pendingMessage;
    public static String savedText;
    public static boolean hasPendingMessage;
    /**
     * Parallel queues of sender names and message texts, filled while the chat screen is not
     * current; they are emptied together whenever the chat is opened or becomes current.
     */
    public static Vector pendingSenders;
    public static Vector pendingTexts;
    /**
     * Started in the constructor to run a RepaintTask immediately and then every 1000 ms.
     */
    private Timer tickTimer;
    /**
     * Scroll destinations set by dragging and by cursor moves; paint moves scrollY and scrollX
     * toward them a fraction at a time.
     */
    private int scrollTargetY = 0;
    private int scrollTargetX = 0;
    private int scrollForceY;
    /**
     * Accumulates the doubled distance to the target; paint moves by its value divided by 16 and
     * keeps the low four bits as a remainder for the next frame.
     */
    private int scrollVelY;
    private int scrollForceX;
    private int scrollVelX;
    /**
     * Upper clamp for scrollY, equal to contentHeight minus screenHeight or zero when the content
     * fits.
     */
    public static int maxScrollY;
    private static int maxScrollX;
    /**
     * Total scrollable height: 87 for the ground, 87 per plot row and 57 on top; loadFarm and
     * expandRows keep it in step with the row count.
     */
    private int contentHeight;
    private int mapWidth;
    /**
     * Plot rows currently drawn; each row holds six plots. During a row-unlock animation the
     * arrays already hold one more row than this count.
     */
    int rowCount = 1;
    /**
     * Row-major plot grid: index = row * 6 + column, with row 0 the lowest on screen. An id of -1
     * marks an empty plot.
     */
    ChatBubbleView[] plots;
    /**
     * Pen grid with one fewer row than plots; pen row r is drawn at the Y of plot row r + 1,
     * offset by rowOffsetY.
     */
    AnimatedSprite[] pens;
    /**
     * Cursor per grid: element 0 indexes plots and element 1 indexes pens, so activeGrid can pick
     * its cursor directly.
     */
    int[] cursorIndices;
    int activeGrid;
    /**
     * Screen Y of each plot row in world coordinates; each row is 87 pixels above the previous
     * one, so Y falls as the row index rises.
     */
    int[] rowY;
    /**
     * X of each of the six columns, filled in loadFarm and shared by plots and pens.
     */
    int[] colX;
    /**
     * Grows by 15 per paint while paused, opening the two shutter bars from the middle of the
     * screen.
     */
    private int flashOffset = 0;
    /**
     * Id of the farm's owner; compared with the local player id to choose owner-only menus and to
     * share characters with GameState.
     */
    int ownerId;
    /**
     * Index of the cell a move started from; confirming on the same cell cancels the move, and
     * confirming elsewhere sends both indices to the server.
     */
    int pendingSlot;
    /**
     * True while paint is drawing the growing bar of a newly unlocked row; rowCount rises by one
     * when that animation ends.
     */
    private boolean addingRow = false;
    private int newRowAnimX = 20;
    private int rowOffsetY = 20;
    /**
     * In move mode the direction keys and taps swap the selected cell's id into an empty cell
     * instead of just moving the cursor.
     */
    private boolean moveMode = false;
    /**
     * Seven drifting clouds; each one's anchor is used as its extra leftward speed per update.
     */
    private ScreenPoint[] clouds;
    /**
     * Bird objects that update and draw on the farm; loadFarm replaces the whole vector.
     */
    public Vector characters = new Vector();
    /**
     * Picks which GameState list and title showRankList uses for tabs 0 to 4; resetFarm sets it
     * back to -1.
     */
    public int menuTab = -1;
    public Image background;
    public boolean loaded;
    private MenuItem menuCommand;
    private MenuItem executeCommand;
    private MenuItem homeCommand;
    private MenuItem closeCommand;
    /**
     * Action items built once in the constructor; handleInput puts a subset of them into the
     * overlay menu depending on the selected cell's state and owner.
     */
    private MenuItem waterButton;
    private MenuItem tillCommand;
    private MenuItem fertilizeButton;
    private MenuItem harvestCommand;
    private MenuItem waterCommand;
    private MenuItem moneyLoanCommand;
    private MenuItem catchCommand;
    private MenuItem decorateCommand;
    private MenuItem moveCommand;
    private MenuItem storeCommand;
    private MenuItem moveSlotCommand;
    private MenuItem upgradeCommand;
    private MenuItem removeCommand;
    private MenuItem flowerCommand;
    private MenuItem potCommand;
    private MenuItem loanCommand;
    private MenuItem collectCommand;
    private MenuItem targetCommand;
    private MenuItem backCommand;
    private MenuItem rescueCommand;
    /**
     * Row numbers "1", "2", … drawn on each row bar; expandRows sizes this array one ahead of
     * rowCount so the new row has a label once the animation finishes.
     */
    private String[] rowLabels;
    /**
     * Cleared when a farm that is not the local player's is loaded.
     */
    public static boolean hasPendingAction;
    private static FarmScreen instance;
    /**
     * While true, update and paint also drive and draw fishingSession.
     */
    public static boolean fishingActive;
    public static Bird fishingSession;
    public static int fishResult;
    public static String fishMessage;
    /**
     * Rising background particles; each ScreenPoint uses anchor as its vertical speed and width as
     * its age in updates since it last respawned.
     */
    private Vector particles = new Vector();
    private static Sprite particleSprite;
    /**
     * Text built by showDailyQuest; while it is null, showPendingDialog asks the server for the
     * data instead of showing it.
     */
    private String pendingDialog = null;
    //</editor-fold>

    static {
        // The registration runs before cinitclone assigns the static defaults.
        Static.regClass(15);
        // Static defaults live in cinitclone so they can be set again later; clears nulls the same
        // fields.
        cinitclone();
    }

    //<editor-fold defaultstate="collapsed" desc="Methods">
    public final void loadFarm(int ownerIdArg, ChatBubbleView[] newPlots, Vector newCharacters, AnimatedSprite[] newPens) {
        // Both cursors go back to the first cell and the vertical scroll target goes back to the
        // bottom of the farm.
        ownerId = ownerIdArg;
        cursorIndices[1] = cursorIndices[0] = 0;
        scrollTargetY = 0;
        // One row per six plots, rounded up; for example 18 plots give 3 rows. The loop further
        // down reads every r * 6 + c slot, so the plot array length is expected to be a multiple
        // of six.
        rowCount = (int) Math.ceil(1.0D * newPlots.length / 6);
        rowLabels = new String[rowCount];

        for (int i = 0; i < rowCount; ++i) {
            rowLabels[i] = String.valueOf(i + 1);
        }

        // The outgoing plots drop their particle vectors and bubbles before the new array takes
        // their place.
        if (plots != null) {
            for (int i = 0, length = plots.length; i < length; ++i) {
                plots[i].particles.removeAllElements();
                plots[i].particles = null;
                plots[i].bubble = null;
                plots[i] = null;
            }

            plots = null;
        }

        plots = newPlots;

        if (pens != null) {
            for (int i = 0, length = pens.length; i < length; ++i) {
                pens[i] = null;
            }

            pens = null;
        }

        pens = newPens;
        rowY = null;
        rowY = new int[rowCount];
        Image icon = Assets.instance.imageA;
        // Rows are laid out from the bottom: with screenHeight 320, an icon 60 high and
        // bottomMargin 10, y starts at 250, so rowY becomes 270, 183, 96 for three rows.
        int y = GameCanvas.screenHeight - icon.getHeight() - GameCanvas.bottomMargin;
        // Base height plus 87 per row plus 57 on top; three rows give 87 + 261 + 57 = 405, so on a
        // 320-pixel screen maxScrollY becomes 85.
        contentHeight = 87;

        for (int r = 0; r < rowCount; ++r) {
            rowY[r] = y + 20;
            y -= 87;
            contentHeight += 87;
        }

        contentHeight += 57;
        if (contentHeight > GameCanvas.screenHeight) {
            maxScrollY = contentHeight - GameCanvas.screenHeight;
        } else {
            maxScrollY = 0;
        }

        // Horizontal scrolling is possible only when the panel is wider than the screen; otherwise
        // maxScrollX is zero.
        mapWidth = GameCanvas.panelWidth;
        if (mapWidth > GameCanvas.screenWidth) {
            maxScrollX = mapWidth - GameCanvas.screenWidth;
        } else {
            maxScrollX = 0;
        }

        // Columns start right after the row icon and share the remaining width. With panelWidth
        // 240 and an icon 60 wide, spacing is 170 and the step is 28, so colX is 70, 98, 126, 154,
        // 182, 210.
        int spacing = GameCanvas.panelWidth - 10 - icon.getWidth();
        int colStep = spacing / 6;

        for (int r = 0; r < rowCount; ++r) {
            for (int c = 0; c < 6; ++c) {
                colX[c] = GameCanvas.panelWidth - spacing + c * colStep;
                int slot = r * 6 + c;
                // Plots whose bubble has a positive hitCount start their particles at the plot's
                // position right away.
                if (plots[slot].bubble.hitCount > 0) {
                    plots[slot].spawnParticles(colX[c], rowY[r]);
                }
            }
        }

        characters = newCharacters;

        // On the local player's own farm the same character vector becomes GameState.animalItems,
        // so storage lists those same objects.
        if (ownerIdArg == LongVuongMidlet.m_myPlayerInfo.id) {
            GameState.getInstance().animalItems = newCharacters;
        } else {
            hasPendingAction = false;
        }

        // alternates the swimming direction of consecutive characters
        int lastIndex = -1;
        int size = characters.size();

        // Characters with showLabel set are placed at a random x that keeps their anchor inside
        // the panel, standing on a randomly chosen row.
        for (int c = 0; c < size; ++c) {
            Bird bird = (Bird) characters.elementAt(c);
            if (bird.showLabel) {
                bird.setPosition(GameUtil.randomRange(bird.animation.anchorX, GameCanvas.panelWidth - bird.animation.anchorX), rowY[GameUtil.randomRange(0, rowY.length - 1)] - bird.animation.anchorY + 10);
            }

            // lastIndex starts at -1 and flips each step, so characters 0, 2, 4, … have their
            // position width and height negated, while the others keep their sign.
            bird.position.width *= lastIndex;
            bird.position.height *= lastIndex;
            lastIndex = -lastIndex;
        }

        // The pending message is shown only after the old dialog has been hidden, so the confirm
        // is not closed straight away.
        GameCanvas.hideDialog();
        if (hasPendingMessage) {
            GameCanvas.showConfirm(pendingMessage, new ExitGameCommand(this));
            hasPendingMessage = false;
        }
    }

    /**
     * Lazily creates the single screen; because cinitclone and clears set instance to null, the
     * next call after either builds a fresh screen with its own timer.
     */
    public static FarmScreen getInstance() {
        if (instance == null) {
            instance = new FarmScreen();
        }

        return instance;
    }

    public final void expandRows() {
        // Centres the camera on the current top row, clamped so it does not go past the content.
        // With screenHeight 320, centerY 160, top rowY 96 and contentHeight 405, cameraY =
        // min(max(224, 160), 245) = 224, so scrollTargetY = 64.
        int cameraY = Math.max(GameCanvas.screenHeight - rowY[rowCount - 1], GameCanvas.centerY);
        cameraY = Math.min(cameraY, contentHeight - GameCanvas.centerY);
        scrollTargetY = cameraY - GameCanvas.centerY;
        int[] newRowY = new int[rowCount + 1];

        int i;
        for (i = 0; i < rowCount; ++i) {
            newRowY[i] = rowY[i];
        }

        // The new row sits 87 pixels above the previous top row, the same spacing loadFarm uses.
        newRowY[rowCount] = newRowY[rowCount - 1] - 87;
        rowY = null;
        rowY = newRowY;
        contentHeight += 87;
        if (contentHeight > GameCanvas.screenHeight) {
            maxScrollY = contentHeight - GameCanvas.screenHeight;
        } else {
            maxScrollY = 0;
        }

        // Existing plots keep their indices; the six new plots get id -1, meaning empty.
        ChatBubbleView[] newPlots = new ChatBubbleView[(rowCount + 1) * 6];

        int length;
        for (i = 0, length = rowCount * 6; i < length; ++i) {
            newPlots[i] = plots[i];
        }

        for (length = (rowCount + 1) * 6; i < length; ++i) {
            newPlots[i] = new ChatBubbleView();
            newPlots[i].id = -1;
        }

        plots = null;
        plots = newPlots;
        // Pens grow to rowCount * 6, keeping one row fewer than the plots; the new pens also start
        // empty with id -1.
        AnimatedSprite[] newPens = new AnimatedSprite[rowCount * 6];

        for (i = 0, length = (rowCount - 1) * 6; i < length; ++i) {
            newPens[i] = pens[i];
        }

        for (length = rowCount * 6; i < length; ++i) {
            newPens[i] = new AnimatedSprite();
            newPens[i].id = -1;
        }

        pens = null;
        pens = newPens;
        // rowCount itself is left unchanged here; paint animates the new bar and increments
        // rowCount when the animation finishes.
        addingRow = true;
        newRowAnimX = 20;
        rowLabels = new String[rowCount + 1];

        for (i = 0; i < rowCount + 1; ++i) {
            rowLabels[i] = String.valueOf(i + 1);
        }

    }

    public FarmScreen() {
        // The constructor starts the background particles, posts an initial entry into the chat
        // screen and builds every menu item before installing soft keys and the repaint timer.
        fillParticles(20);
        ChatScreen2.getInstance().receiveMessage(-9999, "Admin", "", "");
        cursorIndices = new int[2];
        cursorIndices[1] = cursorIndices[0] = 0;
        activeGrid = 0;
        backCommand = new MenuItem("\u0110\u00f3ng", new RefreshListCommand(this));
        waterButton = new SeedMenuItem(this, "T\u01b0\u1edbi n\u01b0\u1edbc", new WaterPlantAction(this));
        collectCommand = new FoodIconButton(this, "Thu ho\u1ea1ch", new HarvestAction2(this));
        fertilizeButton = new FoodTreeButton(this, "Ph\u00e2n b\u00f3n", new ItemListAction(this));
        tillCommand = new SeedButton(this, "L\u00e0m \u0111\u1ea5t", new PlantTreeAction(this));
        harvestCommand = new CropButton(this, "Thu ho\u1ea1ch", new HarvestAction(this));
        moneyLoanCommand = new SecondIconButton(this, "L\u01b0\u1ee3m ti\u1ec1n", new BorrowMoneyCommand(this));
        waterCommand = new ThirdIconButton(this, "T\u01b0\u1edbi n\u01b0\u1edbc", new WaterPlantsCommand(this));
        catchCommand = new SeedMenuItem2(this, "B\u1eaft b\u1ecd", new CatchBugsAction(this));
        decorateCommand = new IconButton2(this, "Trang tr\u00ed", new ShopMenuAction(this));
        moveCommand = new ToolMenuItem(this, "Di chuy\u1ec3n", new ConfirmSelectionAction(this));
        storeCommand = new IconMenuItem(this, "C\u1ea5t v\u00e0o kho", new RemoveAction(this));
        moveSlotCommand = new SmallIconMenuItem(this, "Di chuy\u1ec3n", new ConfirmAction3(this));
        upgradeCommand = new IconButton(this, "N\u00e2ng c\u1ea5p", new UpgradeMenuAction(this));
        removeCommand = new PlantMenuItem(this, "C\u1ea5t v\u00e0o kho", new ClearSelectionAction(this));
        flowerCommand = new FlowerMenuItem(this, "Hoa", new OpenItemsAction(this));
        potCommand = new AnimalMenuItem(this, "Ch\u1eadu", new ShopCatalogAction(this));
        loanCommand = new CoinMenuItem(this, "L\u01b0\u1ee3m ti\u1ec1n", new BorrowAction(this));
        colX = new int[6];
        clouds = new ScreenPoint[7];

        for (int i = 0; i < 7; ++i) {
            // Clouds start at a random x across the panel and a random height in the upper half,
            // 20 pixels below the top.
            clouds[i] = new ScreenPoint(GameUtil.randomInt(GameCanvas.panelWidth), GameUtil.randomInt(GameCanvas.centerY) + 20, Math.abs(GameUtil.randomInt(2)) % 3);
        }

        menuCommand = new MenuItem("Menu", new GameMenuCommand(this));
        homeCommand = new MenuItem("V\u1ec1 nh\u00e0", new LogoutCommand(this));
        closeCommand = new MenuItem("\u0110\u00f3ng", new ReturnToListCommand(this));
        executeCommand = new MenuItem("Th\u1ef1c hi\u1ec7n", new MainMenuCommand(this));
        // Menu on the left soft key and the execute command in the middle are the defaults;
        // resetFarm restores the same pair.
        leftSoftKey = menuCommand;
        middleSoftKey = executeCommand;
        tickTimer = new Timer();
        // Repaints are scheduled with no initial delay and a 1000 ms period, independent of input.
        tickTimer.schedule(new RepaintTask(this), 0L, 1000L);

    }

    /**
     * Returns the `selected` value, as a string, of each plot whose bubble is in phase -50;
     * handleInput offers collect and catch for that same phase.
     */
    public static Vector collectPlotNames(ChatBubbleView[] plotArgs) {
        Vector result = new Vector();

        for (int i = 0; i < plotArgs.length; ++i) {
            if (plotArgs[i].bubble.phase == -50) {
                result.addElement("" + plotArgs[i].selected);
            }
        }

        return result;
    }

    /**
     * Returns the indices, as decimal strings, of plots that hold an item, have a bubble and have
     * visible2 set; markPenned parses these strings back into indices.
     */
    public static Vector collectReadyIndices(ChatBubbleView[] plotArgs) {
        Vector result = new Vector();

        for (int i = 0; i < plotArgs.length; ++i) {
            if (plotArgs[i].bubble.visible2 && plotArgs[i].id != -1 && plotArgs[i].bubble.id != -1) {
                result.addElement((new StringBuffer()).append("").append(i).toString());
            }
        }

        return result;
    }

    /**
     * Returns, as decimal strings, the indices of plots that still have particles.
     */
    public static Vector collectNonEmptyIndices(ChatBubbleView[] plotArgs) {
        Vector result = new Vector();

        for (int i = 0; i < plotArgs.length; ++i) {
            if (plotArgs[i].particles.size() > 0) {
                result.addElement((new StringBuffer()).append("").append(i).toString());
            }
        }

        return result;
    }

    /**
     * Fills the shop's eight tabs from the GameState catalogs in a fixed order, so tab 6 is
     * avatars, which onItemBuy relies on. Tab titles are just the numbers 1 to 8.
     */
    public static void openPlantMenu() {
        ShopPanel.getInstance().show();
        ShopPanel shop = ShopPanel.getInstance();

        Vector[] vectors = new Vector[] {
            GameState.getInstance().getPotInfos(),
            GameState.getInstance().getFlowerInfos(),
            GameState.getInstance().getToyInfos(),
            GameState.getInstance().getAnimalInfos(),
            GameState.getInstance().getFertilizerInfos(),
            GameState.getInstance().getWormInfos(),
            GameState.getInstance().getAvatarInfos(),
            GameState.getInstance().getSpecialItemInfos()
        };

        // The right soft key is replaced with a select item before the lists are swapped, so it
        // never points at the old shop state.
        MenuItem selectItem = new MenuItem("Ch\u1ecdn", new ClearCacheCommand());
        shop.tabIndex = 0;
        shop.rightSoftKey = null;
        shop.rightSoftKey = selectItem;
        shop.itemLists = null;
        shop.itemLists = vectors;
        shop.itemCount = shop.itemLists.length;
        shop.text = new String[shop.itemCount];

        for (int i = 0; i < shop.itemCount; ++i) {
            shop.text[i] = (new StringBuffer()).append("").append(i + 1).toString();
        }

        // Starting with quantityMode off makes the first buy press in onItemBuy switch to quantity
        // entry instead of buying.
        shop.quantityMode = false;
        shop.refreshGrid();
    }

    /**
     * Fills the storage screen with the player's owned items, in the same tab order as the shop
     * catalogs, so tab 6 is avatars here as well.
     */
    public final void openSeedMenu() {
        StorageScreen.getInstance().show();
        StorageScreen storage = StorageScreen.getInstance();

        Vector[] vectors = new Vector [] {
            GameState.getInstance().potItems,
            GameState.getInstance().flowerItems,
            GameState.getInstance().toyItems,
            GameState.getInstance().animalItems,
            GameState.getInstance().fertilizerItems,
            GameState.getInstance().wormItems,
            GameState.getInstance().avatarItems,
            GameState.getInstance().specialItems
        };

        MenuItem selectItem = new MenuItem("Ch\u1ecdn", new ReloadCommand(this));
        // Storage opens on the avatar tab when the profile screen is ready, and on the first tab
        // otherwise.
        if (ProfileScreen.getInstance().ready) {
            storage.selectedTab = 6;
        } else {
            storage.selectedTab = 0;
        }

        storage.rightSoftKey = null;
        storage.rightSoftKey = selectItem;
        storage.itemLists = null;
        storage.itemLists = vectors;
        storage.tabCount = storage.itemLists.length;
        storage.tabNames = new String[storage.tabCount];

        for (int i = 0; i < storage.tabCount; ++i) {
            storage.tabNames[i] = (new StringBuffer()).append("").append(i + 1).toString();
        }

        storage.dirty = false;
        storage.refreshGrid();
    }

    /**
     * Leaves the farm for the home scene and resets shared state, so the next login starts clean.
     */
    public final void resetFarm() {
        fishResult = -1;
        fishingActive = false;
        fishingSession = null;
        // The local player info is dropped along with the visitor, so HUD code that reads
        // m_myPlayerInfo needs a new player before the farm is painted again.
        LongVuongMidlet.m_myPlayerInfo = null;
        GameCanvas.gameData.visitor = null;
        GameCanvas.gameData.middleSoftKey = executeCommand;
        GameCanvas.gameData.leftSoftKey = menuCommand;
        GameCanvas.gameData.rightSoftKey = null;
        ChoiceList.listActive = false;
        ChoiceList.initialized = false;
        GameCanvas.scroller.active = false;
        GameCanvas.activeDialog = null;
        menuTab = -1;
        GameState.getInstance().clearCaches();
        Network.getInstance().sendSessionPing();
        GameCanvas.currentScene.parent = null;
        GameCanvas.homeScene.show();
        GameCanvas.hideDialog();
        // Trims the particles back to 20 after fishing raised the count to 60; fillParticles
        // rebuilds them when there are too many.
        fillParticles(20);
        // Every catalog loaded flag is cleared, so each catalog is loaded again on next use.
        GameState.avatarsLoaded = false;
        GameState.flowersLoaded = false;
        GameState.potsLoaded = false;
        GameState.wormsLoaded = false;
        GameState.animalsLoaded = false;
        GameState.toysLoaded = false;
        GameState.specialItemsLoaded = false;
        GameState.fertilizersLoaded = false;
        GameState.initialized = false;
        System.gc();
    }

    public static void refreshFarm() {
        ChangePasswordScreen.getInstance().show();
        GameCanvas.hideDialog();
    }

    public final void onAvatarClick() {
        DrawableItem item;
        StorageScreen storage;
        // The selected cell counts only when it lies inside the current tab's list; otherwise item
        // is null and fails the instanceof test, so nothing happens.
        if ((item = ((storage = StorageScreen.getInstance()).selectedCell < storage.itemLists[storage.selectedTab].size() ? (DrawableItem) storage.itemLists[storage.selectedTab].elementAt(storage.selectedCell) : null)) instanceof InfoCard) {
            int tab;
            // Only the avatar tab (6) asks to change the avatar.
            if ((tab = StorageScreen.getInstance().selectedTab) == 6) {
                GameCanvas.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n \u0111\u1ed5i Avatar n\u00e0y kh\u00f4ng?", new ConfirmAmountAction(this, item));
            }
        }
    }

    public static void onItemBuy() {
        DrawableItem item;
        ShopPanel shop;
        // The cursor may sit past the end of the tab's list; in that case item is null and the
        // method returns after the avatar check.
        item = (shop = ShopPanel.getInstance()).cursorIndex < shop.itemLists[shop.tabIndex].size() ? (DrawableItem) shop.itemLists[shop.tabIndex].elementAt(shop.cursorIndex) : null;
        int tab;
        // On the avatar tab, an avatar whose id equals cursorIndex + 1 is already owned; the
        // purchase stops with a message.
        if ((tab = ShopPanel.getInstance().tabIndex) == 6) {
            boolean found = false;
            int i = 0;

            for (int size = GameState.getInstance().avatarItems.size(); i < size; ++i) {
                LargeInfoCard avatar;
                if ((avatar = (LargeInfoCard) GameState.getInstance().avatarItems.elementAt(i)).id == ShopPanel.getInstance().cursorIndex + 1) {
                    GameCanvas.showMessage("B\u1ea1n \u0111\u00e3 mua avatar n\u00e0y r\u1ed3i!");
                    found = true;
                    break;
                }
            }

            if (found) {
                return;
            }
        }

        InfoPopup info = (InfoPopup) item;
        int v = ShopPanel.getInstance().quantity;
        if (info == null) {
            return;
        }

        // Id -99 marks a special item that is bought through a confirm dialog instead of the
        // currency menu; the quantity goes back to 1.
        if (info.id == -99) {
            GameCanvas.showConfirm((new StringBuffer()).append(" B\u1ea1n c\u00f3 mu\u1ed1n mua ").append(info.label).append("  d\u00f9ng \u0111\u1ec3 m\u1edf t\u1ea7ng san h\u00f4").toString(), new BackAction());
            ShopPanel.getInstance().quantity = 1;
            return;
        }

        if (info instanceof ItemInfoCard) {
            ItemInfoCard card;
            // Items with a level requirement above the player's level are refused, and the
            // quantity is reset for the next attempt.
            if (LongVuongMidlet.m_myPlayerInfo.getLevel() < (card = (ItemInfoCard) info).level) {
                GameCanvas.showMessage((new StringBuffer()).append("B\u1ea1n ch\u01b0a \u0111\u1ee7 c\u1ea5p \u0111\u1ed9 \u0111\u1ec3 mua ").append(card.label).toString());
                ShopPanel.getInstance().quantity = 1;
                return;
            }
        }

        // The first press on a quantity item only turns on quantity entry; the second press
        // continues to the payment choice.
        if (!ShopPanel.getInstance().quantityMode && !(info instanceof StatusPanel) && !(info instanceof InfoPanel)) {
            ShopPanel.getInstance().quantityMode = true;
            return;
        }

        // StatusPanel and InfoPanel items are bought one at a time whatever quantity is set.
        if (info instanceof StatusPanel || info instanceof InfoPanel) {
            v = 1;
        }

        int i = v;
        Vector vector = new Vector();
        // A payment option is offered only for a currency with a positive price: index 0 gives
        // "Gold" and index 1 gives "Xu". An item priced only in index 1 shows Xu and the close
        // item.
        if (info.getAmount(0) > 0) {
            vector.addElement(new MenuItem("Gold", new BuyWithCoinsAction(i, info)));
        }

        if (info.getAmount(1) > 0) {
            vector.addElement(new MenuItem("Xu", new BuyAction(i, info)));
        }

        vector.addElement(new MenuItem("\u0110\u00f3ng", new ClosePanelAction()));
        GameCanvas.showDialog("Mua v\u1eadt ph\u1ea9m", vector);
    }

    public static void checkMessages() {
        // Opens the chat only when there are unread messages and key 10 has been released; the key
        // flag is cleared so one release acts once.
        if (badgeCount > 0 && GameCanvas.releasedKeys[10]) {
            GameCanvas.releasedKeys[10] = false;
            ChoiceList.listActive = false;
            GameCanvas.overlay.visible = false;
            // With chat tabs present the chat opens over the current scene and the unread count
            // and queues are cleared; otherwise a message is shown.
            if (ChatScreen2.getInstance().chatTabs.size() > 0) {
                ChatScreen2.getInstance().open(GameCanvas.currentScene);
                badgeCount = 0;
                if (!pendingSenders.isEmpty() && !pendingTexts.isEmpty()) {
                    pendingSenders.removeAllElements();
                    pendingTexts.removeAllElements();
                }
            } else {
                GameCanvas.showMessage("Kh\u00f4ng c\u00f3 tin nh\u1eafn \u0111\u1ebfn");
            }
        }
    }

    public final void update() {
        // Called once per frame: advances particles, plots, pens, clouds, characters and fishing,
        // then converts a drag into scroll targets.
        updateParticles();
        boolean z = activeGrid == 0;

        // Plot position comes from its index: plot 13 is column 13 % 6 = 1, row 13 / 6 = 2. Only
        // the cursor plot is visible as selected, and only while the plot grid is active.
        for (int i = 0, length = plots.length; i < length; ++i) {
            int x = colX[i % 6];
            int y = rowY[i / 6];
            plots[i].updateParticles(x, y);
            plots[i].setVisible(i == cursorIndices[0] & z);
            // A finished bubble starts one CircleEffect just above and left of the plot; clearing
            // the flag keeps it from starting again on the next frame.
            if (plots[i].bubble.finished) {
                CircleEffect spark;
                (spark = new CircleEffect()).start(x - 5, y - 20);
                plots[i].bubble.finished = false;
            }
        }

        z = activeGrid == 1;

        for (int i = 0, length = pens.length; i < length; ++i) {
            pens[i].advance();
            pens[i].setVisible(i == cursorIndices[1] & z);
        }

        for (int i = 0; i < 7; ++i) {
            ScreenPoint cloud = clouds[i];
            // Clouds move left by anchor + 1 pixels. After passing x = -50 they come back 20
            // pixels past the right edge at a new height corrected by scrollY, with a new speed.
            cloud.x -= cloud.anchor + 1;
            if (cloud.x < -50) {
                cloud.x = GameCanvas.screenWidth + 20;
                cloud.y = GameUtil.randomInt(GameCanvas.centerY) + 20 - scrollY;
                cloud.anchor = Math.abs(GameUtil.randomInt(2)) % 2;
            }
        }

        Bird bird;
        for (int i = 0; i < characters.size(); ++i) {
            (bird = (Bird) characters.elementAt(i)).update();
        }

        if (fishingActive) {
            fishingSession.update();
        }

        // Dragging scrolls only when no list, scroller or dialog is active. Y follows the finger
        // because the world is translated by +scrollY, while X is inverted because it is
        // translated by -scrollX.
        if (GameCanvas.instance.hasPointerEvents() && GameCanvas.touchTrails.size() > 0 && !ChoiceList.listActive
                && !GameCanvas.scroller.active && GameCanvas.activeDialog == null) {
            int dy = -GameCanvas.pressY + GameCanvas.pointerY;
            scrollTargetY = scrollY + dy;
            int dx = GameCanvas.pressX - GameCanvas.pointerX;
            scrollTargetX = scrollX + dx;
        }
    }

    public final void paint(Graphics graphics) {
        // Paint starts from an untranslated, full-screen clip, since earlier drawing may have left
        // a translation.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.setColor(4705);
        graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.drawImage(background, 0, GameCanvas.screenHeight - background.getHeight(), 0);
        paintParticles(graphics);
        int z;
        // eases the scroll position towards its target
        if (scrollY != scrollTargetY) {
            // Eases toward the target: the doubled distance is added to the velocity, the position
            // moves by velocity / 16 and only the remainder below 16 is kept. From 0 to 80: move
            // 10, then 8 with remainder 12, so roughly an eighth of the remaining gap each frame.
            scrollForceY = z = scrollTargetY - scrollY << 1;
            scrollVelY += z;
            z = scrollVelY >> 4;
            scrollY += z;
            scrollVelY &= 15;
            // Clamping also resets the target, so the easing stops at the edge instead of pushing
            // against it every frame.
            if (scrollY > maxScrollY) {
                scrollY = maxScrollY;
                scrollTargetY = scrollY;
            }

            if (scrollY < 0) {
                scrollY = 0;
                scrollTargetY = scrollY;
            }
        }

        if (scrollX != scrollTargetX) {
            scrollForceX = z = scrollTargetX - scrollX << 1;
            scrollVelX += z;
            z = scrollVelX >> 4;
            scrollX += z;
            scrollVelX &= 15;
            if (scrollX > maxScrollX) {
                scrollX = maxScrollX;
                scrollTargetX = scrollX;
            }

            if (scrollX < 0) {
                scrollX = 0;
                scrollTargetX = scrollX;
            }
        }

        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // World space: x is shifted by -scrollX and y by +scrollY, so a larger scrollY moves the
        // content down and shows the higher rows.
        graphics.translate(-scrollX, scrollY);
        Image gardenTile = Assets.instance.imageP;
        int tileY = this.background.getHeight() - gardenTile.getHeight() - GameCanvas.bottomMargin;
        int tileWidth = gardenTile.getWidth();

        // The ground tile is repeated across the full panel width at the bottom of the background.
        for (z = 0; z < GameCanvas.panelWidth; z += tileWidth) {
            graphics.drawImage(gardenTile, z, tileY, 0);
        }

        // Particles are painted again in screen space after the ground, so they appear both behind
        // and in front of it.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        paintParticles(graphics);
        graphics.translate(-scrollX, scrollY);
        int edgeY = this.background.getHeight() - Assets.instance.imageQ.getHeight() - GameCanvas.bottomMargin;
        // Edge image at the left, and a mirrored copy (Sprite transform 2) at the background's
        // right edge, both with top-left anchoring.
        graphics.drawImage(Assets.instance.imageQ, 0, edgeY, 20);
        graphics.drawRegion(Assets.instance.imageQ, 0, 0, Assets.instance.imageQ.getWidth(), Assets.instance.imageQ.getHeight(), 2, this.background.getWidth() - Assets.instance.imageQ.getWidth(), edgeY, 20);

        for (z = 0; z < characters.size(); ++z) {
            ((Bird) characters.elementAt(z)).draw(graphics);
        }

        if (fishingActive) {
            fishingSession.draw(graphics);
        }

        Image icon = Assets.instance.imageA;
        int baseY = GameCanvas.screenHeight - icon.getHeight() - GameCanvas.bottomMargin;
        graphics.drawImage(icon, 5, baseY, 0);

        Image barTile;
        Image barCap;
        // Each row draws its icon twice, 57 pixels apart, a bar tiled from the icon's right edge
        // until the cap plus 5 pixels would pass panelWidth, end caps and the row number; baseY
        // then rises 87, the same step as rowY.
        for (int row = 0; row < rowCount; ++row) {
            graphics.drawImage(Assets.instance.imageA, 5, baseY, 0);
            graphics.drawImage(Assets.instance.imageA, 5, baseY - 57, 0);
            barTile = Assets.instance.imageB;
            barCap = Assets.instance.imageF;
            int barX = 5 + Assets.instance.imageA.getWidth();
            int barY = baseY + 30 - (barTile.getHeight() >> 1);

            while (barX + barCap.getWidth() + 5 < GameCanvas.panelWidth) {
                graphics.drawImage(barTile, barX, barY, 0);
                barX += barTile.getWidth();
            }

            graphics.drawImage(barCap, 6, barY + 2, 0);
            graphics.drawRegion(barCap, 0, 0, barCap.getWidth(), barCap.getHeight(), 2, barX, barY + 2, 0);
            Font2.drawString(graphics, rowLabels[row], 25, baseY + 20, Drawer.textColors[1], Drawer.shadowColors[1], 24);
            baseY -= 87;
        }

        // animates the bar of a newly unlocked row
        if (addingRow) {
            graphics.drawImage(Assets.instance.imageA, 5, baseY, 0);
            barTile = Assets.instance.imageB;
            barCap = Assets.instance.imageF;
            int barX = 5 + Assets.instance.imageA.getWidth();
            int barY = baseY + 30 - barTile.getHeight() / 2;

            while (barX + barCap.getWidth() + 5 < this.newRowAnimX) {
                graphics.drawImage(barTile, barX, barY, 0);
                barX += barTile.getWidth();
            }

            graphics.drawImage(barCap, 6, barY + 2, 0);
            graphics.drawRegion(barCap, 0, 0, barCap.getWidth(), barCap.getHeight(), 2, barX, barY + 2, 0);
            this.newRowAnimX += 3;
            if (this.newRowAnimX > GameCanvas.screenWidth) {
                this.newRowAnimX = 20;
                this.addingRow = false;
                ++this.rowCount;
            }
        }

        // Pens are drawn for rowCount - 1 rows, each at the next plot row's Y plus rowOffsetY,
        // which matches the hit rectangles in handleInput.
        for (int row = 0; row < rowCount - 1; ++row) {
            for (int col = 0; col < 6; ++col) {
                pens[row * 6 + col].drawMarker(graphics, colX[col], rowY[row + 1] + rowOffsetY);
            }
        }

        // Plots are drawn from the highest index down, so lower rows, which sit nearer the bottom,
        // are painted over the rows above them.
        for (z = plots.length - 1; z >= 0; --z) {
            plots[z].drawMarker(graphics, colX[z % 6], rowY[z / 6]);
        }

        // The cursor plot's bubble is drawn last, so no other marker covers it.
        z = cursorIndices[0];
        plots[z].paintBubble(graphics, colX[z % 6], rowY[z / 6]);

        // The player box and shutter bars are drawn in screen space, so they stay in place while
        // the farm scrolls.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (visitor != null) {
            visitor.paintSelected(graphics, GameCanvas.twoThirdsWidth - 20, 2);
        } else {
            LongVuongMidlet.m_myPlayerInfo.paintSelected(graphics, 2, 2);
        }

        // While paused, two bars cover the screen outside a gap of 2 × flashOffset around centerY;
        // the gap widens 15 per frame. With centerY 160 it ends after 11 frames and clears paused.
        if (paused) {
            graphics.setColor(1);
            graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.centerY - flashOffset);
            graphics.fillRect(0, GameCanvas.centerY + flashOffset, GameCanvas.screenWidth, GameCanvas.centerY - flashOffset);
            this.flashOffset += 15;
            if (this.flashOffset >= GameCanvas.centerY) {
                this.flashOffset = 0;
                paused = false;
            }
        }

        // Inherited drawing comes last, on top of the farm.
        super.paint(graphics);
    }

    // swaps the ids of two cells, moves the highlight and returns the new cursor index
    private static int swapItems(InfoCard[] cells, int from, int to) {
        // Only ids move; the cell objects stay at their indices, so any other state of a cell
        // stays with its position. Callers pass an empty target, so the origin becomes empty.
        int temp = cells[to].id;
        cells[to].id = cells[from].id;
        cells[from].id = temp;
        cells[to].selected = true;
        cells[from].selected = false;
        return to;
    }

    public final void handleInput() {
        boolean cursorMoved = false;
        Vector vector;
        if (GameCanvas.pointerUp) {
            // Taps are handled only when the scroll is within 40 pixels of its target on at least
            // one axis, so a tap during a fast fling on both axes is ignored.
            if (Math.abs(scrollY - scrollTargetY) < 40 || Math.abs(scrollX - scrollTargetX) < 40) {
                int savedY = GameCanvas.pointerY;
                int savedX = GameCanvas.pointerX;
                // The pointer is moved into world coordinates to match the translation used in
                // paint, and restored afterwards so other handlers see screen coordinates.
                GameCanvas.pointerY -= scrollY;
                GameCanvas.pointerX += scrollX;

                if (activeGrid == 1) {
                    for (int i = 0, length = pens.length; i < length; ++i) {
                        AnimatedSprite penRef = pens[i];
                        int col = i % 6;
                        int row = i / 6;
                        // Pen hit area: posX wide and centred on the column, starting 10 pixels
                        // above the pen's drawn Y and posY + 10 high.
                        if (GameCanvas.isPointerInRect(colX[col] - penRef.posX / 2, rowY[row + 1] + rowOffsetY - 10, penRef.posX, penRef.posY + 10)) {
                            // In move mode a tap on the moving cell confirms by raising key 5, a
                            // tap on an empty cell swaps into it, and a tap on an occupied cell
                            // shows a refusal.
                            if (moveMode) {
                                if (cursorIndices[1] == i) {
                                    GameCanvas.pressedKeys[5] = true;
                                    break;
                                }

                                if (pens[i].id == -1) {
                                    cursorIndices[1] = swapItems(pens, cursorIndices[1], i);
                                    cursorMoved = true;
                                    break;
                                }

                                GameCanvas.showMessage("Kh\u00f4ng di chuy\u1ec3n \u0111\u01b0\u1ee3c \u0111\u1ebfn v\u1ecb tr\u00ed n\u00e0y");
                                break;
                            }

                            // Outside move mode, tapping the cell that is already selected acts as
                            // the fire key; tapping another cell selects it.
                            if (cursorIndices[1] == i) {
                                GameCanvas.pressedKeys[5] = true;
                                break;
                            }

                            cursorIndices[1] = i;
                            cursorMoved = true;
                            break;
                        }
                    }
                } else {
                    for (int i = 0, length = plots.length; i < length; ++i) {
                        ChatBubbleView plotRef = plots[i];
                        int x = colX[i % 6];
                        int y = rowY[i / 6];
                        // Plot hit area: posX wide, centred on the column and vertically centred
                        // 10 pixels above the plot's row Y.
                        if (GameCanvas.isPointerInRect(x - plotRef.posX / 2, y - plotRef.getBubbleHeight() / 2 - 10, plotRef.posX, plotRef.getBubbleHeight())) {
                            if (moveMode) {
                                if (cursorIndices[0] == i) {
                                    GameCanvas.pressedKeys[5] = true;
                                    break;
                                }

                                if (plots[i].id == -1) {
                                    cursorIndices[0] = swapItems(plots, cursorIndices[0], i);
                                    cursorMoved = true;
                                    break;
                                }

                                GameCanvas.showMessage("Kh\u00f4ng di chuy\u1ec3n \u0111\u01b0\u1ee3c \u0111\u1ebfn v\u1ecb tr\u00ed n\u00e0y");
                                break;
                            }

                            if (cursorIndices[0] == i) {
                                GameCanvas.pressedKeys[5] = true;
                                break;
                            }

                            cursorIndices[0] = i;
                            cursorMoved = true;
                            break;
                        }
                    }
                }

                GameCanvas.pointerY = savedY;
                GameCanvas.pointerX = savedX;
            }

            // HUD box taps use the restored screen coordinates; the visitor box test starts 3
            // pixels left of where it is painted.
            if (visitor != null) {
                if (GameCanvas.isPointerInRect(GameCanvas.twoThirdsWidth - 23, 2, visitor.boxWidth, visitor.boxHeight)) {
                    PlayerInfoScreen.getInstance().open(visitor);
                }
            } else if (GameCanvas.isPointerInRect(2, 2, LongVuongMidlet.m_myPlayerInfo.boxWidth, LongVuongMidlet.m_myPlayerInfo.boxHeight)) {
                openMarket();
            }
        }

        // Both grids are handled as InfoCard arrays, so the keys below work the same way on plots
        // and pens.
        InfoCard[] grid;
        if (activeGrid == 0) {
            grid = plots;
        } else {
            grid = pens;
        }

        // Key 8 lowers the row index. In move mode it searches rows below the cursor's row, down
        // to row 0, left to right, and swaps into the first empty cell: from cursor 14 it checks 6
        // to 11, then 0 to 5. Otherwise it steps back six when not in row 0.
        if (GameCanvas.pressedKeys[8]) {
            if (moveMode) {
                int cursor = cursorIndices[activeGrid];
                int target = -1;
                // nearest empty cell in the rows above
                search:
                for (int row = cursor / 6 - 1; row >= 0; --row) {
                    for (int col = 0; col < 6; ++col) {
                        if (grid[row * 6 + col].id == -1) {
                            target = row * 6 + col;
                            break search;
                        }
                    }
                }

                if (target != -1) {
                    cursorIndices[activeGrid] = swapItems(grid, cursorIndices[activeGrid], target);
                    cursorMoved = true;
                }
            } else if (cursorIndices[activeGrid] >= 6) {
                cursorIndices[activeGrid] -= 6;
                cursorMoved = true;
            }

            GameCanvas.pressedKeys[8] = false;
        } else if (GameCanvas.pressedKeys[2]) {
            if (moveMode) {
                int cursor = cursorIndices[activeGrid];
                int rows = grid.length / 6;
                int target = -1;
                // nearest empty cell in the rows below
                search:
                for (int row = cursor / 6 + 1; row < rows; ++row) {
                    for (int col = 0; col < 6; ++col) {
                        if (grid[row * 6 + col].id == -1) {
                            target = row * 6 + col;
                            break search;
                        }
                    }
                }

                if (target != -1) {
                    cursorIndices[activeGrid] = swapItems(grid, cursorIndices[activeGrid], target);
                    cursorMoved = true;
                }
            } else if (cursorIndices[activeGrid] + 6 < grid.length) {
                cursorIndices[activeGrid] += 6;
                cursorMoved = true;
            }

            GameCanvas.pressedKeys[2] = false;
        } else if (GameCanvas.pressedKeys[4]) {
            if (moveMode) {
                int cursor = cursorIndices[activeGrid];
                int target = -1;

                // searches backwards, wrapping around to the end
                for (int i = cursor; i >= 0; --i) {
                    if (grid[i].id == -1) {
                        target = i;
                        break;
                    }
                }

                if (target == -1) {
                    for (int i = grid.length - 1; i > cursor; --i) {
                        if (grid[i].id == -1) {
                            target = i;
                            break;
                        }
                    }
                }

                if (target != -1) {
                    cursorIndices[activeGrid] = swapItems(grid, cursorIndices[activeGrid], target);
                    cursorMoved = true;
                }
            } else {
                cursorIndices[activeGrid] -= 1;
                if (cursorIndices[activeGrid] < 0) {
                    cursorIndices[activeGrid] = 0;
                }

                cursorMoved = true;
            }

            GameCanvas.pressedKeys[4] = false;
        } else if (GameCanvas.pressedKeys[6]) {
            if (moveMode) {
                int cursor = cursorIndices[activeGrid];
                int target = -1;

                // searches forwards, wrapping around to the start
                for (int i = cursor, length = grid.length; i < length; ++i) {
                    if (grid[i].id == -1) {
                        target = i;
                        break;
                    }
                }

                if (target == -1) {
                    for (int i = 0; i < cursor; ++i) {
                        if (grid[i].id == -1) {
                            target = i;
                            break;
                        }
                    }
                }

                if (target != -1) {
                    cursorIndices[activeGrid] = swapItems(grid, cursorIndices[activeGrid], target);
                    cursorMoved = true;
                }
            } else {
                ++cursorIndices[activeGrid];
                if (cursorIndices[activeGrid] >= grid.length) {
                    cursorIndices[activeGrid] = grid.length - 1;
                }

                cursorMoved = true;
            }

            GameCanvas.pressedKeys[6] = false;
        } else if (GameCanvas.pressedKeys[5]) {
            // Confirming a move on a different pen sends origin and destination with
            // sendTwoShortsF; confirming on the origin cancels the move and deselects the pen.
            if (activeGrid == 1) {
                if (moveMode) {
                    if (pendingSlot != cursorIndices[1]) {
                        Network.getInstance().sendTwoShortsF(pendingSlot, cursorIndices[1]);
                    } else {
                        moveMode = false;
                        pens[cursorIndices[1]].selected = false;
                    }

                    cursorMoved = true;
                } else {
                    AnimatedSprite pen;
                    // An empty pen offers decorate only; an occupied pen offers store and move.
                    // The overlay is centred 65 pixels above the bottom edge with anchor 32.
                    if ((pen = pens[cursorIndices[1]]).id == -1) {
                        vector = new Vector();
                        vector.addElement(decorateCommand);
                        GameCanvas.overlay.show(vector, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
                    } else {
                        vector = new Vector();
                        vector.addElement(storeCommand);
                        vector.addElement(moveCommand);
                        GameCanvas.overlay.show(vector, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
                    }
                }
            } else if (moveMode) {
                // Plot moves use sendTwoShortsE instead; finishAction clears moveMode and the
                // selection for either grid.
                if (pendingSlot != cursorIndices[0]) {
                    Network.getInstance().sendTwoShortsE(pendingSlot, cursorIndices[0]);
                } else {
                    moveMode = false;
                    plots[cursorIndices[0]].selected = false;
                }

                cursorMoved = true;
            } else {
                ChatBubbleView plot = plots[cursorIndices[0]];
                // A set right soft key takes over the fire key before any plot menu is built.
                if (rightSoftKey != null) {
                    rightSoftKey.action.run();
                } else if (plot.id == -1 && ownerId == LongVuongMidlet.m_myPlayerInfo.id) {
                    vector = new Vector();
                    vector.addElement(potCommand);
                    GameCanvas.overlay.show(vector, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
                } else if (plot.bubble.id == -1 && ownerId == LongVuongMidlet.m_myPlayerInfo.id) {
                    vector = new Vector();
                    vector.addElement(flowerCommand);
                    vector.addElement(moveSlotCommand);
                    vector.addElement(upgradeCommand);
                    vector.addElement(removeCommand);
                    GameCanvas.overlay.show(vector, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
                } else if (plot.bubble.id >= 0) {
                    vector = new Vector();
                    if (ownerId == LongVuongMidlet.m_myPlayerInfo.id) {
                        boolean harvestable = plot.bubble.visible2;
                        // Phase -52 with cardTime 90 has a threshold of 60. When harvestable with
                        // timeLeft 50: water and till; with timeLeft 70: water, fertilize and
                        // till. When not harvestable with timeLeft at most 60: till only;
                        // otherwise fertilize and till.
                        switch (plot.bubble.phase) {
                        case -52:
                            if (harvestable) {
                                if (plot.bubble.timeLeft <= plot.bubble.cardTime * 2 / 3) {
                                    vector.addElement(waterButton);
                                    vector.addElement(tillCommand);
                                    break;
                                }

                                vector.addElement(waterButton);
                            } else if (plot.bubble.timeLeft <= plot.bubble.cardTime * 2 / 3) {
                                vector.addElement(tillCommand);
                                break;
                            }

                            vector.addElement(fertilizeButton);
                            vector.addElement(tillCommand);
                            break;
                        // Phase -51 offers loan, catch and till, with water added when
                        // harvestable; phases -50 and -49 offer collect and catch.
                        case -51:
                            if (harvestable) {
                                vector.addElement(loanCommand);
                                vector.addElement(waterButton);
                                vector.addElement(catchCommand);
                                vector.addElement(tillCommand);
                                break;
                            }

                            vector.addElement(loanCommand);
                            vector.addElement(catchCommand);
                            vector.addElement(tillCommand);
                            break;
                        case -50:
                        case -49:
                            vector.addElement(collectCommand);
                            vector.addElement(catchCommand);
                            break;
                        default:
                            break;
                        }
                    } else if (plot.bubble.phase != -52) {
                        vector.addElement(loanCommand);
                        vector.addElement(catchCommand);
                    }

                    // An empty choice list opens no overlay.
                    if (vector.size() > 0) {
                        GameCanvas.overlay.show(vector, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
                    }
                }
            }

            GameCanvas.pressedKeys[5] = false;
        }

        // scrolls the view so that the cursor stays visible
        if (cursorMoved) {
            // Adding activeGrid picks the row a pen is drawn on: pen cursor 7 gives row 1 + 1, so
            // rowY[2]. The camera is clamped as in expandRows, and X scrolls only when the column
            // lies right of the screen centre.
            int cameraY = Math.max(GameCanvas.screenHeight - rowY[cursorIndices[activeGrid] / 6 + activeGrid], GameCanvas.centerY);
            cameraY = Math.min(cameraY, contentHeight - GameCanvas.centerY);
            scrollTargetY = cameraY - GameCanvas.centerY;
            int c;
            if ((c = colX[cursorIndices[activeGrid] % 6]) > GameCanvas.centerX) {
                scrollTargetX = c - GameCanvas.centerX;
            } else {
                scrollTargetX = 0;
            }
        }

        // Inherited input handling runs after the farm's own, with keys already consumed here
        // cleared.
        super.handleInput();
    }

    public final void placeCrop(short slot, short crop) {
        // Crop -1 returns the plot's current item of kind 1 to inventory and empties the plot; any
        // other value takes one from inventory and resets the bubble.
        if (crop == -1) {
            GameState.getInstance().addItem(1, plots[slot].id, 1);
            plots[slot].id = -1;
        } else {
            GameState.getInstance().consumeItem(1, crop, 1);
            plots[slot].bubble.id = -1;
            plots[slot].id = crop;
        }
    }

    public final void placeAnimal(short slot, short animal) {
        // Same pattern as placeCrop for pens, using inventory kind 3.
        if (animal == -1) {
            GameState.getInstance().addItem(3, pens[slot].id, 1);
            pens[slot].id = -1;
        } else {
            pens[slot].id = animal;
            GameState.getInstance().consumeItem(3, animal, 1);
        }
    }

    public final void onPlotAction(short slot, short kind, short item) {
        int col;
        int row;
        // Kind -1 clears the plot's bubble with an effect and particles; otherwise one item of
        // that kind is taken from inventory group 0 and the bubble loads that flower's definition
        // with the item value.
        if (kind == -1) {
            col = slot % 6;
            row = slot / 6;
            AnimatedEffect effect;
            (effect = new AnimatedEffect()).start(0, colX[col] - 10, rowY[row] - 40);
            plots[slot].resetBubble();
            plots[slot].shootParticles();
        } else {
            GameState.getInstance().consumeItem(0, kind, 1);
            ItemInfoCard info = GameState.getInstance().findFlower(kind);
            plots[slot].loadBubble(info, item);
        }
    }

    public static void onVisitRequest(PlayerSlot player, boolean accepted) {
        if (accepted) {
            GameCanvas.showMessage((new StringBuffer()).append(player.label).append(" \u0111\u00e3 nh\u1eadn l\u1eddi k\u1ebft b\u1ea1n").toString());
            player.enabled = true;
            // The contains check keeps a player from being queued twice when acceptance arrives
            // more than once.
            if (!GameState.getInstance().pendingClaims.contains(player)) {
                GameState.getInstance().pendingClaims.addElement(player);
            }
        } else {
            GameCanvas.showMessage((new StringBuffer()).append(player.label).append(" kh\u00f4ng \u0111\u1ed3ng \u00fd").toString());
        }

    }

    public final void showFriends(Vector friends) {
        // The friend list becomes GameState.pendingClaims, so later accepts from onVisitRequest
        // add to this same vector.
        GameState.getInstance().pendingClaims = friends;
        ItemListPanel.getInstance().setItems(friends);
        MenuItem chatItem = new MenuItem("Chat", new RefreshAction3(this));
        MenuItem visitItem = new MenuItem("Th\u0103m nh\u00e0", new VisitFriendAction2(this));
        MenuItem menuItem = new MenuItem("Menu", new ShowFriendMenuAction(this));
        ItemListPanel.getInstance().show("B\u1ea1n b\u00e8", menuItem, chatItem, visitItem);
        GameCanvas.hideDialog();
    }

    public final void showRankList(Vector list) {
        // All five lists are cleared first, so only the one chosen by menuTab holds the new data.
        // With any other menuTab the panel gets the items but is not shown.
        GameState.getInstance().pendingFlowers = null;
        GameState.getInstance().pendingWorms = null;
        GameState.getInstance().pendingPots = null;
        GameState.getInstance().pendingFertilizers = null;
        GameState.getInstance().pendingAvatars = null;
        if (menuTab == 0) {
            GameState.getInstance().pendingFlowers = list;
        } else if (menuTab == 1) {
            GameState.getInstance().pendingWorms = list;
        } else if (menuTab == 2) {
            GameState.getInstance().pendingPots = list;
        } else if (menuTab == 3) {
            GameState.getInstance().pendingFertilizers = list;
        } else if (menuTab == 4) {
            GameState.getInstance().pendingAvatars = list;
        }

        ItemListPanel.getInstance().setItems(list);
        MenuItem chatItem = new MenuItem("Chat", new SaveAndExitAction(this));
        MenuItem chooseItem = new MenuItem("Ch\u1ecdn", new FriendMenuAction(this));
        MenuItem recordItem = new MenuItem("K\u1ef7 l\u1ee5c", new CharacterMenuAction(this));
        if (menuTab == 0) {
            ItemListPanel.getInstance().show("C\u1ea5p \u0111\u1ed9", recordItem, chatItem, chooseItem);
        } else if (menuTab == 1) {
            ItemListPanel.getInstance().show("\u0110\u1ecba ch\u1ee7", recordItem, chatItem, chooseItem);
        } else if (menuTab == 2) {
            ItemListPanel.getInstance().show("\u0110\u1ea1i gia", recordItem, chatItem, chooseItem);
        } else if (menuTab == 3) {
            ItemListPanel.getInstance().show("Cao th\u1ee7 \u0111\u1ea1i n\u1ed9i", recordItem, chatItem, chooseItem);
        } else if (menuTab == 4) {
            ItemListPanel.getInstance().show("Si\u00eau tr\u1ed9m", recordItem, chatItem, chooseItem);
        }

        GameCanvas.hideDialog();
    }

    public static void applyBonus(byte kind, short slot, short value, byte extra, int amount) {
        // Subtracts amount from currency index extra and adds value of the item to inventory kind.
        LongVuongMidlet.m_myPlayerInfo.subPending(amount, extra);
        GameState.getInstance().addItem(kind, slot, value);
    }

    public static void applyReward(short kind, short itemId, short currency, int amount, short count) {
        // The reverse of applyBonus: the currency is credited and count of the item is taken from
        // inventory.
        LongVuongMidlet.m_myPlayerInfo.addPending(amount, currency);
        GameState.getInstance().consumeItem(kind, itemId, count);
    }

    public final void finishAction(int kind, short slot) {
        // Kinds 1 and 3 match the inventory kinds used by placeCrop and placeAnimal; move mode
        // ends for any kind.
        if (kind == 1) {
            plots[slot].selected = false;
        } else if (kind == 3) {
            pens[slot].selected = false;
        }

        moveMode = false;
    }

    public final void applyPlot(short slot, short stage, short icon, short item) {
        ChatBubbleView plot;
        (plot = plots[slot]).bubble.neighborIndex = stage;
        // The bubble advances with the given icon after its stage is set, and one item of
        // inventory kind 5 is used up.
        plot.bubble.tick(icon);
        GameState.getInstance().consumeItem(5, item, 1);
        int col = slot % 6;
        int row = slot / 6;
        AnimatedEffect sparkle;
        (sparkle = new AnimatedEffect()).start(2, colX[col] + 8, rowY[row] - 50);
        RunnerTrack run;
        (run = new RunnerTrack()).itemCount = 10;
        run.startSingle(colX[col], rowY[row] - 50, 0, 3);
    }

    public static void notifyLevelUp() {
        // The level-up note goes into chat as an admin message, and the unread count rises so
        // checkMessages can open it.
        ChatScreen2.getInstance().receiveMessage(-9999, "Admin", (new StringBuffer()).append("Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 \u0111\u01b0\u1ee3c l\u00ean c\u1ea5p ").append(LongVuongMidlet.m_myPlayerInfo.getLevel()).toString(), "");
        ++badgeCount;
    }

    public final void applyExperience(short slot, int amount, int level, int expGain) {
        // Negative amounts count as 0, so the currency is never reduced here.
        if (amount < 0) {
            amount = 0;
        }

        LongVuongMidlet.m_myPlayerInfo.addPending(amount, 0);
        if (LongVuongMidlet.m_myPlayerInfo.setLevel(level)) {
            notifyLevelUp();
        }

        LongVuongMidlet.m_myPlayerInfo.score += expGain;
        LongVuongMidlet.m_myPlayerInfo.updateFillPercent();
        plots[slot].launchParticles();
        int col = slot % 6;
        int row = slot / 6;
        FloatingText text1;
        (text1 = new FloatingText()).start("+" + amount, colX[col], rowY[row] - 20, Drawer.textColors[1], Drawer.shadowColors[1]);
        FloatingText text2;
        (text2 = new FloatingText()).start("+" + expGain, colX[col] + 10, rowY[row] - 10, 65280, 0);
        LongVuongMidlet.m_myPlayerInfo.updateFillPercent();
    }

    public static void openMarket() {
        ProfileScreen.getInstance().bind(LongVuongMidlet.m_myPlayerInfo);
    }

    public static void openShop() {
        ExchangeScreen.getInstance().show();
    }

    public final void applyHarvestGain(short slot, int amount) {
        int col = slot % 6;
        int row = slot / 6;
        // A positive amount is credited to currency 0 with effects, zero shows a different text in
        // colour index 0, and a negative amount shows nothing.
        if (amount > 0) {
            LongVuongMidlet.m_myPlayerInfo.addPending(amount, 0);
            FloatingText text1;
            (text1 = new FloatingText()).start("+" + amount, colX[col], rowY[row] - 20, Drawer.textColors[1], Drawer.shadowColors[1]);
            RunnerTrack run;
            (run = new RunnerTrack()).startSingle(colX[col], rowY[row] - 50, 2, 3);
            plots[slot].shootParticles();
            LongVuongMidlet.m_myPlayerInfo.updateFillPercent();
        } else if (amount == 0) {
            FloatingText text1;
            (text1 = new FloatingText()).start("H\u1ebft r\u1ed3i", colX[col], rowY[row], Drawer.textColors[0], Drawer.shadowColors[0]);
        }

    }

    public final void onUpgradeResult(byte kind, short slot, short item, int cost, short level, short chance, short percent) {
        StatsPanel info = GameState.getInstance().findPot(item);
        String message;
        ItemTooltip2 tip;
        // Positive kinds are a price quote: 1 is Gold, 2 Xu, 3 Gcoin. A positive chance adds that
        // count of the worm item named by level to the message. Accepting runs ChangeValueAction.
        if (kind > 0) {
            String currency = "";
            tip = GameState.getInstance().findWorm(level);
            if (kind == 1) {
                currency = "Gold";
            } else if (kind == 2) {
                currency = "Xu";
            } else if (kind == 3) {
                currency = "Gcoin";
            }

            if (chance > 0) {
                message = (new StringBuffer()).append("N\u00e2ng c\u1ea5p ").append(info.label).append(" c\u1ea7n ").append(cost).append(currency).append(", ").append(chance).append(" ").append(tip.label).append(".").append(" T\u1ef7 l\u1ec7 th\u00e0nh c\u00f4ng").append(" ").append(percent).append("%").toString();
            } else {
                message = (new StringBuffer()).append("N\u00e2ng c\u1ea5p ").append(info.label).append(" c\u1ea7n ").append(cost).append(currency).append(".").append(" T\u1ef7 l\u1ec7 th\u00e0nh c\u00f4ng").append(" ").append(percent).append("%").toString();
            }

            GameCanvas.showConfirm(message, new ChangeValueAction(this, kind, slot));
        } else {
            // Kinds -1 to -3 are success: cost is taken from currency -kind - 1, so -2 means index
            // 1, the plot's marker changes and the level item is used. Kinds -11, -22 and -33 are
            // failure: -kind / 10 - 1 gives index 0, 1 or 2, and the cost and item are still
            // taken.
            if (kind != -1 && kind != -2 && kind != -3) {
                if (kind == -11 || kind == -22 || kind == -33) {
                    int lossType = -kind / 10 - 1;
                    LongVuongMidlet.m_myPlayerInfo.subPending(cost, lossType);
                    GameState.getInstance().consumeItem(4, level, chance);
                    GameCanvas.showMessage("N\u00e2ng c\u1ea5p ch\u1eadu th\u1ea5t b\u1ea1i");
                } else {
                    GameCanvas.showMessage("C\u00f3 l\u1ed7i x\u1ea3y ra");
                }

            } else {
                LongVuongMidlet.m_myPlayerInfo.subPending(cost, -kind - 1);
                ChatBubbleView plot;
                (plot = plots[slot]).setMarker(item);
                GameState.getInstance().consumeItem(4, level, chance);
                int col = slot % 6;
                int row = slot / 6;
                CircleEffect effect;
                (effect = new CircleEffect()).start(colX[col], rowY[row]);
            }
        }
    }

    public final void applyHarvestGain(short slot, short item, int amount, int gain) {
        // Only a positive gain changes the level, score and experience text; the bubble stage
        // reset and the return of one kind-4 item happen in every case.
        if (gain > 0) {
            if (LongVuongMidlet.m_myPlayerInfo.setLevel(amount)) {
                notifyLevelUp();
            }

            LongVuongMidlet.m_myPlayerInfo.score += gain;
            LongVuongMidlet.m_myPlayerInfo.updateFillPercent();
            FloatingText text1 = new FloatingText();
            text1.start("+" + gain, colX[slot % 6] + 10, rowY[slot / 6] - 10, 65280, 0);
            LongVuongMidlet.m_myPlayerInfo.updateFillPercent();
        }

        plots[slot].bubble.neighborIndex = -1;
        GameState.getInstance().addItem(4, item, 1);
    }

    public final void onFeedAnimals(short animal) {
        Bird bird;
        int size = characters.size();

        // Each bird of the given kind uses one of its own feed items; the message is shown even
        // when no bird matches.
        for (int i = 0; i < size; ++i) {
            if ((bird = (Bird) characters.elementAt(i)).kind == animal) {
                bird.showLabel = false;
                GameState.getInstance().consumeItem(4, bird.feedItemId, 1);
            }
        }

        GameCanvas.showMessage("\u0110\u00e3 cho c\u00e1 \u0103n");
    }

    public final void onUnlockRowResult(int kind, int cost, int level) {
        // Kind 0 is a price quote with cost and required level that leads to GoMainAction; any
        // other kind means the row was bought and cost is taken from currency 0.
        if (kind == 0) {
            GameCanvas.showConfirm((new StringBuffer()).append("M\u1edf t\u1ea7ng san h\u00f4 m\u1edbi b\u1ea1n c\u1ea7n: ").append(cost).append(" ").append("Gold").append(" v\u00e0").append(" ").append(level).append("C\u1ea5p \u0111\u1ed9").append(" B\u1ea1n c\u00f3 mu\u1ed1n mua ").toString(), new GoMainAction(this));
        } else {
            LongVuongMidlet.m_myPlayerInfo.subPending(cost, 0);
            GameCanvas.showNotice("B\u1ea1n \u0111\u00e3 m\u1edf th\u00e0nh c\u00f4ng t\u1ea7ng san h\u00f4 m\u1edbi", new EndTurnAction(this));
        }

    }

    public static void onChatMessage(int kind, String name, String text, String extra) {
        ChatScreen2.getInstance().receiveMessage(kind, name, text, extra);
        // Messages that arrive while chat is not current raise the unread count and are queued;
        // while chat is open the count and queues reset.
        if (GameCanvas.currentScene != ChatScreen2.getInstance()) {
            ++badgeCount;
            pendingSenders.addElement(name);
            pendingTexts.addElement(text);
        } else {
            badgeCount = 0;
            if (pendingSenders.size() != 0 && pendingTexts.size() != 0) {
                pendingSenders.removeAllElements();
                pendingTexts.removeAllElements();
            }
        }

    }

    public final void showSearchResults(Vector results) {
        MenuItem addFriendItem;
        MenuItem visitItem;
        if (results.size() > 0) {
            // A non-empty result replaces pendingToys after emptying the old vector; an empty
            // result only shows a message.
            if (GameState.getInstance().pendingToys != null) {
                GameState.getInstance().pendingToys.removeAllElements();
                GameState.getInstance().pendingToys = null;
            }

            GameState.getInstance().pendingToys = results;
            ItemListPanel.getInstance().setItems(results);
            addFriendItem = new MenuItem("K\u1ebft b\u1ea1n", new AddFriendAction2(this));
            visitItem = new MenuItem("Th\u0103m nh\u00e0", new VisitFriendAction(this));
            ItemListPanel.getInstance().show("T\u00ecm ki\u1ebfm", visitItem, addFriendItem, null);
            GameCanvas.hideDialog();
        } else {
            GameCanvas.showMessage("Kh\u00f4ng t\u00ecm th\u1ea5y b\u1ea1n");
        }

    }

    public static void showQuest(short questId, Vector rewards, short reward1, short reward2, short reward3, Vector items) {
        RewardScreen.getInstance().open((new StringBuffer()).append("Nhi\u1ec7m v\u1ee5 ").append(questId).toString(), rewards, items, reward1, reward2, reward3, null, null);
        GameCanvas.hideDialog();
    }

    public final void showRewardDialog(short dialogType, short questId, short stepId, short iconId, Vector items, int bonus) {
        InfoCard card;
        int size = items.size();

        // Reward items are added to inventory before the dialog appears; the OK action receives
        // quest, step and bonus.
        for (int i = 0; i < size; ++i) {
            card = (InfoCard) items.elementAt(i);
            GameState.getInstance().addItem(card.kind, card.id, card.count);
        }

        GameCanvas.showChoice(dialogType, questId, stepId, iconId, items, new MenuItem("OK", new ApplyItemAction(this, questId, stepId, bonus)));
    }

    public final void showDiary(Vector diary) {
        ItemListPanel.getInstance().setItems(diary);
        MenuItem selectItem = new MenuItem("Ch\u1ecdn", new SendSmsAction(this));
        GameCanvas.hideDialog();
        ItemListPanel.getInstance().show("N\u1ea1p Ti\u1ec1n", null, selectItem, null);
    }

    public static void applyMoneyChange(byte kind, int amount) {
        // Kinds 1 to 3 map to currency indices 0 to 2; non-positive amounts are subtracted as
        // their negation.
        if (amount > 0) {
            LongVuongMidlet.m_myPlayerInfo.addPending(amount, kind - 1);
        } else {
            LongVuongMidlet.m_myPlayerInfo.subPending(-amount, kind - 1);
        }

        PlayerSlot player;
        // When a table screen is current, the local player's seat there gets the same change.
        if (GameCanvas.currentScene instanceof TableScreen && (player = ((TableScreen) GameCanvas.currentScene).getSeat(LongVuongMidlet.m_myPlayerInfo.id)) != null) {
            if (amount > 0) {
                player.addPending(amount, kind - 1);
            } else {
                player.subPending(-amount, kind - 1);
            }
        }

        // A plus is added only for non-negative amounts; negative ones already print their minus,
        // so kind 2 with -50 reads "Xu: -50".
        String sign = "+";
        if (amount < 0) {
            sign = "";
        }

        FloatingText text = new FloatingText();
        // Gold is shown 15 pixels above centre, Xu 15 below and Gcoin at centre, each offset by
        // the scroll; other kinds show no text.
        switch(kind) {
        case 1:
            text.start((new StringBuffer()).append("Gold: ").append(sign).append(amount).toString(), GameCanvas.centerX - scrollX, GameCanvas.centerY - scrollY - 15, Drawer.textColors[1], Drawer.shadowColors[1]);
            break;
        case 2:
            text.start((new StringBuffer()).append("Xu: ").append(sign).append(amount).toString(), GameCanvas.centerX - scrollX, GameCanvas.centerY - scrollY + 15, Drawer.textColors[1], Drawer.shadowColors[1]);
            break;
        case 3:
            text.start((new StringBuffer()).append("Gcoin: ").append(sign).append(amount).toString(), GameCanvas.centerX - scrollX, GameCanvas.centerY - scrollY, 65280, 0);
            break;
        default:
            break;
        }

    }

    public static void showPlanting(Vector list) {
        GameCanvas.hideDialog();
        // The old list is emptied and released before the new one is stored and shown.
        if (GameState.getInstance().pendingAnimals != null) {
            GameState.getInstance().pendingAnimals.removeAllElements();
            GameState.getInstance().pendingAnimals = null;
        }

        GameState.getInstance().pendingAnimals = list;
        ItemListPanel.getInstance().setItems(list);
        ItemListPanel.getInstance().show("Nh\u1eadt k\u00fd", null, null, null);
    }

    public final void claimContract(byte questNumber, int rewardGold, int rewardXu, int rewardExp, int acceptGold, int acceptXu, Vector items, boolean accepted, Vector bars, int rescueXu) {
        GameCanvas.hideDialog();
        // Quest number -1 means all of today's quests are done. rescueCommand is reset so a rescue
        // item from an earlier quest is not reused.
        if (questNumber != -1) {
            MenuItem acceptItem = null;
            rescueCommand = null;
            if (!accepted) {
                // A quest not yet accepted gets an accept item, with a shorter label on screens
                // 160 pixels wide or less; an accepted quest gets the rescue item instead.
                acceptItem = new MenuItem(GameCanvas.screenWidth > 160 ? "Nh\u1eadn nhi\u1ec7m v\u1ee5" : "Nh\u1eadn NV", new RewardMenuAction(this, acceptGold, acceptXu));
            } else {
                rescueCommand = new MenuItem("C\u1ee9u tr\u1ee3", new RewardHintAction(this, rescueXu));
            }

            RewardScreen.getInstance().open((new StringBuffer()).append("Nhi\u1ec7m v\u1ee5 m\u1ed7i ng\u00e0y ").append(questNumber).toString(), bars, items, rewardGold, rewardXu, rewardExp, rescueCommand, acceptItem);
            return;
        }

        GameCanvas.showMessage("B\u1ea1n \u0111\u00e3 ho\u00e0n th\u00e0nh h\u1ebft nhi\u1ec7m v\u1ee5 trong ng\u00e0y!");
    }

    public final void applyPenalty(int kind, int level) {
        GameCanvas.showNotice("Nh\u1eadn nhi\u1ec7m v\u1ee5 th\u00e0nh c\u00f4ng", new ApplyPlayerInfoAction(this, kind, level));
    }

    public static void onVisitRequest(PlayerSlot player) {
        // With priority 1 the request is declined to the server at once and nothing is queued.
        if (LongVuongMidlet.m_myPlayerInfo.priority == 1) {
            Network.getInstance().sendIntAndBoolean(player.id, false);
            return;
        }

        ChatRoom room;
        // A request from someone who already has an active chat tab is ignored.
        if ((room = ChatScreen2.getInstance().findTabById(player.id)) != null && room.active) {
            return;
        }

        String greeting = "Ch\u00e0o b\u1ea1n, cho m\u00ecnh l\u00e0m quen v\u1edbi b\u1ea1n nh\u00e9";
        ChatScreen2.getInstance().receiveNotice(player.id, player.label, greeting, "");
        ++badgeCount;
        pendingSenders.addElement(player.label);
        pendingTexts.addElement(greeting);
    }

    public static void applyTechChange(byte kind, int amount, int id) {
        switch(kind) {
        case 0:
            GameState.getInstance().findFlower(id);
            break;
        case 1:
            GameState.getInstance().findPot(id);
            break;
        case 2:
            GameState.getInstance().findAnimal(id);
            break;
        case 3:
            GameState.getInstance().findToy(id);
            break;
        case 4:
            GameState.getInstance().findWorm(id);
            break;
        case 5:
            GameState.getInstance().findFertilizer(id);
            break;
        case 7:
            GameState.getInstance().findAvatar(id);
            break;
        default:
            new InfoCard();
            break;
        }

        // The amount of item id is added to the inventory group given by kind.
        GameState.getInstance().addItem(kind, id, amount);
    }

    public static void applyPenalty(int kind, short slot, short item, int amount) {
        LongVuongMidlet.m_myPlayerInfo.subPending(kind, 1);
        GameState.getInstance().consumeItem(slot, item, amount);
    }

    public final void markPenned() {
        Vector vector = collectReadyIndices(plots);

        for (int i = 0; i < vector.size(); ++i) {
            // Indices come back from their string form: "13" gives column 1, row 2. Clearing
            // visible2 keeps the plot out of the next collectReadyIndices call.
            int parsed = Integer.parseInt(vector.elementAt(i).toString());
            plots[parsed].bubble.visible2 = false;
            int x = colX[parsed % 6];
            int y = rowY[parsed / 6];
            AnimatedEffect spark;
            (spark = new AnimatedEffect()).start(1, x + 10, y - 50);
            RunnerTrack run;
            (run = new RunnerTrack()).itemCount = 10;
            run.maxFrames = 60;
            run.start(x, y - 50);
        }

    }

    public final void onFishingResult(int result, InfoCard card) {
        GameCanvas.showMessage("L\u00e0ng \u01a1i, C\u00f3 C\u00e1 M\u1eadp...!!!!!");
        // A new session starts for any result; results other than 1 and 2 leave the previous
        // fishMessage in place.
        fishingActive = true;
        fishingSession = new Bird(-1);
        fishResult = result;
        if (result == 1) {
            // On success a positive count adds a reward to the message and to inventory: kind -1
            // names a currency by id 1 to 3, and any other kind uses the item definition's label.
            if (card.count != 0) {
                fishMessage = (new StringBuffer()).append("Ti\u00eau di\u1ec7t c\u00e1 m\u1eadp th\u00e0nh c\u00f4ng. B\u1ea1n nh\u1eadn \u0111\u01b0\u1ee3c ").append(card.count).toString();
                String suffix = " ";
                if (card.kind == -1) {
                    switch(card.id) {
                    case 1:
                        suffix = (new StringBuffer()).append(suffix).append("Gold").toString();
                        break;
                    case 2:
                        suffix = (new StringBuffer()).append(suffix).append("Xu").toString();
                        break;
                    case 3:
                        suffix = (new StringBuffer()).append(suffix).append("Gcoin").toString();
                        break;
                    default:
                        break;
                    }
                } else {
                    suffix = (new StringBuffer()).append(suffix).append(GameState.getInstance().findDefinition(card.id, card.kind).label).toString();
                }

                fishMessage = (new StringBuffer()).append(fishMessage).append(suffix).toString();
                GameState.getInstance().addItem(card.kind, card.id, card.count);
            } else {
                fishMessage = "Ti\u00eau di\u1ec7t c\u00e1 m\u1eadp th\u00e0nh c\u00f4ng. Ch\u00fac b\u1ea1n may m\u1eafn l\u1ea7n sau";
            }
        } else if (result == 2) {
            fishMessage = "N\u00e0ng ti\u00ean c\u00e1 c\u1ee7a b\u1ea1n \u0111\u00e3 b\u1ecb c\u00e1 m\u1eadp b\u1eaft!";
        }

        // Raises the background particles to 60 while fishing; resetFarm brings them back to 20.
        fillParticles(60);
    }

    private void fillParticles(int count) {
        // When the list is larger than count it is cleared and refilled completely, not trimmed.
        if (particles.size() > count) {
            particles.removeAllElements();
        }

        while (particles.size() < count) {
            int x = GameUtil.randomInt(GameCanvas.panelWidth);
            int y = GameUtil.randomRange(200, GameCanvas.screenHeight);
            ScreenPoint point;
            (point = new ScreenPoint(x, y, -2)).width = 0;
            particles.addElement(point);
        }

    }

    public final void updateParticles() {
        for (int i = 0; i < particles.size(); ++i) {
            ScreenPoint point = (ScreenPoint) particles.elementAt(i);
            // With speed -2 a particle starting at y = 200 takes about 105 updates to pass -10,
            // then respawns lower down with its age reset.
            point.y += point.anchor;
            if (point.y < -10) {
                point.x = GameUtil.randomInt(GameCanvas.panelWidth);
                point.y = GameUtil.randomRange(200, GameCanvas.screenHeight);
                point.width = 0;
            }

            ++point.width;
        }

    }

    public final void paintParticles(Graphics graphics) {
        for (int i = 0; i < particles.size(); ++i) {
            ScreenPoint point = (ScreenPoint) particles.elementAt(i);
            // Frame 0 of the 5 × 5 sprite is centred on the point.
            particleSprite.paint(point.x - 5, point.y - 5, 0, graphics);
        }

    }

    public static void removeBadge(Vector list, int kind) {
        for (int i = 0; i < list.size(); ++i) {
            DrawableItem item;
            // Only the first item with id 9 is removed, and the method returns right after.
            if ((item = (DrawableItem) list.elementAt(i)).id == 9) {
                list.removeElementAt(i);
                return;
            }
        }

    }

    public final void askBeautify() {
        GameCanvas.showConfirm("C\u00f3 n\u00e0ng ti\u00ean c\u00e1, b\u1ea1n c\u00f3 mu\u1ed1n l\u00e0m \u0111\u1eb9p cho n\u00e0ng \u0111\u1ec3 \u0103n tr\u1ed9m thu\u1eadn l\u1ee3i h\u01a1n?", new ValidateItemsAction(this));
    }

    public final void showDailyQuest(Vector items) {
        if (!items.isEmpty()) {
            String text = "\u0110\u1ed5i V\u1ecf S\u00f2";

            // Each card adds one line "level VS = count label" under the heading; an empty list
            // leaves pendingDialog as it was.
            for (int i = 0; i < items.size(); ++i) {
                InfoCard card = (InfoCard) items.elementAt(i);
                text = (new StringBuffer()).append(text).append("\n").append(card.level).append(" VS = ").append(card.count).append(" ").append(GameState.getInstance().findDefinition(card.id, card.kind).label).toString();
            }

            // Keeping the text lets showPendingDialog show it again without another server
            // request.
            pendingDialog = text;
            showDialog();
        }

    }

    public final void showPendingDialog() {
        if (pendingDialog == null) {
            Network.getInstance().sendByteAndOptionalInt(0, 0);
        } else {
            showDialog();
        }

    }

    private void showDialog() {
        GameCanvas.showNotice(pendingDialog, new BasketQuantityAction(this));
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Accessors">
    static MenuItem getExecuteCommand(FarmScreen screen) {
        // Package-level static accessors give the action classes built in the constructor access
        // to the private menu items and move mode.
        return screen.executeCommand;
    }

    static MenuItem getMenuCommand(FarmScreen screen) {
        return screen.menuCommand;
    }

    static boolean setMoveMode(FarmScreen screen, boolean mode) {
        screen.moveMode = mode;
        // Returns the value it sets, so callers can use it in an expression.
        return mode;
    }

    static MenuItem getHarvestCommand(FarmScreen screen) {
        return screen.harvestCommand;
    }

    static MenuItem getWaterCommand(FarmScreen screen) {
        return screen.waterCommand;
    }

    static MenuItem getMoneyLoanCommand(FarmScreen screen) {
        return screen.moneyLoanCommand;
    }

    static MenuItem getCloseCommand(FarmScreen screen) {
        return screen.closeCommand;
    }

    static MenuItem getHomeCommand(FarmScreen screen) {
        return screen.homeCommand;
    }

    static MenuItem setTargetCommand(FarmScreen screen, MenuItem target) {
        screen.targetCommand = target;
        return target;
    }

    static MenuItem getWaterButton(FarmScreen screen) {
        return screen.waterButton;
    }

    static MenuItem getTargetCommand(FarmScreen screen) {
        return screen.targetCommand;
    }

    static MenuItem getBackCommand(FarmScreen screen) {
        return screen.backCommand;
    }

    static MenuItem getCollectCommand(FarmScreen screen) {
        return screen.collectCommand;
    }

    static MenuItem getTillCommand(FarmScreen screen) {
        return screen.tillCommand;
    }

    static MenuItem getCatchCommand(FarmScreen screen) {
        return screen.catchCommand;
    }

    static MenuItem getLoanCommand(FarmScreen screen) {
        return screen.loanCommand;
    }

    static MenuItem getRescueCommand(FarmScreen screen) {
        return screen.rescueCommand;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Static state">
    public static void cinitclone() {
        hasPendingMessage = false;
        pendingSenders = new Vector();
        pendingTexts = new Vector();
        hasPendingAction = false;
        instance = null;
        fishingActive = false;
        fishResult = -1;
        fishMessage = "";
        // Needs Assets.instance to be loaded before this class is first used, because the particle
        // sprite is cut from its image in 5 × 5 frames.
        particleSprite = new Sprite(Assets.instance.imageE, 5, 5);
    }

    public static void clears() {
        pendingMessage = null;
        savedText = null;
        hasPendingMessage = false;
        // After clears the message queues and particle sprite are null, so cinitclone must run
        // again before chat callbacks or painting use them.
        pendingSenders = null;
        pendingTexts = null;
        maxScrollY = 0;
        maxScrollX = 0;
        hasPendingAction = false;
        instance = null;
        fishingActive = false;
        fishingSession = null;
        fishResult = 0;
        fishMessage = null;
        particleSprite = null;
    }
    //</editor-fold>
}
