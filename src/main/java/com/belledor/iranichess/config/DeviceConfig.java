/*
 * Static fields shared across the app that keep Java defaults (0, null, false) until written;
 * detectPerformance needs memory and SDK set first.
 */
package com.belledor.iranichess.config;

/**
 * The device profile the launcher fills at start.
 */
public class DeviceConfig {
    public static int orientation;
    public static int screenWidth;
    public static int screenHeight;
    public static int graphicsQuality;
    public static int availableMemoryMb;
    public static int sdkVersion;
    public static int abTestVariant;
    public static String deviceModel;
    public static boolean isLowEnd;

    /**
     * Under 512 MB available or an SDK below 21 makes a low-end device.
     */
    public static void detectPerformance() {
        // 2000 MB at SDK 35 gives false; 100 MB gives true whatever the SDK.
        isLowEnd = availableMemoryMb < 512 || sdkVersion < 21;
    }
}
