/*
 * Checks the ten-row high-score table, where lower scores rank first. setUp fills it with scores
 * 10 to 100 and times 0:11 to 0:20.
 */
package me.sytevik.fifteen;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class SettingsTest {
    @Before
    public void setUp() {
        Settings.eraseScores();
        for (int i = 1; i <= 10; i++)
            Settings.addScore(i * 10, "0:" + (i + 10));
    }

    @Test
    public void aBetterScoreIsInsertedInOrderAndTheLastRowDrops() {
        // 25 goes in at index 2, between 20 and 30. The rows from 30 shift down and 100 drops off,
        // so index 9 holds 90.
        Settings.addScore(25, "0:42");
        assertEquals(2, Settings.lastscore);
        assertEquals(25, Settings.highscores[2]);
        assertEquals("0:42", Settings.time[2]);
        assertEquals(30, Settings.highscores[3]);
        assertEquals(90, Settings.highscores[9]);
    }

    @Test
    public void aScoreNoBetterThanTheFullTableIsLeftOut() {
        // 100 only ties the worst row, so nothing changes and lastscore is 10, one past the table.
        Settings.addScore(100, "0:42");
        assertEquals(10, Settings.lastscore);
        assertEquals(100, Settings.highscores[9]);
        assertEquals("0:20", Settings.time[9]);
    }
}
