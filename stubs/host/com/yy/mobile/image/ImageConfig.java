package com.yy.mobile.image;

/** Stand-in (host app): options for loading an image; the plug-in only uses the default ones. */
public final class ImageConfig {
    private static final ImageConfig DEFAULT = new ImageConfig();

    private ImageConfig() {
    }

    public static ImageConfig defaultConfig() {
        return DEFAULT;
    }
}
