/*
 * Loads every image and sound into Assets and reads the saved settings, all at once during the
 * first update, then moves on to the main menu. Because the work runs inside update, that frame
 * blocks until loading finishes, and the other screen hooks have nothing to do. Each pixmap gets
 * its own format: RGB565, which has no alpha channel, for the background; ARGB8888 for tiles and
 * most buttons; ARGB4444 for the font, the bars and the completion image.
 */
package me.sytevik.fifteen;

import me.sytevik.frinter.Game;
import me.sytevik.frinter.Graphics;
import me.sytevik.frinter.Screen;

public class LoadingScreen extends Screen {
    public LoadingScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();
        Assets.fifteenfield = g.newPixmap("field.png", Graphics.PixmapFormat.RGB565);
        Assets.pole = g.newPixmap("pole.png", Graphics.PixmapFormat.ARGB8888);
        Assets.scframe = g.newPixmap("scframe.png", Graphics.PixmapFormat.ARGB8888);
        Assets.clearyes = g.newPixmap("clearyes.png", Graphics.PixmapFormat.ARGB8888);
        // Tile files t1 to t15 go to indices 0 to 14, so tile value k is drawn from tiles[k-1].
        // Every slot must be filled because FifteenScreen indexes the array by tile value.
        Assets.tiles[0] = g.newPixmap("t1.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tiles[1] = g.newPixmap("t2.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tiles[2] = g.newPixmap("t3.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tiles[3] = g.newPixmap("t4.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tiles[4] = g.newPixmap("t5.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tiles[5] = g.newPixmap("t6.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tiles[6] = g.newPixmap("t7.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tiles[7] = g.newPixmap("t8.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tiles[8] = g.newPixmap("t9.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tiles[9] = g.newPixmap("t10.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tiles[10] = g.newPixmap("t11.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tiles[11] = g.newPixmap("t12.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tiles[12] = g.newPixmap("t13.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tiles[13] = g.newPixmap("t14.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tiles[14] = g.newPixmap("t15.png", Graphics.PixmapFormat.ARGB8888);
        Assets.fonts = g.newPixmap("font.png", Graphics.PixmapFormat.ARGB4444);
        Assets.ts = g.newPixmap("ts.png", Graphics.PixmapFormat.ARGB4444);
        Assets.ts2 = g.newPixmap("ts2.png", Graphics.PixmapFormat.ARGB4444);
        Assets.hscores = g.newPixmap("hscores.png", Graphics.PixmapFormat.ARGB4444);
        Assets.startgame1 = g.newPixmap("startgame1.png", Graphics.PixmapFormat.ARGB8888);
        Assets.hscores1 = g.newPixmap("hscores1.png", Graphics.PixmapFormat.ARGB8888);
        Assets.startgame2 = g.newPixmap("startgame2.png", Graphics.PixmapFormat.ARGB8888);
        Assets.hscores2 = g.newPixmap("hscores2.png", Graphics.PixmapFormat.ARGB8888);
        Assets.cscores2 = g.newPixmap("cscores2.png", Graphics.PixmapFormat.ARGB8888);
        Assets.menu2 = g.newPixmap("menu2.png", Graphics.PixmapFormat.ARGB8888);
        Assets.cscores1 = g.newPixmap("cscores1.png", Graphics.PixmapFormat.ARGB8888);
        Assets.menu1 = g.newPixmap("menu1.png", Graphics.PixmapFormat.ARGB8888);
        Assets.name = g.newPixmap("name.png", Graphics.PixmapFormat.ARGB8888);
        Assets.soff1 = g.newPixmap("soff1.png", Graphics.PixmapFormat.ARGB8888);
        Assets.son1 = g.newPixmap("son1.png", Graphics.PixmapFormat.ARGB8888);
        Assets.swipe1 = g.newPixmap("swipe1.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tap1 = g.newPixmap("tap1.png", Graphics.PixmapFormat.ARGB8888);
        Assets.soff2 = g.newPixmap("soff2.png", Graphics.PixmapFormat.ARGB8888);
        Assets.son2 = g.newPixmap("son2.png", Graphics.PixmapFormat.ARGB8888);
        Assets.swipe2 = g.newPixmap("swipe2.png", Graphics.PixmapFormat.ARGB8888);
        Assets.tap2 = g.newPixmap("tap2.png", Graphics.PixmapFormat.ARGB8888);
        Assets.comp = g.newPixmap("complet.png", Graphics.PixmapFormat.ARGB4444);
        // click plays on button release, dver on button press, and twist on each tile move.
        Assets.click = game.getAudio().newSound("click.ogg");
        Assets.dver = game.getAudio().newSound("dver.ogg");
        Assets.twist = game.getAudio().newSound("Tear.ogg");
        // Settings must be loaded before MainScreen starts, because its handlers read
        // Settings.soundEnabled.
        Settings.load(game.getFileIO());

        // Hands over to the main menu once everything is in memory.
        game.setScreen(new MainScreen(game));
    }

    /**
     * Nothing to draw, since all the work happens in update.
     */
    @Override
    public void present(float deltaTime) {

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
}
