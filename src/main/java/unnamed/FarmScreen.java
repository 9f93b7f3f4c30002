/*
 * Runs the farm screen. It keeps a grid of plots and a grid of pens, six slots per row, with rows
 * stacked upward from a bottom shelf. It eases a camera over that grid and turns key and touch
 * input into cursor moves, slot moves and context menus. loadFarm builds the layout arrays (rowY,
 * colX, plots, pens); update, paint and handleInput index into them, so loadFarm must run before
 * any of the three. The other public methods apply server results: they change FarmDataStore
 * inventory and the player's currencies, then start floating text or effects at a plot's position.
 * Static fields hold the unread-message queue and the shark event state that other screens share;
 * cinitclone sets them up and clears releases them.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * Singleton screen built lazily by getInstance. Row 0 is the bottom shelf, and slot index i sits
 * at column i % 6 and row i / 6.
 */
public final class FarmScreen extends BaseScreen {
    /**
     * When set, paint draws this player's info at the right edge and a tap there opens their
     * profile; null means the player's own farm is shown.
     */
    public PlayerInfo visitedFriend = null;

    /**
     * Shown as a confirm dialog by the next loadFarm, but only while confirmPending is true;
     * loadFarm then clears the flag.
     */
    public static String confirmMessage;
    public static String lastMessage;
    public static boolean confirmPending;
    /**
     * Parallel queues of unread sender names and message texts. receiveMessage and
     * onFishingResultStatic append to them; they are emptied when the chat is opened or is already
     * showing.
     */
    public static Vector senderNames;
    public static Vector senderMessages;

    private Timer tickTimer;
    /**
     * Camera goals. paint moves cameraY and cameraX toward these a fraction at a time instead of
     * jumping.
     */
    private int targetY = 0;
    private int targetX = 0;
    /**
     * Upper limit for cameraY, recomputed whenever farmHeight changes; 0 when the whole farm fits
     * on screen.
     */
    public static int maxScrollY;
    private static int maxScrollX;
    /**
     * farmHeight is the farm's full pixel height: 87 base, plus 87 per row, plus 57.
     */
    private int farmHeight, lastScreenWidth;
    /**
     * Number of shelf rows drawn. extendRow leaves it unchanged; paint increments it once the
     * new-row slide finishes.
     */
    int rows = 1;
    /**
     * Plot slots, six per row; loadFarm reads rows * 6 entries, so the length must be a multiple
     * of six.
     */
    FishingSpot[] plots;
    /**
     * Pen slots; pen row r is drawn and hit-tested at rowY[r + 1], between two shelves.
     */
    AnimatedMarker[] pens;
    /**
     * Cursor per tab: [0] for plots and [1] for pens, always indexed by tabIndex2.
     */
    int[] cursorIndex;
    /**
     * Active tab: 0 selects plots, 1 selects pens; it picks the slot array, the cursor and which
     * slots show as selected.
     */
    int tabIndex2;
    /**
     * rowY holds each row's baseline y, decreasing by 87 per row; colX holds the x of the six
     * columns.
     */
    int[] rowY, colX;
    /**
     * Half-height the flash has opened so far; grows by 15 each frame while flashing is set.
     */
    private int flashOffset = 0;
    int ownerId;
    /**
     * Slot where the current move started. On confirm, a different cursor position sends a move
     * request and the same position cancels the move.
     */
    int moveSourceIndex;
    /**
     * extraRowAdded is set by extendRow; newRowSlide is the x up to which paint has drawn the new
     * row so far.
     */
    private boolean extraRowAdded = false;
    private int newRowSlide = 20;
    /**
     * Vertical offset added to rowY for pens so they sit below the shelf line they share.
     */
    private int rowOffsetY = 20;

    /**
     * While true, the direction keys carry the selected item into the nearest free slot instead of
     * moving the cursor.
     */
    private boolean moving = false;
    /**
     * Seven drifting background objects; update moves them left and wraps them back past the right
     * edge.
     */
    private Fish[] clouds;
    /**
     * FloatingPet objects, updated and drawn every frame; loadFarm replaces the whole vector.
     */
    public Vector npcs = new Vector();
    /**
     * Picks which ranking showRankList stores and titles (0 to 4); resetFarm sets it back to -1.
     */
    public int categoryIndex = -1;
    public Image background;
    private MenuItem menuButton, executeButton, homeButton, exitButton;
    private MenuItem waterButton, tillButton, catchButton, fertilizeButton;
    private MenuItem decorateButton, moveButton, storeButton, relocateButton;
    private MenuItem upgradeButton, stashButton, flowerButton;
    private MenuItem potButton, borrowButton, harvestButton, rescueButton;
    private MenuItem harvestAllButton, waterAllButton, loanButton, pendingButton;
    private MenuItem closeMenuButton;
    /**
     * Row numbers "1".."n" that paint draws on each shelf; rebuilt whenever the row count changes.
     */
    private String[] pageLabels;
    public static boolean pendingRefresh;
    private static FarmScreen instance;
    /**
     * Shark event state: onFishingResult sets all four fields, and update and paint drive
     * fishingFloat only while fishingActive is true.
     */
    public static boolean fishingActive;
    public static FloatingPet fishingFloat;
    public static int fishResult;
    public static String fishMessage;
    /**
     * Particles drawn through floatSprite; fillDecorSprites sets how many exist and updateDecor
     * respawns each one below when it leaves the top.
     */
    private Vector decorSprites = new Vector();
    private static Sprite floatSprite;
    /**
     * Cached swap list text; when null, showReport asks the server instead of opening a dialog.
     */
    private String reportText = null;

    static {
        // Runs once at class load. It registers the class and sets the static fields through
        // cinitclone, which reads GameImages.instance, so the images must be loaded before this
        // class is first used.
        Static.regClass(15);
        cinitclone();
    }

    /**
     * Installs a farm, whether the player's own or a visited one. It resets the cursors and
     * scroll, replaces the plot and pen arrays, rebuilds row and column positions and scroll
     * limits, places fish and pets, then shows any pending confirm.
     */
    public final void loadFarm(int ownerId, FishingSpot[] plots, Vector pets, AnimatedMarker[] pens) {
        this.ownerId = ownerId;

        cursorIndex[1] = cursorIndex[0] = 0;
        targetY = 0;
        // Rounds up to whole rows: 12 plots give 2 rows and 13 give 3.
        rows = (int) Math.ceil(1.0 * plots.length / 6.0);
        pageLabels = new String[rows];

        for (int i = 0; i < rows; ++i) {
            this.pageLabels[i] = String.valueOf(i + 1);
        }

        // Releases the previous plots' fish vectors and references before the new array takes
        // their place.
        if (this.plots != null) {
            int plen = this.plots.length;

            for (int i = 0; i < plen; ++i) {
                this.plots[i].fishes.removeAllElements();
                this.plots[i].fishes = null;
                this.plots[i].fishingLine = null;
                this.plots[i] = null;
            }

            this.plots = null;
        }

        this.plots = plots;
        if (this.pens != null) {
            int penLen = this.pens.length;

            for (int i1 = 0; i1 < penLen; ++i1) {
                this.pens[i1] = null;
            }

            this.pens = null;
        }

        this.pens = pens;
        rowY = null;
        rowY = new int[rows];

        Image shelf = GameImages.instance.shelfImage;
        // The bottom row's baseline is 20 px below the top of the bottom shelf, and each later row
        // is 87 px higher. With screenHeight 320, shelf height 60 and margin 10, rowPos is 250, so
        // rowY becomes 270, 183, 96 for three rows and farmHeight is 87 + 261 + 57 = 405.
        int rowPos = GameCanvas.screenHeight - shelf.getHeight() - GameCanvas.bottomMargin;
        farmHeight = 87;
        for (int i1 = 0; i1 < rows; ++i1) {
            rowY[i1] = rowPos + 20;
            rowPos -= 87;
            farmHeight += 87;
        }

        farmHeight += 57;
        // Three rows on a 320 px screen give maxScrollY = 405 - 320 = 85; a farm no taller than
        // the screen cannot scroll.
        if (farmHeight > GameCanvas.screenHeight) {
            maxScrollY = farmHeight - GameCanvas.screenHeight;
        } else {
            maxScrollY = 0;
        }

        lastScreenWidth = GameCanvas.layoutWidth;
        if (lastScreenWidth > GameCanvas.screenWidth) {
            maxScrollX = lastScreenWidth - GameCanvas.screenWidth;
        } else {
            maxScrollX = 0;
        }

        // Columns start just right of the shelf image and split the remaining width into six
        // steps. With layoutWidth 240 and shelf width 40, baseX is 190 and spacing is 31, giving
        // colX 50, 81, 112, 143, 174, 205. The values are the same for every row.
        int baseX = GameCanvas.layoutWidth - 10 - GameImages.instance.shelfImage.getWidth();
        int colSpacing = baseX / 6;

        for (int i2 = 0; i2 < rows; ++i2) {
            for (int j = 0; j < 6; ++j) {
                colX[j] = GameCanvas.layoutWidth - baseX + j * colSpacing;
                int index = i2 * 6 + j;
                // Only plots with a growth stage above zero get their fish placed at the slot
                // position.
                if (this.plots[index].fishingLine.growthStage > 0) {
                    this.plots[index].placeFishes(colX[j], rowY[i2]);
                }
            }
        }

        this.npcs = pets;
        // On the player's own farm the pet list also becomes the store's animal inventory; for a
        // visit, pendingRefresh is cleared instead.
        if (ownerId == LongVuongMidlet.m_myPlayerInfo.id) {
            FarmDataStore.getInstance().animalItems = pets;
        } else {
            pendingRefresh = false;
        }

        // direction starts at -1 and flips each pass, so pets 0, 2, 4 have their velocity reversed
        // and pets 1, 3, 5 keep theirs, spreading their movement.
        int direction = -1;
        int npcLen = this.npcs.size();

        for (int i = 0; i < npcLen; ++i) {
            FloatingPet pet = (FloatingPet) this.npcs.elementAt(i);
            // Labelled pets get a random x that keeps sprite.x as a margin on both sides, and a
            // random row's baseline raised by the sprite's y offset.
            if (pet.showLabel) {
                pet.setPosition(RandomUtil.random(pet.sprite.x, GameCanvas.layoutWidth - pet.sprite.x),
                        rowY[RandomUtil.random(0, rowY.length - 1)] - pet.sprite.y + 10);
            }

            pet.pos.vx *= direction;
            pet.pos.vy *= direction;
            direction = -direction;
        }

        // The loading dialog is hidden first so the pending confirm, if any, is the dialog left on
        // screen.
        GameCanvas.hideDialog();
        if (confirmPending) {
            GameCanvas.showConfirm(confirmMessage, new ActionStub(this));
            confirmPending = false;
        }
    }

    /**
     * Creates the screen on first call. Later calls return the same object until clears or
     * cinitclone sets instance back to null.
     */
    public static FarmScreen getInstance() {
        if (FarmScreen.instance == null) {
            FarmScreen.instance = new FarmScreen();
        }

        return FarmScreen.instance;
    }

    /**
     * Adds one empty row on top. It scrolls toward the current top row, appends a rowY entry 87 px
     * higher, grows farmHeight, appends six empty plots (itemId -1) and rebuilds pens and page
     * labels. rows itself is raised later by paint, after the slide-in animation ends.
     */
    public final void extendRow() {
        // Scroll target from the current top row: screenHeight - rowY, clamped to at least centerY
        // and at most farmHeight - centerY (height before growth), then minus centerY. With
        // screenHeight 320, centerY 160 and top rowY 183: 137 is raised to 160, so targetY is 0.
        int availableHeight = GameCanvas.screenHeight - rowY[rows - 1];
        if (availableHeight < GameCanvas.centerY) {
            availableHeight = GameCanvas.centerY;
        }

        int scrollY = availableHeight;
        availableHeight = farmHeight - GameCanvas.centerY;
        if (scrollY > availableHeight) {
            scrollY = availableHeight;
        }

        targetY = scrollY - GameCanvas.centerY;
        int newRows = this.rows + 1;
        int[] newRowY = new int[newRows];

        int i;
        for (i = 0; i < this.rows; ++i) {
            newRowY[i] = this.rowY[i];
        }

        newRowY[this.rows] = newRowY[this.rows - 1] - 87;
        this.rowY = null;
        this.rowY = newRowY;
        this.farmHeight += 87;
        if (this.farmHeight > GameCanvas.screenHeight) {
            maxScrollY = this.farmHeight - GameCanvas.screenHeight;
        } else {
            maxScrollY = 0;
        }

        // Existing plots keep their indices; the six new slots at the end are fresh FishingSpots
        // marked empty with itemId -1.
        FishingSpot[] fus = new FishingSpot[newRows * 6];
        int oldCount = this.rows * 6;

        for (i = 0; i < oldCount; ++i) {
            fus[i] = this.plots[i];
        }

        int newCount = newRows * 6;

        for (; i < newCount; ++i) {
            fus[i] = new FishingSpot();
            fus[i].itemId = -1;
        }

        this.plots = null;
        this.plots = fus;

        // Pens are rebuilt with rows * 6 entries: the first (rows - 1) * 6 are kept and the
        // remaining six are new empty markers.
        AnimatedMarker[] dps = new AnimatedMarker[oldCount];
        int keptPens = (this.rows - 1) * 6;

        for (i = 0; i < keptPens; ++i) {
            dps[i] = this.pens[i];
        }

        for (; i < oldCount; ++i) {
            dps[i] = new AnimatedMarker();
            dps[i].itemId = -1;
        }

        this.pens = null;
        this.pens = dps;
        this.extraRowAdded = true;
        // Restarts the slide so paint draws the new shelf growing from x = 20.
        this.newRowSlide = 20;

        this.pageLabels = new String[this.rows + 1];

        for (i = 0; i < this.rows + 1; ++i) {
            this.pageLabels[i] = String.valueOf(i + 1);
        }

    }

    /**
     * Builds all the menu buttons, each wrapping an action bound to this screen. It also creates
     * the clouds and decor particles, sets the soft keys to Menu and Execute, and starts the
     * periodic refresh task.
     */
    public FarmScreen() {
        fillDecorSprites(20);
        // Posts an initial message from sender id -9999 into the chat screen when the farm screen
        // is created.
        ChatScreen2.getInstance().receiveMessage(-9999, "Admin", "", "");
        cursorIndex = new int[2];
        cursorIndex[1] = cursorIndex[0] = 0;
        tabIndex2 = 0;

        FarmScreen self = this;
        this.closeMenuButton = new MenuItem("Đóng", new ResetGameAction(self));
        self.waterButton = new IconMenuItemThree(self, "Tưới nước", new WaterAction(self));
        self.harvestButton = new SoilIconButton(self, "Thu hoạch", new HarvestAction2(self));
        self.fertilizeButton = new CropIconButton(self, "Phân bón", new ShopMenuAction(self));
        self.tillButton = new ShovelIconButton(self, "Làm đất", new GardenSetupAction(self));
        self.harvestAllButton = new PlantIconButton(self, "Thu hoạch", new HarvestAction(self));
        self.borrowButton = new HoeItem(self, "Lượm tiền", new BorrowMoneyAction(self));
        self.waterAllButton = new ShovelItem(self, "Tưới nước", new WaterAllAction(self));
        self.catchButton = new IconItemType5(self, "Bắt bọ", new CatchAction(self));
        self.decorateButton = new IconButton(self, "Trang trí", new ShopItemsAction(self));
        self.moveButton = new IconItemType9(self, "Di chuyển", new SelectSlotAction2(self));
        self.storeButton = new MenuIconItem13(self, "Cất vào kho", new ClearSlotAction(self));
        self.relocateButton = new MenuIconItem9(self, "Di chuyển", new SelectFirstAction(self));
        self.upgradeButton = new UpgradeIconButton(self, "Nâng cấp", new UpgradeMenuAction(self));
        self.stashButton = new IconMenuItemThirteen(self, "Cất vào kho", new StashMenuAction(self));
        self.flowerButton = new IconMenuItemEight(self, "Hoa", new FlowerAction(self));
        self.potButton = new IconItemType11(self, "Chậu", new ListItemsAction(self));
        self.loanButton = new IconItemType2(self, "Lượm tiền", new CollectMoneyAction(self));

        this.colX = new int[6];
        // Clouds start at random x across the layout width and at random y in the upper half,
        // offset 20 px from the top.
        this.clouds = new Fish[7];

        for (int i = 0; i < 7; ++i) {
            this.clouds[i] = new Fish(RandomUtil.random(GameCanvas.layoutWidth), RandomUtil.random(GameCanvas.centerY) + 20,
                    Math.abs(RandomUtil.random(2)) % 3);
        }

        this.menuButton = new MenuItem("Menu", new MainMenuAction3(this));
        this.homeButton = new MenuItem("Về nhà", new ResetViewAction(this));
        this.exitButton = new MenuItem("Đóng", new OpenStoreHomeAction(this));
        this.executeButton = new MenuItem("Thực hiện", new GameMenuAction2(this));
        leftCommand = this.menuButton;
        rightCommand = this.executeButton;
        // RefreshItemsTask runs right away and then every 1000 ms on the timer's own thread for as
        // long as the timer lives.
        this.tickTimer = new Timer();
        this.tickTimer.schedule(new RefreshItemsTask(this), 0L, 1000L);
    }

    /**
     * Returns, as strings, the selected flag of each plot whose line kind is -50, in plot order.
     */
    public static Vector collectPlantNames(FishingSpot[] plots) {
        Vector names = new Vector();

        for (int i = 0; i < plots.length; ++i) {
            if (plots[i].fishingLine.kind == -50) {
                names.addElement("" + plots[i].selected);
            }
        }

        return names;
    }

    /**
     * Returns the indices, as strings, of plots that are ready, hold an item and have a plant.
     * waterAll parses them back with Integer.parseInt.
     */
    public static Vector collectWaterable(FishingSpot[] plots) {
        Vector indices = new Vector();

        for (int i = 0; i < plots.length; ++i) {
            if (plots[i].fishingLine.ready && plots[i].itemId != -1 && plots[i].fishingLine.plantId != -1) {
                indices.addElement("" + i);
            }
        }

        return indices;
    }

    /**
     * Returns the indices, as strings, of plots that currently hold at least one fish.
     */
    public static Vector collectNonEmpty(FishingSpot[] plots) {
        Vector indices = new Vector();

        for (int i = 0; i < plots.length; ++i) {
            if (plots[i].fishes.size() > 0) {
                indices.addElement("" + i);
            }
        }

        return indices;
    }

    /**
     * Fills the shop with eight store categories, labelled "1" to "8", and the Select command.
     * Setting confirmFlag to false makes buyItem's first press only select an item.
     */
    public static void showItemChooser() {
        ShopScreen.getInstance().reset();
        ShopScreen shop = ShopScreen.getInstance();
        Vector[] all = new Vector[]{
                FarmDataStore.getInstance().getShopSeeds(),
                FarmDataStore.getInstance().getShopPots(),
                FarmDataStore.getInstance().getShopDecor(),
                FarmDataStore.getInstance().getShopAnimals(),
                FarmDataStore.getInstance().getShopMaterials(),
                FarmDataStore.getInstance().getShopFertilizers(),
                FarmDataStore.getInstance().getShopAvatars(),
                FarmDataStore.getInstance().getShopSpecials()
                };
        MenuItem select = new MenuItem("Chọn", new ClearDataAction());
        shop.selectedRow = 0;
        shop.centerCommand = null;
        shop.centerCommand = select;
        shop.itemLists = null;
        shop.itemLists = all;
        shop.itemCount3 = shop.itemLists.length;
        shop.labels = new String[shop.itemCount3];

        for (int i = 0; i < shop.itemCount3; ++i) {
            shop.labels[i] = "" + (i + 1);
        }

        shop.confirmFlag = false;
        shop.layoutGrid();
    }

    /**
     * Fills the inventory picker with the eight owned-item vectors. It opens on category 6
     * (avatars) once the profile screen is initialized, otherwise on category 0.
     */
    public final void showSeedChooser() {
        InventoryMenu.getInstance().reset();
        InventoryMenu inventory = InventoryMenu.getInstance();
        Vector[] all = new Vector[]{
                FarmDataStore.getInstance().seedItems,
                FarmDataStore.getInstance().potItems,
                FarmDataStore.getInstance().decorItems,
                FarmDataStore.getInstance().animalItems,
                FarmDataStore.getInstance().materialItems,
                FarmDataStore.getInstance().fertilizerItems,
                FarmDataStore.getInstance().avatarItems,
                FarmDataStore.getInstance().specialItems
                };
        MenuItem select = new MenuItem("Chọn", new ChangeModeAction(this));
        if (ProfileScreen.getInstance().initialized) {
            inventory.selectedCategory = 6;
        } else {
            inventory.selectedCategory = 0;
        }
        inventory.centerCommand = null;
        inventory.centerCommand = select;
        inventory.itemLists = null;
        inventory.itemLists = all;
        inventory.itemCount2 = inventory.itemLists.length;
        inventory.itemNames = new String[inventory.itemCount2];

        for (int i = 0; i < inventory.itemCount2; ++i) {
            inventory.itemNames[i] = "" + (i + 1);
        }

        inventory.dirty = false;
        inventory.updateRows();
    }

    /**
     * Leaves the farm and returns to the game scene. It clears the shark event, restores the soft
     * keys, drops the player's info and flushes the sender session. It resets every FarmDataStore
     * loaded flag so each list is fetched again, then requests garbage collection. m_myPlayerInfo
     * is null afterwards, so update, paint and handleInput must not run on this screen until it is
     * assigned again.
     */
    public final void resetFarm() {
        fishResult = -1;
        fishingActive = false;
        fishingFloat = null;
        LongVuongMidlet.m_myPlayerInfo = null;
        GameCanvas.soundManager.title = null;
        GameCanvas.soundManager.rightCommand = executeButton;
        GameCanvas.soundManager.leftCommand = menuButton;
        GameCanvas.soundManager.centerCommand = null;
        ItemPicker.active = false;
        ItemPicker.pressed = false;
        GameCanvas.shakeEffect.enabled = false;
        GameCanvas.activeDialog = null;
        categoryIndex = -1;
        FarmDataStore.getInstance().activateAll();
        GameSender.getInstance().flushSession();
        GameCanvas.currentScene.owner = null;
        GameCanvas.gameScene.show();
        GameCanvas.hideDialog();
        fillDecorSprites(20);
        FarmDataStore.friendsLoaded = false;
        FarmDataStore.specialsLoaded = false;
        FarmDataStore.avatarsLoaded = false;
        FarmDataStore.fertilizersLoaded = false;
        FarmDataStore.materialsLoaded = false;
        FarmDataStore.animalsLoaded = false;
        FarmDataStore.decorLoaded = false;
        FarmDataStore.potsLoaded = false;
        FarmDataStore.seedsLoaded = false;
        System.gc();
    }

    public static void refreshHud() {
        SidePanel.getInstance().open();
        GameCanvas.hideDialog();
    }

    /**
     * Reads the inventory's current selection, treating an index past the end of the category as
     * no item. Only an ItemCard in the avatar category (6) gets the change-avatar confirm;
     * anything else returns silently.
     */
    public final void confirmAvatarChange() {
        InventoryMenu inventory = InventoryMenu.getInstance();
        InventoryItem item = inventory.selectedItem < inventory.itemLists[inventory.selectedCategory].size()
                ? (InventoryItem) inventory.itemLists[inventory.selectedCategory].elementAt(inventory.selectedItem) : null;
        if (!(item instanceof ItemCard)) {
            return;
        }

        int category = InventoryMenu.getInstance().selectedCategory;
        if (category == 6) {
            GameCanvas.showConfirm("Bạn có muốn đổi Avatar này không?", new ApplyItemAction(this, item));
        }

    }

    /**
     * Handles a buy press in the shop. It checks, in order: avatar already owned, the special item
     * -99, the crop level, and the two-press rule. It then offers one button per currency whose
     * price is above zero, plus Close. An out-of-range selection returns without a dialog unless
     * category 6 finds the avatar already owned.
     */
    public static void buyItem() {
        ShopScreen shop = ShopScreen.getInstance();
        InventoryItem item = shop.selectedItem < shop.itemLists[shop.selectedRow].size()
                ? (InventoryItem) shop.itemLists[shop.selectedRow].elementAt(shop.selectedItem) : null;
        int category = ShopScreen.getInstance().selectedRow;
        if (category == 6) {
            boolean own = false;
            int size = FarmDataStore.getInstance().avatarItems.size();

            for (int i = 0; i < size; ++i) {
                AvatarItem av = (AvatarItem) FarmDataStore.getInstance().avatarItems.elementAt(i);
                // Owned avatars are matched by itemId against the shop index plus one: selecting
                // index 2 checks for an avatar with itemId 3.
                if (av.itemId == ShopScreen.getInstance().selectedItem + 1) {
                    GameCanvas.showMessage("Bạn đã mua avatar này rồi!");
                    own = true;
                    break;
                }
            }

            if (own) {
                return;
            }
        }

        ShopItem shopItem = (ShopItem) item;
        int mult = ShopScreen.getInstance().multiplier;
        if (shopItem == null) {
            return;
        }

        // Item -99 only gets a purchase confirm and a multiplier reset; it never reaches the
        // currency buttons.
        if (shopItem.itemId == -99) {
            GameCanvas.showConfirm(" Bạn có muốn mua " + shopItem.name + "  dùng để mở tầng san hô", new ReturnToMenuAction2());
            ShopScreen.getInstance().multiplier = 1;
            return;
        }

        if (shopItem instanceof CropItem) {
            CropItem crop = (CropItem) shopItem;
            if (LongVuongMidlet.m_myPlayerInfo.getLevel() < crop.level) {
                GameCanvas.showMessage("Bạn chưa đủ cấp độ để mua " + crop.name);
                ShopScreen.getInstance().multiplier = 1;
                return;
            }
        }

        // the first press only selects the item, the second one buys it
        if (!ShopScreen.getInstance().confirmFlag && !(shopItem instanceof StatusInfoPanel) && !(shopItem instanceof AvatarInfo)) {
            ShopScreen.getInstance().confirmFlag = true;
            return;
        }

        // Info panels and avatar info skip the two-press step and are always bought one at a time.
        if (shopItem instanceof StatusInfoPanel || shopItem instanceof AvatarInfo) {
            mult = 1;
        }

        int count = mult;
        Vector buttons = new Vector();
        // getAmount(0) is the Gold price and getAmount(1) the Xu price; a currency with a zero
        // price gets no button.
        if (shopItem.getAmount(0) > 0) {
            buttons.addElement(new MenuItem("Gold", new BuyWithGoldAction(count, shopItem)));
        }

        if (shopItem.getAmount(1) > 0) {
            buttons.addElement(new MenuItem("Xu", new BuyWithXuAction(count, shopItem)));
        }

        buttons.addElement(new MenuItem("Đóng", new CloseDialogAction()));
        GameCanvas.showMessageWithButtons("Mua vật phẩm", buttons);
    }

    /**
     * Reacts to a release of key 10 only when there are unread messages. If chat tabs exist, it
     * opens chat over the current scene and resets the unread count and queues; otherwise it shows
     * a no-messages notice. The key flag is consumed in both cases.
     */
    public static void handleNewMessages() {
        if (unreadCount > 0 && GameCanvas.keyReleased[10]) {
            GameCanvas.keyReleased[10] = false;
            ItemPicker.active = false;
            GameCanvas.hudScreen.visible = false;
            if (ChatScreen2.getInstance().chatTabs.size() > 0) {
                ChatScreen2.getInstance().openTab(GameCanvas.currentScene);
                unreadCount = 0;
                if (!senderNames.isEmpty() && !senderMessages.isEmpty()) {
                    senderNames.removeAllElements();
                    senderMessages.removeAllElements();
                }
            } else {
                GameCanvas.showMessage("Không có tin nhắn đến");
            }
        }
    }

    /**
     * Per-frame logic. It advances decor, plots, pens, clouds, pets and the shark float, updates
     * the player, then turns an active drag into new camera targets. Only the slot under the
     * active tab's cursor is marked selected.
     */
    public final void update() {
        updateDecor();
        FarmScreen farm = this;
        boolean plotMode = tabIndex2 == 0;
        int count = farm.plots.length;
        for (int i = 0; i < count; ++i) {
            int spotX = farm.colX[i % 6];
            int spotY = farm.rowY[i / 6];
            farm.plots[i].updateFish(spotX, spotY);
            farm.plots[i].setSelected(i == farm.cursorIndex[0] & plotMode);
            // A plot's pending effect becomes one explosion just above and left of the slot; the
            // flag is cleared so it fires only once.
            if (farm.plots[i].fishingLine.effectPending) {
                ExplosionEffect explosion = new ExplosionEffect();
                explosion.init(spotX - 5, spotY - 20);
                farm.plots[i].fishingLine.effectPending = false;
            }
        }

        farm = this;
        boolean penMode = tabIndex2 == 1;
        count = farm.pens.length;
        for (int i = 0; i < count; ++i) {
            farm.pens[i].updateMarker();
            farm.pens[i].setSelected(i == farm.cursorIndex[1] & penMode);
        }

        for (int i = 0; i < 7; ++i) {
            Fish cloud = clouds[i];
            // Clouds move left by speed + 1. Once past x = -50 they re-enter at screenWidth + 20
            // with a new height; cameraY is subtracted so they reappear in view.
            cloud.x -= cloud.speed + 1;
            if (cloud.x < -50) {
                cloud.x = GameCanvas.screenWidth + 20;
                cloud.y = RandomUtil.random(GameCanvas.centerY) + 20 - cameraY;
                cloud.speed = Math.abs(RandomUtil.random(2)) % 2;
            }
        }

        for (int i = 0; i < npcs.size(); ++i) {
            FloatingPet pet = (FloatingPet) npcs.elementAt(i);
            pet.update();
        }

        if (fishingActive) {
            fishingFloat.update();
        }

        LongVuongMidlet.m_myPlayerInfo.update();
        // Drags scroll only on touch devices when no picker, shake or dialog is active.
        if (GameCanvas.canvas.hasPointerEvents() && GameCanvas.touchTrails.size() > 0 && !ItemPicker.active
                && !GameCanvas.shakeEffect.enabled && GameCanvas.activeDialog == null) {
            // dragging scrolls the farm
            int dragY = -GameCanvas.pressY + GameCanvas.pointerY;
            // Y follows the finger and X moves opposite to it. Dragging down 30 px raises targetY
            // by 30; dragging left 30 px raises targetX by 30.
            targetY = cameraY + dragY;
            int dragX = GameCanvas.pressX - GameCanvas.pointerX;
            targetX = cameraX + dragX;
        }

    }

    /**
     * Draws one frame back to front. The order is: water fill and background, decor, camera
     * easing, ground, decor again, edges, pets and shark float, shelves and the sliding new row,
     * pens, plots, the selected plot's line, player info, the flash bars, then the base screen on
     * top.
     */
    public final void paint(Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.setColor(4705);
        graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.drawImage(background, 0, GameCanvas.screenHeight - background.getHeight(), 0);
        this.drawDecor(graphics);
        // ease the camera towards the target scroll position
        if (cameraY != targetY) {
            // Eases the camera using a fixed-point error accumulator kept in inherited fields.
            // Twice the remaining distance is added, the camera moves by the accumulator / 16, and
            // the low 4 bits carry over. Target 100 from 0 moves 12 px, then about 11, so each
            // frame covers roughly one eighth of what remains.
            iconIndex = targetY - cameraY << 1;
            gridHeight += iconIndex;
            cameraY += gridHeight >> 4;
            gridHeight &= 15;
            // Clamping also moves the target, so easing stops at the edge instead of pushing
            // against it every frame.
            if (cameraY > maxScrollY) {
                cameraY = targetY = maxScrollY;
            }

            if (cameraY < 0) {
                targetY = 0;
                cameraY = 0;
            }
        }

        if (cameraX != targetX) {
            lastIndex = targetX - cameraX << 1;
            selectedIndex += lastIndex;
            cameraX += selectedIndex >> 4;
            selectedIndex &= 15;
            if (cameraX > maxScrollX) {
                cameraX = targetX = maxScrollX;
            }

            if (cameraX < 0) {
                targetX = 0;
                cameraX = 0;
            }
        }

        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // A positive cameraY shifts the farm down, which brings the upper rows into view since
        // rows stack upward.
        graphics.translate(-cameraX, cameraY);
        Image groundTile = GameImages.instance.groundTile;
        int groundY = background.getHeight() - groundTile.getHeight() - GameCanvas.bottomMargin;
        int tileWidth = groundTile.getWidth();

        for (int x = 0; x < GameCanvas.layoutWidth; x += tileWidth) {
            graphics.drawImage(groundTile, x, groundY, 0);
        }

        // Resets translation to draw decor a second time in screen coordinates over the ground,
        // then restores the camera offset.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        this.drawDecor(graphics);
        graphics.translate(-cameraX, cameraY);
        Image edge = GameImages.instance.edgeImage;
        int edgeY = background.getHeight() - edge.getHeight() - GameCanvas.bottomMargin;
        graphics.drawImage(edge, 0, edgeY, 20);
        // Transform 2 is the mirror transform, so the same edge image closes the right side facing
        // the other way; anchor 20 is top-left.
        graphics.drawRegion(edge, 0, 0, edge.getWidth(), edge.getHeight(), 2,
                background.getWidth() - edge.getWidth(), edgeY, 20);
        Graphics buffer = graphics;
        FarmScreen farm = this;

        for (int i = 0; i < farm.npcs.size(); ++i) {
            FloatingPet pet = (FloatingPet) farm.npcs.elementAt(i);
            pet.draw(buffer);
        }

        if (fishingActive) {
            fishingFloat.draw(buffer);
        }

        Image shelf = GameImages.instance.shelfImage;
        int shelfY = GameCanvas.screenHeight - shelf.getHeight() - GameCanvas.bottomMargin;
        graphics.drawImage(shelf, 5, shelfY, 0);

        // Each row draws two shelf images 57 px apart and tiles to the right until the end cap
        // fits before layoutWidth. It draws the end cap at the left and mirrored at the right,
        // plus the row number, then moves up 87 px to match rowY spacing.
        for (int shelfIndex = 0; shelfIndex < rows; ++shelfIndex) {
            graphics.drawImage(GameImages.instance.shelfImage, 5, shelfY, 0);
            graphics.drawImage(GameImages.instance.shelfImage, 5, shelfY - 57, 0);
            Image tile = GameImages.instance.shelfTile;
            Image end = GameImages.instance.shelfEnd;
            int tileX = 5 + GameImages.instance.shelfImage.getWidth();
            int tileY = shelfY + 30 - (tile.getHeight() >> 1);

            for (; tileX + end.getWidth() + 5 < GameCanvas.layoutWidth; tileX += tile.getWidth()) {
                graphics.drawImage(tile, tileX, tileY, 0);
            }

            graphics.drawImage(end, 6, tileY + 2, 0);
            graphics.drawRegion(end, 0, 0, end.getWidth(), end.getHeight(), 2, tileX, tileY + 2, 0);
            TextRenderer.drawText(graphics, this.pageLabels[shelfIndex], 25, shelfY + 20, ChatPanel.textColors[1],
                    ChatPanel.textShadowColors[1], 24);
            shelfY -= 87;
        }

        // a newly bought row slides in from the left
        if (this.extraRowAdded) {
            // The new row is drawn above the last full row. Its tiles reach only up to
            // newRowSlide, which grows 3 px per frame, so on a 240 px screen the slide lasts about
            // 74 frames before rows is incremented.
            graphics.drawImage(GameImages.instance.shelfImage, 5, shelfY, 0);
            Image tile = GameImages.instance.shelfTile;
            Image end = GameImages.instance.shelfEnd;
            int tileX = 5 + GameImages.instance.shelfImage.getWidth();
            int tileY = shelfY + 30 - tile.getHeight() / 2;

            for (; tileX + end.getWidth() + 5 < this.newRowSlide; tileX += tile.getWidth()) {
                graphics.drawImage(tile, tileX, tileY, 0);
            }

            graphics.drawImage(end, 6, tileY + 2, 0);
            graphics.drawRegion(end, 0, 0, end.getWidth(), end.getHeight(), 2, tileX, tileY + 2, 0);
            this.newRowSlide += 3;
            if (this.newRowSlide > GameCanvas.screenWidth) {
                this.newRowSlide = 20;
                this.extraRowAdded = false;
                ++this.rows;
            }
        }

        buffer = graphics;
        farm = this;

        // Pen row r sits at rowY[r + 1] plus rowOffsetY, so a farm with a single row draws no
        // pens.
        for (int row = 0; row < farm.rows - 1; ++row) {
            for (int col = 0; col < 6; ++col) {
                farm.pens[row * 6 + col].drawMarker(buffer, farm.colX[col], farm.rowY[row + 1] + farm.rowOffsetY);
            }
        }

        buffer = graphics;
        farm = this;

        // Plots are drawn from the highest index down, so lower rows, which are nearer the viewer,
        // overlap the rows above them.
        for (int plotIdx = farm.plots.length - 1; plotIdx >= 0; --plotIdx) {
            farm.plots[plotIdx].drawSpot(buffer, farm.colX[plotIdx % 6], farm.rowY[plotIdx / 6]);
        }

        int selected = farm.cursorIndex[0];
        // The selected plot's line is drawn again after all plots so no neighbour covers it.
        farm.plots[selected].drawLine(buffer, farm.colX[selected % 6], farm.rowY[selected / 6]);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (this.visitedFriend != null) {
            visitedFriend.paintInfo(graphics, GameCanvas.rightEdge - 20, 2);
        } else {
            LongVuongMidlet.m_myPlayerInfo.paintInfo(graphics, 2, 2);
        }

        // Two bars cover the screen from top and bottom, each centerY - flashOffset tall, and they
        // shrink 15 px per frame. With centerY 160 the reveal takes 11 frames, then flashing turns
        // off.
        if (flashing) {
            graphics.setColor(1);
            graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.centerY - flashOffset);
            graphics.fillRect(0, GameCanvas.centerY + flashOffset, GameCanvas.screenWidth, GameCanvas.centerY - flashOffset);
            flashOffset += 15;
            if (flashOffset >= GameCanvas.centerY) {
                flashOffset = 0;
                flashing = false;
            }
        }

        super.paint(graphics);
    }

    /**
     * Moves an item by swapping item ids between two slots. The selection highlight goes to dst,
     * which is returned so the caller can move its cursor there.
     */
    private static int swapSlots(ItemCard[] slots, int src, int dst) {
        int tmp = slots[dst].itemId;
        slots[dst].itemId = slots[src].itemId;
        slots[src].itemId = tmp;
        slots[dst].selected = true;
        slots[src].selected = false;
        return dst;
    }

    /**
     * Handles touch taps first, then at most one of the keys 8, 2, 4, 6 and 5, consuming the flag
     * it acts on. If the cursor or a moving item changed slot, it sets new camera targets before
     * passing control to the base screen.
     */
    public final void handleInput() {
        boolean moved = false;
        if (GameCanvas.pointerJustReleased) {
            // Taps are ignored while the camera is still at least 40 px from its target on both
            // axes, that is, during a fast scroll.
            if (Math.abs(cameraY - targetY) < 40 || Math.abs(cameraX - targetX) < 40) {
                int savedPointerY = GameCanvas.pointerY;
                int savedPointerX = GameCanvas.pointerX;
                // hit tests below work in farm coordinates
                GameCanvas.pointerY -= cameraY;
                GameCanvas.pointerX += cameraX;
                if (this.tabIndex2 == 1) {
                    int count = this.pens.length;

                    for (int id = 0; id < count; ++id) {
                        AnimatedMarker pen = this.pens[id];
                        int col = id % 6;
                        int row = id / 6;
                        // Pen hit box: the pen's size centred on its column, starting 10 px above
                        // the pen's drawn y and 10 px taller than the pen.
                        if (GameCanvas.isInsideArea(this.colX[col] - pen.width / 2, this.rowY[row + 1] + this.rowOffsetY - 10,
                                pen.width, pen.height + 10)) {
                            // While moving, tapping the source slot again acts like a fire press,
                            // tapping an empty slot carries the item there, and any occupied slot
                            // is refused with a message.
                            if (this.moving) {
                                if (this.cursorIndex[1] == id) {
                                    GameCanvas.keyPressed[5] = true;
                                    break;
                                }
                                if (this.pens[id].itemId == -1) {
                                    this.cursorIndex[1] = swapSlots(this.pens, this.cursorIndex[1], id);
                                    moved = true;
                                    break;
                                }
                                GameCanvas.showMessage("Không di chuyển được đến vị trí này");
                                break;
                            }
                            // Outside a move, a first tap selects the slot and a second tap on the
                            // same slot acts as fire.
                            if (this.cursorIndex[1] == id) {
                                GameCanvas.keyPressed[5] = true;
                                break;
                            }
                            this.cursorIndex[1] = id;
                            moved = true;
                            break;
                        }
                    }
                } else {
                    int count = this.plots.length;

                    for (int id = 0; id < count; ++id) {
                        FishingSpot plot = this.plots[id];
                        int px = this.colX[id % 6];
                        int py = this.rowY[id / 6];
                        // Plot hit box: the plot's width and line height, centred on the slot and
                        // raised 10 px.
                        if (GameCanvas.isInsideArea(px - plot.width / 2, py - plot.getLineHeight() / 2 - 10, plot.width,
                                plot.getLineHeight())) {
                            if (this.moving) {
                                if (this.cursorIndex[0] == id) {
                                    GameCanvas.keyPressed[5] = true;
                                    break;
                                }
                                if (this.plots[id].itemId == -1) {
                                    this.cursorIndex[0] = swapSlots(this.plots, this.cursorIndex[0], id);
                                    moved = true;
                                    break;
                                }
                                GameCanvas.showMessage("Không di chuyển được đến vị trí này");
                                break;
                            }
                            if (this.cursorIndex[0] == id) {
                                GameCanvas.keyPressed[5] = true;
                                break;
                            }
                            this.cursorIndex[0] = id;
                            moved = true;
                            break;
                        }
                    }
                }

                GameCanvas.pointerY = savedPointerY;
                GameCanvas.pointerX = savedPointerX;
            }

            // A tap on the info panel opens the visited friend's profile, or ProfileScreen for the
            // player's own info.
            if (this.visitedFriend != null) {
                if (GameCanvas.isInsideArea(GameCanvas.rightEdge - 23, 2, this.visitedFriend.width, this.visitedFriend.height)) {
                    FriendProfileScreen.getInstance().show(this.visitedFriend);
                }
            } else if (GameCanvas.isInsideArea(2, 2, LongVuongMidlet.m_myPlayerInfo.width, LongVuongMidlet.m_myPlayerInfo.height)) {
                openShop();
            }
        }

        // Both slot types are ItemCards, so the keyboard code below works on either array through
        // tabIndex2.
        ItemCard[] slots;
        if (this.tabIndex2 == 0) {
            slots = this.plots;
        } else {
            slots = this.pens;
        }

        // Key 8 works toward lower row numbers. While moving, it scans each lower row, nearest
        // first, from column 0 to 5 for a free slot. For current 14 (row 2) it checks 6..11 and
        // then 0..5. Otherwise the cursor drops one row if it is not already on row 0.
        if (GameCanvas.keyPressed[8]) {
            if (this.moving) {
                int current = this.cursorIndex[this.tabIndex2];
                int target;
                // nearest free slot in the rows above
                search: {
                    int row = current / 6;
                    if (row > 0) {
                        for (row--; row >= 0; row--) {
                            for (int col = 0; col < 6; col++) {
                                int index = row * 6 + col;
                                if (slots[index].itemId == -1) {
                                    target = index;
                                    break search;
                                }
                            }
                        }
                    }
                    target = -1;
                }

                if (target != -1) {
                    this.cursorIndex[this.tabIndex2] = swapSlots(slots, this.cursorIndex[this.tabIndex2], target);
                    moved = true;
                }
            } else if (this.cursorIndex[this.tabIndex2] >= 6) {
                this.cursorIndex[this.tabIndex2] -= 6;
                moved = true;
            }

            GameCanvas.keyPressed[8] = false;
        } else if (GameCanvas.keyPressed[2]) {
            if (this.moving) {
                int current = this.cursorIndex[this.tabIndex2];
                int row = current / 6;
                int rowCount = slots.length / 6;
                int target;
                // nearest free slot in the rows below
                search: {
                    if (row < rowCount) {
                        for (row++; row < rowCount; row++) {
                            for (int col = 0; col < 6; col++) {
                                int index = row * 6 + col;
                                if (slots[index].itemId == -1) {
                                    target = index;
                                    break search;
                                }
                            }
                        }
                    }
                    target = -1;
                }

                if (target != -1) {
                    this.cursorIndex[this.tabIndex2] = swapSlots(slots, this.cursorIndex[this.tabIndex2], target);
                    moved = true;
                }
            } else if (this.cursorIndex[this.tabIndex2] + 6 < slots.length) {
                this.cursorIndex[this.tabIndex2] += 6;
                moved = true;
            }

            GameCanvas.keyPressed[2] = false;
        } else if (GameCanvas.keyPressed[4]) {
            if (this.moving) {
                int current = this.cursorIndex[this.tabIndex2];
                int index = current;
                int target;
                // search backwards, wrapping around to the end
                while (true) {
                    if (index < 0) {
                        int wrapIndex = slots.length - 1;
                        while (true) {
                            if (wrapIndex <= current) {
                                target = -1;
                                break;
                            }
                            if (slots[wrapIndex].itemId == -1) {
                                target = wrapIndex;
                                break;
                            }
                            wrapIndex--;
                        }
                        break;
                    }
                    if (slots[index].itemId == -1) {
                        target = index;
                        break;
                    }
                    index--;
                }

                if (target != -1) {
                    this.cursorIndex[this.tabIndex2] = swapSlots(slots, this.cursorIndex[this.tabIndex2], target);
                    moved = true;
                }
            } else {
                --this.cursorIndex[this.tabIndex2];
                if (this.cursorIndex[this.tabIndex2] < 0) {
                    this.cursorIndex[this.tabIndex2] = 0;
                }

                moved = true;
            }

            GameCanvas.keyPressed[4] = false;
        } else if (GameCanvas.keyPressed[6]) {
            if (this.moving) {
                int current = this.cursorIndex[this.tabIndex2];
                int length = slots.length;
                int index = current;
                int target;
                // search forwards, wrapping around to the start
                while (true) {
                    if (index >= length) {
                        int wrapIndex = 0;
                        while (true) {
                            if (wrapIndex >= current) {
                                target = -1;
                                break;
                            }
                            if (slots[wrapIndex].itemId == -1) {
                                target = wrapIndex;
                                break;
                            }
                            wrapIndex++;
                        }
                        break;
                    }
                    if (slots[index].itemId == -1) {
                        target = index;
                        break;
                    }
                    index++;
                }

                if (target != -1) {
                    this.cursorIndex[this.tabIndex2] = swapSlots(slots, this.cursorIndex[this.tabIndex2], target);
                    moved = true;
                }
            } else {
                ++this.cursorIndex[this.tabIndex2];
                if (this.cursorIndex[this.tabIndex2] >= slots.length) {
                    this.cursorIndex[this.tabIndex2] = slots.length - 1;
                }

                moved = true;
            }

            GameCanvas.keyPressed[6] = false;
        } else if (GameCanvas.keyPressed[5]) {
            if (this.tabIndex2 == 1) {
                if (this.moving) {
                    // A move to a new pen is only sent to the server; moving stays true until
                    // clearDragState runs with the reply. Confirming on the source slot cancels
                    // the move locally.
                    if (this.moveSourceIndex != this.cursorIndex[1]) {
                        GameSender.getInstance().movePen(this.moveSourceIndex, this.cursorIndex[1]);
                    } else {
                        this.moving = false;
                        this.pens[this.cursorIndex[1]].selected = false;
                    }

                    moved = true;
                } else {
                    AnimatedMarker penItem = this.pens[this.cursorIndex[1]];
                    // An empty pen offers decorating; an occupied pen offers storing or moving.
                    if (penItem.itemId == -1) {
                        Vector plotMenuItems = new Vector();
                        plotMenuItems.addElement(this.decorateButton);
                        GameCanvas.hudScreen.show(plotMenuItems, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
                    } else {
                        Vector plotMenuItems = new Vector();
                        plotMenuItems.addElement(this.storeButton);
                        plotMenuItems.addElement(this.moveButton);
                        GameCanvas.hudScreen.show(plotMenuItems, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
                    }
                }
            } else if (this.moving) {
                if (this.moveSourceIndex != this.cursorIndex[0]) {
                    GameSender.getInstance().movePlot(this.moveSourceIndex, this.cursorIndex[0]);
                } else {
                    this.moving = false;
                    this.plots[this.cursorIndex[0]].selected = false;
                }

                moved = true;
            } else {
                FishingSpot soilItem = this.plots[this.cursorIndex[0]];
                // A center command set by another flow takes priority over the plot menus.
                if (centerCommand != null) {
                    centerCommand.action.execute();
                } else if (soilItem.itemId == -1 && this.ownerId == LongVuongMidlet.m_myPlayerInfo.id) {
                    Vector soilMenuOptions = new Vector();
                    soilMenuOptions.addElement(this.potButton);
                    GameCanvas.hudScreen.show(soilMenuOptions, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
                } else if (soilItem.fishingLine.plantId == -1 && this.ownerId == LongVuongMidlet.m_myPlayerInfo.id) {
                    Vector soilMenuOptions = new Vector();
                    soilMenuOptions.addElement(this.flowerButton);
                    soilMenuOptions.addElement(this.relocateButton);
                    soilMenuOptions.addElement(this.upgradeButton);
                    soilMenuOptions.addElement(this.stashButton);
                    GameCanvas.hudScreen.show(soilMenuOptions, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
                } else if (soilItem.fishingLine.plantId >= 0) {
                    Vector soilMenuOptions = new Vector();
                    if (this.ownerId == LongVuongMidlet.m_myPlayerInfo.id) {
                        boolean ready = soilItem.fishingLine.ready;
                        // The owner's menu depends on the line kind. For -52, water is offered
                        // only when ready, and fertilize only when water is above two thirds of
                        // maxWater, so with maxWater 90 the threshold is 60; till is always
                        // offered. -51 offers loan, water when ready, catch and till. -50 and -49
                        // offer harvest and catch.
                        switch (soilItem.fishingLine.kind) {
                            case -52:
                                if (ready) {
                                    if (soilItem.fishingLine.water <= soilItem.fishingLine.maxWater * 2 / 3) {
                                        soilMenuOptions.addElement(this.waterButton);
                                        soilMenuOptions.addElement(this.tillButton);
                                        break;
                                    }
                                    soilMenuOptions.addElement(this.waterButton);
                                } else if (soilItem.fishingLine.water <= soilItem.fishingLine.maxWater * 2 / 3) {
                                    soilMenuOptions.addElement(this.tillButton);
                                    break;
                                }
                                soilMenuOptions.addElement(this.fertilizeButton);
                                soilMenuOptions.addElement(this.tillButton);
                                break;
                            case -51:
                                if (ready) {
                                    soilMenuOptions.addElement(this.loanButton);
                                    soilMenuOptions.addElement(this.waterButton);
                                    soilMenuOptions.addElement(this.catchButton);
                                    soilMenuOptions.addElement(this.tillButton);
                                    break;
                                }
                                soilMenuOptions.addElement(this.loanButton);
                                soilMenuOptions.addElement(this.catchButton);
                                soilMenuOptions.addElement(this.tillButton);
                                break;
                            case -50:
                            case -49:
                                soilMenuOptions.addElement(this.harvestButton);
                                soilMenuOptions.addElement(this.catchButton);
                                break;
                            default:
                                break;
                        }
                    } else if (soilItem.fishingLine.kind != -52) {
                        soilMenuOptions.addElement(this.loanButton);
                        soilMenuOptions.addElement(this.catchButton);
                    }

                    // An empty option list, such as an owner's plot of another kind, opens no
                    // menu.
                    if (soilMenuOptions.size() > 0) {
                        GameCanvas.hudScreen.show(soilMenuOptions, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
                    }
                }
            }

            GameCanvas.keyPressed[5] = false;
        }

        if (moved) {
            // scroll so that the selected slot stays visible
            int sy = this.rowY[this.cursorIndex[this.tabIndex2] / 6 + this.tabIndex2];
            int scrollY = GameCanvas.screenHeight - sy;
            if (scrollY < GameCanvas.centerY) {
                scrollY = GameCanvas.centerY;
            }

            int maxY = farmHeight - GameCanvas.centerY;
            if (scrollY > maxY) {
                scrollY = maxY;
            }

            this.targetY = scrollY - GameCanvas.centerY;
            // Horizontally, a column right of centre scrolls by its excess: colX 205 with centerX
            // 120 gives targetX 85.
            int selectedX = this.colX[this.cursorIndex[this.tabIndex2] % 6];
            if (selectedX > GameCanvas.centerX) {
                this.targetX = selectedX - GameCanvas.centerX;
            } else {
                this.targetX = 0;
            }
        }

        super.handleInput();
    }

    /**
     * newIndex -1 returns the plot's item to inventory category 1 and empties the slot. Any other
     * value takes one of that item from category 1, places it, and clears the plant.
     */
    public final void setPlotPlant(short plotIndex, short newIndex) {
        if (newIndex == -1) {
            FarmDataStore.getInstance().addItem(1, this.plots[plotIndex].itemId, 1);
            this.plots[plotIndex].itemId = -1;
            return;
        }

        FarmDataStore.getInstance().removeItem(1, newIndex, 1);
        this.plots[plotIndex].fishingLine.plantId = -1;
        this.plots[plotIndex].itemId = newIndex;
    }

    /**
     * Same pattern for pens, with inventory category 3: -1 stores the animal back, any other value
     * takes one from stock.
     */
    public final void setPenAnimal(short penIndex, short animalIndex) {
        if (animalIndex == -1) {
            FarmDataStore.getInstance().addItem(3, this.pens[penIndex].itemId, 1);
            this.pens[penIndex].itemId = -1;
            return;
        }

        this.pens[penIndex].itemId = animalIndex;
        FarmDataStore.getInstance().removeItem(3, animalIndex, 1);
    }

    /**
     * cropIndex -1 plays flash type 0 above the plot and resets its line and fish. Otherwise one
     * of that crop is taken from category 0 and the plot starts with it and count.
     */
    public final void applyPlotItem(short plotIndex, short cropIndex, short count) {
        if (cropIndex == -1) {
            int x = plotIndex % 6;
            int y = plotIndex / 6;
            FlashEffect flash = new FlashEffect();
            flash.startEffect(0, this.colX[x] - 10, this.rowY[y] - 40);
            this.plots[plotIndex].resetLine();
            this.plots[plotIndex].resetFish();
            return;
        }

        FarmDataStore.getInstance().removeItem(0, cropIndex, 1);
        CropItem crop = FarmDataStore.getInstance().getCrop(cropIndex);
        this.plots[plotIndex].startFishing(crop, count);
    }

    /**
     * On acceptance the player is marked as a friend and added to the store's list only if not
     * already there.
     */
    public static void onFriendReply(PlayerInfo that, boolean success) {
        if (success) {
            GameCanvas.showMessage(that.name + " đã nhận lời kết bạn");
            that.friendAccepted = true;
            if (!FarmDataStore.getInstance().friends.contains(that)) {
                FarmDataStore.getInstance().friends.addElement(that);
            }
        } else {
            GameCanvas.showMessage(that.name + " không đồng ý");
        }

    }

    /**
     * Replaces the store's friend list and shows it with Menu, Chat and Visit commands.
     */
    public final void showFriendsMenu(Vector friendList) {
        FarmDataStore.getInstance().friends = friendList;
        ItemListScreen.getInstance().setItems(friendList);
        MenuItem chat = new MenuItem("Chat", new OpenChatAction(this));
        MenuItem visit = new MenuItem("Thăm nhà", new ViewPlayerAction(this));
        MenuItem menu = new MenuItem("Menu", new FriendMenuAction(this));
        ItemListScreen.getInstance().show("Bạn bè", menu, chat, visit);
        GameCanvas.hideDialog();
    }

    /**
     * Clears all five stored rankings, then keeps the new list under the slot chosen by
     * categoryIndex. A value outside 0 to 4 stores and shows nothing but still hides the dialog.
     */
    public final void showRankList(Vector rankList) {
        FarmDataStore.getInstance().levelRanking = null;
        FarmDataStore.getInstance().landlordRanking = null;
        FarmDataStore.getInstance().tycoonRanking = null;
        FarmDataStore.getInstance().masterRanking = null;
        FarmDataStore.getInstance().thiefRanking = null;
        if (this.categoryIndex == 0) {
            FarmDataStore.getInstance().levelRanking = rankList;
        } else if (this.categoryIndex == 1) {
            FarmDataStore.getInstance().landlordRanking = rankList;
        } else if (this.categoryIndex == 2) {
            FarmDataStore.getInstance().tycoonRanking = rankList;
        } else if (this.categoryIndex == 3) {
            FarmDataStore.getInstance().masterRanking = rankList;
        } else if (this.categoryIndex == 4) {
            FarmDataStore.getInstance().thiefRanking = rankList;
        }

        ItemListScreen.getInstance().setItems(rankList);
        MenuItem chat = new MenuItem("Chat", new LogoutAction2(this));
        MenuItem select = new MenuItem("Chọn", new PlayerMenuAction(this));
        MenuItem record = new MenuItem("Kỷ lục", new ProfileMenuAction(this));
        if (this.categoryIndex == 0) {
            ItemListScreen.getInstance().show("Cấp độ", record, chat, select);
        } else if (this.categoryIndex == 1) {
            ItemListScreen.getInstance().show("Địa chủ", record, chat, select);
        } else if (this.categoryIndex == 2) {
            ItemListScreen.getInstance().show("Đại gia", record, chat, select);
        } else if (this.categoryIndex == 3) {
            ItemListScreen.getInstance().show("Cao thủ đại nội", record, chat, select);
        } else if (this.categoryIndex == 4) {
            ItemListScreen.getInstance().show("Siêu trộm", record, chat, select);
        }

        GameCanvas.hideDialog();
    }

    /**
     * Spends cost in currency tool, then adds items to inventory category slot, passing level as
     * the count.
     */
    public static void applyItemReward(byte slot, short typeIdx, short level, byte tool, int cost) {
        LongVuongMidlet.m_myPlayerInfo.spendCurrency(cost, tool);
        FarmDataStore.getInstance().addItem(slot, typeIdx, level);
    }

    /**
     * Credits exp through addCurrency with count as the currency type, then removes level units of
     * item id from category type.
     */
    public static void applyItemGain(short type, short id, short count, int exp, short level) {
        LongVuongMidlet.m_myPlayerInfo.addCurrency(exp, count);
        FarmDataStore.getInstance().removeItem(type, id, level);
    }

    /**
     * Ends a move: clears the highlight on the plot (type 1) or pen (type 3), then turns moving
     * off for either type.
     */
    public final void clearDragState(int slotType, short plotIndex) {
        if (slotType == 1) {
            this.plots[plotIndex].selected = false;
        } else if (slotType == 3) {
            this.pens[plotIndex].selected = false;
        }

        this.moving = false;
    }

    /**
     * Applies a seed result to the plot's line and takes one of seedId from category 5. It then
     * plays flash type 2 and a ten-particle swarm above the slot.
     */
    public final void applyPlantSeed(short plotIndex, short seedCount, short quantity, short seedId) {
        FishingSpot plot = this.plots[plotIndex];
        plot.fishingLine.grade = seedCount;
        plot.fishingLine.setGrowth(quantity);
        FarmDataStore.getInstance().removeItem(5, seedId, 1);
        int x = plotIndex % 6;
        int y = plotIndex / 6;
        FlashEffect flash = new FlashEffect();
        flash.startEffect(2, this.colX[x] + 8, this.rowY[y] - 50);
        FlyingSwarm butterfly = new FlyingSwarm();
        butterfly.count = 10;
        butterfly.initWithFrame(this.colX[x], this.rowY[y] - 50, 0, 3);
    }

    /**
     * Posts a system message with the new level and counts it as unread.
     */
    public static void notifyLevelUp() {
        ChatScreen2.getInstance().receiveMessage(-9999, "Admin",
           "Chúc mừng bạn đã được lên cấp " + LongVuongMidlet.m_myPlayerInfo.getLevel(), "");
        ++unreadCount;
    }

    /**
     * Credits Gold (a negative amount becomes 0) and experience, notifying on level up. It adds
     * score straight to experience, harvests the plot and floats "+gold" and "+score" over it.
     */
    public final void applyUpgradeResult(short plotIndex, int goldReward, int xpReward, int score) {
        if (goldReward < 0) {
            goldReward = 0;
        }

        LongVuongMidlet.m_myPlayerInfo.addCurrency(goldReward, 0);
        if (LongVuongMidlet.m_myPlayerInfo.addExperience(xpReward)) {
            notifyLevelUp();
        }

        LongVuongMidlet.m_myPlayerInfo.experience += score;
        LongVuongMidlet.m_myPlayerInfo.refresh();
        this.plots[plotIndex].harvest();
        int x = plotIndex % 6;
        int y = plotIndex / 6;
        FloatingText label = new FloatingText();
        label.startText("+" + goldReward, this.colX[x], this.rowY[y] - 20, ChatPanel.textColors[1], ChatPanel.textShadowColors[1]);
        FloatingText label2 = new FloatingText();
        label2.startText("+" + score, this.colX[x] + 10, this.rowY[y] - 10, 65280, 0);
        LongVuongMidlet.m_myPlayerInfo.refresh();
    }

    /**
     * Opens ProfileScreen loaded with the player's own info.
     */
    public static void openShop() {
        ProfileScreen.getInstance().loadProfile(LongVuongMidlet.m_myPlayerInfo);
    }

    public static void openMailbox() {
        ExchangeScreen.getInstance().open();
    }

    /**
     * A positive amount credits Gold, floats "+amount", plays a star swarm and empties the plot's
     * fish. Zero only floats a notice at the plot; a negative amount does nothing.
     */
    public final void showHarvestResult(short plotIndex, int goldAmount) {
        int x = plotIndex % 6;
        int y = plotIndex / 6;
        if (goldAmount > 0) {
            LongVuongMidlet.m_myPlayerInfo.addCurrency(goldAmount, 0);
            FloatingText coinText = new FloatingText();
            coinText.startText("+" + goldAmount, this.colX[x], this.rowY[y] - 20, ChatPanel.textColors[1], ChatPanel.textShadowColors[1]);
            FlyingSwarm star = new FlyingSwarm();
            star.initWithFrame(this.colX[x], this.rowY[y] - 50, 2, 3);
            this.plots[plotIndex].resetFish();
            LongVuongMidlet.m_myPlayerInfo.refresh();
        } else if (goldAmount == 0) {
            FloatingText coinText = new FloatingText();
            coinText.startText("Hết rồi", this.colX[x], this.rowY[y], ChatPanel.textColors[0], ChatPanel.textShadowColors[0]);
        }

    }

    /**
     * plotId selects the outcome. A positive value asks to confirm an upgrade costing quality in
     * currency 1 Gold, 2 Xu or 3 Gcoin, plus plantId units of a material if above zero. -1 to -3
     * apply a success and -11, -22, -33 a failure; any other value shows an error.
     */
    public final void harvestPlot(byte plotId, short newIndex, short conversionRate, int quality, short materialId,
            short plantId, short successRate) {
        PlantInfo crop = FarmDataStore.getInstance().getPlantInfo(conversionRate);
        if (plotId > 0) {
            ItemData item = FarmDataStore.getInstance().getItemData(materialId);
            String toolName = "";
            if (plotId == 1) {
                toolName = "Gold";
            } else if (plotId == 2) {
                toolName = "Xu";
            } else if (plotId == 3) {
                toolName = "Gcoin";
            }

            String text;
            if (plantId > 0) {
                text = "Nâng cấp " + crop.name + " cần " + quality + toolName + ", " + plantId + " " + item.name + "."
                        + " Tỷ lệ thành công" + " " + successRate + "%";
            } else {
                text = "Nâng cấp " + crop.name + " cần " + quality + toolName + "." + " Tỷ lệ thành công" + " "
                        + successRate + "%";
            }
            GameCanvas.showConfirm(text, new SendCommandAction(this, plotId, newIndex));
            return;
        }

        if (plotId != -1 && plotId != -2 && plotId != -3) {
            if (plotId != -11 && plotId != -22 && plotId != -33) {
                GameCanvas.showMessage("Có lỗi xảy ra");
                return;
            }

            // Failure codes map to a currency index: -22 becomes 22 / 10 - 1 = 1. The cost and
            // materials are still spent.
            int toolType = -plotId / 10 - 1;
            LongVuongMidlet.m_myPlayerInfo.spendCurrency(quality, toolType);
            FarmDataStore.getInstance().removeItem(4, materialId, plantId);
            GameCanvas.showMessage("Nâng cấp chậu thất bại");
            return;
        }

        // Success codes map the same way: -2 becomes index 1. The plot takes index conversionRate
        // and plantId units of material are removed from category 4.
        LongVuongMidlet.m_myPlayerInfo.spendCurrency(quality, -plotId - 1);
        FishingSpot plot = this.plots[newIndex];
        plot.setIndex(conversionRate);
        FarmDataStore.getInstance().removeItem(4, materialId, plantId);
        int x = newIndex % 6;
        int y = newIndex / 6;
        ExplosionEffect boom = new ExplosionEffect();
        boom.init(this.colX[x], this.rowY[y]);
    }

    /**
     * A positive level grants exp (with a level-up notice) and adds level directly to experience,
     * floated as "+level". The plot's harvest count is then set to -1 and one itemId is added to
     * category 4 whatever the level.
     */
    public final void applyFertilizerGain(short plotIndex, short itemId, int exp, int level) {
        if (level > 0) {
            if (LongVuongMidlet.m_myPlayerInfo.addExperience(exp)) {
                notifyLevelUp();
            }

            LongVuongMidlet.m_myPlayerInfo.experience += level;
            LongVuongMidlet.m_myPlayerInfo.refresh();
            FloatingText label2 = new FloatingText();
            int x = plotIndex % 6;
            int y = plotIndex / 6;
            label2.startText("+" + level, this.colX[x] + 10, this.rowY[y] - 10, 65280, 0);
            LongVuongMidlet.m_myPlayerInfo.refresh();
        }

        this.plots[plotIndex].fishingLine.harvestCount = -1;
        FarmDataStore.getInstance().addItem(4, itemId, 1);
    }

    /**
     * Every pet tied to this plot hides its label and uses one of its food from category 4. The
     * done message shows even when no pet matched.
     */
    public final void feedAnimals(short conversionId) {
        int count = this.npcs.size();

        for (int i = 0; i < count; ++i) {
            FloatingPet pet = (FloatingPet) this.npcs.elementAt(i);
            if (pet.plotIndex == conversionId) {
                pet.showLabel = false;
                FarmDataStore.getInstance().removeItem(4, pet.foodId, 1);
            }
        }

        GameCanvas.showMessage("Đã cho cá ăn");
    }

    /**
     * Result 0 asks to confirm opening a new floor at gold Gold and xp level; any other result
     * spends the gold and confirms success.
     */
    public final void showQuestReward(int result, int gold, int xp) {
        if (result == 0) {
            GameCanvas.showConfirm("Mở tầng san hô mới bạn cần: " + gold + " " + "Gold" + " và" + " " + xp + "Cấp độ"
                    + " Bạn có muốn mua ", new OpenCoralFloorAction(this));
            return;
        }

        LongVuongMidlet.m_myPlayerInfo.spendCurrency(gold, 0);
        GameCanvas.showOkDialog("Bạn đã mở thành công tầng san hô mới", new EndTradeAction(this));
    }

    /**
     * Forwards the message to chat. Outside the chat scene it counts as unread and is queued;
     * inside, the unread state is cleared instead.
     */
    public static void receiveMessage(int senderId, String senderName, String msg, String dateStr) {
        ChatScreen2.getInstance().receiveMessage(senderId, senderName, msg, dateStr);
        if (GameCanvas.currentScene != ChatScreen2.getInstance()) {
            ++unreadCount;
            senderNames.addElement(senderName);
            senderMessages.addElement(msg);
        } else {
            unreadCount = 0;
            if (senderNames.size() != 0 && senderMessages.size() != 0) {
                senderNames.removeAllElements();
                senderMessages.removeAllElements();
            }
        }

    }

    /**
     * An empty result shows a not-found message. Otherwise the previous stored results are
     * emptied, the new ones stored and listed with Visit and Add friend commands.
     */
    public final void showSearchResults(Vector reports) {
        if (reports.size() > 0) {
            if (FarmDataStore.getInstance().searchResults != null) {
                FarmDataStore.getInstance().searchResults.removeAllElements();
                FarmDataStore.getInstance().searchResults = null;
            }

            FarmDataStore.getInstance().searchResults = reports;
            ItemListScreen.getInstance().setItems(reports);
            MenuItem addFriend = new MenuItem("Kết bạn", new AddFriendAction2(this));
            MenuItem viewFriend = new MenuItem("Thăm nhà", new ViewFriendAction2(this));
            ItemListScreen.getInstance().show("Tìm kiếm", viewFriend, addFriend, null);
            GameCanvas.hideDialog();
        } else {
            GameCanvas.showMessage("Không tìm thấy bạn");
        }

    }

    public static void showQuest(short questId, Vector requirements, short difficulty, short quantity, short experience, Vector rewards) {
        RewardScreen.getInstance().show("Nhiệm vụ " + questId, requirements, rewards, difficulty, quantity, experience, (MenuItem) null, (MenuItem) null);
        GameCanvas.hideDialog();
    }

    /**
     * Each reward card is added to inventory before the dialog opens, so closing it does not grant
     * them again.
     */
    public final void showPrizeDialog(short type, short count, short price, short flag, Vector rewards, int fee) {
        int size = rewards.size();

        for (int i = 0; i < size; ++i) {
            ItemCard card = (ItemCard) rewards.elementAt(i);
            FarmDataStore.getInstance().addItem(card.kind, card.itemId, card.count);
        }

        GameCanvas.showListDialog(type, count, price, flag, rewards, new MenuItem("OK", new QuestRewardAction(this, count, price, fee)));
    }

    public final void showTopUp(Vector payments) {
        ItemListScreen.getInstance().setItems(payments);
        MenuItem select = new MenuItem("Chọn", new SelectSlotAction(this));
        GameCanvas.hideDialog();
        ItemListScreen.getInstance().show("Nạp Tiền", (MenuItem) null, select, (MenuItem) null);
    }

    /**
     * currencyDelta is 1-based (1 Gold, 2 Xu, 3 Gcoin in the labels) and becomes a 0-based index.
     * A positive amount is added and zero or negative is spent as its absolute value. The same
     * change is mirrored onto the player's entry in a GameScreen2 scene, and a label floats at
     * screen centre.
     */
    public static void applyCurrencyChange(byte currencyDelta, int goldDelta) {
        if (goldDelta > 0) {
            LongVuongMidlet.m_myPlayerInfo.addCurrency(goldDelta, currencyDelta - 1);
        } else {
            LongVuongMidlet.m_myPlayerInfo.spendCurrency(-goldDelta, currencyDelta - 1);
        }

        if (GameCanvas.currentScene instanceof GameScreen2) {
            GameScreen2 scene = (GameScreen2) GameCanvas.currentScene;
            PlayerInfo player = scene.findPlayerById(LongVuongMidlet.m_myPlayerInfo.id);
            if (player != null) {
                if (goldDelta > 0) {
                    player.addCurrency(goldDelta, currencyDelta - 1);
                } else {
                    player.spendCurrency(-goldDelta, currencyDelta - 1);
                }
            }
        }

        // Negative values already carry their minus sign, so -50 shows as "Gold: -50" and 50 as
        // "Gold: +50".
        String sign = "+";
        if (goldDelta < 0) {
            sign = "";
        }

        FloatingText label = new FloatingText();
        switch (currencyDelta) {
            case 1:
                label.startText("Gold: " + sign + goldDelta, GameCanvas.centerX - cameraX, GameCanvas.centerY - cameraY - 15,
                        ChatPanel.textColors[1], ChatPanel.textShadowColors[1]);
                break;
            case 2:
                label.startText("Xu: " + sign + goldDelta, GameCanvas.centerX - cameraX, GameCanvas.centerY - cameraY + 15,
                        ChatPanel.textColors[1], ChatPanel.textShadowColors[1]);
                break;
            case 3:
                label.startText("Gcoin: " + sign + goldDelta, GameCanvas.centerX - cameraX, GameCanvas.centerY - cameraY, 65280, 0);
                break;
            default:
                break;
        }

    }

    /**
     * Replaces the stored diary after emptying the previous vector, then lists the entries with no
     * commands.
     */
    public static void showDiaryEntries(Vector entries) {
        GameCanvas.hideDialog();
        if (FarmDataStore.getInstance().diaryEntries != null) {
            FarmDataStore.getInstance().diaryEntries.removeAllElements();
            FarmDataStore.getInstance().diaryEntries = null;
        }

        FarmDataStore.getInstance().diaryEntries = entries;
        ItemListScreen.getInstance().setItems(entries);
        ItemListScreen.getInstance().show("Nhật ký", (MenuItem) null, (MenuItem) null, (MenuItem) null);
    }

    /**
     * Result -1 means every daily quest is done. Otherwise a non-bonus quest gets an accept
     * command, with a shorter label on screens 160 px wide or less, and a bonus quest gets a
     * rescue command carrying fee.
     */
    public final void showDailyQuests(byte result, int currentDay, int streak, int bonusDay, int bonusItem, int difficulty,
            Vector rewards, boolean isBonus, Vector details, int fee) {
        GameCanvas.hideDialog();
        if (result != -1) {
            MenuItem action = null;
            // Cleared first so getRescueButton returns null unless this call created a rescue
            // command.
            rescueButton = null;
            if (!isBonus) {
                String label = GameCanvas.screenWidth > 160 ? "Nhận nhiệm vụ" : "Nhận NV";
                action = new MenuItem(label, new RewardMenuAction(this, bonusItem, difficulty));
            } else {
                rescueButton = new MenuItem("Cứu trợ", new XuHintAction(this, fee));
            }

            RewardScreen.getInstance().show("Nhiệm vụ mỗi ngày " + result, details, rewards, currentDay, streak, bonusDay,
                    rescueButton, action);
        } else {
            GameCanvas.showMessage("Bạn đã hoàn thành hết nhiệm vụ trong ngày!");
        }

    }

    public final void showExpandPrompt(int fee, int price) {
        GameCanvas.showOkDialog("Nhận nhiệm vụ thành công", new ConfirmTradeAction(this, fee, price));
    }

    /**
     * With status 1 the request is answered to the server at once with false. Otherwise, unless a
     * focused chat tab with that player is open, a greeting whisper is injected and queued as
     * unread.
     */
    public static void onFishingResultStatic(PlayerInfo that) {
        if (LongVuongMidlet.m_myPlayerInfo.status == 1) {
            GameSender.getInstance().sendIntBool(that.id, false);
        } else {
            ChatPanel2 tab = ChatScreen2.getInstance().findTab(that.id);
            if (tab == null || !tab.focused) {
                String msg = "Chào bạn, cho mình làm quen với bạn nhé";
                ChatScreen2.getInstance().receiveWhisper(that.id, that.name, msg, "");
                ++unreadCount;
                senderNames.addElement(that.name);
                senderMessages.addElement(msg);
            }
        }
    }

    /**
     * Adds count units of itemId to inventory category type after a category-specific lookup; type
     * 6 and unknown types fall to the default branch.
     */
    public static void receiveItem(byte type, int count, int itemId) {
        switch (type) {
            case 0:
                FarmDataStore.getInstance().getCrop(itemId);
                break;
            case 1:
                FarmDataStore.getInstance().getPlantInfo(itemId);
                break;
            case 2:
                FarmDataStore.getInstance().getDecoration(itemId);
                break;
            case 3:
                FarmDataStore.getInstance().getAnimal(itemId);
                break;
            case 4:
                FarmDataStore.getInstance().getItemData(itemId);
                break;
            case 5:
                FarmDataStore.getInstance().getFertilizer(itemId);
                break;
            case 7:
                FarmDataStore.getInstance().getSpecial(itemId);
                break;
            default:
                new ItemCard();
                break;
        }
        FarmDataStore.getInstance().addItem(type, itemId, count);
    }

    /**
     * Spends cost in currency index 1, then removes count units of the item from category type.
     */
    public static void applyItemUse(int cost, short type, short itemId, int count) {
        LongVuongMidlet.m_myPlayerInfo.spendCurrency(cost, 1);
        FarmDataStore.getInstance().removeItem(type, itemId, count);
    }

    /**
     * Marks every waterable plot as not ready and plays flash type 1 and a ten-particle, 60-frame
     * swarm above each one.
     */
    public final void waterAll() {
        Vector indices = collectWaterable(plots);
        for (int i = 0; i < indices.size(); i++) {
            int index = Integer.parseInt(indices.elementAt(i).toString());
            plots[index].fishingLine.ready = false;
            int x = colX[index % 6];
            int y = rowY[index / 6];
            FlashEffect flash = new FlashEffect();
            flash.startEffect(1, x + 10, y - 50);
            FlyingSwarm swarm = new FlyingSwarm();
            swarm.count = 10;
            swarm.lifetime = 60;
            swarm.start(x, y - 50);
        }
    }

    /**
     * Always shows the shark alert and starts the event with a new float, recording result for
     * later display. Result 1 builds a win message: a kind -1 reward names a currency by itemId 1
     * to 3, and any other kind uses the stored item's name; the reward is then added to inventory.
     * Result 2 is a loss. The particle count rises to 60.
     */
    public final void onFishingResult(int result, ItemCard reward) {
        GameCanvas.showMessage("Làng ơi, Có Cá Mập...!!!!!");
        fishingActive = true;
        fishingFloat = new FloatingPet(-1);
        fishResult = result;
        if (result == 1) {
            if (reward.count != 0) {
                fishMessage = "Tiêu diệt cá mập thành công. Bạn nhận được " + reward.count;
                String name = " ";
                if (reward.kind == -1) {
                    switch (reward.itemId) {
                        case 1:
                            name = name + "Gold";
                            break;
                        case 2:
                            name = name + "Xu";
                            break;
                        case 3:
                            name = name + "Gcoin";
                            break;
                        default:
                            break;
                    }
                } else {
                    name = name + FarmDataStore.getInstance().findItem(reward.itemId, reward.kind).name;
                }

                fishMessage = fishMessage + name;
                FarmDataStore.getInstance().addItem(reward.kind, reward.itemId, reward.count);
            } else {
                fishMessage = "Tiêu diệt cá mập thành công. Chúc bạn may mắn lần sau";
            }
        } else if (result == 2) {
            fishMessage = "Nàng tiên cá của bạn đã bị cá mập bắt!";
        }

        this.fillDecorSprites(60);
    }

    /**
     * Sets the particle count to exactly count. A larger set is cleared and fully rebuilt: 60 back
     * to 20 makes 20 new particles, while 20 up to 60 keeps the old ones and adds 40.
     */
    private void fillDecorSprites(int count) {
        if (this.decorSprites.size() > count) {
            this.decorSprites.removeAllElements();
        }

        while (this.decorSprites.size() < count) {
            int x = RandomUtil.random(GameCanvas.layoutWidth);
            int y = RandomUtil.random(200, GameCanvas.screenHeight);
            Fish particle = new Fish(x, y, -2);
            particle.frame = 0;
            this.decorSprites.addElement(particle);
        }

    }

    /**
     * Moves each particle by its speed and respawns it lower down, between y 200 and the screen
     * bottom, once it passes above -10.
     */
    public final void updateDecor() {
        for (int i = 0; i < this.decorSprites.size(); ++i) {
            Fish particle = (Fish) this.decorSprites.elementAt(i);
            particle.y += particle.speed;
            if (particle.y < -10) {
                particle.x = RandomUtil.random(GameCanvas.layoutWidth);
                particle.y = RandomUtil.random(200, GameCanvas.screenHeight);
                particle.frame = 0;
            }

            ++particle.frame;
        }

    }

    public final void drawDecor(Graphics graphics) {
        for (int i = 0; i < this.decorSprites.size(); ++i) {
            Fish particle = (Fish) this.decorSprites.elementAt(i);
            // Offset by 5 px so each particle is drawn centred on its position.
            floatSprite.draw(particle.x - 5, particle.y - 5, 0, graphics);
        }

    }

    /**
     * Removes only the first element whose itemId is 9, then stops.
     */
    public static void removeNotice(Vector items, int itemId) {
        for (int i = 0; i < items.size(); ++i) {
            InventoryItem item = (InventoryItem) items.elementAt(i);
            if (item.itemId == 9) {
                items.removeElementAt(i);
                return;
            }
        }

    }

    public final void askDecorate() {
        GameCanvas.showConfirm("Có nàng tiên cá, bạn có muốn làm đẹp cho nàng để ăn trộm thuận lợi hơn?", new RefreshPanelAction2(this));
    }

    /**
     * Builds a multiline list, one "value VS = count name" line per card, caches it as reportText
     * and shows it. An empty list shows nothing and keeps the previous text.
     */
    public final void showSwapList(Vector cards) {
        if (!cards.isEmpty()) {
            String text = "Đổi Vỏ Sò";

            for (int i = 0; i < cards.size(); ++i) {
                ItemCard card = (ItemCard) cards.elementAt(i);
                text = text + "\n" + card.value + " VS = " + card.count + " "
                        + FarmDataStore.getInstance().findItem(card.itemId, card.kind).name;
            }

            this.reportText = text;
            this.showReportDialog();
        }

    }

    /**
     * Uses the cached report if there is one; otherwise it sends a request and waits for the
     * server's reply.
     */
    public final void showReport() {
        if (this.reportText == null) {
            GameSender.getInstance().sendOptionalInt(0, 0);
            return;
        }

        this.showReportDialog();
    }

    private void showReportDialog() {
        GameCanvas.showOkDialog(this.reportText, new RefreshPanelAction(this));
    }

    /**
     * Static accessors let the action classes reach this screen's private buttons and moving flag;
     * each setter returns the value it stored.
     */
    static MenuItem getExecuteButton(FarmScreen screen) {
        return screen.executeButton;
    }

    static MenuItem getMenuButton(FarmScreen screen) {
        return screen.menuButton;
    }

    static boolean setMoving(FarmScreen screen, boolean moving) {
        screen.moving = moving;
        return moving;
    }

    static MenuItem getHarvestAllButton(FarmScreen screen) {
        return screen.harvestAllButton;
    }

    static MenuItem getWaterAllButton(FarmScreen screen) {
        return screen.waterAllButton;
    }

    static MenuItem getBorrowButton(FarmScreen screen) {
        return screen.borrowButton;
    }

    static MenuItem getExitButton(FarmScreen screen) {
        return screen.exitButton;
    }

    static MenuItem getHomeButton(FarmScreen screen) {
        return screen.homeButton;
    }

    static MenuItem setPendingButton(FarmScreen screen, MenuItem button) {
        screen.pendingButton = button;
        return button;
    }

    static MenuItem getWaterButton(FarmScreen screen) {
        return screen.waterButton;
    }

    static MenuItem getPendingButton(FarmScreen screen) {
        return screen.pendingButton;
    }

    static MenuItem getCloseMenuButton(FarmScreen screen) {
        return screen.closeMenuButton;
    }

    static MenuItem getHarvestButton(FarmScreen screen) {
        return screen.harvestButton;
    }

    static MenuItem getTillButton(FarmScreen screen) {
        return screen.tillButton;
    }

    static MenuItem getCatchButton(FarmScreen screen) {
        return screen.catchButton;
    }

    static MenuItem getLoanButton(FarmScreen screen) {
        return screen.loanButton;
    }

    static MenuItem getRescueButton(FarmScreen screen) {
        return screen.rescueButton;
    }

    /**
     * Sets the static fields to their starting values; it also runs from the static initializer.
     * It reads GameImages.instance, which must already hold floatImage.
     */
    public static void cinitclone() {
        confirmPending = false;
        senderNames = new Vector();
        senderMessages = new Vector();
        pendingRefresh = false;
        instance = null;
        fishingActive = false;
        fishResult = -1;
        fishMessage = "";
        floatSprite = new Sprite(GameImages.instance.floatImage, 5, 5);
    }

    /**
     * Releases all static state. senderNames and senderMessages become null, so receiveMessage and
     * the unread handling need cinitclone to run again before use.
     */
    public static void clears() {
        confirmMessage = null;
        lastMessage = null;
        confirmPending = false;
        senderNames = null;
        senderMessages = null;
        maxScrollY = 0;
        maxScrollX = 0;
        pendingRefresh = false;
        instance = null;
        fishingActive = false;
        fishingFloat = null;
        fishResult = 0;
        fishMessage = null;
        floatSprite = null;
    }
}
