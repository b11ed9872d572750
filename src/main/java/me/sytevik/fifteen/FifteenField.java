/*
 * Holds the state of a 4×4 sliding puzzle, indexed field[column][row], with 0 as the gap whose
 * cell is tracked in posX/posY. The constructor lays the tiles out solved and scrambles them with
 * random legal gap moves, so every start position can be solved. Touch handling runs StartMove,
 * then LastMove for each drag event, then EndMove. Each move that is made goes through MoveTile,
 * which counts the step and checks again for a solved board. Elapsed time is carried across pauses
 * by StopTime and StartTime and is formatted by GetTime.
 */
package me.sytevik.fifteen;

import java.util.Random;

public class FifteenField {
    /**
     * Indexed [column][row]; 0 marks the gap and 1 to 15 are tiles.
     */
    public int[][] field = new int[4][4];
    public boolean endGame;
    public int lastTile = 0;
    public boolean drags = false;
    /**
     * Clock origin in nanoseconds, reset by StartTime; seconds banked before a pause are kept in
     * pauseTime.
     */
    public long startTime = System.nanoTime();
    public float deltaTime = 0;
    public int lastTime = 0;
    public String Time = " ";
    public int pauseTime = 0;
    Random random;
    /**
     * Column and row of the gap; MoveTile keeps them matched to the 0 in field.
     */
    int posX;
    int posY;
    boolean startGame;
    public int step;
    public int direction;
    /**
     * Pixel position where the lifted tile is drawn while it is dragged.
     */
    public int lastX;
    public int lastY;
    /**
     * Cell picked up by the last StartMove, in board cells; EndMove writes lastTile back here.
     */
    int poleX;
    int poleY;
    // last touch position while dragging
    int lastTouchX;
    int lastTouchY;

    public FifteenField() {

        random = new Random();
        // Filled row by row: column k of row i gets i*4+k+1, so the top row reads 1 to 4.
        for (int i = 0; i < 4; i++)
            for (int k = 0; k < 4; k++)
                field[k][i] = i * 4 + k + 1;
        field[3][3] = 0;
        posX = 3;
        posY = 3;
        // startGame silences the move sound during the scramble. step and endGame are reset
        // afterwards because scramble moves also count steps and could leave the board solved.
        startGame = true;
        MakeField();
        startGame = false;
        step = 0;
        endGame = false;
    }

    /**
     * Slides the gap's neighbour on the given side into the gap: 1 takes the tile below, 2 the
     * tile above, 3 the tile to the right, 4 the tile to the left. A direction that leads off the
     * board leaves field unchanged.
     */
    public void MoveTile(int dir) {
        int x = posX;
        int y = posY;
        switch (dir) {
            case 1:
                if (y + 1 < 4) {
                    field[posX][posY] = field[x][++y];
                    field[x][y] = 0;
                    posY = y;
                }
                break;
            case 2:
                if (y - 1 >= 0) {
                    field[posX][posY] = field[x][--y];
                    field[x][y] = 0;
                    posY = y;
                }
                break;
            case 3:
                if (x + 1 < 4) {
                    field[posX][posY] = field[++x][y];
                    field[x][y] = 0;
                    posX = x;
                }
                break;
            case 4:
                if (x - 1 >= 0) {
                    field[posX][posY] = field[--x][y];
                    field[x][y] = 0;
                    posX = x;
                }
                break;
        }
        // The sound plays only for player moves, not for the scramble run from the constructor.
        if (Settings.soundEnabled)
            if (!startGame) Assets.twist.play(1);
        step++;
        TestEnd();
    }

    /**
     * Scans row by row, expecting 1 to 15 and then 0 in the bottom-right cell. The labelled break
     * leaves both loops at the first mismatch, with endGame false.
     */
    private void TestEnd() {
        endGame = true;
        int k = 1;
        go:
        for (int p = 0; p < 4; p++)
            for (int s = 0; s < 4; s++) {
                if (s == 3 && p == 3) {
                    k = 0;
                }
                if (field[s][p] != k) {
                    endGame = false;
                    break go;
                }
                k++;
            }

    }

    /**
     * Total seconds are the whole seconds since startTime plus pauseTime, shown as minutes:seconds
     * with the seconds padded to two digits. For example, 65 gives "1:05" and 600 gives "10:00".
     */
    public void GetTime() {
        deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
        lastTime = (int) deltaTime;
        lastTime += pauseTime;
        int h = lastTime / 60, l = lastTime - h * 60;
        String mt = (l < 10) ? "0" + l : l + "";
        Time = h + ":" + mt;
    }

    /**
     * Banks the total from the latest GetTime, so after StartTime the clock continues from it.
     */
    public void StopTime() {
        pauseTime = lastTime;
    }

    public void StartTime() {
        startTime = System.nanoTime();
    }


    /**
     * Makes 1000 random gap moves from the solved layout; a direction that meets the border
     * changes nothing.
     */
    private void MakeField() {
        for (int i = 0; i < 1000; i++) {
            direction = random.nextInt(4) + 1;
            MoveTile(direction);
        }
    }

    public void StartMove(int X, int Y) {
        // The board starts at pixel 20 and uses 150-pixel cells, so a touch at (200, 50) lands in
        // column 1, row 0.
        int x = (X - 20) / 150, y = (Y - 20) / 150;
        int dx = posX - x, dy = posY - y;

        poleX = x;
        poleY = y;
        // The floating tile starts drawn exactly over its own cell.
        lastX = x * 150 + 20;
        lastY = y * 150 + 20;
        lastTouchX = X;
        lastTouchY = Y;
        // dx and dy place the gap relative to the touched cell, and only a direct neighbour of the
        // gap is lifted. A gap to the right (dx 1) gives direction 4, and MoveTile resolves that
        // by taking the tile to the gap's left, which is this one.
        if (dx == 1 && dy == 0) {
            direction = 4;
            lastTile = field[x][y];
            field[x][y] = 0;
            drags = true;
        }
        if (dx == -1 && dy == 0) {
            direction = 3;
            lastTile = field[x][y];
            field[x][y] = 0;
            drags = true;
        }
        if (dy == 1 && dx == 0) {
            direction = 2;
            lastTile = field[x][y];
            field[x][y] = 0;
            drags = true;
        }
        if (dy == -1 && dx == 0) {
            direction = 1;
            lastTile = field[x][y];
            field[x][y] = 0;
            drags = true;
        }
        // In tap mode the tile is put back and moved at once, so no drag follows.
        if (!Settings.swipe)
            if (drags) {
                field[x][y] = lastTile;
                MoveTile(direction);
                drags = false;
            }
    }

    /**
     * Returns the lifted tile to its cell, then makes the move only if the tile was dragged more
     * than 30 pixels from its cell on either axis; shorter drags snap back.
     */
    public void EndMove() {
        field[poleX][poleY] = lastTile;
        int x = poleX * 150 + 20, y = poleY * 150 + 20;
        int difx = lastX - x, dify = lastY - y;
        if (difx < 0) difx = -(difx);
        if (dify < 0) dify = -(dify);
        if (difx > 30 || dify > 30)
            MoveTile(direction);
        drags = false;
    }

    public void LastMove(int X, int Y) {
        // Finger movement since the last event, applied only along the axis toward the gap.
        int dx = lastTouchX - X, dy = lastTouchY - Y;
        lastTouchX = X;
        lastTouchY = Y;
        int x = poleX * 150 + 20, y = poleY * 150 + 20;
        // Each branch clamps the offset between the tile's own cell and one cell (150 pixels)
        // toward the gap. Direction 2 means the gap is below, so lastY stays within y to y+150.
        if (direction == 2) {
            lastY -= dy;
            if (lastY > y + 150) lastY = y + 150;
            if (lastY < y) lastY = y;
        }
        if (direction == 1) {
            lastY -= dy;
            if (lastY < y - 150) lastY = y - 150;
            if (lastY > y) lastY = y;
        }
        if (direction == 4) {
            lastX -= dx;
            if (lastX > x + 150) lastX = x + 150;
            if (lastX < x) lastX = x;
        }
        if (direction == 3) {
            lastX -= dx;
            if (lastX < x - 150) lastX = x - 150;
            if (lastX > x) lastX = x;
        }
    }
}
