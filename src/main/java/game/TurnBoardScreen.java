/*
 * Runs a four-seat, turn-based table screen. Server events (beginTurn, placeTiles/playTiles,
 * passTurn, addScore, showPlayResult, finishRound) update the seat layout, per-seat tile counts,
 * the local hand in handTiles and the played tiles in flyingItems. handleInput moves a cursor over
 * the hand and raises tiles into tileSlots; the attack and skip soft keys exist only while
 * pendingTurn is the local player. update steps every sprite toward its target and counts the turn
 * timer in x down. placeTiles, playTiles and passTurn set initFlag on first use, and paint and
 * input draw or react to the table only while it is set.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

public final class TurnBoardScreen extends TableScreen {
	private MenuItem attackButton;
	private MenuItem skipButton;
	private Vector flyingItems;
	private Vector handTiles;
	/**
	 * Indexed like handTiles: holds the frame of each raised tile, or -1. It has 13 entries,
	 * matching maxTiles.
	 */
	public byte[] tileSlots;
	/**
	 * The tiles last placed by another player; set to null by beginTurn and by a pass that clears
	 * the table.
	 */
	public byte[] pendingTiles;
	/**
	 * Tiles left per seat, reset to 13 by beginTurn and reduced by placeTiles; countLabels keeps
	 * the same numbers as text for painting.
	 */
	private byte[] tileCounts;
	private String[] countLabels;
	public boolean myTurn;
	/**
	 * Indexed by a seat's anchor, not by seat number; anchor 0 is placed at -100, off screen.
	 */
	private int[] labelX;
	private int[] labelY;
	/**
	 * Cursor into handTiles, or -1 when no tile is selected.
	 */
	private int selectedIndex;
	/**
	 * tileSpacing spaces tiles on the table; tileStep is the hand spacing, shrunk to fit the
	 * screen but never below minTileSpacing.
	 */
	private int tileSpacing;
	private int minTileSpacing;
	private int tileStep;
	private int maxTiles;
	/**
	 * Where the timer tag is drawn, set beside the active seat by setActivePlayer.
	 */
	private int scoreX;
	private int scoreY;
	/**
	 * Timer start value from beginTurn; setActivePlayer restores x from it, so each turn change
	 * restarts the countdown.
	 */
	private int savedScore;
	/**
	 * Lowest frame in the hand, recomputed by layoutHand after being reset to 99.
	 */
	int minTileValue;
	/**
	 * Vertical lift of the selection marker and the paint counter that toggles it.
	 */
	private int bobOffset;
	private int animCounter;
	/**
	 * Newline-separated round summary, shown by finishRound when not empty.
	 */
	private String messageLog;
	private int cellSize;

	public final void open(byte roomType, byte tableType, Vector players, int bet, int ownerId, String title, String arg) {
		 super.open(roomType, tableType, players, bet, ownerId, title, arg);
		 this.layoutSeats();
		 this.messageLog = "";
	}

	/**
	 * playerCount is ignored; four seats are always used. Seat 0 is placed top-left, 1 top-right,
	 * 2 lower right and 3 lower left.
	 */
	private TurnBoardScreen(int playerCount) {
		 super(4);
		 this.flyingItems = new Vector();
		 this.maxTiles = 13;
		 this.minTileValue = 99;
		 this.bobOffset = 5;
		 this.animCounter = 0;
		 this.handTiles = new Vector();
		 this.messageLog = "";
		 this.cellSize = 10;
		 this.selectedIndex = -1;
		 this.seatInfos[0] = new ScreenPoint(10, GameCanvas.screenHeight - 200);
		 this.seatInfos[0].anchor = 0;
		 this.seatInfos[1] = new ScreenPoint(GameCanvas.screenWidth - 70, this.seatInfos[0].y);
		 this.seatInfos[1].anchor = 1;
		 this.seatInfos[2] = new ScreenPoint(this.seatInfos[1].x, GameCanvas.screenHeight - 100);
		 this.seatInfos[2].anchor = 1;
		 this.seatInfos[3] = new ScreenPoint(this.seatInfos[0].x, this.seatInfos[2].y);
		 this.seatInfos[3].anchor = 0;
		 this.tileCounts = new byte[4];
		 this.countLabels = new String[4];
		 this.labelX = new int[4];
		 this.labelY = new int[4];
		 this.labelY[0] = -100;
		 this.labelY[1] = GameCanvas.centerY - 35 + 32;
		 this.labelY[3] = this.labelY[1];
		 this.labelY[2] = 10;
		 this.labelX[0] = -100;
		 this.labelX[1] = 10;
		 this.labelX[2] = GameCanvas.centerX - Assets.instance.imageAa.getWidth() - 25;
		 this.labelX[3] = GameCanvas.screenWidth - 25 - Assets.instance.imageAa.getWidth();
		 this.layoutSeats();
		 this.attackButton = new MenuItem("Đánh", new SubmitCardsAction(this));
		 this.skipButton = new MenuItem("Bỏ lượt", new ClearSelectionAction2(this));
		 // Example: a 40 px tile image gives spacing 30 and minimum 10. On a 240 px screen 13 x 30
		 // does not fit, so tileStep becomes 240 / 13 = 18, which stays above 10.
		 this.tileSpacing = Assets.instance.imageAa.getWidth() * 3 / 4;
		 this.minTileSpacing = Assets.instance.imageAa.getWidth() / 4;
		 this.tileStep = this.tileSpacing;
		 if(GameCanvas.screenWidth < this.tileSpacing * this.maxTiles) {
			 this.tileStep = GameCanvas.screenWidth / this.maxTiles;
			 if(this.tileStep < this.minTileSpacing) {
				 this.tileStep = this.minTileSpacing;
			 }
		 }

		 this.tileSlots = new byte[13];
		 this.resetSlots();
	}

	public static TableScreen getInstance() {
		// The shared instance is replaced whenever it is not a TurnBoardScreen, which drops the
		// state of any other table screen.
		if(instance == null || !(instance instanceof TurnBoardScreen)) {
			instance = new TurnBoardScreen(4);
		}

		return instance;
	}

	private void resetSlots() {
		for(int i = 0; i < 13; ++i) {
			this.tileSlots[i] = -1;
		}

	}

	private void layoutSeats() {
		// Occupied seats are non-null entries whose id is not -1; their count is passed to each
		// placement.
		int seatCount = this.seats.length;
		int activeCount = 0;

		for(int i = 0; i < this.seats.length; ++i) {
			if(this.seats[i] != null && this.seats[i].id != -1) {
				++activeCount;
			}
		}

		this.seatInfos[this.mySeatIndex].placeByCorner(0, activeCount);

		// seats are placed relative to the local player's seat
		for(int offset = 0; offset < seatCount; ++offset) {
			// Offset 0 is the local seat. Example: with mySeatIndex 2 of 4, seats 2, 3, 0 and 1
			// get offsets 0 to 3. Seats with an empty label are left where they are.
			int seat = (this.mySeatIndex + offset) % seatCount;
			PlayerSlot slot;
			if((slot = this.seats[seat]) != null && slot.label.length() > 0 && slot.id != -1) {
				this.seatInfos[seat].placeByCorner(offset, activeCount);
			}
		}

	}

	/**
	 * Starts a new round. It clears the log and the running amounts, resets counts to 13, clears
	 * the table, and takes the given Vector as the hand (stored by reference). The slots and
	 * minTileValue are reset before layoutHand, so the minimum comes only from the new hand.
	 */
	public final void beginTurn(int playerId, byte timeLimit, Vector hand) {
		GameCanvas.hideDialog();
		this.messageLog = "";
		this.layoutSeats();
		this.showMenu();

		for(int i = 0; i < this.seats.length; ++i) {
			if(this.seats[i] != null) {
				this.seats[i].amount = 0;
			}
		}

		this.tileCounts[3] = 13;
		this.tileCounts[2] = 13;
		this.tileCounts[1] = 13;
		this.tileCounts[0] = 13;
        this.countLabels[3] = "13";
        this.countLabels[2] = "13";
        this.countLabels[1] = "13";
        this.countLabels[0] = "13";
		this.pendingTiles = null;
		this.flyingItems.removeAllElements();
		this.handTiles = hand;
		this.resetSlots();
		this.minTileValue = 99;
		this.layoutHand();
		// When GameUtil.isSpecialHand reports the hand, sendBytePairB is sent at once for this
		// table.
		if(GameUtil.isSpecialHand(hand, this.myTurn)) {
			Network.getInstance().sendBytePairB(this.tableId, this.tableSlot);
		}

		this.setActivePlayer(playerId);
		// myTurn is only cleared here, never set, when the first player is someone else.
		if(playerId != LongVuongMidlet.m_myPlayerInfo.id && this.myTurn) {
			this.myTurn = false;
		}

		this.x = timeLimit;
		this.tableName = (new StringBuffer()).append(this.x).append("").toString();
		this.savedScore = timeLimit;
		// Assumes a non-empty hand, since paint reads handTiles at the cursor.
		this.selectedIndex = 0;
	}

	/**
	 * Centres the hand row on centerX using the full hand size. Example: centerX 120, 10 tiles,
	 * step 18 gives a start of 30. Tiles with frame -1 get no position and take no space. Only
	 * targets are set; update moves the sprites.
	 */
	private void layoutHand() {
		int tileX = GameCanvas.centerX - this.handTiles.size() * this.tileStep / 2;
		int tileY = GameCanvas.screenHeight - GameCanvas.bottomMargin - Assets.instance.imageAa.getHeight() * 3 / 4;
		int count = this.handTiles.size();

		for(int i = 0; i < count; ++i) {
			SlidingSprite tile;
			if((tile = (SlidingSprite)this.handTiles.elementAt(i)).frame != -1) {
				tile.targetY = tileY;
				tile.targetX = tileX;
				tileX += this.tileStep;
				if(this.minTileValue > tile.frame) {
					this.minTileValue = tile.frame;
				}
			}
		}

	}

	/**
	 * Also used with -1, from playTiles, which leaves nobody active and no action keys.
	 */
	private void setActivePlayer(int playerId) {
		this.pendingTurn = playerId;
		if(this.pendingTurn == LongVuongMidlet.m_myPlayerInfo.id) {
			this.rightSoftKey = this.attackButton;
			this.middleSoftKey = this.skipButton;
		} else {
			this.rightSoftKey = null;
			this.middleSoftKey = null;
		}

		this.x = this.savedScore;
		this.tableName = (new StringBuffer()).append(this.x).append("").toString();
		int seat;
		// A player not found at the table leaves the tag where it was. Anchor 3 puts the tag 20 px
		// left of the seat; any other anchor puts it 40 px right.
		if((seat = this.indexOfSeat(this.pendingTurn)) != -1) {
			if(this.seatInfos[seat].anchor == 3) {
				this.scoreX = this.seatInfos[seat].x - 20;
				this.scoreY = this.seatInfos[seat].y;
			} else {
				this.scoreX = this.seatInfos[seat].x + 40;
				this.scoreY = this.seatInfos[seat].y;
			}
		}
	}

	public final void playTiles(int playerId, byte[] tiles) {
		if(!this.initFlag) {
			this.initFlag = true;
			this.layoutSeats();
		}
		// The next player -1 means no one takes the turn after these tiles.
		this.placeTiles(playerId, tiles, -1);
		resetReady();
	}

	/**
	 * Adds delta both to stored amount 2 and to the round's running amount. The popup and log text
	 * depend on rank: 4 has its own text, and any other rank shows rank + 1, so rank 0 reads as 1.
	 */
	public final void addScore(int playerId, byte rank, int delta) {
		if(!this.initFlag) {
			this.layoutSeats();
		}

		int seat = this.indexOfSeat(playerId);
		this.seats[seat].setAmount(2, this.seats[seat].getAmount(2) + delta);
		this.seats[seat].amount += delta;
		String popupText;
		String logText;
		if(rank == 4) {
			logText = popupText = "chết cóng";
		} else {
			popupText = (new StringBuffer()).append("tới ").append(rank + 1).toString();
			logText = (new StringBuffer()).append("về thứ ").append(rank + 1).toString();
		}

		FloatingText popup;
		(popup = new FloatingText()).start(popupText, this.seatInfos[seat].x, this.seatInfos[seat].y, 16776960, 0);
		// Negative amounts already carry a minus sign, so only zero and above get "+".
		String sign = this.seats[seat].amount >= 0?"+":"";
		// The first entry has no leading newline; later entries are appended on new lines.
		if("".equals(this.messageLog)) {
			this.messageLog = (new StringBuffer()).append(this.seats[seat].label).append(" ").append(logText).append(": ").append(sign).append(this.seats[seat].amount).toString();
		} else {
			this.messageLog = (new StringBuffer()).append(this.messageLog).append("\n").append(this.seats[seat].label).append(" ").append(logText).append(": ").append(sign).append(this.seats[seat].amount).toString();
		}
	}

	/**
	 * winType 5 and 6 pick a result text; any other value leaves it null. onReset runs first, so
	 * the final tiles are played on a cleared selection.
	 */
	public final void showPlayResult(int playerId, byte[] tiles, int winType) {
		String resultText = null;
		if(winType == 5) {
			resultText = "tới 3 bích";
		} else if(winType == 6) {
			resultText = "tới trắng";
		}

		this.onReset();

		if(tiles != null) {
			this.playTiles(playerId, tiles);
		}

		this.setPlayerText(playerId, resultText);
		int winnerSeat = this.indexOfSeat(playerId);
		// The log is replaced rather than appended: the winner's line with "+", then one line per
		// other occupied seat with its amount.
		this.messageLog = (new StringBuffer()).append(this.seats[winnerSeat].label).append(" ").append(resultText).append(" : +").append(this.seats[winnerSeat].amount).toString();

		for(int i = 0; i < this.seats.length; ++i) {
			if(i != winnerSeat && this.seats[i] != null) {
				this.messageLog = (new StringBuffer()).append(this.messageLog).append("\n").append(this.seats[i].label).append(" bét : ").append(this.seats[i].amount).toString();
			}
		}

	}

	public final void finishRound() {
		this.onReset();
		// Turning initFlag off stops paint and handleInput from drawing or touching the table
		// until a later event sets it again.
		this.initFlag = false;
		if(!this.messageLog.equals("")) {
			GameCanvas.showMessage(this.messageLog);
		}

	}

	public final void onReset() {
		// The slots and cursor index hand positions, so they are cleared before the inherited
		// reset.
		this.resetSlots();
		this.selectedIndex = -1;
		super.onReset();
	}

	public final void showJoin(PlayerSlot slot, int seat) {
		super.showJoin(slot, seat);
		// A new player changes the occupied-seat count, so the seats are placed again.
		this.layoutSeats();
	}

	public final void passTurn(int playerId, int nextPlayerId, boolean clearTable) {
		if(!this.initFlag) {
			this.initFlag = true;
			this.layoutSeats();
		}

		if(playerId == LongVuongMidlet.m_myPlayerInfo.id) {
			this.myTurn = false;
		}

		// clearTable removes the played tiles and forgets pendingTiles; otherwise they stay on the
		// table.
		if(clearTable) {
			this.flyingItems.removeAllElements();
			this.pendingTiles = null;
		}

		PlayerSlot slot;
		if((slot = this.getSeat(playerId)) != null) {
			slot.setDescription("bỏ lượt");
		}

		this.setActivePlayer(nextPlayerId);
	}

	/**
	 * Animates the played tiles from the player's seat into a row near mid-screen, reduces that
	 * seat's count, and passes the turn to nextPlayerId.
	 */
	public final void placeTiles(int playerId, byte[] tiles, int nextPlayerId) {
		if(!this.initFlag) {
			this.initFlag = true;
			this.layoutSeats();
		}

		this.setActivePlayer(nextPlayerId);
		int seat = this.indexOfSeat(playerId);
		int rowWidth = tiles.length * this.tileSpacing;
		// The row is centred with one extra spacing and a small random jitter. Example: 3 tiles at
		// 30 px with centerX 120 give 120 - 60 = 60, plus jitter.
		int startX = GameCanvas.centerX - (rowWidth + this.tileSpacing) / 2 + GameUtil.randomRange(-5, 5);
		int step = this.tileSpacing;
		// A full 13-tile play, or a row that would start left of the screen, uses the hand's
		// tileStep. If that still starts below 0, it falls back to minTileSpacing.
		if(tiles.length == 13 || startX < 0) {
			startX = GameCanvas.centerX - tiles.length * this.tileStep / 2;
			step = this.tileStep;
			if(startX < 0) {
				startX = GameCanvas.centerX - tiles.length * this.minTileSpacing / 2;
				step = this.minTileSpacing;
			}
		}

		// The count is stored as a byte; the label is rebuilt from it for painting.
		this.tileCounts[seat] = (byte)(this.tileCounts[seat] - tiles.length);
		this.countLabels[seat] = (new StringBuffer()).append(this.tileCounts[seat]).append("").toString();
		int rowY = (GameCanvas.screenHeight - GameCanvas.bottomMargin) / 2 - 10 + GameUtil.randomRange(-5, 5);

		for(int i = 0; i < tiles.length; ++i) {
			SlidingSprite tile;
			(tile = new SlidingSprite(tiles[i])).x = this.seatInfos[seat].x;
			tile.y = this.seatInfos[seat].y;
			tile.targetX = startX + i * step;
			tile.targetY = rowY;
			if(playerId == LongVuongMidlet.m_myPlayerInfo.id) {
				// Each played frame removes only the first matching tile from the local hand.
				for(int j = 0; j < this.handTiles.size(); ++j) {
					SlidingSprite handTile;
					if((handTile = (SlidingSprite)this.handTiles.elementAt(j)).frame == tiles[i]) {
						this.handTiles.removeElement(handTile);
						break;
					}
				}
			}

			this.flyingItems.addElement(tile);
		}

		if(playerId == LongVuongMidlet.m_myPlayerInfo.id) {
			// Removing tiles shifts hand indices, so the hand is laid out again, raised slots are
			// cleared, and the cursor goes to the first tile, or to -1 when the hand is empty.
			this.layoutHand();
			this.resetSlots();
			this.selectedIndex = 0;
			if(this.handTiles.isEmpty()) {
				this.selectedIndex = -1;
			}
		} else {
			this.pendingTiles = tiles;
		}

	}

	protected final void paintBackground(Graphics g) {
		// The translation is undone so the background is drawn in screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());

		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.setColor(13757421);
		g.fillRect(0, GameCanvas.bottomMargin + 1, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Cells are cellSize square with 1 px gaps; two extra rows are added. Example: a 240 px
        // width with cell 10 gives 24 columns, 11 px apart.
        int columns = GameCanvas.screenWidth / this.cellSize;
        int rows = GameCanvas.screenHeight / this.cellSize + 2;
        for(int row = 0; row < rows; ++row) {
        	for(int column = 0; column < columns; ++column) {
        		g.setColor(Drawer.panelColors[3]);
        		g.fillRect(1 + column * (this.cellSize + 1), GameCanvas.bottomMargin + 1 + row * (this.cellSize + 1), this.cellSize, this.cellSize);
        	}
        }
    }

	public final void paint(Graphics g) {
		 super.paint(g);
		 if(this.initFlag) {
			 g.translate(-g.getTranslateX(), -g.getTranslateY());
			 g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			 int seatCount = this.seats.length;
			 PlayerSlot mySlot = this.getSeat(LongVuongMidlet.m_myPlayerInfo.id);

			 PlayerSlot slot;
			 for(int i = 0; i < seatCount; ++i) {
				 if((slot = this.seats[i]) != null && slot.id != -1) {
					 slot.paintOverlay(g, this.seatInfos[i].x, this.seatInfos[i].y);
					 // A seat's remaining-count badge is shown only when both the local slot and
					 // that other seat are highlighted. It is placed by the seat's anchor.
					 if(mySlot.highlighted && slot.id != LongVuongMidlet.m_myPlayerInfo.id && slot.highlighted) {
						 g.drawImage(Assets.instance.imageCc, this.labelX[this.seatInfos[i].anchor], this.labelY[this.seatInfos[i].anchor], 0);
	                     if(this.countLabels[i] != null) {
	                        Font2.drawStringColor(g, this.countLabels[i],
	                        		this.labelX[this.seatInfos[i].anchor] + 2,
	                        		this.labelY[this.seatInfos[i].anchor] + 2, 3801118, 4);
	                     }
					 }
				 }
			 }

			 for(int i = 0; i < this.flyingItems.size(); ++i) {
				 SlidingSprite tile;
				 if((tile = (SlidingSprite)this.flyingItems.elementAt(i)).frame != -1) {
					 tile.draw(g);
				 }
			 }

			 // The timer tag shows x while it is positive and "0" once it has run out.
			 if(!this.skipMessage) {
				 if(this.x > 0) {
					 Drawer.drawTag(g, this.scoreX, this.scoreY, this.tableName);
				 } else {
					 Drawer.drawTag(g, this.scoreX, this.scoreY, "0");
				 }
			 }

			 // The hand is drawn after the table tiles, so it appears on top.
			 for(int i = 0; i < this.handTiles.size(); ++i) {
				 SlidingSprite tile;
				 if((tile = (SlidingSprite)this.handTiles.elementAt(i)).frame != -1) {
					 tile.draw(g);
				 }
			 }

			 if(this.selectedIndex != -1) {
				 SlidingSprite selected;
				 selected = (SlidingSprite)this.handTiles.elementAt(this.selectedIndex);
				 // The marker sits 25 px above the selected tile, lifted further by bobOffset.
				 Assets.instance.paintSlotJ(g, 0, selected.x, selected.y - 25 - this.bobOffset, 0);
                 ++this.animCounter;
                // On the local turn, bobOffset is 5 on every third paint and 0 otherwise: counter
                // 1 and 2 force 0, and counter 3 sets 5 - 0 = 5 and resets the counter. On other
                // turns it stays 0.
                if(this.animCounter > 2 && this.pendingTurn == LongVuongMidlet.m_myPlayerInfo.id) {
                   	 this.bobOffset = 5 - this.bobOffset;
                   	 this.animCounter = 0;
                } else {
                	 this.bobOffset = 0;
                }
			 }
		 }

		 // While the chat menu is open, its buttons replace the table's soft keys.
		 if(ChatMenu.getInstance().chatOpen) {
		   Drawer.drawSoftKeys(g, ChatMenu.getInstance().closeButton, ChatMenu.getInstance().chatButton, ChatMenu.getInstance().deleteButton);
		 } else {
		   Drawer.drawSoftKeys(g, this.leftSoftKey, this.rightSoftKey, this.middleSoftKey);
		 }
	 }

	public final void setPlayerText(int playerId, String text) {
		PlayerSlot slot;
		if((slot = this.getSeat(playerId)) != null && slot.id != -1) {
			slot.setDescription(text);
		}

	}

	public final void handleInput() {
		 if(this.initFlag) {
			 if(GameCanvas.pointerUp) {
				 // Tiles are searched from last to first because later tiles are drawn over
				 // earlier ones. The hit box is the full tile width and three quarters of its
				 // height.
				 int i = this.handTiles.size() - 1;
				 int width = Assets.instance.imageAa.getWidth();
				 int height = Assets.instance.imageAa.getHeight() * 3 / 4;
				 int touched = -1;

				 for(; i >= 0; --i) {
					 SlidingSprite tile;
					 if((tile = (SlidingSprite)this.handTiles.elementAt(i)).frame != -1 && GameCanvas.isPointerInRect(tile.x, tile.y, width, height)) {
						 touched = i;
						 break;
					 }
				 }

				 if(touched != -1) {
					 if(touched != this.selectedIndex) {
						 this.selectedIndex = touched;
					 }
					 else {
						 // tapping the selected tile again toggles it up or down
						 if (this.tileSlots[this.selectedIndex] == -1)
							 GameCanvas.pressedKeys[2] = true;
						 else
							 GameCanvas.pressedKeys[8] = true;
					 }

				 }
			 }

			 // lower the selected tile back into the hand
			 if(GameCanvas.pressedKeys[8] && this.selectedIndex == -1) {
				 // With no selected tile, the key press is consumed and nothing moves.
				 GameCanvas.pressedKeys[8] = false;
			 }
			 // The tile returns to the hand row only if it is not already there. Its slot is
			 // cleared so the tile is no longer marked for playing.
			 if(GameCanvas.pressedKeys[8]) {
				 GameCanvas.pressedKeys[8] = false;
				 int handY = GameCanvas.screenHeight - GameCanvas.bottomMargin - Assets.instance.imageAa.getHeight() * 3 / 4;
				 SlidingSprite tile = (SlidingSprite)this.handTiles.elementAt(this.selectedIndex);
				 if(tile.y != handY) {
					 tile.targetY = handY;
					 this.tileSlots[this.selectedIndex] = -1;
				 }
			 }
			 // raise the selected tile to mark it for playing
			if(GameCanvas.pressedKeys[2] && this.selectedIndex == -1) {
				 GameCanvas.pressedKeys[2] = false;
			}
			if(GameCanvas.pressedKeys[2]) {
				 GameCanvas.pressedKeys[2] = false;
				 // Raised tiles sit a quarter of the image height above the hand row. The check
				 // uses the current y, so a tile still moving gets its target again.
				 int raisedY = GameCanvas.screenHeight - GameCanvas.bottomMargin - Assets.instance.imageAa.getHeight();
				 SlidingSprite tile = (SlidingSprite)this.handTiles.elementAt(this.selectedIndex);
				 if(tile.y != raisedY) {
					 tile.targetY = raisedY;
					 // The raised tile's frame is recorded in the slot at its hand index, for the
					 // attack action to read.
					 this.tileSlots[this.selectedIndex] = tile.frame;
				 }
			 }

			 // select the previous tile
			 if(GameCanvas.pressedKeys[4]) {
				 GameCanvas.pressedKeys[4] = false;
				 int index = this.selectedIndex;
				 int previousIndex = this.selectedIndex;

				 // Walks backwards with wraparound and stops at the first tile whose frame is not
				 // -1. Example: 5 tiles, cursor 0, goes to 4; from -1 it starts at the last tile.
				 for(int i = 0; i < this.handTiles.size(); ++i) {
					 if(--index < 0) {
						 index = this.handTiles.size() - 1;
					 }

					 SlidingSprite tile;
					 if((tile = (SlidingSprite)this.handTiles.elementAt(index)).frame != -1) {
						 this.selectedIndex = index;
						 break;
					 }
				 }

				 // The cursor is cleared if no other tile was found and the tile it stayed on is
				 // itself marked -1.
				 if(previousIndex == this.selectedIndex && previousIndex != -1 && ((SlidingSprite)this.handTiles.elementAt(previousIndex)).frame == -1) {
					 this.selectedIndex = -1;
				 }
			 }

			 // select the next tile
			 if(GameCanvas.pressedKeys[6]) {
				 GameCanvas.pressedKeys[6] = false;
				 int index = this.selectedIndex;
				 int previousIndex = this.selectedIndex;

				 // Walks forward with wraparound. Example: 5 tiles, cursor 4, moves to 5, which
				 // wraps to 0.
				 for(int i = 0; i < this.handTiles.size(); ++i) {
					 ++index;
					 if(index == this.handTiles.size()) {
						 index = 0;
					 }

					 SlidingSprite tile;
					 if((tile = (SlidingSprite)this.handTiles.elementAt(index)).frame != -1) {
						 this.selectedIndex = index;
						 break;
					 }
				 }

				 if(previousIndex == this.selectedIndex && previousIndex != -1 && ((SlidingSprite)this.handTiles.elementAt(previousIndex)).frame == -1) {
					 this.selectedIndex = -1;
				 }
			 }
		 }

		 super.handleInput();
	 }

	public final void update() {
		 if(this.initFlag) {
			 int count = this.handTiles.size();

			 int i;
			 SlidingSprite tile;
			 // Only sprites whose frame is not -1 are stepped toward their targets.
			 for(i = 0; i < count; ++i) {
				 if((tile = (SlidingSprite)this.handTiles.elementAt(i)).frame != -1) {
					 tile.step();
				 }
			 }

			 count = this.flyingItems.size();

			 for(i = 0; i < count; ++i) {
				 if((tile = (SlidingSprite)this.flyingItems.elementAt(i)).frame != -1) {
					 tile.step();
				 }
			 }

			 // the x drops by one every 20 ticks
			 ++this.tickCount;
			 if(this.tickCount % 20 == 0) {
				 --this.x;
				 this.tableName = (new StringBuffer()).append(this.x).append("").toString();
				 // Reaching -1 on the local turn removes the action keys and sends sendBytePair
				 // once. Example: x of 15 reaches -1 after 16 steps, about 320 ticks.
				 if(this.x == -1 && this.pendingTurn == LongVuongMidlet.m_myPlayerInfo.id) {
					 this.rightSoftKey = null;
					 this.middleSoftKey = null;
					 Network.getInstance().sendBytePair(this.tableId, this.tableSlot);
				 }
			 }
		 }

		 super.update();
	 }

	public final void onSeatChanged(int playerId) {
		 // A seat change only moves the active turn, the action keys and the timer tag.
		 this.setActivePlayer(playerId);
	 }
}
