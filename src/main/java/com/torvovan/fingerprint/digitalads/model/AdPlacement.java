/*
 * Placement ids; InitConfig.parseAds uses each id as an index into a 30-slot array, so ids must
 * stay below 30.
 */
package com.torvovan.fingerprint.digitalads.model;

public class AdPlacement
{
    public static final int EXIT = 1;

    public static final int BANNER_0 = 10;
    public static final int BANNER_1 = 11;
    public static final int INTERSTITIAL_0 = 20;

}
