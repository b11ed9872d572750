/*
 * Game screen that turns touches into puzzle moves on a FifteenField. It runs three
 * press-and-release buttons (swipe mode, sound, back to menu) and draws the board, the step count
 * and the timer. update sends each frame's touch list to the running or the game-over handler.
 * Once the field reports a solved board, the score is stored and the screen enters GameOver, where
 * a tap on the completion overlay opens the score table. Each button acts on release only if it
 * was first pressed inside the same area, and the pressed flags also pick the shifted images in
 * present.
 */
package me.sytevik.fifteen;

import android.util.Log;
import android.view.View;

import java.util.List;

import me.sytevik.framework.AndroidGame;
import me.sytevik.frinter.Game;
import me.sytevik.frinter.Graphics;
import me.sytevik.frinter.Input;
import me.sytevik.frinter.Screen;

public class FifteenScreen extends Screen {
    enum GameState {
        Running,
        GameOver
    }

    GameState state = GameState.Running;
    FifteenField fifteenField;
    /**
     * Pressed flags for the menu, sound and swipe buttons. Each is set on touch down inside its
     * button and cleared when released there.
     */
    boolean gomenu = false;
    boolean sound = false;
    boolean swipe = false;
    /**
     * Cached text of the step count, rebuilt only when the count changes.
     */
    String step = "0";
    int oldStep = 0;
    String time = "0";
    int oldTime = 0;
    /**
     * Pointer id that started the current drag; drag and up events from other fingers are ignored.
     */
    int dragPointer, lastevent;

    public FifteenScreen(Game game) {
        super(game);
        // Hides the banner ad during play; it is shown again on game over or when leaving for the
        // menu.
        AndroidGame.admobHandler.sendEmptyMessage(View.GONE);
        fifteenField = new FifteenField();
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Key events are fetched and dropped, since this screen reacts only to touch.
        game.getInput().getKeyEvents();

        if (state == GameState.Running)
            updateRun(touchEvents);
        else if (state == GameState.GameOver)
            updateGameOver(touchEvents);

    }

    // touch event types: 0 = down, 1 = up, 2 = dragged
    private void updateRun(List<Input.TouchEvent> touchEvents) {
        int len = touchEvents.size();

        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // A touch down inside a button only marks it pressed and plays the press sound; the
            // action waits for the release.
            if (event.type == 0)
                if (event.x > 20 && event.x < 240 && event.y > 750 && event.y < 810 && !swipe) {
                    swipe = true;
                    if (Settings.soundEnabled)
                        Assets.dver.play(1);
                }
            if (event.type == 0)
                if (event.x > 300 && event.x < 640 && event.y > 750 && event.y < 810 && !sound) {
                    sound = true;
                    if (Settings.soundEnabled)
                        Assets.dver.play(1);
                }
            if (event.type == 0)
                if (event.x > 28 && event.x < 240 && event.y > 850 && event.y < 910 && !gomenu) {
                    gomenu = true;
                    if (Settings.soundEnabled)
                        Assets.dver.play(1);
                }
            if (event.type == 1)
                if (event.x > 20 && event.x < 240 && event.y > 750 && event.y < 810 && swipe) {
                    swipe = false;
                    // A release inside the swipe button switches between dragging tiles and moving
                    // them with a single tap.
                    Settings.swipe = !Settings.swipe;
                    if (Settings.soundEnabled)
                        Assets.click.play(1);
                }
            if (event.type == 1)
                if (event.x > 300 && event.x < 640 && event.y > 750 && event.y < 810 && sound) {
                    sound = false;
                    Settings.soundEnabled = !Settings.soundEnabled;
                }
            if (event.type == 1)
                if (event.x > 28 && event.x < 240 && event.y > 850 && event.y < 910 && gomenu) {
                    gomenu = false;
                    // Shows the banner again before handing control to the menu screen.
                    AndroidGame.admobHandler.sendEmptyMessage(View.VISIBLE);
                    game.setScreen(new MainScreen(game));
                    if (Settings.soundEnabled)
                        Assets.click.play(1);
                }
            if (event.type == 0)
                if (!fifteenField.drags && event.x > 20 && event.x < 620 && event.y > 20 && event.y < 620) {
                    fifteenField.StartMove(event.x, event.y);
                    dragPointer = event.pointer;
                    Log.d("TTT", "Start");
                }
            if (event.type == 2)
                if (event.pointer == dragPointer)
                    if (fifteenField.drags) {
                        fifteenField.LastMove(event.x, event.y);
                        Log.d("TTT", "DRAG");
                    }
            if (event.type == 1)
                if (event.pointer == dragPointer)
                    if (fifteenField.drags) {
                        // Releasing the dragging finger lets EndMove either make the move or snap
                        // the tile back.
                        fifteenField.EndMove();
                        Log.d("TTT", "StoP");
                    }
        }
        // The timer text is refreshed every frame, after the touches are applied.
        fifteenField.GetTime();
        // Leaving the Running state makes this run only once, so the score is added a single time
        // per solved game.
        if (fifteenField.endGame) {
            Settings.addScore(fifteenField.step, fifteenField.Time);
            state = GameState.GameOver;
        }
        if (oldStep != fifteenField.step) {
            oldStep = fifteenField.step;
            step = "" + oldStep;
        }
    }

    private void updateGameOver(List<Input.TouchEvent> touchEvents) {
        // Sends the show-banner message on every game-over frame.
        AndroidGame.admobHandler.sendEmptyMessage(View.VISIBLE);
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == 1)
                if (event.x >= 20 && event.x <= 600 && event.y >= 170 && event.y <= 320) {
                    game.setScreen(new TableScoreScreen(game));
                    // Returns at once, so no further events of this batch are handled after the
                    // screen change.
                    return;
                }
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        // Drawn back to front: background, board frame and status bar, then buttons, text and
        // tiles.
        g.drawPixmap(Assets.fifteenfield, 0, 0);
        g.drawPixmap(Assets.pole, 0, 0);
        g.drawPixmap(Assets.ts2, 0, 670);
        // A pressed button uses its second image, drawn 4 pixels lower.
        if (!gomenu)
            g.drawPixmap(Assets.menu1, 20, 850);
        else
            g.drawPixmap(Assets.menu2, 20, 854);
        // draw step and time
        drawText(g, step, 445, 674);
        drawText(g, fifteenField.Time, 135, 674);
        // draw tiles
        for (int j = 0; j < 4; j++)
            for (int i = 0; i < 4; i++) {
                // field is [column][row]; tile value k uses tiles[k-1], and the gap (0) is not
                // drawn.
                int k = fifteenField.field[i][j];
                if (k != 0)
                    g.drawPixmap(Assets.tiles[k - 1], i * 150 + 20, j * 150 + 20);
            }
        // The lifted tile is drawn last, over the board, at the drag position; its own cell holds
        // 0 while it is dragged.
        if (fifteenField.drags) {
            g.drawPixmap(Assets.tiles[fifteenField.lastTile - 1], fifteenField.lastX, fifteenField.lastY);
        }
        if (state == GameState.GameOver)
            g.drawPixmap(Assets.comp, 20, 170);
        // The image is picked from the current Settings value and the pressed flag.
        if (!swipe) {
            if (Settings.swipe)
                g.drawPixmap(Assets.tap1, 20, 750);
            else g.drawPixmap(Assets.swipe1, 20, 750);
        } else {
            if (Settings.swipe)
                g.drawPixmap(Assets.tap2, 20, 754);
            else g.drawPixmap(Assets.swipe2, 20, 754);
        }
        if (!sound) {
            if (Settings.soundEnabled)
                g.drawPixmap(Assets.soff1, 300, 750);
            else g.drawPixmap(Assets.son1, 300, 750);
        } else {
            if (Settings.soundEnabled)
                g.drawPixmap(Assets.soff2, 300, 754);
            else g.drawPixmap(Assets.son2, 300, 754);
        }
    }

    /**
     * Draws from one horizontal glyph strip: digit d at x = d*45, 45 wide; '.' at 450 and ':' at
     * 470, each 20 wide; a space only advances 30. Each glyph advances by its width minus 3, so
     * neighbours overlap by 3 pixels, and "1:05" places its glyphs at x, x+42, x+59 and x+101.
     */
    public void drawText(Graphics g, String line, int x, int y) {
        int len = line.length();
        for (int i = 0; i < len; i++) {
            int t = line.charAt(i);
            if (t == ' ') {
                x += 30;
                continue;
            }
            int srcX = 0;
            int srcWidth = 0;
            if (t == '.' || t == ':') {
                srcWidth = 40;
                if (t == '.') {
                    srcX = 450;
                    srcWidth = 20;
                }
                if (t == ':') {
                    srcX = 470;
                    srcWidth = 20;
                }
            } else {
                t -= '0';
                srcX = t * 45;
                srcWidth = 45;
            }
            g.drawPixmap(Assets.fonts, x, y, srcX, 0, srcWidth, 45);
            x += (srcWidth - 3);
        }
    }

    @Override
    public void pause() {
        // Settings are saved only after a solved game, once addScore has run.
        if (fifteenField.endGame)
            Settings.save(game.getFileIO());
        // Banks the elapsed time; resume restarts the clock from that moment, so paused time is
        // not counted.
        fifteenField.StopTime();
    }

    @Override
    public void resume() {
        fifteenField.StartTime();
    }

    @Override
    public void dispose() {

    }
}
