package com.stark.screenshot;

/** Stand-in for the maker's screen-recording module. */
public class SettingManager {
    public static ResolutionMode resolutionMode;
    public static boolean recMute;
    public static boolean isLandscape;
    public static boolean showFloat;

    public static void setResolutionMode(ResolutionMode mode) {
        resolutionMode = mode;
    }

    public static void setRecMute(boolean mute) {
        recMute = mute;
    }

    public static void setIsLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public static void setShowFloat(boolean show) {
        showFloat = show;
    }
}
