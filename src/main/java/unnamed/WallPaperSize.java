/*
 * Fixed target size for wallpaper crops: 172:320 reduces to 43:80, so a crop 400 pixels tall keeps
 * 215 pixels of width.
 */
package unnamed;

/**
 * Size in pixels of the wallpaper the device screen shows; crops are made to this ratio and at
 * most this size. The tree gives no size: this is a portrait 172 x 320 screen.
 */
public final class WallPaperSize {
    public static final int WIDTH = 172;
    public static final int HEIGHT = 320;

    private WallPaperSize() {
    }
}
