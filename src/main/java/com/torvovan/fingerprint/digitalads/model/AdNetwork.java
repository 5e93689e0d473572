/*
 * Integer codes 0 to 4 naming ad networks; constants only, no behaviour.
 */
package com.torvovan.fingerprint.digitalads.model;

public class AdNetwork {
    public static final int ADMOB = 0;
    public static final int STARTAPP = 1;
    public static final int UNITY = 2;
    public static final int APPLOVIN = 3;
    public static final int ADINCUBE = 4;
}
