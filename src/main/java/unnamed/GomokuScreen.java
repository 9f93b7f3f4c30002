/*
 * Runs a two-seat five-in-a-row game on an 18 by 18 board inside the shared table screen.
 * startGame clears the board and activates the starting seat. placeStone records each incoming
 * move and activates the opposite seat, and setTurn starts a new turn. setWinner closes a round
 * with a result dialog. The local player moves a cursor by keys or touch, and confirmMove sends
 * the chosen empty cell while the table is locked. Each frame, update counts down a per-turn value
 * shown through ownerName and flips the blink phase used to highlight the last move and the
 * winning line.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class GomokuScreen extends TableScreen
{
    /**
     * Cell edge in pixels used for touch hit-testing and scroller setup; layoutBoard lowers it and
     * cellSize to 10 on screens under 160 pixels high.
     */
    private int cellPixels = 16;
    /**
     * Builds a new GomokuScreen whenever the shared table screen is missing or is another table
     * type, so the result is always this class.
     */
    public static TableScreen getInstance()
    {
        if (TableScreen.instance == null || !(TableScreen.instance instanceof GomokuScreen))
            TableScreen.instance = new GomokuScreen(2);
        return TableScreen.instance;
    }
    /**
     * Clears every seat's active flag, activates the seat opposite the mover, and gives the play
     * command only when the mover is not the local player. It then writes the mark if the cell is
     * empty, restarts the countdown and moves the cursor onto the placed cell.
     */
    public final void placeStone(int row, int col, int mark, int playerId)
    {
        centerCommand = defaultCommand;
        PlayerInfo player;
        int slot;
        int i;
        for (i = 0; i < players.length; i++)
        {
            if ((player = this.players[i]) == null) continue;
            player.active = false;
        }
        slot = findPlayer(playerId);
        // The seat arithmetic relies on findPlayer returning 0 or 1; for example, a mover in slot
        // 0 makes slot 1 active.
        this.players[1 - slot].active = true;
        if (playerId != LongVuongMidlet.m_myPlayerInfo.id) centerCommand = playCommand;
        GameCanvas.hideDialog();
        // An occupied cell keeps its existing mark.
        if (board[row][col] == 0)
            board[row][col] = mark;
        // Restores the countdown to its start value and restarts pot, the tick counter that update
        // uses to decrement it.
        tableType = initialScore;
        ownerName= tableType+"";
        pot = 0;
        cursorCol = col;
        cursorRow = row;
        // Row-major index; for example, row 2, col 3 gives 2*18+3 = 39, which paint matches to
        // shade that cell.
        cursorIndex = row * colCount + col;
        GameCanvas.shakeEffect.setSelected(cursorIndex);
    }

    /**
     * Centre command shown while it is not the local player's turn; its action is an EmptyAction.
     */
    private MenuCommand defaultCommand;
    /**
     * Centre command shown on the local player's turn; its action is a RefreshAction3.
     */
    private MenuCommand playCommand;
    private int rowCount = 18;
    private int colCount = 18;
    private int cellSize = 16;
    /**
     * Each cell holds 0 when empty, 1 for O or 2 for X, as paint reads it.
     */
    private int[][] board;
    private int turnIndex = 0;
    /**
     * Colour pairs for the highlighted X and O, indexed by blinkPhase, which alternates between 0
     * and 1.
     */
    private int[] xColors = new int[] {0xFF0000, 0xFFF000};
    private int[] oColors = new int[] {0xFFFF00, 0x06026F};
    private int blinkPhase;
    private int cursorCol = 0;
    private int cursorRow = 0;
    /**
     * Number of visible cells; layoutBoard recomputes both values from the screen size.
     */
    private int viewRows = 13;
    private int viewCols = 13;
    private int winnerId;
    /**
     * Frame counter that drives the blink; it wraps to 0 past 999999.
     */
    private int tickCount;
    /**
     * Start value of the countdown, kept so setTurn and placeStone can restore tableType.
     */
    private short initialScore;
    private int cursorIndex;
    /**
     * Set by setWinner; it stops the countdown in update and makes paint draw the winning line.
     */
    private boolean gameOver;

    /**
     * Passes 2 to the base table regardless of mode, then builds both centre commands and an empty
     * board and sizes the view.
     */
    private GomokuScreen(int mode) {
        super(2);
        defaultCommand = new MenuCommand("Thế Giới Game Di Động \n www.gameportal.example ", new EmptyAction(this));
        playCommand = new MenuCommand("Đánh", new RefreshAction3(this));
        board = new int[rowCount][colCount];
        layoutBoard();
    }
    /**
     * Recomputes the layout on each show before the base show runs.
     */
    public final void show() {
        layoutBoard();
        super.show();
    }
    /**
     * After the base table setup, makes this screen the current scene and recomputes the layout.
     */
    public final void setupTable(byte id, byte type, Vector list, int count, int value, String name, String text)
    {
        super.setupTable(id, type, list, count, value, name, text);
        GameCanvas.currentScene=(this);
        layoutBoard();
    }
    /**
     * Locks the table, sets the countdown to startValue and marks every present player as waiting.
     * The play command goes only to a local starter. It then activates the starter's seat, resets
     * the game-over state and clears the board.
     */
    public final void startGame(int playerId, short startValue)
    {
        GameCanvas.hideDialog();
        lock();
        // Panel origin sits 80 pixels left of and 102 pixels above the screen centre.
        pageSize = GameCanvas.centerX - 80;
        pageOffset = GameCanvas.centerY - 102;
        tableType = startValue;
        ownerName = tableType+"";
        initialScore = startValue;
        centerCommand = null;
        int i;
        for (i = 0; i < players.length; i++)
        {
            if (players[i] != null) {
                players[i].waiting = true;
            }
        }
        if (playerId != LongVuongMidlet.m_myPlayerInfo.id) centerCommand = defaultCommand;
        else
            centerCommand = playCommand;
        PlayerInfo player;
        for (i = 0; i < players.length; i++)
        {
            if ((player = players[i]) == null) continue;
            player.active = false;
        }
        turnIndex = findPlayer(playerId);
        players[turnIndex].active = true;
        // Starts the cursor near the middle of the view; with a 13 by 13 view this is 6*18+6 =
        // 114, which is row 6, col 6.
        cursorIndex = viewRows / 2 * rowCount + viewCols / 2;
        gameOver = false;
        clearBoard();
    }
    /**
     * Columns are width/cellSize - 2 and rows are (height - 80)/cellSize - 1; a 240 by 320 screen
     * at 16 pixels gives 13 columns and 14 rows. It then resets the cursor to cell 0 and hands the
     * scroller the cell size, the full board size in pixels and the visible area in pixels.
     */
    private void layoutBoard()
    {
        // Once switched to 10 pixels, both sizes stay at 10 for this instance.
        if (GameCanvas.screenHeight < 160) cellSize = cellPixels = 10;
        int col;
        col = GameCanvas.screenWidth / cellSize -2;
        viewCols = col ;
        col=(GameCanvas.screenHeight -80)/cellSize-1;
        viewRows = col;
        col=0;
        GomokuScreen self = this;
        cursorIndex = col;
        GameCanvas.shakeEffect.init(4, 70, self.cellPixels, self.cellPixels, self.rowCount * self.cellPixels, self.colCount * self.cellPixels, self.viewCols * self.cellPixels, self.viewRows * self.cellPixels, 1);
    }
    /**
     * Zeroes every cell; both dimensions are 18, so the loop bounds match the array.
     */
    public final void clearBoard() {
        for (int row = 0; row < colCount; row++) {
            for (int col = 0; col < rowCount; col++)
                board[row][col] = 0;
        }
    }
    /**
     * While the table is locked, draws the countdown text in ownerName as a label 10 pixels left
     * of the centre at y 23.
     */
    public final void paintOverlay(Graphics graphics) {
        GomokuScreen self;
        self = this;
        if (locked)
        {
            int winner = GameCanvas.centerX - 10;
            int hoverIndex = 23;
            ChatPanel.drawLabel(graphics, winner, hoverIndex, ownerName);
        }
    }
    /**
     * Draws the base table screen first, then the board inside a clip starting at y 70, shifted by
     * the scroller offsets so that only the visible part shows.
     */
    public final void paint(Graphics graphics)
    {
        // Clears any translation left by earlier drawing so the base screen and the clips use
        // absolute coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        super.paint(graphics);
        Graphics gc = graphics;
        GomokuScreen self = this;
        gc.setClip(0, 70, GameCanvas.screenWidth-14, GameCanvas.screenHeight-100);
        gc.setColor(0xBDEBF7);
        gc.fillRect(0, 70, GameCanvas.screenWidth-14, GameCanvas.screenHeight-98);
        // scrollBaseY shifts horizontally and scrollBaseX shifts vertically; handleInput subtracts
        // them the same way for touch.
        gc.translate(-MapScroller.scrollBaseY,-MapScroller.scrollBaseX);
        for (int row = 0; row < self.rowCount; row++) {
            for (int col = 0; col < self.colCount; col++) {
                if (self.cursorIndex == row * self.colCount + col)
                    gc.setColor(0xCCCCCC);
                else
                    gc.setColor(ChatPanel.themeColors[3]);
                // Each cell takes cellSize plus a 1-pixel gap from the origin (1, 71); at 16
                // pixels, col 2, row 1 starts at (35, 88).
                gc.fillRect(1 + col * (self.cellSize + 1),  71 + row * (self.cellSize + 1), self.cellSize, self.cellSize);
                if (self.board[row][col] == 2) {
                    Font2.drawString(gc, "X", 1 + col * (self.cellSize + 1) + 5, 71 + row * (self.cellSize + 1) + 7, 0xFF0000, 6);
                } else if (self.board[row][col] == 1) {
                    Font2.drawString(gc, "O", 1 + col * (self.cellSize + 1) + 5, 71 + row * (self.cellSize + 1) + 7, 0x083D84, 6);
                }
            }
        }
        // Redraws the mark on the last placed cell in the blinking colour pair so that it stands
        // out.
        if (self.board[self.cursorRow][self.cursorCol] == 2) {
            Font2.drawString(gc, "X", 1 + self.cursorCol * (self.cellSize + 1) + 5, 71 + self.cursorRow * (self.cellSize + 1) + 7, self.xColors[self.blinkPhase], 6);
        } else if (self.board[self.cursorRow][self.cursorCol] == 1) {
            Font2.drawString(gc, "O", 1 + self.cursorCol * (self.cellSize + 1) + 5, 71 + self.cursorRow * (self.cellSize + 1) + 7, self.oColors[self.blinkPhase], 6);
        }
        // Tests the four lines through the last placed cell in this order: vertical, horizontal,
        // anti-diagonal, diagonal. It redraws the first line that has a run of five or more.
        if (self.gameOver) {
            int row = self.cursorRow;
            int col = self.cursorCol;
            int row2 = row;
            Graphics gc2 = gc;
            GomokuScreen self2 = self;
            if (self.board[row2][col] != 0) {
                if (((self2.countLine((int)(self2.board[row2][col]), (int)row2, (int)col, (int)1, (int)0)) >= 5)) {
                    self2.drawWinLine(gc2, (int)(self2.board[row2][col]), (int)row2, (int)col, (int)1, (int)0);
                } else if (((self2.countLine((int)(self2.board[row2][col]), (int)row2, (int)col, (int)0, (int)1)) >= 5)) {
                    self2.drawWinLine(gc2, (int)(self2.board[row2][col]), (int)row2, (int)col, (int)0, (int)1);
                } else if (((self2.countLine((int)(self2.board[row2][col]), (int)row2, (int)col, (int)1, (int)-1)) >= 5)) {
                    self2.drawWinLine(gc2, (int)(self2.board[row2][col]), (int)row2, (int)col, (int)1, (int)-1);
                } else if (((self2.countLine((int)(self2.board[row2][col]), (int)row2, (int)col, (int)1, (int)1)) >= 5)) {
                    self2.drawWinLine(gc2, (int)(self2.board[row2][col]), (int)row2, (int)col, (int)1, (int)1);
                }
            }
        }
    }
    /**
     * Draws one cell's mark in the current blink colour and returns without drawing for
     * coordinates outside the 18 by 18 board.
     */
    private void drawMarkAt(Graphics graphics, int row, int col) {
        if (row < 0) return;
        if (row >= colCount) return;
        if (col < 0) return;
        if (col >= colCount) return;
        if (board[row][col] == 2) Font2.drawString(graphics, "X", 1 + col * (cellSize + 1) + 5, 71 + row * (cellSize + 1) + 7, xColors[blinkPhase], 6);
        else if (board[row][col] == 1) Font2.drawString(graphics, "O", 1 + col * (cellSize + 1) + 5, 71 + row * (cellSize + 1) + 7, oColors[blinkPhase], 6);
    }
    /**
     * A touch release hit-tests every cell: tapping the selected cell marks key 5 as pressed, and
     * tapping another cell selects it. Otherwise, keys 4 and 6 step the index back or forward, key
     * 2 moves up a row and wraps from the top row to the bottom, and key 8 moves down and wraps to
     * the top. Each move tells the scroller which index to follow, and the base handler runs
     * afterwards.
     */
    public final void handleInput()
    {
        int col;
        int row;
        int x;
        int y;
        int index;
        GomokuScreen self = this;
        if (GameCanvas.pointerJustReleased) {
            for (index = 0; index < self.colCount * self.rowCount; index++) {
                col = index % self.colCount;
                row = index / self.rowCount;
                x = 1 + (self.cellPixels + 1) * col - MapScroller.scrollBaseY;
                y = 70 + (self.cellPixels + 1) * row - MapScroller.scrollBaseX;
                // On screens wider than 240 pixels, the hit box is shifted right by one cell
                // width.
                if(GameCanvas.screenWidth>240)
                {
                    if (GameCanvas.isInsideArea(x + self.cellPixels, y, self.cellPixels, self.cellPixels)){
                        if (self.cursorIndex == index) {
                            GameCanvas.keyPressed[5] = true;
                        } else
                            self.cursorIndex = index;
                        GameCanvas.shakeEffect.setSelected(self.cursorIndex);
                        super.handleInput();
                        return;
                    }
                }  else if (GameCanvas.isInsideArea(x, y, self.cellPixels, self.cellPixels))
                {
                    if (self.cursorIndex == index) {
                        GameCanvas.keyPressed[5] = true;
                    } else
                        self.cursorIndex = index;
                    GameCanvas.shakeEffect.setSelected(self.cursorIndex);
                    super.handleInput();
                    return;
                }
            }
        }
        if (GameCanvas.keyPressed[4])
        {
            GameCanvas.keyPressed[4] = false;
            // The cursor stops at index 0 going back and at 323, the last cell, going forward.
            if (self.cursorIndex > 0) self.cursorIndex--;
            // On screens 160 pixels high or less, the scroller is pointed 2 indices before the
            // cursor.
            if(GameCanvas.screenHeight>160)
                GameCanvas.shakeEffect.setSelected(self.cursorIndex);
            else
                GameCanvas.shakeEffect.setSelected(self.cursorIndex-2);
        } else if (GameCanvas.keyPressed[6])
        {
            GameCanvas.keyPressed[6] = false;
            if (self.cursorIndex < self.colCount * self.rowCount - 1) self.cursorIndex++;
            if(GameCanvas.screenHeight>160)
                GameCanvas.shakeEffect.setSelected(self.cursorIndex);
            else
                GameCanvas.shakeEffect.setSelected(self.cursorIndex-2);
        } else if (GameCanvas.keyPressed[2])
        {
            GameCanvas.keyPressed[2] = false;
            if (self.cursorIndex / self.rowCount > 0) {
                self.cursorIndex = self.cursorIndex - self.rowCount;
            } else if (self.cursorIndex / self.rowCount == 0) {
                // From the top row, jumps 17 rows down; for example, index 5 becomes 17*18+5 =
                // 311.
                self.cursorIndex=(self.colCount - 1) * self.rowCount + self.cursorIndex;
            }
            if(GameCanvas.screenHeight>160)
                GameCanvas.shakeEffect.setSelected(self.cursorIndex);
            else
                GameCanvas.shakeEffect.setSelected(self.cursorIndex-2);
        }  else if (GameCanvas.keyPressed[8]) {
            GameCanvas.keyPressed[8] = false;
            int currentRow = self.cursorIndex / self.rowCount;
            if (currentRow + 1 < self.colCount) {
                self.cursorIndex = self.cursorIndex + self.rowCount;
            } else {
                // From the bottom row, the remainder keeps the column and returns to row 0; for
                // example, 311 becomes 5.
                self.cursorIndex = self.cursorIndex % self.rowCount;
            }
            if(GameCanvas.screenHeight>160)
                GameCanvas.shakeEffect.setSelected(self.cursorIndex);
            else
                GameCanvas.shakeEffect.setSelected(self.cursorIndex+7);
        }
        super.handleInput();
    }
    /**
     * Stores the winner. If isWinner is true, it ends the round: it shows a win or loss dialog,
     * clears ready for every player other than the current turn holder and clears waiting for all
     * players. In both cases the winner's seat becomes turnIndex. The local player gets the play
     * command only when the winner is someone else.
     */
    public final void setWinner(int winner, boolean isWinner) {
        // showGain forwards to the base class only while this flag is true, so setting it here
        // lets the next gain message through.
        suppressNextMessage = true;
        winnerId = winner;
        tickCount = 0;
        if (isWinner) {
            String message;
            GomokuScreen self = this;
            centerCommand = null;
            self.gameOver = true;
            if (self.winnerId == LongVuongMidlet.m_myPlayerInfo.id) {
                if (self.bet > 0) {
                    // The reward shown is 90% of the bet, rounded down; for example, a bet of 105
                    // shows 94.
                    int reward = self.bet * 9 / 10;
                    message = new StringBuffer().append("Bạn đã chiến thắng!\nBạn được: ").append(reward).toString();
                } else {
                    message = "Bạn đã chiến thắng!";
                }
            } else if (self.bet > 0) {
                message = new StringBuffer().append("Bạn đã thua!\nBạn bị trừ: ").append(self.bet).toString();
            } else {
                message = "Bạn đã thua!";
            }
            GameCanvas.showOkDialog(message, new CloseAction3(self));
            for (int i = 0; i < self.players.length; i++) {
                if (self.players[i] != null &&  self.players[i].id != self.currentTurnId) self.players[i].ready = false;
            }
            for (int i = 0; i < self.players.length; i++) {
                if (self.players[i] != null) {
                    self.players[i].waiting = false;
                }
            }
        }
        turnIndex = findPlayer(winner);
        if (players[turnIndex].id == LongVuongMidlet.m_myPlayerInfo.id) centerCommand = defaultCommand;
        else centerCommand = playCommand;
    }
    public final void sendChat(String text) {
        super.sendChat(text);
    }
    /**
     * Passes gain messages to the base class only while suppressNextMessage is true and drops them
     * otherwise.
     */
    public final void showGain(int value, int count, String text) {
        if (suppressNextMessage)
            super.showGain(value, count, text);
    }
    /**
     * Flips blinkPhase every 10 ticks. While the table is locked and no winner is set, it also
     * lowers the countdown by one every 20 ticks of pot. After the base update it eases itemIndex
     * and itemCount toward zero.
     */
    public final void update()
    {
        tickCount++;
        if (tickCount % 10 == 0)
            blinkPhase = 1 - blinkPhase;
        if (tickCount > 999999)
            tickCount = 0;
        GomokuScreen self = this;
        if (locked  & !gameOver){

            pot++;
            // The tableType > 0 check keeps the countdown from going below 0, and the label text
            // is refreshed with it.
            if(pot%20==0&&tableType>0) {tableType--;ownerName = tableType+"";}
        }
        super.update();
        // Each step removes half the remaining value; 8 goes to 4, 2, 1, 0. A value of -1 would
        // stay at -1 because 1 >> 1 is 0, so the next line resets it.
        if (itemIndex != 0) itemIndex += -itemIndex >> 1;
        if (itemIndex == -1)  itemIndex = 0;
        if (itemCount != 0) itemCount += -itemCount >> 1;
        if (itemCount == -1) itemCount = 0;
    }
    /**
     * Restores the countdown, stores the player id in lastBet and activates only that player's
     * seat. The play command goes to that player only if it is the local player.
     */
    public final void setTurn(int playerId)
    {
        pot = 0;
        tableType=initialScore;
        ownerName = tableType+"";
        lastBet = playerId;
        turnIndex = findPlayer(lastBet);
        int i;
        PlayerInfo player;
        for (i = 0; i < players.length; i ++)
        {
            if ((player = players[i])== null) continue;
            player.active=(false);
        }
        centerCommand = defaultCommand;
        for (i = 0; i< players.length; i++)
        {
            if ((player = players[i]) == null) continue;
            player.active=(false);
        }
        players[turnIndex].active = true;
        centerCommand = defaultCommand;
        if (playerId == LongVuongMidlet.m_myPlayerInfo.id) centerCommand = playCommand;
    }
    /**
     * Walks away from the given cell in both directions along (dRow, dCol) and redraws each
     * adjacent cell holding the same mark; paint has already drawn the centre cell.
     */
    private void drawWinLine(Graphics graphics, int mark, int row, int col, int dRow, int dCol) {
        int nextCol = col + dCol;
        for (int r = row + dRow; r >= 0 && r < colCount && nextCol >= 0 && nextCol < rowCount && board[r][nextCol] == mark; r += dRow, nextCol += dCol)
            drawMarkAt(graphics, r, nextCol);
        int prevCol = col - dCol;
        for (int prevRow = row - dRow; prevRow >= 0 && prevRow < colCount && prevCol >= 0 && prevCol < rowCount && board[prevRow][prevCol] == mark; prevRow -= dRow, prevCol -= dCol)
            drawMarkAt(graphics, prevRow, prevCol);
    }
    /**
     * Counts the run of mark through (row, col) along one direction, starting with the cell
     * itself; three matches on one side and one on the other give 5.
     */
    private int countLine(int mark, int row, int col, int dRow, int dCol) {
        int count = 1;
        int nextCol = col + dCol;
        for (int r = row + dRow; r >= 0 && r < colCount && nextCol >= 0 && nextCol < rowCount && board[r][nextCol] == mark; r += dRow, nextCol += dCol)
            count++;
        int prevCol = col - dCol;
        for (int prevRow = row - dRow; prevRow >= 0 && prevRow < colCount && prevCol >= 0 && prevCol < rowCount && board[prevRow][prevCol] == mark; prevRow -= dRow, prevCol -= dCol)
            count++;
        return count;
    }
    /**
     * Runs only while the table is locked. For an occupied cell it shows a message. Otherwise it
     * shows a wait dialog, sends room id, room type, row and column, and clears pending keys so
     * that the same press is not handled again.
     */
    static void confirmMove(GomokuScreen screen) {
        GomokuScreen self = screen;
        GomokuScreen other= screen;

        if (screen.locked) {
            // Converts the linear index back; for example, 39 gives row 2, col 3.
            int row = self.cursorIndex / self.colCount;
            int col = self.cursorIndex % self.rowCount;
            if (self.board[row][col] != 0)
            {
                GameCanvas.showMessage("Vui lòng chọn ô trống");
                return;
            }
            GameCanvas.showWaitDialog("Thế Giới Game Di Động \n www.gameportal.example ");
            GameSender.getInstance().sendFourShorts(self.roomId, self.roomType, row, col );
            GameCanvas.clearKeys();
            GameCanvas.clearDigitKeys();
        }
    }

}
