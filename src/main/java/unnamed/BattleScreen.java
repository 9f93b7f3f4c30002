/*
 * Runs a four-seat tile table in which every seat starts a round with 13 tiles. It lays out the
 * local player's hand, animates tiles played by any seat from that seat to the table centre, keeps
 * a remaining-tile count per seat and runs a per-turn countdown. Server events (startRound,
 * dealTiles, receiveTiles, passTurn, applyScoreChange, showSpecialResult, onTick, finishRound)
 * update the shared state: handTiles, flyingTiles, slotCounts and slotLabels, the current player
 * id in lastBet, and the countdown in tableType. update steps the tweens and the countdown and
 * paint draws the table, both only while locked; handleInput moves the selection arrow and lifts
 * or lowers tiles, recording lifted frames in slotIds. finishRound unlocks the table and shows the
 * result lines gathered in logText.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class BattleScreen extends TableScreen {

  // =============================================
  // Fields
  // =============================================
  public boolean myTurn;
  /**
   * These two buttons become the centre and right commands only while the current player id equals
   * the local player's id (see setCurrentPlayer).
   */
  private MenuItem attackButton;
  private MenuItem skipButton;
  /**
   * Tiles on the table, each tweened from the playing seat toward the centre; emptied by
   * startRound and by passTurn when isWin is set.
   */
  private Vector flyingTiles;
  /**
   * The local hand as MoveTween objects; entries whose frame is -1 are skipped by layout,
   * painting, stepping, hit testing and navigation, and positions here line up with slotIds.
   */
  private Vector handTiles;

  /**
   * Sized 13 and indexed by hand position, so it must be cleared whenever hand tiles are removed
   * and positions shift, as dealTiles does.
   */
  public byte[] slotIds; // lifted tile per hand position, -1 when not lifted
  public byte[] pendingTiles; // tiles last played by another player

  /**
   * Indexed like players (via findSlotIndex), reset to 13 per round and lowered by the number of
   * tiles each play contains.
   */
  private byte[] slotCounts; // tile count per player slot
  private String[] slotLabels; // score/count label per slot
  private int[] slotX; // slot X positions (lamp)
  private int[] slotY; // slot Y positions (lamp)
  /**
   * Index into handTiles of the tile under the arrow, or -1 when nothing is selected.
   */
  private int selectedIndex4;
  /**
   * Spacing used for tiles on the table; three quarters of the badge width.
   */
  private int tileWidth;
  private int minTileWidth;
  /**
   * Hand spacing, shrunk so maxTiles tiles fit the screen width but never below minTileWidth.
   */
  private int tileSpacing;

  /**
   * Where the countdown label is drawn, beside the current player's seat.
   */
  private int bubbleX;
  private int bubbleY;
  /**
   * Bet from startRound; setCurrentPlayer restarts the countdown from this value at each turn
   * change.
   */
  private int savedScore;
  private int maxTiles = 13;
  /**
   * Lowest visible frame seen by layoutHandTiles; it is only ever lowered here.
   */
  int minRank = 99;
  /**
   * Vertical bob of the selection arrow, toggled between 0 and 5 in paint.
   */
  private int blinkOffset = 5;
  private int blinkCounter = 0;
  /**
   * Newline-separated result lines built during a round; finishRound shows them only when
   * non-empty.
   */
  private String logText = "";
  private int gridCell = 10; // Background grid cell size

  // =============================================
  // Methods
  // =============================================

  public final void setupTable(byte tableType, byte tableSubtype, Vector playerList,
                               int ownerId, int roomId, String ownerName, String roomName) {
    super.setupTable(tableType, tableSubtype, playerList, ownerId, roomId, ownerName, roomName);
    this.updateSlotPositions();
    this.logText = "";
  }

  private BattleScreen(int playerCount) {
    super(4);
    this.flyingTiles = new Vector();
    this.handTiles = new Vector();
    this.selectedIndex4 = -1;
    // Fixed seats: 0 and 3 on the left with side 0, 1 and 2 on the right with side 1; seats 0 and
    // 1 share a row 200px above the bottom, seats 2 and 3 a row 100px above it.
    this.playerSlots[0] = new Fish(10, GameCanvas.screenHeight - 200);
    this.playerSlots[0].side = 0;
    this.playerSlots[1] = new Fish(GameCanvas.screenWidth - 70, this.playerSlots[0].y);
    this.playerSlots[1].side = 1;
    this.playerSlots[2] = new Fish(this.playerSlots[1].x, GameCanvas.screenHeight - 100);
    this.playerSlots[2].side = 1;
    this.playerSlots[3] = new Fish(this.playerSlots[0].x, this.playerSlots[2].y);
    this.playerSlots[3].side = 0;
    this.slotCounts = new byte[4];
    this.slotLabels = new String[4];
    this.slotX = new int[4];
    this.slotY = new int[4];
    // slotX and slotY are indexed by a seat's side value, not its seat index (see paint); entry 0
    // sits at (-100, -100), outside the screen.
    this.slotY[0] = -100;
    this.slotY[1] = GameCanvas.centerY - 35 + 32;
    this.slotY[3] = this.slotY[1];
    this.slotY[2] = 10;
    this.slotX[0] = -100;
    this.slotX[1] = 10;
    this.slotX[2] = GameCanvas.centerX - GraphicsAssets.instance.badgeImage.getWidth() - 25;
    this.slotX[3] = GameCanvas.screenWidth - 25 - GraphicsAssets.instance.badgeImage.getWidth();
    this.updateSlotPositions();
    this.attackButton = new MenuItem("\u0110\u00e1nh", new SubmitSelectionAction(this));
    this.skipButton = new MenuItem("B\u1ecf l\u01b0\u1ee3t", new ClearSelectionAction(this));
    this.tileWidth = GraphicsAssets.instance.badgeImage.getWidth() * 3 / 4;
    this.minTileWidth = GraphicsAssets.instance.badgeImage.getWidth() / 4;
    this.tileSpacing = this.tileWidth;
    // Example: badge width 40 gives tileWidth 30 and minTileWidth 10; on a 240px screen 13 * 30 =
    // 390 exceeds 240, so spacing becomes 240 / 13 = 18, which stays above the minimum of 10.
    if (GameCanvas.screenWidth < this.tileWidth * this.maxTiles) {
      this.tileSpacing = GameCanvas.screenWidth / this.maxTiles;
      if (this.tileSpacing < this.minTileWidth) {
        this.tileSpacing = this.minTileWidth;
      }
    }
    // One entry per possible hand position, matching maxTiles.
    this.slotIds = new byte[13];
    this.clearSlotValues();
  }

  public static TableScreen getInstance() {
    // An existing shared instance is reused only when it is already a BattleScreen; any other
    // TableScreen subclass is replaced by a new one.
    if (instance == null || !(instance instanceof BattleScreen)) {
      instance = new BattleScreen(4);
    }
    return instance;
  }

  private void clearSlotValues() {
    byte slotTileId = 0;
    // 13 slots = maxTiles for slotIds
    while (slotTileId < 13) {
      this.slotIds[slotTileId] = -1;
      ++slotTileId;
    }
  }

  /**
   * Counts the occupied seats (non-null, id not -1), then visits seats starting from the local
   * player so each gets a position relative to it; for example, with myIndex 2 and four seats the
   * order 2, 3, 0, 1 receives positions 0 to 3.
   */
  private void updateSlotPositions() {
    int totalPlayers = this.players.length;
    int openSeats = 0;
    byte seatIndex = 0;
    while (seatIndex < this.players.length) {
      if (this.players[seatIndex] != null && this.players[seatIndex].id != -1) {
        ++openSeats;
      }
      ++seatIndex;
    }
    // The local seat is arranged at position 0 first because the loop below skips seats whose name
    // is empty.
    this.playerSlots[this.myIndex].arrange(0, openSeats);
    byte seatCounter = 0;
    while (seatCounter < totalPlayers) {
      // Positions come from the loop counter, so an empty seat still takes up a position number.
      byte playerIndex = (byte) ((this.myIndex + seatCounter) % totalPlayers);
      PlayerInfo playerInfo = this.players[playerIndex];
      if (playerInfo != null && playerInfo.name.length() > 0 && playerInfo.id != -1) {
        this.playerSlots[playerIndex].arrange(seatCounter, openSeats);
      }
      ++seatCounter;
    }
  }

  /**
   * Order matters: the table is locked and the counts, scores and table tiles are reset before the
   * new hand is laid out, and the current player is set only after the winning-hand check.
   */
  public final void startRound(int dealerId, byte bet, Vector handTiles) {
    GameCanvas.hideDialog();
    this.logText = "";
    this.updateSlotPositions();
    this.lock();
    byte playerIdx = 0;
    while (playerIdx < this.players.length) {
      if (this.players[playerIdx] != null) {
        this.players[playerIdx].score = 0;
      }
      ++playerIdx;
    }
    slotCounts[0] = slotCounts[1] = slotCounts[2] = 13;
    slotCounts[3] = 13;
    slotLabels[0] = slotLabels[1] = slotLabels[2] = "13";
    slotLabels[3] = "13";
    this.pendingTiles = null;
    this.flyingTiles.removeAllElements();
    this.handTiles = handTiles;
    this.layoutHandTiles();
    // When GameUtils reports the dealt hand as winning, the room id and type are sent at once,
    // before the turn is assigned.
    if (GameUtils.isWinningHand(handTiles, this.myTurn)) {
      GameSender.getInstance().sendByteInt(this.roomId, this.roomType);
    }
    this.setCurrentPlayer(dealerId);
    // The flag is cleared when someone else deals, so the local player is never marked as on turn
    // for another seat's opening.
    if (dealerId != LongVuongMidlet.m_myPlayerInfo.id && this.myTurn) {
      this.myTurn = false;
    }
    // The bet seeds both the countdown in tableType and its restart value savedScore; ownerName
    // holds the countdown as text for paint.
    this.tableType = bet;
    this.ownerName = "" + this.tableType;
    this.savedScore = bet;
    this.selectedIndex4 = 0;
  }

  /**
   * Centres the hand: for example, centerX 120 with 13 tiles at spacing 18 starts at 120 - 117 =
   * 3. Only target positions change here; MoveTween.step moves the tiles over later frames.
   */
  private void layoutHandTiles() {
    int startX = GameCanvas.centerX - handTiles.size() * this.tileSpacing / 2;
    int startY = GameCanvas.screenHeight - GameCanvas.bottomMargin - GraphicsAssets.instance.badgeImage.getHeight() * 3 / 4;
    int tileCount = handTiles.size();
    byte tileIndex = 0;
    while (tileIndex < tileCount) {
      MoveTween tile = (MoveTween) handTiles.elementAt(tileIndex);
      if (tile.frame != -1) {
        tile.targetY = startY;
        tile.targetX = startX;
        // Only visible tiles advance X, so hidden entries leave no gap.
        startX += this.tileSpacing;
        if (this.minRank > tile.frame) {
          this.minRank = tile.frame;
        }
      }
      ++tileIndex;
    }
  }

  /**
   * Stores the turn owner's id in lastBet, shows or hides the attack and skip commands, and
   * restarts the countdown from savedScore.
   */
  private void setCurrentPlayer(int dealerPlayerId) {
    this.lastBet = dealerPlayerId;
    if (this.lastBet == LongVuongMidlet.m_myPlayerInfo.id) {
      this.centerCommand = this.attackButton;
      this.rightCommand = this.skipButton;
    } else {
      this.centerCommand = null;
      this.rightCommand = null;
    }
    this.tableType = this.savedScore;
    this.ownerName = "" + this.tableType;
    int slotIndex;
    if ((slotIndex = this.findSlotIndex(this.lastBet)) != -1) {
      // The bubble goes 20px left of a side-3 seat and 40px right of any other side; when the id
      // is not seated it keeps its previous place.
      if (this.playerSlots[slotIndex].side == 3) {
        this.bubbleX = this.playerSlots[slotIndex].x - 20;
        this.bubbleY = this.playerSlots[slotIndex].y;
      } else {
        this.bubbleX = this.playerSlots[slotIndex].x + 40;
        this.bubbleY = this.playerSlots[slotIndex].y;
      }
    }
  }

  /**
   * The first event of a round locks the table and relays the seats; dealerId -1 is passed on, so
   * setCurrentPlayer hides the turn commands.
   */
  public final void receiveTiles(int playerId, byte[] tiles) {
    if (!this.locked) {
      this.locked = true;
      this.updateSlotPositions();
    }
    this.dealTiles(playerId, tiles, -1);
    this.resetReady();
  }

  /**
   * The player must be seated, because the index from findSlotIndex is used directly. The change
   * is added to both stat 2 and the round score.
   */
  public final void applyScoreChange(int playerId, byte betAmount, int change) {
    if (!this.locked) {
      this.updateSlotPositions();
    }
    int slotIndex = this.findSlotIndex(playerId);
    this.players[slotIndex].setStat(2, this.players[slotIndex].getStat(2) + change);
    this.players[slotIndex].score += change;
    String statusText;
    String reportText;
    // betAmount 4 gets a fixed label; any other value is shown as a placing of betAmount + 1, so 0
    // reads as 1.
    if (betAmount == 4) {
      reportText = "ch\u1ebft c\u00f3ng";
      statusText = "ch\u1ebft c\u00f3ng";
    } else {
      reportText = "t\u1edbi " + (betAmount + 1);
      statusText = "v\u1ec1 th\u1ee9 " + (betAmount + 1);
    }
    FloatingText floatText;
    (floatText = new FloatingText()).startText(reportText, this.playerSlots[slotIndex].x,
                                                this.playerSlots[slotIndex].y, 16776960, 0);
    // Zero and positive scores get a "+"; negative ones already carry their "-", so -3 shows as -3
    // and 5 as +5.
    String scorePrefix = this.players[slotIndex].score >= 0 ? "+" : "";
    if ("".equals(this.logText)) {
      this.logText = this.players[slotIndex].name + " " + statusText + ": " + scorePrefix + this.players[slotIndex].score;
    } else {
      this.logText = this.logText + "\n" + this.players[slotIndex].name + " " + statusText + ": " + scorePrefix + this.players[slotIndex].score;
    }
  }

  /**
   * Only resultType 5 and 6 have labels; any other type leaves resultText null.
   */
  public final void showSpecialResult(int playerId, byte[] tiles, int resultType) {
    String resultText = null;
    if (resultType == 5) {
      resultText = "t\u1edbi 3 b\u00edch";
    } else if (resultType == 6) {
      resultText = "t\u1edbi tr\u1eafng";
    }
    this.reset();
    if (tiles != null) {
      // The winning tiles are played through receiveTiles, which locks the table when needed and
      // then clears ready states.
      this.receiveTiles(playerId, tiles);
    }
    this.chatFrom(playerId, resultText);
    int slotIndex = this.findSlotIndex(playerId);
    // Replaces, rather than appends to, logText: the winner's line first, then one line per other
    // seated player.
    this.logText = this.players[slotIndex].name + " " + resultText + " : +" + this.players[slotIndex].score;
    byte slot = 0;
    while (slot < this.players.length) {
      if (slot != slotIndex && this.players[slot] != null) {
        this.logText = this.logText + "\n" + this.players[slot].name + " b\u00e9t : " + this.players[slot].score;
      }
      ++slot;
    }
  }

  public final void finishRound() {
    this.reset();
    // Unlocking stops paint and update from handling table content until the next round locks it
    // again.
    this.locked = false;
    if (!this.logText.equals("")) {
      GameCanvas.showMessage(this.logText);
    }
  }

  public final void reset() {
    // Lifted tiles and the selection are cleared before the base reset runs.
    this.clearSlotValues();
    this.selectedIndex4 = -1;
    super.reset();
  }

  public final void seatPlayer(PlayerInfo playerInfo, int seatNumber) {
    super.seatPlayer(playerInfo, seatNumber);
    this.updateSlotPositions();
  }

  public final void passTurn(int playerId, int dealerId, boolean isWin) {
    if (!this.locked) {
      this.locked = true;
      this.updateSlotPositions();
    }
    if (playerId == LongVuongMidlet.m_myPlayerInfo.id) {
      this.myTurn = false;
    }
    // A winning pass clears the table tiles and pendingTiles before the turn moves to dealerId.
    if (isWin) {
      this.flyingTiles.removeAllElements();
      this.pendingTiles = null;
    }
    PlayerInfo playerInfo;
    if ((playerInfo = this.findPlayer(playerId)) != null) {
      playerInfo.setStatus("b\u1ecf l\u01b0\u1ee3t");
    }
    this.setCurrentPlayer(dealerId);
  }

  public final void dealTiles(int playerId, byte[] tiles, int dealerId) {
    if (!this.locked) {
      this.locked = true;
      this.updateSlotPositions();
    }
    this.setCurrentPlayer(dealerId);
    int slotIndex = this.findSlotIndex(playerId);
    // Tiles are first centred at tileWidth spacing with ±5 jitter: for example, centerX 120,
    // tileWidth 30 and 3 tiles give 120 - (90 + 30) / 2 = 60, plus or minus 5.
    int startX = GameCanvas.centerX - (tiles.length * this.tileWidth + this.tileWidth) / 2
                 + GameUtils.randomRange(-5, 5);
    int spacing = this.tileWidth;
    // A full 13-tile play, or a row that would start left of the screen, falls back to tileSpacing
    // and then to minTileWidth if it still overflows.
    if (tiles.length == 13 || startX < 0) {
      startX = GameCanvas.centerX - tiles.length * this.tileSpacing / 2;
      spacing = this.tileSpacing;
      if (startX < 0) {
        startX = GameCanvas.centerX - tiles.length * this.minTileWidth / 2;
        spacing = this.minTileWidth;
      }
    }
    // The byte cast keeps the count in range, since it starts at 13 and only drops by the tiles
    // played.
    this.slotCounts[slotIndex] = (byte)(this.slotCounts[slotIndex] - tiles.length);
    this.slotLabels[slotIndex] = "" + this.slotCounts[slotIndex];
    int startY;
    // Table row a little above the middle of the play area, with the same ±5 jitter.
    startY = (GameCanvas.screenHeight - GameCanvas.bottomMargin) / 2 - 10
             + GameUtils.randomRange(-5, 5);
    byte tileIdx = 0;
    while (tileIdx < tiles.length) {
      MoveTween tile;
      (tile = new MoveTween(tiles[tileIdx])).currentX = this.playerSlots[slotIndex].x;
      tile.currentY = this.playerSlots[slotIndex].y;
      tile.targetX = startX + tileIdx * spacing;
      tile.targetY = startY;
      // For the local player, the first hand tile with the same frame is removed for each played
      // tile.
      if (playerId == LongVuongMidlet.m_myPlayerInfo.id) {
        int handIdx = 0;
        while (handIdx < this.handTiles.size()) {
          MoveTween handTile;
          if ((handTile = (MoveTween) this.handTiles.elementAt(handIdx)).frame == tiles[tileIdx]) {
            this.handTiles.removeElement(handTile);
            break;
          }
          ++handIdx;
        }
      }
      this.flyingTiles.addElement(tile);
      ++tileIdx;
    }
    // Hand positions shift after removal, so the hand is laid out again and slotIds cleared; the
    // selection moves to 0, or to -1 once the hand is empty.
    if (playerId == LongVuongMidlet.m_myPlayerInfo.id) {
      this.layoutHandTiles();
      this.clearSlotValues();
      this.selectedIndex4 = 0;
      if (this.handTiles.isEmpty()) {
        this.selectedIndex4 = -1;
      }
    } else {
      // Another seat's play is kept as the tiles currently on the table.
      this.pendingTiles = tiles;
    }
  }

  public final void chatFrom(int playerId, String chatText) {
    PlayerInfo playerInfo;
    // A status is set only for a seated player with a real id; unknown ids are ignored.
    if ((playerInfo = this.findPlayer(playerId)) != null && playerInfo.id != -1) {
      playerInfo.setStatus(chatText);
    }
  }

  public final void paint(Graphics graphics) {
    super.paint(graphics);
    if (this.locked) {
      // Translation and clip are reset so the table drawing uses full-screen coordinates.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      int totalPlayers = this.players.length;
      // The local player must be seated while locked, since myPlayer is dereferenced below.
      PlayerInfo myPlayer = this.findPlayer(LongVuongMidlet.m_myPlayerInfo.id);
      byte playerIdx = 0;
      while (playerIdx < totalPlayers) {
        PlayerInfo player;
        if ((player = this.players[playerIdx]) != null && player.id != -1) {
          player.draw(graphics, this.playerSlots[playerIdx].x, this.playerSlots[playerIdx].y);
          // The lamp and remaining-count label for another seat appear only when both the local
          // player and that seat are marked; their position comes from the seat's side.
          if (myPlayer.marked && player.id != LongVuongMidlet.m_myPlayerInfo.id && player.marked) {
            graphics.drawImage(GraphicsAssets.instance.lampImage, this.slotX[this.playerSlots[playerIdx].side],
                               this.slotY[this.playerSlots[playerIdx].side], 0);
            if (this.slotLabels[playerIdx] != null) {
              Font2.drawText(graphics, this.slotLabels[playerIdx],
                             this.slotX[this.playerSlots[playerIdx].side] + 2,
                             this.slotY[this.playerSlots[playerIdx].side] + 2, 3801118, 4);
            }
          }
        }
        ++playerIdx;
      }
      int tileCount = this.flyingTiles.size();
      byte tileIdx = 0;
      while (tileIdx < tileCount) {
        MoveTween tile;
        if ((tile = (MoveTween) this.flyingTiles.elementAt(tileIdx)).frame != -1) {
          tile.paint(graphics);
        }
        ++tileIdx;
      }
      if (!this.suppressNextMessage) {
        // The countdown is shown while positive; from zero down the label reads "0".
        if (this.tableType > 0) {
          ChatPanel.drawLabel(graphics, this.bubbleX, this.bubbleY, this.ownerName);
        } else {
          ChatPanel.drawLabel(graphics, this.bubbleX, this.bubbleY, "0");
        }
      }
      tileCount = this.handTiles.size();
      tileIdx = 0;
      while (tileIdx < tileCount) {
        MoveTween tile;
        if ((tile = (MoveTween) this.handTiles.elementAt(tileIdx)).frame != -1) {
          tile.paint(graphics);
        }
        ++tileIdx;
      }
      if (this.selectedIndex4 != -1) {
        MoveTween arrowTile = (MoveTween) this.handTiles.elementAt(this.selectedIndex4);
        GraphicsAssets.instance.drawSprite10(graphics, 0, arrowTile.currentX, arrowTile.currentY - 25 - this.blinkOffset, 0);
        // Because the else branch zeroes the offset, on the local player's turn the arrow is
        // raised 5px on one paint in three (counter 1, 2, then 3 toggles 0 to 5); otherwise it
        // stays at 0.
        ++this.blinkCounter;
        if (this.blinkCounter > 2 && this.lastBet == LongVuongMidlet.m_myPlayerInfo.id) {
          this.blinkOffset = 5 - this.blinkOffset;
          this.blinkCounter = 0;
        } else {
          this.blinkOffset = 0;
        }
      }
    }
    // Soft keys show the chat panel's buttons while it is open and the screen's own commands
    // otherwise.
    if (ChatPanel3.getInstance().isOpen) {
      ChatPanel.drawSoftKeys(graphics, ChatPanel3.getInstance().closeButton,
                             ChatPanel3.getInstance().chatButton,
                             ChatPanel3.getInstance().deleteButton);
    } else {
      ChatPanel.drawSoftKeys(graphics, this.leftCommand, this.centerCommand, this.rightCommand);
    }
  }

  /**
   * Fills the area below bottomMargin, then tiles it with squares of gridCell pixels spaced
   * gridCell + 1 apart; a 240px width with cell 10 gives 24 columns, and two extra rows are added.
   */
  protected final void paintBackground(Graphics graphics) {
    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
    graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    graphics.setColor(13757421);
    graphics.fillRect(0, GameCanvas.bottomMargin + 1, GameCanvas.screenWidth, GameCanvas.screenHeight);
    int columns = GameCanvas.screenWidth / this.gridCell;
    int rows = GameCanvas.screenHeight / this.gridCell + 2;
    int row = 0;
    while (row < rows) {
      int column = 0;
      while (column < columns) {
        graphics.setColor(ChatPanel.themeColors[3]);
        graphics.fillRect(1 + column * (this.gridCell + 1),
                          GameCanvas.bottomMargin + 1 + row * (this.gridCell + 1),
                          this.gridCell, this.gridCell);
        ++column;
      }
      ++row;
    }
  }

  public final void update() {
    if (this.locked) {
      int handTileCount = this.handTiles.size();
      byte tileIndex = 0;
      while (tileIndex < handTileCount) {
        MoveTween handTile;
        if ((handTile = (MoveTween) this.handTiles.elementAt(tileIndex)).frame != -1) {
          handTile.step();
        }
        ++tileIndex;
      }
      int flyingTileCount = this.flyingTiles.size();
      tileIndex = 0;
      while (tileIndex < flyingTileCount) {
        MoveTween flyingTile;
        if ((flyingTile = (MoveTween) this.flyingTiles.elementAt(tileIndex)).frame != -1) {
          flyingTile.step();
        }
        ++tileIndex;
      }
      // pot counts updates here; every 20th update lowers the countdown, so a bet of 15 reaches -1
      // after 16 steps, that is 320 updates.
      ++this.pot;
      if (this.pot % 20 == 0) {
        --this.tableType;
        this.ownerName = "" + this.tableType;
        // At -1 on the local player's turn, the commands are hidden and the timeout message is
        // sent once, since the countdown keeps falling below -1.
        if (this.tableType == -1 && this.lastBet == LongVuongMidlet.m_myPlayerInfo.id) {
          this.centerCommand = null;
          this.rightCommand = null;
          GameSender.getInstance().sendOptionalInt(this.roomId, this.roomType);
        }
      }
    }
    super.update();
  }

  public final void handleInput() {
    if (this.locked) {
      if (GameCanvas.pointerJustReleased) {
        int tileCount = this.handTiles.size() - 1;
        int tileWidth = GraphicsAssets.instance.badgeImage.getWidth();
        int tileHeight = GraphicsAssets.instance.badgeImage.getHeight() * 3 / 4;
        int clickedIndex = -1;
        // Hit testing runs from the last tile down, so where tiles overlap the one painted on top
        // wins.
        for (int tileIdx = tileCount; tileIdx >= 0; --tileIdx) {
          MoveTween tile;
          if ((tile = (MoveTween) this.handTiles.elementAt(tileIdx)).frame != -1
              && GameCanvas.isInsideArea(tile.currentX, tile.currentY, tileWidth, tileHeight)) {
            clickedIndex = tileIdx;
            break;
          }
        }
        if (clickedIndex != -1) {
          // A first tap selects a tile; tapping it again sets the lift or lower key flag, which
          // the blocks below handle in the same call.
          if (clickedIndex != this.selectedIndex4) {
            this.selectedIndex4 = clickedIndex;
          } else if (this.slotIds[this.selectedIndex4] == -1) {
            GameCanvas.keyPressed[2] = true;
          } else {
            GameCanvas.keyPressed[8] = true;
          }
        }
      }
      // Lowers the selected tile to the hand row (three quarters of the badge height above
      // bottomMargin) and clears its slotIds entry; currentY is compared, so a tile still moving
      // is treated as not there yet.
      if (GameCanvas.keyPressed[8]) {
        GameCanvas.keyPressed[8] = false;
        int groundY = GameCanvas.screenHeight - GameCanvas.bottomMargin - GraphicsAssets.instance.badgeImage.getHeight() * 3 / 4;
        MoveTween selectedTile;
        if (this.selectedIndex4 != -1
            && (selectedTile = (MoveTween) this.handTiles.elementAt(this.selectedIndex4)).currentY != groundY) {
          selectedTile.targetY = groundY;
          this.slotIds[this.selectedIndex4] = -1;
        }
      }
      // Lifts the selected tile to a full badge height above bottomMargin and records its frame in
      // slotIds.
      if (GameCanvas.keyPressed[2]) {
        GameCanvas.keyPressed[2] = false;
        int liftY = GameCanvas.screenHeight - GameCanvas.bottomMargin - GraphicsAssets.instance.badgeImage.getHeight();
        MoveTween selectedTile;
        if (this.selectedIndex4 != -1
            && (selectedTile = (MoveTween) this.handTiles.elementAt(this.selectedIndex4)).currentY != liftY) {
          selectedTile.targetY = liftY;
          this.slotIds[this.selectedIndex4] = selectedTile.frame;
        }
      }
      int searchIndex;
      int originalIndex;
      int stepCount;
      // Searches left for the next visible tile and wraps around: with 5 tiles and 0 selected it
      // lands on 4; from -1 it starts at the last tile.
      if (GameCanvas.keyPressed[4]) {
        GameCanvas.keyPressed[4] = false;
        searchIndex = this.selectedIndex4;
        originalIndex = this.selectedIndex4;
        stepCount = 0;
        while (stepCount < this.handTiles.size()) {
          if (--searchIndex < 0) {
            searchIndex = this.handTiles.size() - 1;
          }
          MoveTween candidate;
          if ((candidate = (MoveTween) this.handTiles.elementAt(searchIndex)).frame != -1) {
            this.selectedIndex4 = searchIndex;
            break;
          }
          ++stepCount;
        }
        // When no other visible tile exists and the current one is hidden, the selection is
        // cleared.
        if (originalIndex == this.selectedIndex4 && originalIndex != -1 && ((MoveTween) this.handTiles.elementAt(originalIndex)).frame == -1) {
          this.selectedIndex4 = -1;
        }
      }
      if (GameCanvas.keyPressed[6]) {
        GameCanvas.keyPressed[6] = false;
        searchIndex = this.selectedIndex4;
        originalIndex = this.selectedIndex4;
        stepCount = 0;
        while (stepCount < this.handTiles.size()) {
          if (++searchIndex == this.handTiles.size()) {
            searchIndex = 0;
          }
          MoveTween candidate;
          if ((candidate = (MoveTween) this.handTiles.elementAt(searchIndex)).frame != -1) {
            this.selectedIndex4 = searchIndex;
            break;
          }
          ++stepCount;
        }
        // Same rule as the left search: a hidden tile with no visible alternative leaves nothing
        // selected.
        if (originalIndex == this.selectedIndex4 && originalIndex != -1 && ((MoveTween) this.handTiles.elementAt(originalIndex)).frame == -1) {
          this.selectedIndex4 = -1;
        }
      }
    }
    super.handleInput();
  }

  /**
   * A server tick hands the turn to tickPlayerId, which also restarts the countdown.
   */
  public final void onTick(int tickPlayerId) {
    this.setCurrentPlayer(tickPlayerId);
  }
}
