// Stand-in for the ironSource mediation SDK (see README): a banner size in dp, named or CUSTOM.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize("BANNER", 320, 50);
    public static final ISBannerSize LARGE = new ISBannerSize("LARGE", 320, 90);
    public static final ISBannerSize RECTANGLE = new ISBannerSize("RECTANGLE", 300, 250);
    public static final ISBannerSize SMART = new ISBannerSize("SMART", 0, 0);

    private final String description;
    private final int width;
    private final int height;

    public ISBannerSize(int width, int height) {
        this("CUSTOM", width, height);
    }

    private ISBannerSize(String description, int width, int height) {
        this.description = description;
        this.width = width;
        this.height = height;
    }

    public String getDescription() {
        return description;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
