/*
 * Keeps the player's owned items in eight per-kind lists, eight cached definition lists, and a set
 * of big icons, and syncs the definitions and icons between the server and RMS records.
 * applyItemChanges compares each incoming type version with the stored GO_ItemType record. It
 * loads matching lists from RMS and requests the others; each saveX call then stores a received
 * list and its version and counts down the shared pendingSaves counter, so the player's id is sent
 * once the last requested list is saved. setBigImages and saveBigImage run the same
 * request-and-count cycle for icons, ending with sendCommand4. initializeAll builds display lines
 * for the loaded definitions, and sortItems, addItem and consumeItem keep the inventory lists in
 * step with those definitions using kinds 0 to 7.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Holds the player's inventory lists, the cached item definitions
 * (fertilisers, special items, toys, animals, pots, flowers, worms, avatars)
 * and the big-icon images, all persisted in RMS.
 */
public final class GameState {

    // ---- static flags -------------------------------------------------------
    private static int pendingSaves;
    /** New item-type versions, saved once their list has been stored. */
    private static Hashtable pendingTypes = new Hashtable();

    /**
     * Set by initializeAll on its first run and cleared by clearAllData, clears and cinitclone;
     * while it is true, initializeAll returns at once even if more definition lists have loaded
     * since.
     */
    public static boolean initialized;
    /**
     * Each list flag is set once initializeAll has built the display lines of that definition
     * list, so a list is built at most once until clearAllData, clears or cinitclone reset the
     * flags.
     */
    public static boolean fertilizersLoaded;
    public static boolean specialItemsLoaded;
    public static boolean toysLoaded;
    public static boolean animalsLoaded;
    public static boolean wormsLoaded;
    public static boolean potsLoaded;
    public static boolean flowersLoaded;
    public static boolean avatarsLoaded;

    /**
     * Sized by setBigImages and null until that runs; a slot stays null while its image is still
     * awaited from the server.
     */
    private ImageData[] bigImages;

    /**
     * Created by cinitclone during static initialisation and set to null by clears.
     */
    private static GameState instance;           // singleton

    // ---- player inventory lists ---------------------------------------------
    public Vector potItems = new Vector();
    /**
     * Owned-item lists by kind: 0 flowers, 1 pots, 2 animals, 3 toys, 4 worms, 5 fertilisers, 6
     * special items, 7 avatars. sortItems refills all of them, and addItem and consumeItem edit
     * one per call.
     */
    public Vector flowerItems = new Vector();
    public Vector animalItems = new Vector();
    public Vector specialItems = new Vector();
    public Vector toyItems = new Vector();
    public Vector fertilizerItems = new Vector();
    public Vector wormItems = new Vector();
    public Vector avatarItems = new Vector();
    /**
     * The pending lists start as null; clearCaches sets six of them back to null, leaving
     * pendingAnimals and pendingAvatars as they are.
     */
    public Vector pendingClaims = null;
    public Vector pendingAnimals = null;
    public Vector pendingToys = null;
    public Vector pendingFlowers = null;
    public Vector pendingWorms = null;
    public Vector pendingPots = null;
    public Vector pendingFertilizers = null;
    public Vector pendingAvatars = null;

    // ---- definition caches --------------------------------------------------
    private Vector animalInfos = null;       // StatusPanel entries
    /**
     * Each definition cache stays null until its loadX reads an RMS record or its saveX installs a
     * received vector, and every findX lookup returns null while its cache is null.
     */
    private Vector toyInfos = null;          // GoldInfoItem entries
    private Vector potInfos = null;          // StatsPanel entries
    private Vector flowerInfos = null;       // ItemInfoCard entries
    private Vector fertilizerInfos = null;   // ItemTooltip entries
    private Vector wormInfos = null;         // ItemTooltip2 entries
    private Vector specialItemInfos = null;  // InfoPopup entries
    private Vector avatarInfos = null;       // InfoPanel entries

    static {
        // The Static.regClass call runs first; cinitclone then resets the flags and creates the
        // singleton, so getInstance returns a live object as soon as the class is initialised.
        Static.regClass(49);

        cinitclone();
    }

    // ---- factory ------------------------------------------------------------
    public static GameState getInstance() {
        // Returns null after clears until cinitclone runs again.
        return instance;
    }

    // ---- small shared helpers -----------------------------------------------
    /** Empties the given vector if it is not null. */
    public static void clearList(Vector v) {
        // A null vector is ignored; the vector object is kept and only emptied, so every other
        // holder of it sees an empty list too.
        if (v != null) v.removeAllElements();
    }

    // ---- shared initialisation ----------------------------------------------
    /** Builds the display lines of every loaded definition list, once. */
    public final void initializeAll() {
        // Marked done before any list is built, so a cache that is still null now is never built
        // by later calls until the initialized flag is reset.
        if (initialized) return;
        initialized = true;

        int i, n;
        // Each block needs its cache loaded and its own flag clear; it calls buildLines on every
        // entry in list order and then sets the flag.
        if (animalInfos != null && !animalsLoaded) {
            n = animalInfos.size();
            for (i = 0; i < n; i++) {
                StatusPanel d = (StatusPanel) animalInfos.elementAt(i);
                d.buildLines();
            }
            animalsLoaded = true;
        }
        if (toyInfos != null && !toysLoaded) {
            n = toyInfos.size();
            for (i = 0; i < n; i++) {
                GoldInfoItem d = (GoldInfoItem) toyInfos.elementAt(i);
                d.buildLines();
            }
            toysLoaded = true;
        }
        if (potInfos != null && !potsLoaded) {
            n = potInfos.size();
            for (i = 0; i < n; i++) {
                StatsPanel d = (StatsPanel) potInfos.elementAt(i);
                d.buildLines();
            }
            potsLoaded = true;
        }
        if (flowerInfos != null && !flowersLoaded) {
            n = flowerInfos.size();
            for (i = 0; i < n; i++) {
                ItemInfoCard d = (ItemInfoCard) flowerInfos.elementAt(i);
                d.buildLines();
            }
            flowersLoaded = true;
        }
        if (fertilizerInfos != null && !fertilizersLoaded) {
            n = fertilizerInfos.size();
            for (i = 0; i < n; i++) {
                ItemTooltip d = (ItemTooltip) fertilizerInfos.elementAt(i);
                d.buildLines();
            }
            fertilizersLoaded = true;
        }
        if (wormInfos != null && !wormsLoaded) {
            n = wormInfos.size();
            for (i = 0; i < n; i++) {
                ItemTooltip2 d = (ItemTooltip2) wormInfos.elementAt(i);
                d.buildLines();
            }
            wormsLoaded = true;
            // After worm lines are built, animal lines are built again whether or not the animal
            // block above already ran; animalsLoaded is not changed here.
            if (animalInfos != null) {
                n = animalInfos.size();
                for (i = 0; i < n; i++) {
                    StatusPanel d = (StatusPanel) animalInfos.elementAt(i);
                    d.buildLines();
                }
            }
        }
        // Special-item definitions get the same once-only build, guarded by specialItemsLoaded.
        if (specialItemInfos != null && !specialItemsLoaded) {
            n = specialItemInfos.size();
            for (i = 0; i < n; i++) {
                InfoPopup d = (InfoPopup) specialItemInfos.elementAt(i);
                d.buildLines();
            }
            specialItemsLoaded = true;
        }
        // Avatar definitions are handled last; the order only matters for the worm block, which
        // must come after the animal block for its rebuild to be the second one.
        if (avatarInfos != null && !avatarsLoaded) {
            n = avatarInfos.size();
            for (i = 0; i < n; i++) {
                InfoPanel d = (InfoPanel) avatarInfos.elementAt(i);
                d.buildLines();
            }
            avatarsLoaded = true;
        }
    }

    // ---- player-inventory lookups ------------------------------------------
    /** Animal item with the given id, or null. */
    public final Bird findAnimalItem(int id) {
        // Linear scan in list order; the first entry with a matching id wins, and an id absent
        // from animalItems yields null.
        for (int i = 0; i < animalItems.size(); i++) {
            Bird it = (Bird) animalItems.elementAt(i);
            if (it.id == id) return it;
        }
        return null;
    }

    /** Special item with the given id, or null. */
    public final InfoCard findSpecialItem(int id) {
        // Same first-match scan, over the player's owned special items rather than the definitions
        // searched by findSpecialInfo.
        for (int i = 0; i < specialItems.size(); i++) {
            InfoCard it = (InfoCard) specialItems.elementAt(i);
            if (it.id == id) return it;
        }
        return null;
    }

    /** Sorts a freshly received item list into the per-type lists. */
    public final void sortItems(Vector items) {
        // All eight lists are emptied first, so afterwards they hold only what the incoming vector
        // carries; items the server no longer sends disappear.
        animalItems.removeAllElements();
        potItems.removeAllElements();
        flowerItems.removeAllElements();
        toyItems.removeAllElements();
        wormItems.removeAllElements();
        fertilizerItems.removeAllElements();
        avatarItems.removeAllElements();
        specialItems.removeAllElements();
        int n = items.size();
        // Each entry is routed by kind and takes the label of its definition; when the cache is
        // null or lacks the id, the entry keeps its own label. For example an item of kind 4 with
        // id 3 goes to wormItems and takes findWorm(3).label.
        for (int i = 0; i < n; i++) {
            InfoCard it = (InfoCard) items.elementAt(i);
            switch (it.kind) {
                case 0: { flowerItems.addElement(it);
                    ItemInfoCard tt = findFlower(it.id);
                    if (tt != null) it.label = tt.label; break; }
                case 1: { potItems.addElement(it);
                    StatsPanel tt = findPot(it.id);
                    if (tt != null) it.label = tt.label; break; }
                case 2: { animalItems.addElement(it);
                    StatusPanel tt = findAnimal(it.id);
                    if (tt != null) it.label = tt.label; break; }
                case 3: { toyItems.addElement(it);
                    GoldInfoItem tt = findToy(it.id);
                    if (tt != null) it.label = tt.label; break; }
                case 4: { wormItems.addElement(it);
                    ItemTooltip2 tt = findWorm(it.id);
                    if (tt != null) it.label = tt.label; break; }
                case 5: { fertilizerItems.addElement(it);
                    ItemTooltip tt = findFertilizer(it.id);
                    if (tt != null) it.label = tt.label; break; }
                case 6: { specialItems.addElement(it);
                    InfoPopup tt = findSpecialInfo(it.id);
                    if (tt != null) it.label = tt.label; break; }
                case 7: { avatarItems.addElement(it);
                    InfoPanel tt = findAvatar(it.id);
                    if (tt != null) { it.label = tt.label; it.id = tt.id; } break; }
                // Entries with a kind outside 0 to 7 are dropped silently.
                default: break;
            }
        }
        // The caller's vector is emptied after sorting, so the entries live on only in the
        // per-kind lists.
        items.removeAllElements();
    }

    /** Removes {@code amount} of the item (type {@code kind}, id) from the player. */
    public final void consumeItem(int kind, int id, int amount) {
        // Zero or negative amounts change nothing, so this method never adds stock.
        if (amount <= 0) return;
        switch (kind) {
            // Each case scans its list and subtracts amount from every entry with the id. It
            // returns as soon as one entry reaches zero or below and is removed, which also keeps
            // the cached size s from going stale. Example: count 3 and amount 5 leave -2, so the
            // entry is removed. An id that is not found leaves the list unchanged.
            case 0: { int s = flowerItems.size();
                for (int i = 0; i < s; i++) {
                    TimedCard it = (TimedCard) flowerItems.elementAt(i);
                    if (it.id == id) {
                        it.count -= amount;
                        if (it.count <= 0) {
                            flowerItems.removeElementAt(i);
                            return;
                        }
                    }
                } break; }
            case 1: { int s = potItems.size();
                for (int i = 0; i < s; i++) {
                    ChatBubbleView it = (ChatBubbleView) potItems.elementAt(i);
                    if (it.id == id) {
                        it.count -= amount;
                        if (it.count <= 0) {
                            potItems.removeElementAt(i);
                            return;
                        }
                    }
                } break; }
            case 2: { int s = animalItems.size();
                for (int i = 0; i < s; i++) {
                    Bird it = (Bird) animalItems.elementAt(i);
                    if (it.id == id) {
                        it.count -= amount;
                        if (it.count <= 0) {
                            animalItems.removeElementAt(i);
                            // Removes the character at the same index, which depends on FarmScreen
                            // characters staying in the same order as animalItems; addItem appends
                            // to both together.
                            FarmScreen.getInstance().characters.removeElementAt(i);
                            return;
                        }
                    }
                } break; }
            case 3: { int s = toyItems.size();
                for (int i = 0; i < s; i++) {
                    AnimatedSprite it = (AnimatedSprite) toyItems.elementAt(i);
                    if (it.id == id) {
                        it.count -= amount;
                        if (it.count <= 0) {
                            toyItems.removeElementAt(i);
                            return;
                        }
                    }
                } break; }
            case 4: { int s = wormItems.size();
                for (int i = 0; i < s; i++) {
                    IconPainter it = (IconPainter) wormItems.elementAt(i);
                    if (it.id == id) {
                        it.count -= amount;
                        if (it.count <= 0) {
                            wormItems.removeElementAt(i);
                            return;
                        }
                    }
                } break; }
            case 5: { int s = fertilizerItems.size();
                for (int i = 0; i < s; i++) {
                    IconItem it = (IconItem) fertilizerItems.elementAt(i);
                    if (it.id == id) {
                        it.count -= amount;
                        if (it.count <= 0) {
                            fertilizerItems.removeElementAt(i);
                            return;
                        }
                    }
                } break; }
            case 6: { int s = specialItems.size();
                for (int i = 0; i < s; i++) {
                    InfoCard it = (InfoCard) specialItems.elementAt(i);
                    if (it.id == id) {
                        it.count -= amount;
                        if (it.count <= 0) {
                            specialItems.removeElementAt(i);
                            return;
                        }
                    }
                } break; }
            case 7: { int s = avatarItems.size();
                for (int i = 0; i < s; i++) {
                    LargeInfoCard it = (LargeInfoCard) avatarItems.elementAt(i);
                    if (it.id == id) {
                        it.count -= amount;
                        if (it.count <= 0) {
                            avatarItems.removeElementAt(i);
                            return;
                        }
                    }
                } break; }
            default: break;
        }
    }

    /** Adds {@code amount} of the item (type {@code kind}, id) to the player. */
    public final void addItem(int kind, int id, int amount) {
        boolean found = false;
        int i, n;
        switch (kind) {
            case -1: {
                // Kind -1 is not an inventory item: amount and id - 1 are passed to the player
                // info's addPending, so id 1 becomes 0.
                LongVuongMidlet.m_myPlayerInfo.addPending(amount, id - 1);
                return; }
            // Stacks onto the first entry with this id. Only when none exists is a new entry built
            // from the flower definition, and without a definition nothing is added.
            case 0: { n = flowerItems.size();
                for (i = 0; i < n; i++) {
                    TimedCard it = (TimedCard) flowerItems.elementAt(i);
                    if (it.id == id) { it.count += amount; found = true; break; }
                }
                if (!found) {
                    ItemInfoCard tt = findFlower(id);
                    if (tt == null) return;
                    TimedCard it = new TimedCard();
                    it.id = id; it.count = amount;
                    // Copied from the definition: hitCount from harvestGold, neighborIndex from
                    // typeId, hitInterval from rarity and cardTime from growSeconds.
                    it.hitCount = tt.harvestGold; it.label = tt.label;
                    it.neighborIndex = tt.typeId; it.hitInterval = tt.rarity;
                    it.cardTime = tt.growSeconds;
                    flowerItems.addElement(it);
                    return;
                } break; }
            case 1: { n = potItems.size();
                for (i = 0; i < n; i++) {
                    ChatBubbleView it = (ChatBubbleView) potItems.elementAt(i);
                    if (it.id == id) { it.count += amount; found = true; break; }
                }
                if (!found) {
                    StatsPanel tt = findPot(id);
                    if (tt == null) return;
                    ChatBubbleView it = new ChatBubbleView();
                    it.count = amount; it.id = id;
                    it.label = tt.label;
                    potItems.addElement(it);
                    return;
                } break; }
            case 2: { n = animalItems.size();
                for (i = 0; i < n; i++) {
                    Bird it = (Bird) animalItems.elementAt(i);
                    // An animal is owned at most once per id; a second add does nothing, and
                    // amount is never used for animals.
                    if (it.id == id) return; // already have one
                }
                StatusPanel tt = findAnimal(id);
                if (tt == null) return;
                Bird it = new Bird(id);
                it.id = id; it.count = 1;
                it.label = tt.label; it.buyItemId = tt.buyItemId;
                animalItems.addElement(it);
                // The new Bird is also appended to FarmScreen characters so that list keeps the
                // order of animalItems, which consumeItem relies on when it removes by index.
                FarmScreen.getInstance().characters.addElement(it);
                return; }
            case 3: { n = toyItems.size();
                for (i = 0; i < n; i++) {
                    AnimatedSprite it = (AnimatedSprite) toyItems.elementAt(i);
                    if (it.id == id) { it.count += amount; found = true; break; }
                }
                if (!found) {
                    GoldInfoItem tt = findToy(id);
                    if (tt == null) return;
                    AnimatedSprite it = new AnimatedSprite();
                    it.id = id; it.count = amount;
                    it.label = tt.label;
                    toyItems.addElement(it);
                    return;
                } break; }
            case 4: { n = wormItems.size();
                for (i = 0; i < n; i++) {
                    IconPainter it = (IconPainter) wormItems.elementAt(i);
                    if (it.id == id) { it.count += amount; found = true; break; }
                }
                if (!found) {
                    ItemTooltip2 tt = findWorm(id);
                    if (tt == null) return;
                    IconPainter it = new IconPainter();
                    it.id = id; it.count = amount;
                    it.label = tt.label;
                    wormItems.addElement(it);
                    return;
                } break; }
            case 5: { n = fertilizerItems.size();
                for (i = 0; i < n; i++) {
                    IconItem it = (IconItem) fertilizerItems.elementAt(i);
                    if (it.id == id) { it.count += amount; found = true; break; }
                }
                if (!found) {
                    ItemTooltip tt = findFertilizer(id);
                    if (tt == null) return;
                    IconItem it = new IconItem();
                    it.id = id; it.count = amount;
                    it.label = tt.label;
                    fertilizerItems.addElement(it);
                    return;
                } break; }
            case 6: { n = specialItems.size();
                for (i = 0; i < n; i++) {
                    InfoCard it = (InfoCard) specialItems.elementAt(i);
                    // This case returns right after stacking, so the found flag is not used for
                    // special items.
                    if (it.id == id) { it.count += amount; return; }
                }
                InfoPopup tt = findSpecialInfo(id);
                if (tt == null) return;
                InfoCard it = new InfoCard();
                it.id = id; it.count = amount;
                it.label = tt.label;
                specialItems.addElement(it);
                break; }
            case 7: { n = avatarItems.size();
                for (i = 0; i < n; i++) {
                    LargeInfoCard it = (LargeInfoCard) avatarItems.elementAt(i);
                    // Avatars are not stacked: an owned avatar keeps its count, and a new one
                    // always gets count 1 whatever amount is.
                    if (it.id == id) { found = true; break; }
                }
                if (!found) {
                    InfoPanel tt = findAvatar(id);
                    if (tt == null) return;
                    LargeInfoCard it = new LargeInfoCard();
                    it.id = id; it.count = 1;
                    it.label = tt.label;
                    avatarItems.addElement(it);
                    return;
                } break; }
            // Kinds outside -1 to 7 are ignored.
            default: break;
        }
    }

    // ---- definition-cache accessors -----------------------------------------
    public final Vector getAnimalInfos()      { return animalInfos; }
    /**
     * The accessors return the live cache vectors, not copies. They are null before loading, and
     * the next saveX empties the old vector before replacing it.
     */
    public final Vector getToyInfos()         { return toyInfos; }
    public final Vector getPotInfos()         { return potInfos; }
    public final Vector getFlowerInfos()      { return flowerInfos; }
    public final Vector getFertilizerInfos()  { return fertilizerInfos; }
    public final Vector getSpecialItemInfos() { return specialItemInfos; }
    public final Vector getWormInfos()        { return wormInfos; }
    public final Vector getAvatarInfos()      { return avatarInfos; }

    // ---- definition lookups -------------------------------------------------
    public final GoldInfoItem findToy(int lootItemId) {
        // Every definition lookup below scans its cache in order and returns the first entry with
        // the id, or null when the cache is unloaded or has no match.
        if (toyInfos != null) {
            int n = toyInfos.size();
            for (int i = 0; i < n; i++) {
                GoldInfoItem d = (GoldInfoItem) toyInfos.elementAt(i);
                if (d.id == lootItemId) return d;
            }
        }
        return null;
    }

    public final StatusPanel findAnimal(int lootItemId) {
        if (animalInfos != null) {
            int n = animalInfos.size();
            for (int i = 0; i < n; i++) {
                StatusPanel d = (StatusPanel) animalInfos.elementAt(i);
                if (d.id == lootItemId) return d;
            }
        }
        return null;
    }

    private InfoPopup findSpecialInfo(int lootItemId) {
        // Private, unlike the other lookups; outside callers reach special-item definitions
        // through findDefinition with kind 6.
        if (specialItemInfos != null) {
            int n = specialItemInfos.size();
            for (int i = 0; i < n; i++) {
                InfoPopup d = (InfoPopup) specialItemInfos.elementAt(i);
                if (d.id == lootItemId) return d;
            }
        }
        return null;
    }

    public final ItemTooltip2 findWorm(int lootItemId) {
        if (wormInfos != null) {
            int n = wormInfos.size();
            for (int i = 0; i < n; i++) {
                ItemTooltip2 d = (ItemTooltip2) wormInfos.elementAt(i);
                if (d.id == lootItemId) return d;
            }
        }
        return null;
    }

    public final InfoPanel findAvatar(int lootItemId) {
        if (avatarInfos != null) {
            int n = avatarInfos.size();
            for (int i = 0; i < n; i++) {
                InfoPanel d = (InfoPanel) avatarInfos.elementAt(i);
                if (d.id == lootItemId) return d;
            }
        }
        return null;
    }

    public final ItemTooltip findFertilizer(int lootItemId) {
        if (fertilizerInfos != null) {
            int n = fertilizerInfos.size();
            for (int i = 0; i < n; i++) {
                ItemTooltip d = (ItemTooltip) fertilizerInfos.elementAt(i);
                if (d.id == lootItemId) return d;
            }
        }
        return null;
    }

    public final ItemInfoCard findFlower(int lootItemId) {
        if (flowerInfos != null) {
            int n = flowerInfos.size();
            for (int i = 0; i < n; i++) {
                ItemInfoCard d = (ItemInfoCard) flowerInfos.elementAt(i);
                if (d.id == lootItemId) return d;
            }
        }
        return null;
    }

    public final StatsPanel findPot(int lootItemId) {
        if (potInfos != null) {
            int n = potInfos.size();
            for (int i = 0; i < n; i++) {
                StatsPanel d = (StatsPanel) potInfos.elementAt(i);
                if (d.id == lootItemId) return d;
            }
        }
        return null;
    }

    /** Looks up the definition of a given item type/id, dispatching to the typed cache. */
    public final InfoPopup findDefinition(int lootItemId, int kind) {
        // Kind numbers match sortItems. Every typed result is returned as an InfoPopup, so each of
        // those definition classes is assignable to it. Kinds outside 0 to 7 give null, as does an
        // unloaded cache.
        if (kind == 2) return findAnimal(lootItemId);
        if (kind == 7) return findAvatar(lootItemId);
        if (kind == 5) return findFertilizer(lootItemId);
        if (kind == 0) return findFlower(lootItemId);
        if (kind == 1) return findPot(lootItemId);
        if (kind == 6) return findSpecialInfo(lootItemId);
        if (kind == 3) return findToy(lootItemId);
        if (kind == 4) return findWorm(lootItemId);
        return null;
    }

    /**
     * Compares the incoming item-type versions with the stored ones: matching
     * lists are loaded from RMS, the others are requested and their new version saved.
     */
    public final void applyItemChanges(Vector incoming) {
        // Starts a new round of list requests; setBigImages resets this same counter for its own
        // round.
        pendingSaves = 0;
        int n = incoming.size();
        for (int i = 0; i < n; i++) {
            // The cooldown field of each incoming entry is compared as the type's version, and
            // type selects which list the entry stands for.
            InfoPopup inc = (InfoPopup) incoming.elementAt(i);
            InfoPopup cur = loadItemType(inc.type);
            // A missing or unreadable GO_ItemType record counts as stale. Example: incoming type 2
            // with cooldown 7 against a stored 6 sends byte 2 to the server and raises
            // pendingSaves; a stored 7 instead loads the animal list from RMS.
            if (cur == null || cur.cooldown != inc.cooldown) {
                Network.getInstance().sendByteValue(inc.type);
                pendingSaves++;
                // The new version is held in memory and written only by savePendingType after the
                // list itself is saved, so a list that never arrives leaves the old version stored
                // and is requested again next time.
                pendingTypes.put(new Integer(inc.type), inc);
            } else {
                // Each loader returns early if its cache is already loaded, and leaves the cache
                // null when its RMS record is missing.
                switch (inc.type) {
                    case 0: loadFlowers(); break;
                    case 1: loadPots(); break;
                    case 2: loadAnimals(); break;
                    case 3: loadToys(); break;
                    case 4: loadWorms(); break;
                    case 5: loadFertilizers(); break;
                    case 6: loadSpecialInfos(); break;
                    case 7: loadAvatars(); break;
                    default: break;
                }
            }
        }
        // Empties the caller's vector; the stale entries survive in pendingTypes.
        incoming.removeAllElements();
        // When every type matched, pendingSaves is still zero and the player id is sent at once;
        // otherwise that send waits for the last saveX call.
        flushIfIdle();
    }

    /** Persists a single {@code InfoPopup} item type to RMS under "GO_ItemType{type}". */
    private static void saveItemType(InfoPopup obj) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(baos);
        try {
            // Record layout is one byte of type, a UTF label and the int cooldown. loadItemType
            // reads it back in the same order, so both must change together; write keeps only the
            // low eight bits of the type.
            os.write(obj.type);
            os.writeUTF(obj.label);
            os.writeInt(obj.cooldown);
            byte[] data = baos.toByteArray();
            // The key is GO_ItemType followed by the decimal type, for example GO_ItemType5 for
            // fertilisers.
            GameUtil.saveRecord("GO_ItemType" + obj.type, data);
            os.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** Saves the new version of that item type, if one waits for its list. */
    private static void savePendingType(int type) {
        // Removing the entry means a second save of the same list in one round does not store the
        // version again; when no version waits, nothing is written.
        InfoPopup inc = (InfoPopup) pendingTypes.remove(new Integer(type));
        if (inc != null) saveItemType(inc);
    }

    /** Loads a single {@code InfoPopup} item type from RMS. */
    private static InfoPopup loadItemType(byte code) {
        // Returns null for a missing record or any read failure, which applyItemChanges treats as
        // a version mismatch.
        byte[] data = GameUtil.loadRecord("GO_ItemType" + code);
        if (data == null) return null;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(bais);
        try {
            InfoPopup it = new InfoPopup();
            it.type = is.readByte();
            it.label = is.readUTF();
            it.cooldown = is.readInt();
            return it;
        } catch (Exception e) { return null; }
    }

    /** Once no save is pending, sends the player's id to the server. */
    private static void flushIfIdle() {
        // Runs after each count-down and sends only when the counter is exactly zero, that is,
        // once the last requested list of the round has been saved.
        if (pendingSaves == 0) {
            Network.getInstance().sendIntValue(LongVuongMidlet.m_myPlayerInfo.id);
        }
    }

    /** Loads the fertiliser definitions from RMS. */
    public final void loadFertilizers() {
        // A loaded cache is kept, so a list already installed by saveFertilizers is not replaced
        // from RMS.
        if (fertilizerInfos != null) return;
        byte[] data = GameUtil.loadRecord("GO_ListFertilizerInfo");
        if (data == null) return;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(bais);
        try {
            // The vector is assigned before reading, so a truncated record leaves the entries read
            // so far in the cache, and the exception is only printed.
            fertilizerInfos = new Vector();
            // Each entry holds byte type, byte id, short subType, UTF label, byte discount and two
            // reward ints, matching saveFertilizers field for field. readShort is signed, so a
            // count above 32767 would read back negative and load nothing.
            int s = is.readShort();
            for (int i = 0; i < s; i++) {
                ItemTooltip obs = new ItemTooltip();
                obs.type = is.readByte();
                obs.id = is.readByte();
                obs.subType = is.readShort();
                obs.label = is.readUTF();
                obs.discount = is.readByte();
                obs.rewards[0] = is.readInt();
                obs.rewards[1] = is.readInt();
                fertilizerInfos.addElement(obs);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** Saves the fertiliser definitions vector to RMS. */
    public final void saveFertilizers(Vector vec) {
        // The old cache vector is emptied before it is replaced, so a caller still holding it from
        // getFertilizerInfos sees an empty list; the passed vector becomes the cache itself.
        if (fertilizerInfos != null) { fertilizerInfos.removeAllElements(); fertilizerInfos = null; }
        fertilizerInfos = vec;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(baos);
        try {
            // writeShort keeps the low 16 bits of the size and writeByte the low 8 bits of the id,
            // so ids outside -128 to 127 come back changed.
            os.writeShort(vec.size());
            for (int i = 0; i < vec.size(); i++) {
                ItemTooltip obs = (ItemTooltip) vec.elementAt(i);
                os.writeByte(obs.type);
                os.writeByte(obs.id);
                os.writeShort(obs.subType);
                os.writeUTF(obs.label);
                os.writeByte(obs.discount);
                os.writeInt(obs.rewards[0]);
                os.writeInt(obs.rewards[1]);
            }
            byte[] data = baos.toByteArray();
            GameUtil.saveRecord("GO_ListFertilizerInfo", data);
            // The version is stored only after the list record, so a failure before this point
            // leaves the old version in place and the list is requested again in the next round.
            savePendingType(5);
            os.close();
        } catch (Exception e) { e.printStackTrace(); }
        // Counted down outside the try, so a failed write still counts as a received list and the
        // round can finish.
        pendingSaves--;
        flushIfIdle();
    }

    /** Loads special-item definitions from RMS. */
    public final void loadSpecialInfos() {
        // Same early return and partial-read behaviour as loadFertilizers. The layout is byte
        // type, byte id, UTF label, UTF extraText and two reward ints, with no subType field.
        if (specialItemInfos != null) return;
        byte[] data = GameUtil.loadRecord("GO_ListSpecialItem");
        if (data == null) return;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(bais);
        try {
            specialItemInfos = new Vector();
            int s = is.readShort();
            for (int i = 0; i < s; i++) {
                InfoPopup obs = new InfoPopup();
                obs.type = is.readByte();
                obs.id = is.readByte();
                obs.label = is.readUTF();
                obs.extraText = is.readUTF();
                obs.rewards[0] = is.readInt();
                obs.rewards[1] = is.readInt();
                specialItemInfos.addElement(obs);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** Saves special-item definitions to RMS. */
    public final void saveSpecialInfos(Vector vec) {
        // Replaces and empties the old cache as saveFertilizers does, writes the layout
        // loadSpecialInfos expects, then saves the waiting version for type 6 and counts down
        // pendingSaves.
        if (specialItemInfos != null) { specialItemInfos.removeAllElements(); specialItemInfos = null; }
        specialItemInfos = vec;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(baos);
        try {
            int s = vec.size();
            os.writeShort(s);
            for (int i = 0; i < s; i++) {
                InfoPopup obs = (InfoPopup) vec.elementAt(i);
                os.writeByte(obs.type);
                os.writeByte(obs.id);
                os.writeUTF(obs.label);
                // writeUTF throws on a null string, so label and extraText must both be set on
                // every entry or the whole record is lost.
                os.writeUTF(obs.extraText);
                os.writeInt(obs.rewards[0]);
                os.writeInt(obs.rewards[1]);
            }
            byte[] data = baos.toByteArray();
            GameUtil.saveRecord("GO_ListSpecialItem", data);
            savePendingType(6);
            os.close();
        } catch (Exception e) { e.printStackTrace(); }
        pendingSaves--;
        flushIfIdle();
    }

    /** Loads toy definitions from RMS. */
    public final void loadToys() {
        // The layout is byte type, byte id, short subType, UTF label and two reward ints, the same
        // layout avatars use.
        if (toyInfos != null) return;
        byte[] data = GameUtil.loadRecord("GO_ListToyInfo");
        if (data == null) return;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(bais);
        try {
            toyInfos = new Vector();
            int s = is.readShort();
            for (int i = 0; i < s; i++) {
                GoldInfoItem obs = new GoldInfoItem();
                obs.type = is.readByte();
                obs.id = is.readByte();
                obs.subType = is.readShort();
                obs.label = is.readUTF();
                obs.rewards[0] = is.readInt();
                obs.rewards[1] = is.readInt();
                toyInfos.addElement(obs);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** Saves toy definitions to RMS. */
    public final void saveToys(Vector vec) {
        // Same replace, serialise, save-version and count-down sequence as saveFertilizers, for
        // type 3.
        if (toyInfos != null) { toyInfos.removeAllElements(); toyInfos = null; }
        toyInfos = vec;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(baos);
        try {
            int s = vec.size();
            os.writeShort(s);
            for (int i = 0; i < s; i++) {
                GoldInfoItem obs = (GoldInfoItem) vec.elementAt(i);
                os.writeByte(obs.type);
                os.writeByte(obs.id);
                os.writeShort(obs.subType);
                os.writeUTF(obs.label);
                os.writeInt(obs.rewards[0]);
                os.writeInt(obs.rewards[1]);
            }
            byte[] data = baos.toByteArray();
            GameUtil.saveRecord("GO_ListToyInfo", data);
            savePendingType(3);
            os.close();
        } catch (Exception e) { e.printStackTrace(); }
        pendingSaves--;
        flushIfIdle();
    }

    /** Loads animal definitions from RMS. */
    public final void loadAnimals() {
        // After the label and rewards, animal entries add a short buyItemId, byte daysUntilLoss,
        // short feedItemId, the bytes expiryDays and daysAlive, and a UTF infoText.
        if (animalInfos != null) return;
        byte[] data = GameUtil.loadRecord("GO_ListAnimalInfo");
        if (data == null) return;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(bais);
        try {
            animalInfos = new Vector();
            int s = is.readShort();
            for (int i = 0; i < s; i++) {
                StatusPanel obs = new StatusPanel();
                obs.type = is.readByte();
                obs.id = is.readByte();
                obs.label = is.readUTF();
                obs.rewards[0] = is.readInt();
                obs.rewards[1] = is.readInt();
                obs.buyItemId = is.readShort();
                obs.daysUntilLoss = is.readByte();
                obs.feedItemId = is.readShort();
                obs.expiryDays = is.readByte();
                obs.daysAlive = is.readByte();
                obs.infoText = is.readUTF();
                animalInfos.addElement(obs);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** Saves animal definitions to RMS. */
    public final void saveAnimals(Vector vec) {
        // Writes the fields in the order loadAnimals reads them, then stores the waiting version
        // for type 2 and counts down.
        if (animalInfos != null) { animalInfos.removeAllElements(); animalInfos = null; }
        animalInfos = vec;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(baos);
        try {
            int s = vec.size();
            os.writeShort(s);
            for (int i = 0; i < s; i++) {
                StatusPanel obs = (StatusPanel) vec.elementAt(i);
                os.writeByte(obs.type);
                os.writeByte(obs.id);
                os.writeUTF(obs.label);
                os.writeInt(obs.rewards[0]);
                os.writeInt(obs.rewards[1]);
                os.writeShort(obs.buyItemId);
                os.writeByte(obs.daysUntilLoss);
                os.writeShort(obs.feedItemId);
                os.writeByte(obs.expiryDays);
                os.writeByte(obs.daysAlive);
                os.writeUTF(obs.infoText);
            }
            byte[] data = baos.toByteArray();
            GameUtil.saveRecord("GO_ListAnimalInfo", data);
            savePendingType(2);
            os.close();
        } catch (Exception e) { e.printStackTrace(); }
        pendingSaves--;
        flushIfIdle();
    }

    /** Loads pot definitions from RMS. */
    public final void loadPots() {
        // Pots store the id as a short, unlike the byte ids of fertilisers, special items, toys,
        // animals, worms and avatars. Next come the label, a short subType, two reward ints and
        // the three shorts reducePercent, expPercent and goldPercent.
        if (potInfos != null) return;
        byte[] data = GameUtil.loadRecord("GO_ListPotInfo");
        if (data == null) return;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(bais);
        try {
            potInfos = new Vector();
            int s = is.readShort();
            for (int i = 0; i < s; i++) {
                StatsPanel obs = new StatsPanel();
                obs.type = is.readByte();
                obs.id = is.readShort();
                obs.label = is.readUTF();
                obs.subType = is.readShort();
                obs.rewards[0] = is.readInt();
                obs.rewards[1] = is.readInt();
                obs.reducePercent = is.readShort();
                obs.expPercent = is.readShort();
                obs.goldPercent = is.readShort();
                potInfos.addElement(obs);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** Saves pot definitions to RMS. */
    public final void savePots(Vector vec) {
        // The id is written as a short to match loadPots; changing either side to a byte would
        // shift every field after it.
        if (potInfos != null) { potInfos.removeAllElements(); potInfos = null; }
        potInfos = vec;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(baos);
        try {
            int s = vec.size();
            os.writeShort(vec.size());
            for (int i = 0; i < s; i++) {
                StatsPanel obs = (StatsPanel) vec.elementAt(i);
                os.writeByte(obs.type);
                os.writeShort(obs.id);
                os.writeUTF(obs.label);
                os.writeShort(obs.subType);
                os.writeInt(obs.rewards[0]);
                os.writeInt(obs.rewards[1]);
                os.writeShort(obs.reducePercent);
                os.writeShort(obs.expPercent);
                os.writeShort(obs.goldPercent);
            }
            byte[] data = baos.toByteArray();
            GameUtil.saveRecord("GO_ListPotInfo", data);
            savePendingType(1);
            os.close();
        } catch (Exception e) { e.printStackTrace(); }
        pendingSaves--;
        flushIfIdle();
    }

    /** Loads flower definitions from RMS. */
    public final void loadFlowers() {
        // The flower layout is byte type, short id, UTF label, shorts subType and level, two
        // reward ints, shorts growSeconds and typeId, an int harvestGold, then shorts unlockLevel,
        // cost and rarity.
        if (flowerInfos != null) return;
        byte[] data = GameUtil.loadRecord("GO_ListFlowerInfo");
        if (data == null) return;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(bais);
        try {
            flowerInfos = new Vector();
            int s = is.readShort();
            for (int i = 0; i < s; i++) {
                ItemInfoCard obs = new ItemInfoCard();
                obs.type = is.readByte();
                obs.id = is.readShort();
                obs.label = is.readUTF();
                obs.subType = is.readShort();
                obs.level = is.readShort();
                obs.rewards[0] = is.readInt();
                obs.rewards[1] = is.readInt();
                obs.growSeconds = is.readShort();
                obs.typeId = is.readShort();
                obs.harvestGold = is.readInt();
                obs.unlockLevel = is.readShort();
                obs.cost = is.readShort();
                obs.rarity = is.readShort();
                flowerInfos.addElement(obs);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** Saves flower definitions to RMS. */
    public final void saveFlowers(Vector vec) {
        // Same replace and count-down sequence, for type 0; the write order must stay identical to
        // loadFlowers.
        if (flowerInfos != null) { flowerInfos.removeAllElements(); flowerInfos = null; }
        flowerInfos = vec;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(baos);
        try {
            os.writeShort(vec.size());
            for (int i = 0; i < vec.size(); i++) {
                ItemInfoCard obs = (ItemInfoCard) vec.elementAt(i);
                os.writeByte(obs.type);
                os.writeShort(obs.id);
                os.writeUTF(obs.label);
                os.writeShort(obs.subType);
                os.writeShort(obs.level);
                os.writeInt(obs.rewards[0]);
                os.writeInt(obs.rewards[1]);
                os.writeShort(obs.growSeconds);
                os.writeShort(obs.typeId);
                os.writeInt(obs.harvestGold);
                os.writeShort(obs.unlockLevel);
                os.writeShort(obs.cost);
                os.writeShort(obs.rarity);
            }
            byte[] data = baos.toByteArray();
            GameUtil.saveRecord("GO_ListFlowerInfo", data);
            savePendingType(0);
            os.close();
        } catch (Exception e) { e.printStackTrace(); }
        pendingSaves--;
        flushIfIdle();
    }

    /** Loads worm definitions from RMS. */
    public final void loadWorms() {
        // The worm layout is byte type, byte id, short subType, UTF label and two reward ints,
        // then a byte displayOrder.
        if (wormInfos != null) return;
        byte[] data = GameUtil.loadRecord("GO_ListWormInfo");
        if (data == null) return;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(bais);
        try {
            wormInfos = new Vector();
            int s = is.readShort();
            for (int i = 0; i < s; i++) {
                ItemTooltip2 obs = new ItemTooltip2();
                obs.type = is.readByte();
                obs.id = is.readByte();
                obs.subType = is.readShort();
                obs.label = is.readUTF();
                obs.rewards[0] = is.readInt();
                obs.rewards[1] = is.readInt();
                obs.displayOrder = is.readByte();
                wormInfos.addElement(obs);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** Saves worm definitions to RMS. */
    public final void saveWorms(Vector vec) {
        // Same sequence as the other savers, storing the waiting version for type 4.
        if (wormInfos != null) { wormInfos.removeAllElements(); wormInfos = null; }
        wormInfos = vec;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(baos);
        try {
            int s = vec.size();
            os.writeShort(s);
            for (int i = 0; i < s; i++) {
                ItemTooltip2 obs = (ItemTooltip2) vec.elementAt(i);
                os.writeByte(obs.type);
                os.writeByte(obs.id);
                os.writeShort(obs.subType);
                os.writeUTF(obs.label);
                os.writeInt(obs.rewards[0]);
                os.writeInt(obs.rewards[1]);
                os.writeByte(obs.displayOrder);
            }
            byte[] data = baos.toByteArray();
            GameUtil.saveRecord("GO_ListWormInfo", data);
            savePendingType(4);
            os.close();
        } catch (Exception e) { e.printStackTrace(); }
        pendingSaves--;
        flushIfIdle();
    }

    /** Loads avatar definitions from RMS. */
    public final void loadAvatars() {
        // The avatar layout matches toys: byte type, byte id, short subType, UTF label and two
        // reward ints.
        if (avatarInfos != null) return;
        byte[] data = GameUtil.loadRecord("GO_ListAvatarInfo");
        if (data == null) return;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(bais);
        try {
            avatarInfos = new Vector();
            int s = is.readShort();
            for (int i = 0; i < s; i++) {
                InfoPanel obs = new InfoPanel();
                obs.type = is.readByte();
                obs.id = is.readByte();
                obs.subType = is.readShort();
                obs.label = is.readUTF();
                obs.rewards[0] = is.readInt();
                obs.rewards[1] = is.readInt();
                avatarInfos.addElement(obs);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** Saves avatar definitions to RMS. */
    public final void saveAvatars(Vector vec) {
        // Same sequence, storing the waiting version for type 7.
        if (avatarInfos != null) { avatarInfos.removeAllElements(); avatarInfos = null; }
        avatarInfos = vec;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(baos);
        try {
            int s = vec.size();
            os.writeShort(s);
            for (int i = 0; i < s; i++) {
                InfoPanel obs = (InfoPanel) vec.elementAt(i);
                os.writeByte(obs.type);
                os.writeByte(obs.id);
                os.writeShort(obs.subType);
                os.writeUTF(obs.label);
                os.writeInt(obs.rewards[0]);
                os.writeInt(obs.rewards[1]);
            }
            byte[] data = baos.toByteArray();
            GameUtil.saveRecord("GO_ListAvatarInfo", data);
            savePendingType(7);
            os.close();
        } catch (Exception e) { e.printStackTrace(); }
        pendingSaves--;
        flushIfIdle();
    }

    /** Wipes all cached RMS records and resets the loaded flags. */
    public static void clearAllData() {
        try {
            // Deletes the nine keys GO_ItemType0 to GO_ItemType8, each in its own try, so one
            // failed delete does not stop the loop.
            for (int i = 0; i < 9; i++) {
                String key = "GO_ItemType" + i;
                try { GameUtil.deleteRecord(key); } catch (Exception e2) { e2.printStackTrace(); }
            }
            // These deletes share the outer try, whose catch is empty, so a failure here silently
            // skips the remaining deletes, the flag resets and the message.
            GameUtil.deleteRecord("GO_ListFertilizerInfo");
            GameUtil.deleteRecord("GO_ListSpecialItem");
            GameUtil.deleteRecord("GO_ListToyInfo");
            GameUtil.deleteRecord("GO_ListAnimalInfo");
            GameUtil.deleteRecord("GO_ListWormInfo");
            GameUtil.deleteRecord("GO_ListPotInfo");
            GameUtil.deleteRecord("GO_ListFlowerInfo");
            GameUtil.deleteRecord("GO_ListAvatarInfo");
            // Removes big-icon records 0 to 15 inclusive, sixteen keys.
            for (int i = 0; i <= 15; i++) GameUtil.deleteRecord("GO_BigImg" + i);
            // Only RMS records and flags are reset; the instance's cached vectors and inventory
            // lists stay as they are.
            avatarsLoaded = false;
            flowersLoaded = false;
            potsLoaded = false;
            wormsLoaded = false;
            animalsLoaded = false;
            toysLoaded = false;
            specialItemsLoaded = false;
            fertilizersLoaded = false;
            initialized = false;
            // Also clears the animation-loaded flag held by Assets.
            Assets.animationsLoaded = false;
            // Shown only when every step above has completed without an exception.
            GameCanvas.showMessage("Xóa dữ liệu thành công !");
        } catch (Exception e) { }
    }

    /** Loads a single packed big-icon image from RMS. */
    private static ImageData loadBigImage(short index) {
        // The layout is short imageId, short version, an int byte length, then the raw bytes, as
        // written by saveBigImage.
        byte[] data = GameUtil.loadRecord("GO_BigImg" + index);
        if (data == null) return null;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream is = new DataInputStream(bais);
        try {
            ImageData obs = new ImageData();
            obs.imageId = is.readShort();
            obs.version = is.readShort();
            // The length read first sizes the buffer; a negative length throws, and the method
            // returns null.
            obs.data = new byte[is.readInt()];
            is.read(obs.data);
            return obs;
        } catch (Exception e) { return null; }
    }

    /** Returns the big icon for the given index, or null. */
    public final Image getBigImage(int index) {
        // Requires setBigImages to have created the array. The range check covers the index only,
        // so a caller must ask for an image that has already loaded or arrived.
        if (index < 0 || index >= bigImages.length) return null;
        return bigImages[index].image;
    }

    /** Stores one big-icon image, decodes it and saves it to RMS. */
    public final void saveBigImage(ImageData icon) {
        // Stored at the slot named by imageId, whereas setBigImages fills slot i; the two agree
        // when the i-th entry of the list carries imageId i.
        bigImages[icon.imageId] = icon;
        // Decoded before the record is written, so the in-memory image is in place even if the
        // save below fails.
        icon.decode();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(baos);
        try {
            os.writeShort(icon.imageId);
            os.writeShort(icon.version);
            os.writeInt(icon.data.length);
            os.write(icon.data);
            byte[] data = baos.toByteArray();
            GameUtil.saveRecord("GO_BigImg" + icon.imageId, data);
            os.close();
        } catch (Exception e) { e.printStackTrace(); }
        // Counted down outside the try, like the list savers; sendCommand4 follows once the last
        // awaited image has been stored.
        pendingSaves--;
        flushBigImagesIfIdle();
    }

    /** Loads the big icons from RMS where versions match and requests the others. */
    public final void setBigImages(Vector vec) {
        // A new array replaces any earlier one, so images from a previous round are dropped, and
        // stale slots stay null until saveBigImage fills them.
        bigImages = new ImageData[vec.size()];
        pendingSaves = 0;
        int n = bigImages.length;
        for (int i = 0; i < n; i++) {
            ImageData fresh = (ImageData) vec.elementAt(i);
            // Example: a stored version 3 against an incoming 4 sends the image id to the server
            // and raises pendingSaves, while equal versions decode the cached copy into slot i.
            ImageData cached = loadBigImage(fresh.imageId);
            if (cached == null || cached.version != fresh.version) {
                Network.getInstance().sendShortValueC(fresh.imageId);
                pendingSaves++;
            } else {
                bigImages[i] = cached;
                cached.decode();
            }
        }
        GameUtil.clearVector(vec);
        // With no stale images the counter is still zero here and sendCommand4 goes out at once.
        flushBigImagesIfIdle();
    }

    /** Once the last requested image has arrived, tells the server to continue. */
    private static void flushBigImagesIfIdle() {
        // Works like flushIfIdle but ends the image round with sendCommand4 instead of the player
        // id.
        if (pendingSaves == 0) {
            Network.getInstance().sendCommand4();
        }
    }

    /** Drops the pending lists. */
    public final void clearCaches() {
        // pendingAnimals and pendingAvatars are not reset here.
        pendingPots = null;
        pendingWorms = null;
        pendingFlowers = null;
        pendingFertilizers = null;
        pendingClaims = null;
        pendingToys = null;
    }

    // ---- framework hooks ----------------------------------------------------
    /** Static initialiser. */
    public static void cinitclone() {
        // Called from the static block: resets the counter and all load flags, then replaces the
        // singleton with a new empty GameState. Unlike clears, it leaves a usable instance.
        pendingSaves = 0;
        initialized = false;
        fertilizersLoaded = false;
        specialItemsLoaded = false;
        toysLoaded = false;
        animalsLoaded = false;
        wormsLoaded = false;
        potsLoaded = false;
        flowersLoaded = false;
        avatarsLoaded = false;
        instance = new GameState();
    }

    /** Releases all statics. */
    public static void clears() {
        // Same resets as cinitclone, but getInstance returns null afterwards until cinitclone runs
        // again; pendingTypes keeps any versions still waiting.
        pendingSaves = 0;
        initialized = false;
        fertilizersLoaded = false;
        specialItemsLoaded = false;
        toysLoaded = false;
        animalsLoaded = false;
        wormsLoaded = false;
        potsLoaded = false;
        flowersLoaded = false;
        avatarsLoaded = false;
        instance = null;
    }
}
