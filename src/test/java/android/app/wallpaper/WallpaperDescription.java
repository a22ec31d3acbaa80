package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this Android 16 class in its methods, and Android 15
 * (SDK 35, which the tests run on) lacks it: without this empty class no WallpaperManager loads.
 */
public final class WallpaperDescription {
}
