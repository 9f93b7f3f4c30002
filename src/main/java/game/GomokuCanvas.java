/*
 * Runs a two-player five-in-a-row table on an 18 by 18 board, on top of the shared TableScreen
 * seat, timer and chat logic. Server events drive the state: startGame clears the board and sets
 * the first turn, placePiece records each move and passes the turn marker, setTurn restarts the
 * countdown, and endGame marks the result. The local player moves a cursor by touch or keys, and
 * submitMove sends the cursor cell; the board only changes when placePiece arrives. The cursor is
 * kept as one flat index, row times width plus column, which paint, handleInput and the scroller
 * share.
 */
package game;

import farm.main.GameCanvas;
import farm.main.LongVuongMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GomokuCanvas extends TableScreen {
	private MenuItem infoButton;
	private MenuItem playButton;
	private int rows;
	private int cols;
	private int cellSize;
	/**
	 * Cell values are 0 for empty, 1 drawn as O and 2 drawn as X, indexed [row][col].
	 */
	private int[][] board;
	/**
	 * Index into seats of the player whose turn it is, taken from indexOfSeat.
	 */
	private int turnSeat;
	/**
	 * Two colors for the last-placed X; update flips colorIndex between 0 and 1 every 10 ticks, so
	 * the piece blinks.
	 */
	private int[] ownColors;
	/**
	 * The same pair of blink colors, used for the last-placed O.
	 */
	private int[] rivalColors;
	private int colorIndex;
	private int cursorCol;
	private int cursorRow;
	private int visibleCols;
	private int visibleRows;
	private int resultPlayer;
	/**
	 * Frame counter that drives the blink; it wraps to 0 once it passes 999999.
	 */
	private int tickCounter;
	/**
	 * Per-turn time limit from startGame; each new turn restarts the countdown x from this value.
	 */
	private short startTime;
	/**
	 * Cell pitch handed to the scroller: 10 on screens under 160 px tall, otherwise 16. Painting
	 * uses cellSize instead.
	 */
	private int boardCell;
	/**
	 * Selected cell as row * cols + col; with 18 columns, index 40 is row 2, column 4.
	 */
	private int cursorIndex;
	/**
	 * Set by a winning endGame; it stops the countdown and makes paint redraw the winning line.
	 */
	private boolean turnEnded;

	/**
	 * Replaces the shared instance whenever it holds a different table type, so the board starts
	 * fresh after another game was open.
	 */
	public static TableScreen getInstance() {
		if (instance == null || !(instance instanceof GomokuCanvas))
			instance = new GomokuCanvas(2);
		return instance;
	}

	/**
	 * Applies a move reported for playerId. The flashing marker moves to the other seat, and the
	 * play button shows only if someone else moved. An empty cell takes colorType while an
	 * occupied one is left as is. The countdown restarts from startTime, and the cursor jumps to
	 * the new piece so paint highlights it.
	 */
	public final void placePiece(int row, int col, int colorType, int playerId) {
		this.rightSoftKey = this.infoButton;
		for (int i = 0; i < this.seats.length; i++) {
			PlayerSlot slot;
			if ((slot = this.seats[i]) != null) slot.flashing = false;
		}
		int seatIdx = indexOfSeat(playerId);
		// Assumes two seats: 1 - seatIdx picks the opponent, so a mover in seat 0 makes seat 1
		// flash.
		this.seats[1 - seatIdx].flashing = true;
		if (playerId != LongVuongMidlet.m_myPlayerInfo.id)
			this.rightSoftKey = this.playButton;
		GameCanvas.hideDialog();
		if (this.board[row][col] == 0) this.board[row][col] = colorType;
		this.x = this.startTime;
		this.tableName = new StringBuffer().append(this.x).append("").toString();
		this.tickCount = 0;
		this.cursorCol = col;
		this.cursorRow = row;
		this.cursorIndex = row * this.cols + col;
		GameCanvas.scroller.setSelected(this.cursorIndex);
	}


	/**
	 * Sets an 18 x 18 board with 16 px cells and the blink colors; layoutBoard then sizes the
	 * visible window.
	 */
	private GomokuCanvas(int mode) {
		super(mode);
		this.rows = 18;
		this.cols = 18;
		this.cellSize = 16;
		this.board = new int[this.rows][this.cols];
		this.turnSeat = 0;
		this.ownColors = new int[2];
		this.rivalColors = new int[2];
		this.cursorCol = 0;
		this.cursorRow = 0;
		this.visibleCols = 13;
		this.visibleRows = 13;
		this.boardCell = 16;
		this.ownColors[0] = 16711680;
		this.ownColors[1] = 16773120;
		this.rivalColors[0] = 16776960;
		this.rivalColors[1] = 393839;
		this.infoButton = new MenuItem("Thế Giới Game Di Động \n www.mobilegames.example ", (Action) new NoopAction(this));
		this.playButton = new MenuItem("Đánh", (Action) new CallbackAction(this));
		layoutBoard();
	}

	/**
	 * Lays the board out again before showing, which also resets the cursor to 0.
	 */
	public final void show() {
		layoutBoard();
		super.show();
	}

	/**
	 * Makes this the current scene after the base class seats the players, then lays out the
	 * board.
	 */
	public final void open(byte flag, byte mode, Vector players, int myPlayerId, int bet, String roomName, String ownerName) {
		super.open(flag, mode, players, myPlayerId, bet, roomName, ownerName);
		GameCanvas.currentScene = this;
		layoutBoard();
	}

	/**
	 * Starts a game. It places the panel around the screen centre, stores the time limit as both
	 * the countdown and startTime, disables the seats and gives the turn to playerId.
	 */
	public final void startGame(int playerId, short timeLimit) {
		GameCanvas.hideDialog();
		showMenu();
		this.panelX = GameCanvas.centerX - 80;
		this.panelY = GameCanvas.centerY - 102;
		this.x = timeLimit;
		this.tableName = new StringBuffer().append(this.x).append("").toString();
		this.startTime = timeLimit;
		this.rightSoftKey = null;
		// Seats stay disabled for the whole game; a winning endGame enables them again.
		for (int i = 0; i < this.seats.length; i++) {
			if (this.seats[i] != null) {
				this.seats[i].disabled = true;
			}
		}
		for (int i = 0; i < this.seats.length; i++) {
			PlayerSlot slot;
			if ((slot = this.seats[i]) != null) slot.flashing = false;
		}
		this.turnSeat = indexOfSeat(playerId);
		this.seats[this.turnSeat].flashing = true;
		if (playerId == LongVuongMidlet.m_myPlayerInfo.id) {
			this.rightSoftKey = this.playButton;
		} else {
			this.rightSoftKey = this.infoButton;
		}


		// Starts the cursor near the middle of the visible area. With 13 visible rows and columns
		// this is 6 * 18 + 6 = 114, which is row 6, column 6.
		this.cursorIndex = this.visibleCols / 2 * this.rows + this.visibleRows / 2;

		this.turnEnded = false;
		clearBoard();
	}


	/**
	 * Sizes the visible window from the screen and reconfigures the shared scroller. For example,
	 * width 240 gives 240 / 16 - 2 = 13 and height 320 gives (320 - 80) / 16 - 1 = 14. The cursor
	 * is reset to 0, so any selection is lost.
	 */
	private void layoutBoard() {
		if (GameCanvas.screenHeight < 160) {
			boardCell = 10;
		}
		visibleRows = GameCanvas.screenWidth / cellSize - 2;

		visibleCols = (GameCanvas.screenHeight - 80) / cellSize - 1;

		GomokuCanvas canvas = this;
		cursorIndex = 0;
		// The viewport starts at (4, 70), below the header. The content size is the full board in
		// boardCell units, and the visible size is the window computed above.
		GameCanvas.scroller.setup(4, 70, canvas.boardCell, canvas.boardCell, canvas.rows * canvas.boardCell, canvas.cols * canvas.boardCell, canvas.visibleRows * canvas.boardCell, canvas.visibleCols * canvas.boardCell, 1);
	}


	public final void clearBoard() {
		for (int r = 0; r < this.cols; r++) {
			for (int c = 0; c < this.rows; c++) this.board[r][c] = 0;
		}
	}

	/**
	 * Draws the countdown text near the top centre once initFlag is set.
	 */
	public final void paintExtras(Graphics g) {
		if (this.initFlag)
			Drawer.drawTag(g, GameCanvas.centerX - 10, 23, this.tableName);
	}

	public final void paint(Graphics g) {
		// Resets any translation and clip left by earlier drawing, so the base table is painted in
		// screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		super.paint(g);
		// Clips to the board area below the 70 px header, leaving a 14 px strip on the right.
		g.setClip(0, 70, GameCanvas.screenWidth - 14, GameCanvas.screenHeight - 100);
		g.setColor(12446711);
		g.fillRect(0, 70, GameCanvas.screenWidth - 14, GameCanvas.screenHeight - 98);
		// Shifts by the scroller offsets: savedScrollY moves x and savedScrollX moves y, matching
		// the hit test in handleInput.
		g.translate(-ScrollController.savedScrollY, -ScrollController.savedScrollX);
		for (int row = 0; row < this.rows; row++) {
			for (int col = 0; col < this.cols; col++) {
				if (this.cursorIndex == row * this.cols + col) {
					g.setColor(13421772);
				} else {
					g.setColor(Drawer.panelColors[3]);
				}
				// Each cell takes cellSize plus a 1 px gap, so column 2 starts at x = 1 + 2 * 17 =
				// 35.
				int cx = 1 + col * (this.cellSize + 1);
				int cy = 71 + row * (this.cellSize + 1);
				g.fillRect(cx, cy, this.cellSize, this.cellSize);
				if (this.board[row][col] == 2) {
					Font2.drawStringColor(g, "X", cx + 5, cy + 7, 16711680, 6);
					continue;
				}
				if (this.board[row][col] == 1) {
					Font2.drawStringColor(g, "O", cx + 5, cy + 7, 540036, 6);
				}
			}
		}
		// Redraws the last-placed piece over the grid in the blink color chosen by colorIndex.
		if (this.board[this.cursorRow][this.cursorCol] == 2) {
			Font2.drawStringColor(g, "X", 1 + this.cursorCol * (this.cellSize + 1) + 5, 71 + this.cursorRow * (this.cellSize + 1) + 7, this.ownColors[this.colorIndex], 6);
		} else if (this.board[this.cursorRow][this.cursorCol] == 1) {
			Font2.drawStringColor(g, "O", 1 + this.cursorCol * (this.cellSize + 1) + 5, 71 + this.cursorRow * (this.cellSize + 1) + 7, this.rivalColors[this.colorIndex], 6);
		}
		// After a win, checks the four directions through the last move: vertical, horizontal and
		// both diagonals. Only the first direction with five or more in a row is redrawn.
		if (this.turnEnded) {
			int row = this.cursorRow;
			int col = this.cursorCol;
			int row2 = row;
			Graphics g2 = g;
			GomokuCanvas canvas = this;
			if (this.board[row2][col] != 0) {
				if (canvas.countLine(canvas.board[row2][col], row2, col, 1, 0) >= 5) {
					canvas.drawLine(g2, canvas.board[row2][col], row2, col, 1, 0);
				} else if (canvas.countLine(canvas.board[row2][col], row2, col, 0, 1) >= 5) {
					canvas.drawLine(g2, canvas.board[row2][col], row2, col, 0, 1);
				} else if (canvas.countLine(canvas.board[row2][col], row2, col, 1, -1) >= 5) {
					canvas.drawLine(g2, canvas.board[row2][col], row2, col, 1, -1);
				} else if (canvas.countLine(canvas.board[row2][col], row2, col, 1, 1) >= 5) {
					canvas.drawLine(g2, canvas.board[row2][col], row2, col, 1, 1);
				}
			}
		}
	}

	/**
	 * Draws one piece in its blink color and skips cells off the board.
	 */
	private void drawPieceAt(Graphics g, int row, int col) {
		if (row < 0 || row >= this.cols || col < 0 || col >= this.cols) {
			return;
		}
		if (this.board[row][col] == 2) {
			Font2.drawStringColor(g, "X", 1 + col * (this.cellSize + 1) + 5, 71 + row * (this.cellSize + 1) + 7, this.ownColors[this.colorIndex], 6);
		} else if (this.board[row][col] == 1) {
			Font2.drawStringColor(g, "O", 1 + col * (this.cellSize + 1) + 5, 71 + row * (this.cellSize + 1) + 7, this.rivalColors[this.colorIndex], 6);
		}
	}

	/**
	 * A pointer release scans every cell for one under the pointer. A first tap moves the cursor
	 * there, and a tap on the already selected cell sets key 5 so the base class treats it as a
	 * press. Without a hit, keys 4, 6, 2 and 8 move the cursor back, forward, up or down, and each
	 * key is cleared so it acts once.
	 */
	public final void handleInput() {
		GomokuCanvas canvas = this;
		if (GameCanvas.pointerUp) {
			for (int i = 0; i < canvas.cols * canvas.rows; i++) {
				int col = i % canvas.cols;
				int row = i / canvas.rows;
				int px = 1 + (canvas.cellSize + 1) * col - ScrollController.savedScrollY;
				int py = 70 + (canvas.cellSize + 1) * row - ScrollController.savedScrollX;
				// On screens wider than 240 px the hit rectangle is shifted right by one cell.
				if (GameCanvas.screenWidth > 240) {
					if (GameCanvas.isPointerInRect(px + canvas.cellSize, py, canvas.cellSize, canvas.cellSize)) {
						if (canvas.cursorIndex == i) {
							GameCanvas.pressedKeys[5] = true;
						} else {
							canvas.cursorIndex = i;
						}

						GameCanvas.scroller.setSelected(canvas.cursorIndex);
						// Returns after the first hit, so the key branches below don't also run.
						super.handleInput();
						return;
					}
				} else if (GameCanvas.isPointerInRect(px, py, canvas.cellSize, canvas.cellSize)) {
					if (canvas.cursorIndex == i) {
						GameCanvas.pressedKeys[5] = true;
					} else {
						canvas.cursorIndex = i;
					}

					GameCanvas.scroller.setSelected(canvas.cursorIndex);


					super.handleInput();


					return;
				}
			}
		}


		if (GameCanvas.pressedKeys[4]) {
			GameCanvas.pressedKeys[4] = false;
			GomokuCanvas canvas2 = canvas;
			// Back and forward step through the flat index and stop at 0 and at the last cell, so
			// moving back from column 0 lands at the end of the previous row.
			if (canvas.cursorIndex > 0) canvas.cursorIndex--;

			if (GameCanvas.screenHeight > 160) {

				GameCanvas.scroller.setSelected(canvas2.cursorIndex);
			} else {
				// On screens 160 px tall or less, the scroller is given a shifted index instead of
				// the cursor itself.
				GameCanvas.scroller.setSelected(canvas2.cursorIndex - 2);
			}
		} else if (GameCanvas.pressedKeys[6]) {
			GameCanvas.pressedKeys[6] = false;
			GomokuCanvas canvas2 = canvas;
			if (canvas.cursorIndex < canvas.cols * canvas.rows - 1) canvas.cursorIndex++;
			if (GameCanvas.screenHeight > 160) {
				GameCanvas.scroller.setSelected(canvas2.cursorIndex);
			} else {
				GameCanvas.scroller.setSelected(canvas2.cursorIndex - 2);
			}

		} else if (GameCanvas.pressedKeys[2]) {
			GameCanvas.pressedKeys[2] = false;
			GomokuCanvas canvas2 = canvas;
			// Up wraps from the top row to the bottom row: index 3 becomes 17 * 18 + 3 = 309.
			if (canvas.cursorIndex / canvas2.rows > 0) {
				canvas2.cursorIndex -= canvas2.rows;
			} else if (canvas2.cursorIndex / canvas2.rows == 0) {
				canvas2.cursorIndex = (canvas2.cols - 1) * canvas2.rows + canvas2.cursorIndex;
			}
			if (GameCanvas.screenHeight > 160) {
				GameCanvas.scroller.setSelected(canvas2.cursorIndex);
			} else {
				GameCanvas.scroller.setSelected(canvas2.cursorIndex - 2);
			}

		} else if (GameCanvas.pressedKeys[8]) {
			GameCanvas.pressedKeys[8] = false;
			GomokuCanvas canvas2 = canvas;

			// Down wraps from the bottom row to the top: index 309 is in row 17, so it becomes 309
			// % 18 = 3.
			if (canvas2.cursorIndex / canvas2.rows + 1 < canvas2.cols) {
				canvas2.cursorIndex += canvas2.rows;
			} else {
				canvas2.cursorIndex %= canvas2.rows;
			}

			if (GameCanvas.screenHeight > 160) {
				GameCanvas.scroller.setSelected(canvas2.cursorIndex);
			} else {
				GameCanvas.scroller.setSelected(canvas2.cursorIndex + 7);
			}


		}
		super.handleInput();
	}

	/**
	 * Records the result of a game. A win hides the soft key, freezes the countdown, shows a win
	 * or loss notice that resets the table when closed, and frees the seats. Every call then sets
	 * the soft key from the named player's seat.
	 */
	public final void endGame(int playerId, boolean isWin) {
		String resultText;
		this.skipMessage = true;
		this.resultPlayer = playerId;
		this.tickCounter = 0;
		if (isWin) {
			GomokuCanvas canvas = this;
			canvas.rightSoftKey = null;
			canvas.turnEnded = true;
			if (canvas.resultPlayer == LongVuongMidlet.m_myPlayerInfo.id) {
				if (canvas.bet > 0) {
					// The winner's shown prize is nine tenths of the bet, using integer division:
					// a bet of 1000 shows 900 and a bet of 5 shows 4.
					int prize = canvas.bet * 9 / 10;

					resultText = new StringBuffer().append("Bạn đã chiến thắng!\nBạn được: ").append(prize).toString();

				} else {
					resultText = "Bạn đã chiến thắng!";
				}
			} else if (canvas.bet > 0) {

				resultText = new StringBuffer().append("Bạn đã thua!\nBạn bị trừ: ").append(canvas.bet).toString();

			} else {
				resultText = "Bạn đã thua!";
			}
			GameCanvas.showNotice(resultText, new ResetAndCloseAction(canvas));
			// Turns off the highlight on every seat except the current player's, then re-enables
			// the seats that startGame disabled.
			for (int i = 0; i < canvas.seats.length; i++) {
				if (canvas.seats[i] != null && canvas.seats[i].id != canvas.currentPlayer)
					canvas.seats[i].highlighted = false;
			}
			for (int i = 0; i < canvas.seats.length; i++) {
				if (canvas.seats[i] != null) canvas.seats[i].disabled = false;
			}
		}
		// Runs for wins and non-wins alike. If the named seat is the local player's, the info
		// button shows; otherwise the play button shows.
		this.turnSeat = indexOfSeat(playerId);
		if (this.seats[this.turnSeat].id == LongVuongMidlet.m_myPlayerInfo.id) {
			this.rightSoftKey = this.infoButton;
			return;
		}
		this.rightSoftKey = this.playButton;
	}

	public final void sendChat(String msg) {
		super.sendChat(msg);
	}

	/**
	 * Passes seat messages through only after endGame has set skipMessage.
	 */
	public final void showTextAt(int seat, int timer, String msg) {
		if (this.skipMessage) {
			super.showTextAt(seat, timer, msg);
		}
	}

	public final void update() {
		this.tickCounter++;
		if (this.tickCounter % 10 == 0) this.colorIndex = 1 - this.colorIndex;
		if (this.tickCounter > 999999) this.tickCounter = 0;
		GomokuCanvas canvas = this;
		// While the game runs and isn't won, x drops by one every 20 ticks and stops at 0;
		// tableName keeps its text form.
		if (canvas.initFlag & !canvas.turnEnded) {
			canvas.tickCount++;
			if (canvas.tickCount % 20 == 0 && canvas.x > 0) {
				canvas.x--;
				canvas.tableName = new StringBuffer().append(canvas.x).append("").toString();
			}
		}
		super.update();
		// Eases slideY halfway toward 0 each frame, so -3 goes to -2 and then -1. The value -1 is
		// special-cased because -(-1) >> 1 is 0 and would leave it stuck there. A value of 1
		// reaches 0 by itself, since -1 >> 1 is -1.
		if (this.slideY != 0) this.slideY += -this.slideY >> 1;
		if (this.slideY == -1) this.slideY = 0;
		if (this.vibrationEnabled != 0) this.vibrationEnabled += -this.vibrationEnabled >> 1;
		if (this.vibrationEnabled == -1) this.vibrationEnabled = 0;
	}

	/**
	 * Passes the turn without a move. It restarts the countdown from startTime, makes only the
	 * named seat flash and shows the play button only to that player.
	 */
	public final void setTurn(int playerId) {
		this.tickCount = 0;
		this.x = this.startTime;
		this.tableName = new StringBuffer().append(this.x).append("").toString();
		this.currentPlayer = playerId;
		this.turnSeat = indexOfSeat(this.currentPlayer);
		for (int i = 0; i < this.seats.length; i++) {
			PlayerSlot slot;
			if ((slot = this.seats[i]) != null) slot.flashing = false;
		}
		this.rightSoftKey = this.infoButton;
		for (int i = 0; i < this.seats.length; i++) {
			PlayerSlot slot;
			if ((slot = this.seats[i]) != null) slot.flashing = false;
		}
		this.seats[this.turnSeat].flashing = true;
		this.rightSoftKey = this.infoButton;
		if (playerId == LongVuongMidlet.m_myPlayerInfo.id) {
			this.rightSoftKey = this.playButton;
		}
	}

	/**
	 * Redraws the run through (row, col) in the blink color. It walks outward in both directions
	 * until a cell differs or the board edge is reached; paint has already drawn the start cell.
	 */
	private void drawLine(Graphics g, int piece, int row, int col, int dRow, int dCol) {
		int c = col + dCol;
		for (int r = row + dRow; r >= 0 && r < this.cols && c >= 0 && c < this.rows; r += dRow, c += dCol) {
			if (this.board[r][c] != piece) break;
			drawPieceAt(g, r, c);
		}
		int c2 = col - dCol;
		for (int r2 = row - dRow; r2 >= 0 && r2 < this.cols && c2 >= 0 && c2 < this.rows; r2 -= dRow, c2 -= dCol) {
			if (this.board[r2][c2] != piece) break;
			drawPieceAt(g, r2, c2);
		}
	}

	/**
	 * Counts the start cell plus the matching cells on both sides along (dRow, dCol). For example,
	 * with X in row 5 from column 3 to 7 and the last move at column 5, the forward walk adds 6
	 * and 7 and the backward walk adds 4 and 3, giving 5.
	 */
	private int countLine(int piece, int row, int col, int dRow, int dCol) {
		int count = 1;
		int c = col + dCol;
		for (int r = row + dRow; r >= 0 && r < this.cols && c >= 0 && c < this.rows; r += dRow, c += dCol) {
			if (this.board[r][c] != piece) break;
			count++;
		}
		int c2 = col - dCol;
		for (int r2 = row - dRow; r2 >= 0 && r2 < this.cols && c2 >= 0 && c2 < this.rows; r2 -= dRow, c2 -= dCol) {
			if (this.board[r2][c2] != piece) break;
			count++;
		}
		return count;
	}

	/**
	 * Sends the cursor cell only while the game runs; an occupied cell shows a message and sends
	 * nothing. The board is not changed here but waits for placePiece.
	 */
	static void submitMove(GomokuCanvas canvas) {
		GomokuCanvas canvas2 = canvas;
		GomokuCanvas canvas3 = canvas;
		if (canvas.initFlag) {
			int row = canvas2.cursorIndex / canvas2.cols;
			int col = canvas2.cursorIndex % canvas2.rows;
			if (canvas2.board[row][col] != 0) {
				GameCanvas.showMessage("Vui lòng chọn ô trống");
				return;
			}
			GameCanvas.showWaiting("Thế Giới Game Di Động \n www.mobilegames.example ");
			Network.getInstance().sendFourShorts(canvas2.tableId, canvas2.tableSlot, row, col);
			// Clears the pressed and digit keys so this press isn't handled again while the
			// waiting dialog shows.
			GameCanvas.clearPressedKeys();
			GameCanvas.clearDigitKeys();
		}
	}

}
