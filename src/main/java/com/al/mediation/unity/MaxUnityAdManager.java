/*
 * Reads one field of a new MaxUnityPlugin's ad info, and computes a banner height from the width
 * alone.
 */
package com.al.mediation.unity;

/**
 * The plugin's ad values and banner size.
 */
public class MaxUnityAdManager
{
    public interface BackgroundCallback
    {
        void onEvent(final String propsStr);
    }

    /**
     * The value under key of the ad info that the plugin reports for adUnitId; "" where it has none.
     */
    public String getAdValue(final String adUnitId, final String key)
    {
        return new MaxUnityPlugin().getAdInfo( adUnitId ).optString( key, "" );
    }

    /**
     * The height in dp of a banner as wide as width, at the 320x50 banner's ratio, kept within 50
     * to 90.
     */
    public static float getAdaptiveBannerHeight(final float width)
    {
        // E.g. 480 gives 480 × 50 / 320 = 75; 100 gives 15.625, raised to 50; 1000 gives 156.25,
        // cut to 90.
        return Math.max( 50f, Math.min( 90f, width * 50f / 320f ) );
    }
}
