/*
 * Main menu with two buttons, start game and high scores, each acting on release after being
 * pressed inside its area. Starting a game shows an interstitial ad through the Game object, which
 * must also implement AdHandler, before switching to FifteenScreen. The scores button opens
 * TableScoreScreen. present draws a pressed button 4 pixels lower.
 */
package me.sytevik.fifteen;

import java.util.List;

import me.sytevik.framework.AdHandler;
import me.sytevik.frinter.Game;
import me.sytevik.frinter.Graphics;
import me.sytevik.frinter.Input;
import me.sytevik.frinter.Screen;

public class MainScreen extends Screen {
    boolean stgame = false;
    boolean hscore = false;

    AdHandler adHandler;

    public MainScreen(Game game) {
        super(game);
        // The cast throws ClassCastException unless the Game passed in also implements AdHandler.
        adHandler = (AdHandler) game;
    }


    // touch event types: 0 = down, 1 = up
    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // A touch down only marks a button pressed and plays the press sound.
            if (event.type == 0)
                if (inBounds(event, 70, 384, 500, 80) && !stgame) {
                    stgame = true;
                    if (Settings.soundEnabled)
                        Assets.dver.play(1);
                }
            if (event.type == 0)
                if (inBounds(event, 70, 512, 500, 80) && !hscore) {
                    hscore = true;
                    if (Settings.soundEnabled)
                        Assets.dver.play(1);
                }
            if (event.type == 1)
                if (inBounds(event, 70, 384, 500, 80) && stgame) {
                    stgame = false;
                    adHandler.showInterstitial();
                    game.setScreen(new FifteenScreen(game));
                    if (Settings.soundEnabled)
                        Assets.click.play(1);
                }
            if (event.type == 1)
                if (inBounds(event, 70, 512, 500, 80) && hscore) {
                    hscore = false;
                    game.setScreen(new TableScoreScreen(game));
                    if (Settings.soundEnabled)
                        Assets.click.play(1);
                }
        }

    }

    /**
     * Bounds are strict at both ends: a box at x 70 with width 500 accepts x from 71 to 568.
     */
    private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
        if (event.x > x && event.x < x + width - 1 &&
                event.y > y && event.y < y + height - 1)
            return true;
        else
            return false;
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.fifteenfield, 0, 0);
        g.drawPixmap(Assets.name, 30, 10);
        if (!stgame)
            g.drawPixmap(Assets.startgame1, 70, 380);
        else g.drawPixmap(Assets.startgame2, 70, 384);
        if (!hscore)
            g.drawPixmap(Assets.hscores1, 70, 512);
        else g.drawPixmap(Assets.hscores2, 70, 516);

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    /**
     * Uses a different font layout from FifteenScreen: 16 glyphs per row in 32×40 cells, starting
     * at the space character. For example, 'A' (code 65) gives c 33, row 2 and column 1, so its
     * source is (32, 80).
     */
    public void drawText(Graphics g, String line, int x, int y) {
        int len = line.length();
        for (int i = 0; i < len; i++) {
            int c = line.charAt(i) - ' ';
            int srcY = c / 16;
            int srcX = c - 16 * srcY;
            g.drawPixmap(Assets.fonts, x, y, srcX * 32, srcY * 40, 32, 40);
            x += 32;
        }
    }
}
