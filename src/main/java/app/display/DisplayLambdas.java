/*
 * Exposes fifteen ready-made Dispatchers instances as static constants, one per display function
 * of the discover screens, so callers share them instead of making their own. Each is built with
 * its own number from 11 to 25. The numbers are not grouped by section: readFilms is 21 while
 * requestFilms is 11, so the field name, not the number's place in the list, tells which function
 * a constant stands for.
 */
package app.display;

import app.di2.Dispatchers;

/**
 * The functions of the discover sections and layouts: each makes a display item, reads the stored
 * items or requests them anew, through the shared Dispatchers of its kind.
 */
public final class DisplayLambdas {
    public static final Dispatchers requestFilms = new Dispatchers(11);
    public static final Dispatchers createFilmsDisplayItem = new Dispatchers(12);
    public static final Dispatchers readSeries = new Dispatchers(13);
    public static final Dispatchers requestSeries = new Dispatchers(14);
    public static final Dispatchers createPopularDisplayItem = new Dispatchers(15);
    public static final Dispatchers readPopular = new Dispatchers(16);
    public static final Dispatchers requestPopular = new Dispatchers(17);
    public static final Dispatchers createSeriesDisplayItem = new Dispatchers(18);
    public static final Dispatchers readLive = new Dispatchers(19);
    public static final Dispatchers requestLive = new Dispatchers(20);
    public static final Dispatchers readFilms = new Dispatchers(21);
    public static final Dispatchers createGreenDisplayItem = new Dispatchers(22);
    public static final Dispatchers createPurpleDisplayItem = new Dispatchers(23);
    public static final Dispatchers createFocusedDisplayItem = new Dispatchers(24);
    public static final Dispatchers createDefaultDisplayItem = new Dispatchers(25);

    /**
     * Private, so the class is used only through its static fields.
     */
    private DisplayLambdas() {
    }
}
