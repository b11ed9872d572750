/*
 * Drives the real activity under Robolectric. The render thread runs the screens on its own while
 * the test sends MotionEvents to the render view and polls game state, idling the main looper
 * between checks. Touches are given in 640 x 960 frame-buffer coordinates and converted to view
 * pixels, so MultiTouchHandler maps them back. Each test ends by pausing the activity, which joins
 * the render thread, then stopping and destroying it.
 */
package me.sytevik.fifteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// Each job of the game, from StartGame as Android starts it, with touches on the render view.
@RunWith(RobolectricTestRunner.class)
public class StartGameTest {
    ActivityController<StartGame> controller;
    StartGame game;

    @Before
    public void start() {
        // Settings are static and outlive the activity, so each test starts with swipe and sound
        // on and an empty table.
        Settings.swipe = true;
        Settings.soundEnabled = true;
        Settings.eraseScores();
        startGame();
    }

    @After
    public void stop() {
        // Pausing first joins the render thread, so it does not run on into the next test.
        controller.pause().stop().destroy();
    }

    void startGame() {
        // setup runs create, start and resume, so the render thread is already running. The
        // current screen may not be MainScreen yet, hence the wait.
        controller = Robolectric.buildActivity(StartGame.class).setup();
        game = controller.get();
        waitUntil(() -> game.getCurrentScreen() instanceof MainScreen);
    }

    void waitUntil(BooleanSupplier condition) {
        // Polls for up to 10 seconds and runs posted main-looper tasks each round, such as
        // showInterstitial's runnable. When the time runs out the test fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs any UI tasks posted just before the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ViewGroup layout() {
        // The content frame's first child is the FrameLayout built in onCreate. Its child 0 is the
        // render view and child 1 the banner.
        return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    View banner() {
        return layout().getChildAt(1);
    }

    // a touch at (x, y) of the 640 x 960 frame buffer
    void touch(int action, int x, int y) {
        View view = layout().getChildAt(0);
        // Converts to view pixels with a single pointer, id 0. For a view 320 wide, x 300 is sent
        // as 150 and scaled back to 300.
        MotionEvent event = MotionEvent.obtain(0, 0, action,
                x * view.getWidth() / 640f, y * view.getHeight() / 960f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    // the release waits for the press to show, as a finger that stays down for a frame or more
    void press(int x, int y, BooleanSupplier pressed) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        waitUntil(pressed);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Down and up are sent back to back, so both can land in the same frame's event list.
        touch(MotionEvent.ACTION_UP, x, y);
    }

    FifteenScreen startPlaying() {
        // The same start spot that the menu test presses.
        tap(300, 420);
        waitUntil(() -> game.getCurrentScreen() instanceof FifteenScreen);
        return (FifteenScreen) game.getCurrentScreen();
    }

    @Test
    public void startLoadsEverythingAndShowsTheMainMenu() {
        assertTrue(game.getCurrentScreen() instanceof MainScreen);
        // Index 14 being set shows the tile images were loaded.
        assertNotNull(Assets.tiles[14]);
        assertNotNull(Assets.twist);
        assertTrue((game.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void mainMenuStartsAShuffledGameAndOpensTheScores() {
        MainScreen menu = (MainScreen) game.getCurrentScreen();
        // Waiting for stgame puts the release in a later frame than the press.
        press(300, 420, () -> menu.stgame);
        waitUntil(() -> game.getCurrentScreen() instanceof FifteenScreen);
        FifteenField field = ((FifteenScreen) game.getCurrentScreen()).fifteenField;
        assertFalse(field.endGame);
        assertEquals(0, field.step);

        // (100, 880) leads from the game back to the menu, and (300, 550) opens the score table
        // from the menu.
        tap(100, 880);
        waitUntil(() -> game.getCurrentScreen() instanceof MainScreen);
        tap(300, 550);
        waitUntil(() -> game.getCurrentScreen() instanceof TableScoreScreen);
    }

    @Test
    public void tapOnATileBesideTheGapMovesIt() {
        Settings.swipe = false;
        FifteenField field = startPlaying().fifteenField;
        int gapX = field.posX, gapY = field.posY;
        // (x, y) is diagonal to the gap and (x, gapY) is beside it in the same row. Tapping the
        // diagonal cell must move nothing, and tapping the neighbour moves it into the gap.
        int x = gapX > 0 ? gapX - 1 : gapX + 1, y = gapY > 0 ? gapY - 1 : gapY + 1;
        int tile = field.field[x][gapY], diagonal = field.field[x][y];

        // Cell centres sit at column * 150 + 95 and row * 150 + 95; for example, column 2 is at
        // 395.
        tap(x * 150 + 95, y * 150 + 95);
        tap(x * 150 + 95, gapY * 150 + 95);
        waitUntil(() -> field.step == 1);
        assertEquals(tile, field.field[gapX][gapY]);
        assertEquals(0, field.field[x][gapY]);
        assertEquals(diagonal, field.field[x][y]);
    }

    @Test
    public void swipeMovesATileOnlyWhenDraggedOver30Pixels() {
        FifteenField field = startPlaying().fifteenField;
        int gapX = field.posX, gapY = field.posY;
        int x = gapX > 0 ? gapX - 1 : gapX + 1;
        int tile = field.field[x][gapY];
        int from = x * 150 + 95, y = gapY * 150 + 95;

        for (int distance : new int[]{20, 60}) {
            // Drags toward the gap by 20, then by 60 pixels. Only the 60-pixel drag moves the
            // tile, so step ends at 1.
            int to = from + (gapX - x) * distance;
            touch(MotionEvent.ACTION_DOWN, from, y);
            touch(MotionEvent.ACTION_MOVE, to, y);
            touch(MotionEvent.ACTION_UP, to, y);
        }
        waitUntil(() -> field.step == 1 && !field.drags);
        assertEquals(tile, field.field[gapX][gapY]);
        assertEquals(0, field.field[x][gapY]);
    }

    @Test
    public void inGameButtonsToggleSwipeAndSoundAndGoToTheMenu() {
        startPlaying();
        // (100, 780) toggles swipe and (450, 780) toggles sound, both starting from true as set in
        // start.
        tap(100, 780);
        waitUntil(() -> !Settings.swipe);
        tap(450, 780);
        waitUntil(() -> !Settings.soundEnabled);
        tap(100, 880);
        waitUntil(() -> game.getCurrentScreen() instanceof MainScreen);
    }

    @Test
    public void solvingTheBoardAddsTheScoreAndShowsItFramed() {
        Settings.swipe = false;
        FifteenScreen screen = startPlaying();
        FifteenField field = screen.fifteenField;
        // Puts tile 15 beside the gap in column 2, row 3, so one tap on it at (545, 545) solves
        // the board.
        FifteenFieldTest.oneMoveFromSolved(field);

        tap(545, 545);
        waitUntil(() -> screen.state == FifteenScreen.GameState.GameOver);
        // Solving in one move scores 1, which takes the top row with the clock text of that
        // moment.
        assertEquals(1, Settings.highscores[0]);
        assertEquals(field.Time, Settings.time[0]);
        // (300, 250) on the game-over screen opens the table, where lastscore 0 marks the new row.
        tap(300, 250);
        waitUntil(() -> game.getCurrentScreen() instanceof TableScoreScreen);
        assertEquals(0, Settings.lastscore);
        assertTrue(new File(game.getFilesDir(), ".fifteen").exists());
    }

    @Test
    public void scoreTableListsTheScoresAndClearsThemOnlyOnYes() {
        // 57 beats 60, so it takes row 0 and pushes 60 to row 1, shown as "2.   1:05   60".
        Settings.addScore(60, "1:05");
        Settings.addScore(57, "0:42");
        tap(300, 550);
        waitUntil(() -> game.getCurrentScreen() instanceof TableScoreScreen);
        TableScoreScreen table = (TableScoreScreen) game.getCurrentScreen();
        waitUntil(() -> "2.   1:05   60".equals(table.lines[1]));
        assertEquals("1.   0:42   57", table.lines[0]);

        // the table takes one touch a frame
        press(400, 880, () -> table.clear);
        waitUntil(() -> table.state == TableScoreScreen.TableState.Clear);
        // (300, 670) answers no, so the state returns to Running and the scores stay.
        tap(300, 670);
        waitUntil(() -> table.state == TableScoreScreen.TableState.Running);
        assertEquals(57, Settings.highscores[0]);

        press(400, 880, () -> table.clear);
        waitUntil(() -> table.state == TableScoreScreen.TableState.Clear);
        // (300, 540) answers yes: the scores are erased, row 0 then holds 10000, and the table
        // file is written.
        tap(300, 540);
        waitUntil(() -> table.state == TableScoreScreen.TableState.Running);
        assertEquals(10000, Settings.highscores[0]);
        assertTrue(new File(game.getFilesDir(), ".fifteen").exists());

        // (100, 880) returns to the menu.
        press(100, 880, () -> table.gomenu);
        waitUntil(() -> game.getCurrentScreen() instanceof MainScreen);
    }

    @Test
    public void settingsAreReadBackAtTheNextStart() {
        Settings.swipe = false;
        Settings.soundEnabled = false;
        Settings.addScore(57, "0:42");
        // Saves through the activity's FileIO, then tears the activity down and clears the
        // statics, so the values can only come back by being loaded at the next start.
        Settings.save(game.getFileIO());
        stop();
        Settings.swipe = true;
        Settings.soundEnabled = true;
        Settings.eraseScores();

        startGame();
        assertFalse(Settings.swipe);
        assertFalse(Settings.soundEnabled);
        assertEquals(57, Settings.highscores[0]);
        assertEquals("0:42", Settings.time[0]);
    }

    @Test
    public void pauseStopsTheGameClockAndResumeGoesOn() {
        FifteenField field = startPlaying().fifteenField;
        // Moving startTime back 5 seconds makes the clock read 0:05.
        field.startTime -= 5000000000L;
        waitUntil(() -> "0:05".equals(field.Time));

        controller.pause();
        // A minute taken off while paused must not show. Clearing Time lets the test catch the
        // first update after resume.
        field.startTime -= 60000000000L;
        field.Time = "";
        controller.resume();
        waitUntil(() -> !"".equals(field.Time));
        assertEquals("0:05", field.Time);
    }

    @Test
    public void bannerHidesWhilePlayingAndTheInterstitialShowsOnStart() {
        // shown counts show calls, so starting a game must add exactly one. The banner is visible
        // in the menu and gone while playing.
        int shown = InterstitialAd.shown;
        assertEquals(View.VISIBLE, banner().getVisibility());
        startPlaying();
        waitUntil(() -> banner().getVisibility() == View.GONE);
        // The runnable from showInterstitial has run by now, since waitUntil idles the main
        // looper.
        assertEquals(shown + 1, InterstitialAd.shown);
        tap(100, 880);
        waitUntil(() -> banner().getVisibility() == View.VISIBLE);
    }
}
