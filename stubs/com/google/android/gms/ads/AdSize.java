package com.google.android.gms.ads;

/**
 * Plain stand-in for Play services ads: an ad's size in dp (-1 wide, -2 high: the smart banner).
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
