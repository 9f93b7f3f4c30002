/*
 * Keeps the farm game's item catalog and the player's inventory in memory, backed by record
 * storage. There are eight catalog kinds, codes 0–7: flowers, pots, animals, toys, worms,
 * fertilizers, special items and avatars. saveItems compares each kind's stored version with the
 * server's, loads current lists from storage and requests stale ones. Each setXxxInfos call stores
 * a received list, writes its held-back version record and counts pendingSaves down until the
 * player id is sent. distributeItems, addItem and consumeItem keep per-kind inventory vectors in
 * step with those catalogs. setBigImages and saveBigImage run the same request-and-count-down
 * cycle for large images, sharing the same counter.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * Used as a single shared instance: the static initializer builds it, and all the static flags
 * below are reset together by cinitclone and clears.
 */
public final class FarmDataStore {
   // Number of records still requested from the server before the load is reported as done
   private static int pendingSaves;
   // Type version records kept back until their list has been stored
   private static Hashtable pendingTypes = new Hashtable();
   /**
    * Set by activateAll before it builds anything, so a second call returns at once even if some
    * lists were still null the first time; resetAllData, cinitclone and clears set it back to
    * false.
    */
   public static boolean activated;
   /**
    * Per-kind flags that stop activateAll from building a list's lines twice; they are always
    * reset together with activated.
    */
   public static boolean fertilizersActivated;
   public static boolean specialItemsActivated;
   public static boolean toysActivated;
   public static boolean animalsActivated;
   public static boolean wormsActivated;
   public static boolean potsActivated;
   public static boolean flowersActivated;
   public static boolean avatarsActivated;
   /**
    * Decoded big images, one slot per entry in the list given to setBigImages; the array is null
    * until setBigImages runs, so getBigImage and saveBigImage need it called first.
    */
   private BigImage[] bigImages;
   /**
    * The shared instance returned by getInstance, replaced by cinitclone and set to null by
    * clears.
    */
   private static FarmDataStore instance;
   /**
    * Player inventory per kind, filled by distributeItems and adjusted by addItem and consumeItem;
    * entries are matched by their id field.
    */
   public Vector potItems = new Vector();
   public Vector flowerItems = new Vector();
   public Vector animalItems = new Vector();
   public Vector specialItemEntries = new Vector();
   public Vector toyItems = new Vector();
   public Vector fertilizerItems = new Vector();
   public Vector wormItems = new Vector();
   public Vector avatarItems = new Vector();
   /**
    * This class only ever sets these lists to null, in clearCaches.
    */
   public Vector cropList = null;
   public Vector seedList = null;
   public Vector treeList = null;
   public Vector gardenList = null;
   public Vector fishList = null;
   public Vector petList = null;
   public Vector decorList = null;
   public Vector pendingList = null;
   /**
    * Catalog info per kind, null until a loadXxxInfos call reads its record or a setXxxInfos call
    * supplies a list; while null, the matching find method returns null and activateAll skips the
    * kind.
    */
   private Vector animalInfos = null;
   private Vector toyInfos = null;
   private Vector potInfos = null;
   private Vector flowerInfos = null;
   private Vector fertilizerInfos = null;
   private Vector wormInfos = null;
   private Vector specialItemInfos = null;
   private Vector avatarInfos = null;

   /**
    * Returns null after clears until cinitclone runs again.
    */
   public static FarmDataStore getInstance() {
      return instance;
   }

   /**
    * Empties any vector; a null argument is ignored.
    */
   public static void clearList(Vector list) {
      if (list != null) {
         list.removeAllElements();
      }
   }

   /**
    * Builds display lines for every info list already loaded, once per session. Call it only after
    * the lists are in place. activated is set before any work, so a list that is still null now is
    * skipped, and later calls return at once until the flags are reset.
    */
   public final void activateAll() {
      if (activated) {
         return;
      } else {
         activated = true;
         int size;
         int index;
         if (this.animalInfos != null && !animalsActivated) {
            size = this.animalInfos.size();

            for(index = 0; index < size; ++index) {
               ((StatusInfoPanel)this.animalInfos.elementAt(index)).buildLines();
            }

            animalsActivated = true;
         }

         if (this.toyInfos != null && !toysActivated) {
            size = this.toyInfos.size();

            for(index = 0; index < size; ++index) {
               ((InfoPanel)this.toyInfos.elementAt(index)).buildLines();
            }

            toysActivated = true;
         }

         if (this.potInfos != null && !potsActivated) {
            size = this.potInfos.size();

            for(index = 0; index < size; ++index) {
               ((ItemInfoPanel2)this.potInfos.elementAt(index)).buildLines();
            }

            potsActivated = true;
         }

         if (this.flowerInfos != null && !flowersActivated) {
            size = this.flowerInfos.size();

            for(index = 0; index < size; ++index) {
               ((CropItem)this.flowerInfos.elementAt(index)).buildLines();
            }

            flowersActivated = true;
         }

         if (this.fertilizerInfos != null && !fertilizersActivated) {
            size = this.fertilizerInfos.size();

            for(index = 0; index < size; ++index) {
               ((ItemTooltip)this.fertilizerInfos.elementAt(index)).buildLines();
            }

            fertilizersActivated = true;
         }

         if (this.wormInfos != null && !wormsActivated) {
            size = this.wormInfos.size();

            for(index = 0; index < size; ++index) {
               ((ItemInfoPanel)this.wormInfos.elementAt(index)).buildLines();
            }

            wormsActivated = true;
            // Once worm lines are built, the animal lines are built again, even if the animal
            // block above already built them in this same call.
            if (this.animalInfos != null) {
               size = this.animalInfos.size();

               for(index = 0; index < size; ++index) {
                  ((StatusInfoPanel)this.animalInfos.elementAt(index)).buildLines();
               }
            }
         }

         if (this.specialItemInfos != null && !specialItemsActivated) {
            size = this.specialItemInfos.size();

            for(index = 0; index < size; ++index) {
               ((InfoPopup)this.specialItemInfos.elementAt(index)).buildLines();
            }

            specialItemsActivated = true;
         }

         if (this.avatarInfos != null && !avatarsActivated) {
            size = this.avatarInfos.size();

            for(index = 0; index < size; ++index) {
               ((AvatarInfo)this.avatarInfos.elementAt(index)).buildLines();
            }

            avatarsActivated = true;
         }

      }
   }

   /**
    * Linear search by id that returns the first match or null; each entry is cast to FloatingPet,
    * so animalItems must hold only that type.
    */
   public final FloatingPet findAnimalItem(int id) {
      for(int index = 0; index < this.animalItems.size(); ++index) {
         FloatingPet pet;
         if ((pet = (FloatingPet)this.animalItems.elementAt(index)).id == id) {
            return pet;
         }
      }

      return null;
   }

   /**
    * Same first-match search over the special-item inventory, returning null when no entry has the
    * id.
    */
   public final ItemCard findSpecialItemEntry(int id) {
      for(int index = 0; index < this.specialItemEntries.size(); ++index) {
         ItemCard card;
         if ((card = (ItemCard)this.specialItemEntries.elementAt(index)).id == id) {
            return card;
         }
      }

      return null;
   }

   /**
    * Replaces the whole inventory from one mixed list. Every per-kind vector is emptied first.
    * Each card then goes to the vector for its kind code and takes the name of the catalog entry
    * with the same id when one exists. Cards whose kind is outside 0–7 are dropped.
    */
   public final void distributeItems(Vector items) {
      this.animalItems.removeAllElements();
      this.potItems.removeAllElements();
      this.flowerItems.removeAllElements();
      this.toyItems.removeAllElements();
      this.wormItems.removeAllElements();
      this.fertilizerItems.removeAllElements();
      this.avatarItems.removeAllElements();
      this.specialItemEntries.removeAllElements();
      int size = items.size();

      for(int index = 0; index < size; ++index) {
         ItemCard item;
         InfoPopup info;
         // Kind codes: 0 flowers, 1 pots, 2 animals, 3 toys, 4 worms, 5 fertilizers, 6 special
         // items, 7 avatars; findInfo, addItem and consumeItem use the same codes.
         switch((item = (ItemCard)items.elementAt(index)).kind) {
         case 0:
            this.flowerItems.addElement(item);
            // A missing catalog entry leaves the card's own name unchanged.
            if ((info = this.findFlowerInfo(item.id)) != null) {
               item.name = info.name;
            }
            break;
         case 1:
            this.potItems.addElement(item);
            if ((info = this.findPotInfo(item.id)) != null) {
               item.name = info.name;
            }
            break;
         case 2:
            this.animalItems.addElement(item);
            if ((info = this.findAnimalInfo(item.id)) != null) {
               item.name = info.name;
            }
            break;
         case 3:
            this.toyItems.addElement(item);
            if ((info = this.findToyInfo(item.id)) != null) {
               item.name = info.name;
            }
            break;
         case 4:
            this.wormItems.addElement(item);
            if ((info = this.findWormInfo(item.id)) != null) {
               item.name = info.name;
            }
            break;
         case 5:
            this.fertilizerItems.addElement(item);
            if ((info = this.findFertilizerInfo(item.id)) != null) {
               item.name = info.name;
            }
            break;
         case 6:
            this.specialItemEntries.addElement(item);
            if ((info = this.findSpecialItemInfo(item.id)) != null) {
               item.name = info.name;
            }
            break;
         case 7:
            this.avatarItems.addElement(item);
            AvatarInfo avatarInfo;
            // For avatars the id is also copied from the catalog entry along with the name.
            if ((avatarInfo = this.findAvatarInfo(item.id)) != null) {
               item.name = avatarInfo.name;
               item.id = avatarInfo.id;
            }
         }
      }

      // After this the caller's vector no longer references the cards; only the per-kind vectors
      // hold them.
      items.removeAllElements();
   }

   /**
    * Subtracts amount from the inventory entry with the given kind and id, and removes the entry
    * once its count reaches zero or below. Zero or negative amounts, unknown kinds and ids with no
    * entry change nothing. Example: count 3 minus amount 5 gives -2, so the entry is removed.
    */
   public final void consumeItem(int type, int itemId, int amount) {
      if (amount > 0) {
         int size;
         int index;
         switch(type) {
         case 0:
            size = this.flowerItems.size();

            // The loop does not stop at a match whose count stays positive, so every entry sharing
            // the id is reduced. It returns right after a removal, which also keeps it from
            // indexing past the shrunken vector.
            for(index = 0; index < size; ++index) {
               CropSlot slot;
               if ((slot = (CropSlot)this.flowerItems.elementAt(index)).id == itemId) {
                  slot.count -= amount;
                  if (slot.count <= 0) {
                     this.flowerItems.removeElementAt(index);
                     return;
                  }
               }
            }

            return;
         case 1:
            size = this.potItems.size();

            for(index = 0; index < size; ++index) {
               FishingSpot spot;
               if ((spot = (FishingSpot)this.potItems.elementAt(index)).id == itemId) {
                  spot.count -= amount;
                  if (spot.count <= 0) {
                     this.potItems.removeElementAt(index);
                     return;
                  }
               }
            }

            return;
         case 2:
            size = this.animalItems.size();

            for(index = 0; index < size; ++index) {
               FloatingPet pet;
               if ((pet = (FloatingPet)this.animalItems.elementAt(index)).id == itemId) {
                  pet.count -= amount;
                  if (pet.count <= 0) {
                     this.animalItems.removeElementAt(index);
                     // Removes from the screen's npcs at the same index, which relies on npcs
                     // holding the animals in the same order as animalItems; addItem appends to
                     // both together.
                     FarmScreen.getInstance().npcs.removeElementAt(index);
                     return;
                  }
               }
            }

            return;
         case 3:
            size = this.toyItems.size();

            for(index = 0; index < size; ++index) {
               AnimatedMarker marker;
               if ((marker = (AnimatedMarker)this.toyItems.elementAt(index)).id == itemId) {
                  marker.count -= amount;
                  if (marker.count <= 0) {
                     this.toyItems.removeElementAt(index);
                     return;
                  }
               }
            }

            return;
         case 4:
            size = this.wormItems.size();

            for(index = 0; index < size; ++index) {
               WormItem worm;
               if ((worm = (WormItem)this.wormItems.elementAt(index)).id == itemId) {
                  worm.count -= amount;
                  if (worm.count <= 0) {
                     this.wormItems.removeElementAt(index);
                     return;
                  }
               }
            }

            return;
         case 5:
            size = this.fertilizerItems.size();

            for(index = 0; index < size; ++index) {
               CatalogItem fertilizer;
               if ((fertilizer = (CatalogItem)this.fertilizerItems.elementAt(index)).id == itemId) {
                  fertilizer.count -= amount;
                  if (fertilizer.count <= 0) {
                     this.fertilizerItems.removeElementAt(index);
                     return;
                  }
               }
            }

            return;
         case 6:
            size = this.specialItemEntries.size();

            for(index = 0; index < size; ++index) {
               ItemCard card;
               if ((card = (ItemCard)this.specialItemEntries.elementAt(index)).id == itemId) {
                  card.count -= amount;
                  if (card.count <= 0) {
                     this.specialItemEntries.removeElementAt(index);
                     return;
                  }
               }
            }

            return;
         case 7:
            size = this.avatarItems.size();

            for(index = 0; index < size; ++index) {
               AvatarItem avatar;
               if ((avatar = (AvatarItem)this.avatarItems.elementAt(index)).id == itemId) {
                  avatar.count -= amount;
                  if (avatar.count <= 0) {
                     this.avatarItems.removeElementAt(index);
                     return;
                  }
               }
            }
         }
      }

   }

   /**
    * Adds amount to the inventory entry with the given kind and id, creating the entry from its
    * catalog info when none exists. An id missing from the catalog, or an unknown kind, is
    * silently ignored.
    */
   public final void addItem(int type, int itemId, int amount) {
      boolean found = false;
      int size;
      int index;
      switch(type) {
      // Kind -1 is a resource rather than an item: amount goes to the player's resources with -2
      // (type - 1) as the second argument, and itemId is unused.
      case -1:
         LongVuongMidlet.m_myPlayerInfo.addResource(amount, type - 1);
         break;
      case 0:
         size = this.flowerItems.size();

         for(index = 0; index < size; ++index) {
            CropSlot slot;
            if ((slot = (CropSlot)this.flowerItems.elementAt(index)).id == itemId) {
               slot.count += amount;
               found = true;
               break;
            }
         }

         // A new flower slot copies its figures from the catalog entry: harvestGold into hitCount,
         // kindId into level, unitPrice into interval and growthTime into totalTime.
         if (!found) {
            CropItem flowerInfo;
            if ((flowerInfo = this.findFlowerInfo(itemId)) != null) {
               CropSlot slot;
               (slot = new CropSlot()).id = itemId;
               slot.count = amount;
               slot.hitCount = flowerInfo.harvestGold;
               slot.name = flowerInfo.name;
               slot.level = flowerInfo.kindId;
               slot.interval = flowerInfo.unitPrice;
               slot.totalTime = flowerInfo.growthTime;
               this.flowerItems.addElement(slot);
            }
         }
         break;
      case 1:
         size = this.potItems.size();

         for(index = 0; index < size; ++index) {
            FishingSpot spot;
            if ((spot = (FishingSpot)this.potItems.elementAt(index)).id == itemId) {
               spot.count += amount;
               found = true;
               break;
            }
         }

         if (!found) {
            ItemInfoPanel2 potInfo;
            if ((potInfo = this.findPotInfo(itemId)) != null) {
               FishingSpot spot;
               (spot = new FishingSpot()).count = amount;
               spot.id = itemId;
               spot.name = potInfo.name;
               this.potItems.addElement(spot);
            }
         }
         break;
      case 2:
         size = this.animalItems.size();

         // Animals are unique: if one with this id is already owned the method returns and amount
         // is ignored, and a new one always starts at count 1.
         for(index = 0; index < size; ++index) {
            if (((FloatingPet)this.animalItems.elementAt(index)).id == itemId) {
               return;
            }
         }

         StatusInfoPanel animalInfo;
         if ((animalInfo = this.findAnimalInfo(itemId)) != null) {
            FloatingPet pet;
            (pet = new FloatingPet(itemId)).id = itemId;
            pet.count = 1;
            pet.name = animalInfo.name;
            pet.catchItemId = animalInfo.catchItemId;
            this.animalItems.addElement(pet);
            // Appending to the screen's npcs at the same time keeps that vector parallel to
            // animalItems, which consumeItem needs when it removes by index.
            FarmScreen.getInstance().npcs.addElement(pet);
         }
         break;
      case 3:
         size = this.toyItems.size();

         for(index = 0; index < size; ++index) {
            AnimatedMarker marker;
            if ((marker = (AnimatedMarker)this.toyItems.elementAt(index)).id == itemId) {
               marker.count += amount;
               found = true;
               break;
            }
         }

         if (!found) {
            InfoPanel toyInfo;
            if ((toyInfo = this.findToyInfo(itemId)) != null) {
               AnimatedMarker marker;
               (marker = new AnimatedMarker()).id = itemId;
               marker.count = amount;
               marker.name = toyInfo.name;
               this.toyItems.addElement(marker);
            }
         }
         break;
      case 4:
         size = this.wormItems.size();

         for(index = 0; index < size; ++index) {
            WormItem worm;
            if ((worm = (WormItem)this.wormItems.elementAt(index)).id == itemId) {
               worm.count += amount;
               found = true;
               break;
            }
         }

         if (!found) {
            ItemInfoPanel wormInfo;
            if ((wormInfo = this.findWormInfo(itemId)) != null) {
               WormItem worm;
               (worm = new WormItem()).id = itemId;
               worm.count = amount;
               worm.name = wormInfo.name;
               this.wormItems.addElement(worm);
            }
         }
         break;
      case 5:
         size = this.fertilizerItems.size();

         for(index = 0; index < size; ++index) {
            CatalogItem fertilizer;
            if ((fertilizer = (CatalogItem)this.fertilizerItems.elementAt(index)).id == itemId) {
               fertilizer.count += amount;
               found = true;
               break;
            }
         }

         if (!found) {
            ItemTooltip fertilizerInfo;
            if ((fertilizerInfo = this.findFertilizerInfo(itemId)) != null) {
               CatalogItem fertilizer;
               (fertilizer = new CatalogItem()).id = itemId;
               fertilizer.count = amount;
               fertilizer.name = fertilizerInfo.name;
               this.fertilizerItems.addElement(fertilizer);
            }
         }
         break;
      case 6:
         size = this.specialItemEntries.size();

         // Special items return straight from the loop on a match instead of setting the found
         // flag.
         for(index = 0; index < size; ++index) {
            ItemCard card;
            if ((card = (ItemCard)this.specialItemEntries.elementAt(index)).id == itemId) {
               card.count += amount;
               return;
            }
         }

         InfoPopup specialInfo;
         if ((specialInfo = this.findSpecialItemInfo(itemId)) != null) {
            ItemCard card;
            (card = new ItemCard()).id = itemId;
            card.count = amount;
            card.name = specialInfo.name;
            this.specialItemEntries.addElement(card);
         }
         break;
      case 7:
         size = this.avatarItems.size();

         // Avatars are owned at most once: an existing id is left untouched, and a new one gets
         // count 1 whatever amount is.
         for(index = 0; index < size; ++index) {
            if (((AvatarItem)this.avatarItems.elementAt(index)).id == itemId) {
               found = true;
               break;
            }
         }

         if (!found) {
            AvatarInfo avatarInfo;
            if ((avatarInfo = this.findAvatarInfo(itemId)) != null) {
               AvatarItem avatar;
               (avatar = new AvatarItem()).id = itemId;
               avatar.count = 1;
               avatar.name = avatarInfo.name;
               this.avatarItems.addElement(avatar);
            }
         }
      }

   }

   /**
    * Returns the live catalog vector, or null if that kind has not been loaded or set; callers
    * share the same object.
    */
   public final Vector getAnimalInfos() {
      return this.animalInfos;
   }

   public final Vector getToyInfos() {
      return this.toyInfos;
   }

   public final Vector getPotInfos() {
      return this.potInfos;
   }

   public final Vector getFlowerInfos() {
      return this.flowerInfos;
   }

   public final Vector getFertilizerInfos() {
      return this.fertilizerInfos;
   }

   public final Vector getSpecialItemInfos() {
      return this.specialItemInfos;
   }

   public final Vector getWormInfos() {
      return this.wormInfos;
   }

   public final Vector getAvatarInfos() {
      return this.avatarInfos;
   }

   /**
    * Each findXxxInfo method does a linear first-match search by id over its catalog and returns
    * null when the list is null or has no match.
    */
   public final InfoPanel findToyInfo(int id) {
      if (this.toyInfos != null) {
         int size = this.toyInfos.size();

         for(int index = 0; index < size; ++index) {
            InfoPanel info;
            if ((info = (InfoPanel)this.toyInfos.elementAt(index)).id == id) {
               return info;
            }
         }
      }

      return null;
   }

   public final StatusInfoPanel findAnimalInfo(int id) {
      if (this.animalInfos != null) {
         int size = this.animalInfos.size();

         for(int index = 0; index < size; ++index) {
            StatusInfoPanel info;
            if ((info = (StatusInfoPanel)this.animalInfos.elementAt(index)).id == id) {
               return info;
            }
         }
      }

      return null;
   }

   /**
    * Private, unlike the other finders, so outside code reaches it only through findInfo.
    */
   private InfoPopup findSpecialItemInfo(int id) {
      if (this.specialItemInfos != null) {
         int size = this.specialItemInfos.size();

         for(int index = 0; index < size; ++index) {
            InfoPopup info;
            if ((info = (InfoPopup)this.specialItemInfos.elementAt(index)).id == id) {
               return info;
            }
         }
      }

      return null;
   }

   public final ItemInfoPanel findWormInfo(int id) {
      if (this.wormInfos != null) {
         int size = this.wormInfos.size();

         for(int index = 0; index < size; ++index) {
            ItemInfoPanel info;
            if ((info = (ItemInfoPanel)this.wormInfos.elementAt(index)).id == id) {
               return info;
            }
         }
      }

      return null;
   }

   public final AvatarInfo findAvatarInfo(int id) {
      if (this.avatarInfos != null) {
         int size = this.avatarInfos.size();

         for(int index = 0; index < size; ++index) {
            AvatarInfo info;
            if ((info = (AvatarInfo)this.avatarInfos.elementAt(index)).id == id) {
               return info;
            }
         }
      }

      return null;
   }

   public final ItemTooltip findFertilizerInfo(int id) {
      if (this.fertilizerInfos != null) {
         int size = this.fertilizerInfos.size();

         for(int index = 0; index < size; ++index) {
            ItemTooltip info;
            if ((info = (ItemTooltip)this.fertilizerInfos.elementAt(index)).id == id) {
               return info;
            }
         }
      }

      return null;
   }

   public final CropItem findFlowerInfo(int id) {
      if (this.flowerInfos != null) {
         int size = this.flowerInfos.size();

         for(int index = 0; index < size; ++index) {
            CropItem info;
            if ((info = (CropItem)this.flowerInfos.elementAt(index)).id == id) {
               return info;
            }
         }
      }

      return null;
   }

   public final ItemInfoPanel2 findPotInfo(int id) {
      if (this.potInfos != null) {
         int size = this.potInfos.size();

         for(int index = 0; index < size; ++index) {
            ItemInfoPanel2 info;
            if ((info = (ItemInfoPanel2)this.potInfos.elementAt(index)).id == id) {
               return info;
            }
         }
      }

      return null;
   }

   /**
    * Dispatches on the kind code to the matching finder; any code outside 0–7 gives null. Every
    * catalog class is returned as InfoPopup, so each must be assignable to it.
    */
   public final InfoPopup findInfo(int id, int type) {
      if (type == 2) {
         return this.findAnimalInfo(id);
      } else if (type == 7) {
         return this.findAvatarInfo(id);
      } else if (type == 5) {
         return this.findFertilizerInfo(id);
      } else if (type == 0) {
         return this.findFlowerInfo(id);
      } else if (type == 1) {
         return this.findPotInfo(id);
      } else if (type == 6) {
         return this.findSpecialItemInfo(id);
      } else if (type == 3) {
         return this.findToyInfo(id);
      } else {
         return type == 4 ? this.findWormInfo(id) : null;
      }
   }

   /**
    * Starts a catalog sync from the server's list of per-kind version records. A kind whose stored
    * record is missing, or whose version in field y differs, is requested from the server:
    * pendingSaves goes up and the new version record is kept in pendingTypes. Otherwise the stored
    * list is loaded. The input vector is emptied at the end.
    */
   public final void saveItems(Vector types) {
      // Resetting the shared counter here means a catalog sync must not overlap a big-image load,
      // which counts with the same variable.
      pendingSaves = 0;
      int size = types.size();

      for(int index = 0; index < size; ++index) {
         InfoPopup type = (InfoPopup)types.elementAt(index);
         InfoPopup cached;
         // Example: stored version 4 and incoming 5 for kind 3 sends a request for kind 3, while
         // equal versions load the toy list from storage through loadToyInfos.
         if ((cached = loadItemType(type.kind)) == null || cached.y != type.y) {
            GameSender.getInstance().sendOneByte(type.kind);
            ++pendingSaves;
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buffer);

            try {
               out.write(type.kind);
               out.writeUTF(type.name);
               out.writeInt(type.y);
               byte[] data = buffer.toByteArray();
               // The version record is not stored yet. savePendingType writes it only after the
               // matching list's save call has returned, so a later sync sees the old version if
               // the list never arrived.
               pendingTypes.put(new Integer(type.kind), data);
               out.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            switch(type.kind) {
            case 0:
               this.loadFlowerInfos();
               break;
            case 1:
               this.loadPotInfos();
               break;
            case 2:
               this.loadAnimalInfos();
               break;
            case 3:
               this.loadToyInfos();
               break;
            case 4:
               this.loadWormInfos();
               break;
            case 5:
               this.loadFertilizerInfos();
               break;
            case 6:
               this.loadSpecialItemInfos();
               break;
            case 7:
               this.loadAvatarInfos();
            }
         }
      }

      types.removeAllElements();
      // If every kind was current, pendingSaves is 0 and the player id goes out now; otherwise the
      // setter call that brings the counter back to 0 sends it.
      commitIfDone();
   }

   /**
    * Reads one kind's stored version record: kind byte, name, then version int. A missing record
    * or any read error gives null, which saveItems treats as out of date.
    */
   private static InfoPopup loadItemType(byte kind) {
      byte[] data;
      // Record keys append the kind number to a fixed prefix, for example GO_ItemType3 for kind 3.
      if ((data = GameUtils.loadRecord("GO_ItemType" + kind)) == null) {
         return null;
      } else {
         ByteArrayInputStream buffer = new ByteArrayInputStream(data);
         DataInputStream in = new DataInputStream(buffer);

         try {
            InfoPopup type = new InfoPopup();
            type.kind = in.readByte();
            type.name = in.readUTF();
            type.y = in.readInt();
            return type;
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Writes and forgets the held-back version record for a kind; if nothing is pending for that
    * kind, nothing is written.
    */
   private static void savePendingType(int kind) {
      byte[] data = (byte[])pendingTypes.remove(new Integer(kind));
      if (data != null) {
         try {
            GameUtils.saveRecord("GO_ItemType" + kind, data);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Sends the player id to the server once no requested list remains outstanding.
    */
   private static void commitIfDone() {
      if (pendingSaves == 0) {
         GameSender.getInstance().sendIntOnly(LongVuongMidlet.m_myPlayerInfo.id);
      }

   }

   /**
    * Reads the fertilizer catalog from storage only when none is in memory; a missing record
    * leaves the field null. The entry layout is kind byte, id byte, rank short, name, discount
    * byte and two ints, and it must match setFertilizerInfos exactly.
    */
   public final void loadFertilizerInfos() {
      if (this.fertilizerInfos == null) {
         byte[] data;
         if ((data = GameUtils.loadRecord("GO_ListFertilizerInfo")) == null) {
            return;
         }

         ByteArrayInputStream buffer = new ByteArrayInputStream(data);
         DataInputStream in = new DataInputStream(buffer);

         try {
            // The vector exists before reading starts, so a truncated record leaves a partial
            // list, and later calls do not retry because the field is no longer null.
            this.fertilizerInfos = new Vector();

            // The entry count is a signed short; zero or a negative count leaves an empty list.
            for(short count = in.readShort(); count > 0; --count) {
               ItemTooltip info = new ItemTooltip();
               info.kind = in.readByte();
               // Ids are stored as one signed byte, so only -128 to 127 come back unchanged; for
               // example 200 reads back as -56.
               info.id = in.readByte();
               info.rank = in.readShort();
               info.name = in.readUTF();
               info.discountPercent = in.readByte();
               info.amounts[0] = in.readInt();
               info.amounts[1] = in.readInt();
               this.fertilizerInfos.addElement(info);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Replaces the fertilizer catalog with a list received from the server, stores it, writes the
    * held-back version record for kind 5 and counts one pending request down. The old vector is
    * emptied first, so any holder of it sees it become empty.
    */
   public final void setFertilizerInfos(Vector infos) {
      if (this.fertilizerInfos != null) {
         this.fertilizerInfos.removeAllElements();
         this.fertilizerInfos = null;
      }

      this.fertilizerInfos = infos;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);

      try {
         out.writeShort(infos.size());

         for(int index = 0; index < infos.size(); ++index) {
            ItemTooltip info = (ItemTooltip)infos.elementAt(index);
            out.writeByte(info.kind);
            out.writeByte(info.id);
            out.writeShort(info.rank);
            out.writeUTF(info.name);
            out.writeByte(info.discountPercent);
            out.writeInt(info.amounts[0]);
            out.writeInt(info.amounts[1]);
         }

         byte[] data = buffer.toByteArray();
         GameUtils.saveRecord("GO_ListFertilizerInfo", data);
         // Kind 5 here must match the fertilizer code in saveItems, or that version record would
         // stay pending.
         savePendingType(5);
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The counter drops even when storing failed, so the sync still completes with the new list
      // in memory. Example: three stale kinds set pendingSaves to 3, and the third setter call
      // sends the player id.
      --pendingSaves;
      commitIfDone();
   }

   /**
    * Special-item layout is kind byte, id byte, name, text and two ints, with no rank field,
    * unlike fertilizers and toys.
    */
   public final void loadSpecialItemInfos() {
      if (this.specialItemInfos == null) {
         byte[] data;
         if ((data = GameUtils.loadRecord("GO_ListSpecialItem")) == null) {
            return;
         }

         ByteArrayInputStream buffer = new ByteArrayInputStream(data);
         DataInputStream in = new DataInputStream(buffer);

         try {
            this.specialItemInfos = new Vector();

            for(short count = in.readShort(); count > 0; --count) {
               InfoPopup info = new InfoPopup();
               info.kind = in.readByte();
               info.id = in.readByte();
               info.name = in.readUTF();
               info.text = in.readUTF();
               info.amounts[0] = in.readInt();
               info.amounts[1] = in.readInt();
               this.specialItemInfos.addElement(info);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Stores the special-item catalog for kind 6 with the same store-then-count-down steps; the
    * field order written here is the order loadSpecialItemInfos reads back.
    */
   public final void setSpecialItemInfos(Vector infos) {
      if (this.specialItemInfos != null) {
         this.specialItemInfos.removeAllElements();
         this.specialItemInfos = null;
      }

      this.specialItemInfos = infos;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);

      try {
         int size = infos.size();
         out.writeShort(size);

         for(int index = 0; index < size; ++index) {
            InfoPopup info = (InfoPopup)infos.elementAt(index);
            out.writeByte(info.kind);
            out.writeByte(info.id);
            out.writeUTF(info.name);
            out.writeUTF(info.text);
            out.writeInt(info.amounts[0]);
            out.writeInt(info.amounts[1]);
         }

         byte[] data = buffer.toByteArray();
         GameUtils.saveRecord("GO_ListSpecialItem", data);
         savePendingType(6);
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      --pendingSaves;
      commitIfDone();
   }

   /**
    * Toy layout is kind byte, id byte, rank short, name and two ints; a missing record leaves the
    * field null.
    */
   public final void loadToyInfos() {
      if (this.toyInfos == null) {
         byte[] data;
         if ((data = GameUtils.loadRecord("GO_ListToyInfo")) == null) {
            return;
         }

         ByteArrayInputStream buffer = new ByteArrayInputStream(data);
         DataInputStream in = new DataInputStream(buffer);

         try {
            this.toyInfos = new Vector();

            for(short count = in.readShort(); count > 0; --count) {
               InfoPanel info = new InfoPanel();
               info.kind = in.readByte();
               info.id = in.readByte();
               info.rank = in.readShort();
               info.name = in.readUTF();
               info.amounts[0] = in.readInt();
               info.amounts[1] = in.readInt();
               this.toyInfos.addElement(info);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Stores the toy catalog and releases the held-back version record for kind 3.
    */
   public final void setToyInfos(Vector infos) {
      if (this.toyInfos != null) {
         this.toyInfos.removeAllElements();
         this.toyInfos = null;
      }

      this.toyInfos = infos;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);

      try {
         int size = infos.size();
         out.writeShort(size);

         for(int index = 0; index < size; ++index) {
            InfoPanel info = (InfoPanel)infos.elementAt(index);
            out.writeByte(info.kind);
            out.writeByte(info.id);
            out.writeShort(info.rank);
            out.writeUTF(info.name);
            out.writeInt(info.amounts[0]);
            out.writeInt(info.amounts[1]);
         }

         byte[] data = buffer.toByteArray();
         GameUtils.saveRecord("GO_ListToyInfo", data);
         savePendingType(3);
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      --pendingSaves;
      commitIfDone();
   }

   /**
    * Animal entries are the longest. After the two ints come the catch item id (short), days until
    * loss (byte), feed item id (short), feed frequency (byte), days alive (byte) and an extra
    * text. All must match setAnimalInfos.
    */
   public final void loadAnimalInfos() {
      if (this.animalInfos == null) {
         byte[] data;
         if ((data = GameUtils.loadRecord("GO_ListAnimalInfo")) == null) {
            return;
         }

         ByteArrayInputStream buffer = new ByteArrayInputStream(data);
         DataInputStream in = new DataInputStream(buffer);

         try {
            this.animalInfos = new Vector();

            for(short count = in.readShort(); count > 0; --count) {
               StatusInfoPanel info = new StatusInfoPanel();
               info.kind = in.readByte();
               info.id = in.readByte();
               info.name = in.readUTF();
               info.amounts[0] = in.readInt();
               info.amounts[1] = in.readInt();
               info.catchItemId = in.readShort();
               info.daysUntilLoss = in.readByte();
               info.feedItemId = in.readShort();
               info.feedFrequency = in.readByte();
               info.daysAlive = in.readByte();
               info.extraInfo = in.readUTF();
               this.animalInfos.addElement(info);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Stores the animal catalog for kind 2; the catch item id written here is what addItem copies
    * onto each new pet.
    */
   public final void setAnimalInfos(Vector infos) {
      if (this.animalInfos != null) {
         this.animalInfos.removeAllElements();
         this.animalInfos = null;
      }

      this.animalInfos = infos;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);

      try {
         int size = infos.size();
         out.writeShort(size);

         for(int index = 0; index < size; ++index) {
            StatusInfoPanel info = (StatusInfoPanel)infos.elementAt(index);
            out.writeByte(info.kind);
            out.writeByte(info.id);
            out.writeUTF(info.name);
            out.writeInt(info.amounts[0]);
            out.writeInt(info.amounts[1]);
            out.writeShort(info.catchItemId);
            out.writeByte(info.daysUntilLoss);
            out.writeShort(info.feedItemId);
            out.writeByte(info.feedFrequency);
            out.writeByte(info.daysAlive);
            out.writeUTF(info.extraInfo);
         }

         byte[] data = buffer.toByteArray();
         GameUtils.saveRecord("GO_ListAnimalInfo", data);
         savePendingType(2);
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      --pendingSaves;
      commitIfDone();
   }

   /**
    * Pots use a short id, so ids up to 32767 survive. The name comes before the rank here, the
    * reverse of toys and worms.
    */
   public final void loadPotInfos() {
      if (this.potInfos == null) {
         byte[] data;
         if ((data = GameUtils.loadRecord("GO_ListPotInfo")) == null) {
            return;
         }

         ByteArrayInputStream buffer = new ByteArrayInputStream(data);
         DataInputStream in = new DataInputStream(buffer);

         try {
            this.potInfos = new Vector();

            for(short count = in.readShort(); count > 0; --count) {
               ItemInfoPanel2 info = new ItemInfoPanel2();
               info.kind = in.readByte();
               info.id = in.readShort();
               info.name = in.readUTF();
               info.rank = in.readShort();
               info.amounts[0] = in.readInt();
               info.amounts[1] = in.readInt();
               info.discountPercent = in.readShort();
               info.expBonusPercent = in.readShort();
               info.goldBonusPercent = in.readShort();
               this.potInfos.addElement(info);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Stores the pot catalog for kind 1; the three short bonus fields are written last, in the
    * order loadPotInfos reads them.
    */
   public final void setPotInfos(Vector infos) {
      if (this.potInfos != null) {
         this.potInfos.removeAllElements();
         this.potInfos = null;
      }

      this.potInfos = infos;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);

      try {
         int size = infos.size();
         out.writeShort(infos.size());

         for(int index = 0; index < size; ++index) {
            ItemInfoPanel2 info = (ItemInfoPanel2)infos.elementAt(index);
            out.writeByte(info.kind);
            out.writeShort(info.id);
            out.writeUTF(info.name);
            out.writeShort(info.rank);
            out.writeInt(info.amounts[0]);
            out.writeInt(info.amounts[1]);
            out.writeShort(info.discountPercent);
            out.writeShort(info.expBonusPercent);
            out.writeShort(info.goldBonusPercent);
         }

         byte[] data = buffer.toByteArray();
         GameUtils.saveRecord("GO_ListPotInfo", data);
         savePendingType(1);
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      --pendingSaves;
      commitIfDone();
   }

   /**
    * Flower entries use a short id and carry the growth and price figures that addItem copies into
    * new slots; harvestGold is the only int after the two amounts.
    */
   public final void loadFlowerInfos() {
      if (this.flowerInfos == null) {
         byte[] data;
         if ((data = GameUtils.loadRecord("GO_ListFlowerInfo")) == null) {
            return;
         }

         ByteArrayInputStream buffer = new ByteArrayInputStream(data);
         DataInputStream in = new DataInputStream(buffer);

         try {
            this.flowerInfos = new Vector();

            for(short count = in.readShort(); count > 0; --count) {
               CropItem info = new CropItem();
               info.kind = in.readByte();
               info.id = in.readShort();
               info.name = in.readUTF();
               info.rank = in.readShort();
               info.level = in.readShort();
               info.amounts[0] = in.readInt();
               info.amounts[1] = in.readInt();
               info.growthTime = in.readShort();
               info.kindId = in.readShort();
               info.harvestGold = in.readInt();
               info.extraValue = in.readShort();
               info.experience = in.readShort();
               info.unitPrice = in.readShort();
               this.flowerInfos.addElement(info);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Stores the flower catalog for kind 0; infos.size() is read on each loop pass, so the list
    * must not change while it is written.
    */
   public final void setFlowerInfos(Vector infos) {
      if (this.flowerInfos != null) {
         this.flowerInfos.removeAllElements();
         this.flowerInfos = null;
      }

      this.flowerInfos = infos;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);

      try {
         out.writeShort(infos.size());

         for(int index = 0; index < infos.size(); ++index) {
            CropItem info = (CropItem)infos.elementAt(index);
            out.writeByte(info.kind);
            out.writeShort(info.id);
            out.writeUTF(info.name);
            out.writeShort(info.rank);
            out.writeShort(info.level);
            out.writeInt(info.amounts[0]);
            out.writeInt(info.amounts[1]);
            out.writeShort(info.growthTime);
            out.writeShort(info.kindId);
            out.writeInt(info.harvestGold);
            out.writeShort(info.extraValue);
            out.writeShort(info.experience);
            out.writeShort(info.unitPrice);
         }

         byte[] data = buffer.toByteArray();
         GameUtils.saveRecord("GO_ListFlowerInfo", data);
         savePendingType(0);
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      --pendingSaves;
      commitIfDone();
   }

   /**
    * Worm layout ends with a priority byte after the two ints, and the id is a single byte.
    */
   public final void loadWormInfos() {
      if (this.wormInfos == null) {
         byte[] data;
         if ((data = GameUtils.loadRecord("GO_ListWormInfo")) == null) {
            return;
         }

         ByteArrayInputStream buffer = new ByteArrayInputStream(data);
         DataInputStream in = new DataInputStream(buffer);

         try {
            this.wormInfos = new Vector();

            for(short count = in.readShort(); count > 0; --count) {
               ItemInfoPanel info = new ItemInfoPanel();
               info.kind = in.readByte();
               info.id = in.readByte();
               info.rank = in.readShort();
               info.name = in.readUTF();
               info.amounts[0] = in.readInt();
               info.amounts[1] = in.readInt();
               info.priority = in.readByte();
               this.wormInfos.addElement(info);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Stores the worm catalog for kind 4 and counts one pending request down.
    */
   public final void setWormInfos(Vector infos) {
      if (this.wormInfos != null) {
         this.wormInfos.removeAllElements();
         this.wormInfos = null;
      }

      this.wormInfos = infos;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);

      try {
         int size = infos.size();
         out.writeShort(size);

         for(int index = 0; index < size; ++index) {
            ItemInfoPanel info = (ItemInfoPanel)infos.elementAt(index);
            out.writeByte(info.kind);
            out.writeByte(info.id);
            out.writeShort(info.rank);
            out.writeUTF(info.name);
            out.writeInt(info.amounts[0]);
            out.writeInt(info.amounts[1]);
            out.writeByte(info.priority);
         }

         byte[] data = buffer.toByteArray();
         GameUtils.saveRecord("GO_ListWormInfo", data);
         savePendingType(4);
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      --pendingSaves;
      commitIfDone();
   }

   /**
    * Avatar layout is the same as toys: kind byte, id byte, rank short, name, two ints.
    */
   public final void loadAvatarInfos() {
      if (this.avatarInfos == null) {
         byte[] data;
         if ((data = GameUtils.loadRecord("GO_ListAvatarInfo")) == null) {
            return;
         }

         ByteArrayInputStream buffer = new ByteArrayInputStream(data);
         DataInputStream in = new DataInputStream(buffer);

         try {
            this.avatarInfos = new Vector();

            for(short count = in.readShort(); count > 0; --count) {
               AvatarInfo info = new AvatarInfo();
               info.kind = in.readByte();
               info.id = in.readByte();
               info.rank = in.readShort();
               info.name = in.readUTF();
               info.amounts[0] = in.readInt();
               info.amounts[1] = in.readInt();
               this.avatarInfos.addElement(info);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Stores the avatar catalog for kind 7 and counts one pending request down.
    */
   public final void setAvatarInfos(Vector infos) {
      if (this.avatarInfos != null) {
         this.avatarInfos.removeAllElements();
         this.avatarInfos = null;
      }

      this.avatarInfos = infos;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);

      try {
         int size = infos.size();
         out.writeShort(size);

         for(int index = 0; index < size; ++index) {
            AvatarInfo info = (AvatarInfo)infos.elementAt(index);
            out.writeByte(info.kind);
            out.writeByte(info.id);
            out.writeShort(info.rank);
            out.writeUTF(info.name);
            out.writeInt(info.amounts[0]);
            out.writeInt(info.amounts[1]);
         }

         byte[] data = buffer.toByteArray();
         GameUtils.saveRecord("GO_ListAvatarInfo", data);
         savePendingType(7);
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      --pendingSaves;
      commitIfDone();
   }

   /**
    * Deletes every record this class writes and resets the activation flags; lists already in
    * memory are left as they are. Version records for kinds 0 to 8 are deleted one by one, each in
    * its own try, so one failure does not stop the rest. The list and big-image deletions share
    * the outer try: if one throws, the later deletions, the flag reset and the message are skipped
    * and the error is swallowed.
    */
   public static void resetAllData() {
      try {
         for(int kind = 0; kind < 9; ++kind) {
            try {
               GameUtils.deleteRecord("GO_ItemType" + kind);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         GameUtils.deleteRecord("GO_ListFertilizerInfo");
         GameUtils.deleteRecord("GO_ListSpecialItem");
         GameUtils.deleteRecord("GO_ListToyInfo");
         GameUtils.deleteRecord("GO_ListAnimalInfo");
         GameUtils.deleteRecord("GO_ListWormInfo");
         GameUtils.deleteRecord("GO_ListPotInfo");
         GameUtils.deleteRecord("GO_ListFlowerInfo");
         GameUtils.deleteRecord("GO_ListAvatarInfo");

         // Big-image records 0 to 13 inclusive, fourteen in all.
         for(int imageIndex = 0; imageIndex <= 13; ++imageIndex) {
            GameUtils.deleteRecord("GO_BigImg" + imageIndex);
         }

         avatarsActivated = false;
         flowersActivated = false;
         potsActivated = false;
         wormsActivated = false;
         animalsActivated = false;
         toysActivated = false;
         specialItemsActivated = false;
         fertilizersActivated = false;
         activated = false;
         // Also clears the sprite cache's loaded flag, and then shows a message.
         SpriteCache.spritesLoaded = false;
         GameCanvas.showMessage("Xóa dữ liệu thành công !");
      } catch (Exception e) {
      }

   }

   /**
    * Reads a stored big image: index short, version short, byte length int, then the bytes. A
    * missing record or read error gives null, which setBigImages treats as needing a download.
    */
   private static BigImage loadBigImage(short index) {
      byte[] data;
      if ((data = GameUtils.loadRecord("GO_BigImg" + index)) == null) {
         return null;
      } else {
         ByteArrayInputStream buffer = new ByteArrayInputStream(data);
         DataInputStream in = new DataInputStream(buffer);

         try {
            BigImage image = new BigImage();
            image.index = in.readShort();
            image.version = in.readShort();
            int length = in.readInt();
            image.data = new byte[length];
            in.read(image.data);
            return image;
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Returns null for an index outside the array instead of throwing.
    */
   public final Image getBigImage(int index) {
      return index >= 0 && index < this.bigImages.length ? this.bigImages[index].image : null;
   }

   /**
    * Takes a big image received from the server. It is kept at the slot given by its own index,
    * decoded with createImage, stored and then counted down. image.index must lie within the array
    * created by setBigImages.
    */
   public final void saveBigImage(BigImage image) {
      this.bigImages[image.index] = image;
      image.createImage();
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);

      try {
         out.writeShort(image.index);
         out.writeShort(image.version);
         out.writeInt(image.data.length);
         out.write(image.data);
         byte[] data = buffer.toByteArray();
         // The key uses the image's own index, the same key loadBigImage reads.
         GameUtils.saveRecord("GO_BigImg" + image.index, data);
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Decremented even if storing failed, so the image load still completes.
      --pendingSaves;
      commitBigImagesIfDone();
   }

   /**
    * Sets up the big-image table from the server's list of index and version pairs. A cached
    * record with a matching version is decoded and used; any other index is requested and counted
    * in pendingSaves. The counter is shared with saveItems, so the two syncs must run one after
    * the other.
    */
   public final void setBigImages(Vector images) {
      this.bigImages = new BigImage[images.size()];
      pendingSaves = 0;
      int length = this.bigImages.length;

      for(int index = 0; index < length; ++index) {
         BigImage wanted;
         BigImage cached;
         // Example: stored version 2 and wanted version 2 reuses the cache; stored 2 and wanted 3,
         // or no stored record, sends a request for wanted.index.
         if ((cached = loadBigImage((wanted = (BigImage)images.elementAt(index)).index)) != null && cached.version == wanted.version) {
            this.bigImages[index] = cached;
            // Cached images are decoded here so getBigImage can return them without waiting for
            // the server.
            cached.createImage();
         } else {
            GameSender.getInstance().sendShortM(wanted.index);
            ++pendingSaves;
         }
      }

      GameUtils.clearVector(images);
      // When every image came from the cache, the completion message goes out immediately.
      commitBigImagesIfDone();
   }

   /**
    * Tells the server all big images are in place once the shared counter reaches zero.
    */
   private static void commitBigImagesIfDone() {
      if (pendingSaves == 0) {
         GameSender.getInstance().sendEmptyC();
      }

   }

   /**
    * Drops the references to six cached lists; pendingList is not touched here.
    */
   public final void clearCaches() {
      this.petList = null;
      this.fishList = null;
      this.gardenList = null;
      this.decorList = null;
      this.cropList = null;
      this.treeList = null;
   }

   /**
    * Resets every static counter and flag and creates a fresh instance. The static initializer
    * calls it, and calling it again discards the old instance with its inventory and catalogs;
    * pendingTypes is not cleared.
    */
   public static void cinitclone() {
      pendingSaves = 0;
      activated = false;
      fertilizersActivated = false;
      specialItemsActivated = false;
      toysActivated = false;
      animalsActivated = false;
      wormsActivated = false;
      potsActivated = false;
      flowersActivated = false;
      avatarsActivated = false;
      instance = new FarmDataStore();
   }

   /**
    * Same reset as cinitclone but leaves no instance, so getInstance returns null until cinitclone
    * runs again.
    */
   public static void clears() {
      pendingSaves = 0;
      activated = false;
      fertilizersActivated = false;
      specialItemsActivated = false;
      toysActivated = false;
      animalsActivated = false;
      wormsActivated = false;
      potsActivated = false;
      flowersActivated = false;
      avatarsActivated = false;
      instance = null;
   }

   static {
      // Registers the class through Static.regClass, then builds the first instance.
      Static.regClass(49);
      cinitclone();
   }
}
