package android.app.wallpaper;

/**
 * Host fix for the tests: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class in a
 * method signature, and the SDK 35 jar lacks it, so WallpaperManager could not load at all.
 */
public final class WallpaperDescription {
}
