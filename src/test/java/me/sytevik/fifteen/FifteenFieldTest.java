/*
 * Checks the puzzle model without Android. A new field holds each of 0..15 once, with the gap at
 * the recorded position. Only the solved layout ends the game, and a drag away from the gap leaves
 * the board unchanged. The clock text keeps its time across a stop and a start.
 */
package me.sytevik.fifteen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class FifteenFieldTest {
    FifteenField field;

    @Before
    public void setUp() {
        // Settings are static, so they are set again before each field is built.
        Settings.soundEnabled = false;
        Settings.swipe = true;
        field = new FifteenField();
    }

    // solved but for the last move: 15 at the end, the gap left of it
    static void oneMoveFromSolved(FifteenField field) {
        // Each field[x][y] gets y * 4 + x + 1, the solved order row by row. The last row is then
        // changed to 13, 14, 0, 15.
        for (int i = 0; i < 4; i++)
            for (int k = 0; k < 4; k++)
                field.field[k][i] = i * 4 + k + 1;
        field.field[3][3] = 15;
        field.field[2][3] = 0;
        field.posX = 2;
        field.posY = 3;
    }

    @Test
    public void shuffledBoardHoldsEachTileOnceAndTheGapWhereItIsKept() {
        int[] tiles = new int[16];
        for (int x = 0; x < 4; x++)
            for (int y = 0; y < 4; y++)
                tiles[field.field[x][y]]++;
        int[] once = new int[16];
        Arrays.fill(once, 1);
        assertArrayEquals(once, tiles);
        assertEquals(0, field.field[field.posX][field.posY]);
        assertEquals(0, field.step);
    }

    @Test
    public void onlyTheSolvedBoardEndsTheGame() {
        oneMoveFromSolved(field);
        field.MoveTile(4);
        assertFalse(field.endGame);
        // Each of the three calls counts in step, and endGame is set only after the third.
        field.MoveTile(3);
        field.MoveTile(3);
        assertTrue(field.endGame);
        assertEquals(3, field.step);
    }

    @Test
    public void dragAwayFromTheGapDoesNotMoveTheTile() {
        oneMoveFromSolved(field);
        // (545, 545) is the middle of column 3, row 3, where tile 15 sits. The drag goes 60 pixels
        // right, away from the gap in column 2.
        field.StartMove(545, 545);
        field.LastMove(605, 545);
        field.EndMove();
        assertEquals(15, field.field[3][3]);
        assertEquals(0, field.step);
    }

    @Test
    public void clockShowsMinutesAndSecondsWithTheTimeBeforeThePause() {
        // The clock starts 65.5 seconds back, which shows as 1:05. After StopTime and StartTime
        // the elapsed time is still counted.
        field.startTime = System.nanoTime() - 65500000000L;
        field.GetTime();
        assertEquals("1:05", field.Time);
        field.StopTime();
        field.StartTime();
        field.GetTime();
        assertEquals("1:05", field.Time);
    }
}
