/*
 * Ad format codes; the default JSON gives placements 10 and 11 type 1 and placement 20 type 2.
 */
package com.torvovan.fingerprint.digitalads.model;

public class AdType
{
    public static final int SPLASH = 0;
    public static final int BANNER = 1;
    public static final int INTERSTITIAL = 2;
    public static final int VIDEO = 3;
    public static final int EXIT = 4;

}
