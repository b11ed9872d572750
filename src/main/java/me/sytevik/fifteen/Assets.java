/*
 * Static holder for the images and sounds shared by all screens; LoadingScreen assigns every field
 * before any other screen is created.
 */
package me.sytevik.fifteen;

import me.sytevik.frinter.Pixmap;
import me.sytevik.frinter.Sound;

public class Assets {
    public static Pixmap fifteenfield, pole, fonts, ts, ts2,
            startgame1, hscores, hscores1, startgame2, hscores2, name, menu1,
            menu2, soff1, son1, swipe1, tap1, soff2, son2, swipe2, tap2, cscores2,
            cscores1, comp, scframe, clearyes;
    /**
     * Index k-1 holds the picture for tile value k, from 1 to 15.
     */
    public static Pixmap[] tiles = new Pixmap[15];
    public static Sound click, dver, twist;
}
