/*
 * Holds the ad_config flags and backup unit strings that InitConfig.parseAdsConfig fills through
 * the setters. It also holds two static unit-id tables shared by every instance and by static
 * callers. The flags start false and the backups start null until parsing sets them.
 */
package com.torvovan.fingerprint.digitalads.model;

public class AdsConfig
{




    public boolean splash;
    public boolean exit;
    public boolean returnAd;
    public boolean preload;
    public boolean adincube;
    public boolean admob;
    /**
     * parseAdsConfig stores getString's result unchanged, so a JSON null arrives here as the text
     * "null", not a Java null.
     */
    public String interstitialBackup = null;
    public String bannerBackup = null;

    /**
     * Eleven entries, so getInterstitialUnit accepts positions 0 to 10; any other position throws
     * ArrayIndexOutOfBoundsException.
     */
    public  static String[] interstitialUnits =
            {

                    "YOUR_INTERSTITIAL_UNIT_ID_0",
                    "YOUR_INTERSTITIAL_UNIT_ID_1",
                    "YOUR_INTERSTITIAL_UNIT_ID_2",
                    "YOUR_INTERSTITIAL_UNIT_ID_3",
                    "YOUR_INTERSTITIAL_UNIT_ID_4",
                    "YOUR_INTERSTITIAL_UNIT_ID_5",
                    "YOUR_INTERSTITIAL_UNIT_ID_6",
                    "YOUR_INTERSTITIAL_UNIT_ID_7",
                    "YOUR_INTERSTITIAL_UNIT_ID_8",
                    "YOUR_INTERSTITIAL_UNIT_ID_9",
                    "YOUR_INTERSTITIAL_UNIT_ID_10"
            };
    /**
     * Five entries, so getBannerUnit accepts positions 0 to 4 only.
     */
    public  static String[] bannerUnits =
            {

                    "YOUR_BANNER_UNIT_ID_0",
                    "YOUR_BANNER_UNIT_ID_1",
                    "YOUR_BANNER_UNIT_ID_2",
                    "YOUR_BANNER_UNIT_ID_3",
                    "YOUR_BANNER_UNIT_ID_4"
            };


    public String getInterstitial_backup() {
        return interstitialBackup;
    }

    public String getBanner_backup() {
        return bannerBackup;
    }

    public boolean isSplash() {
        return splash;
    }

    public boolean isExit() {
        return exit;
    }

    public boolean isReturnAd() {
        return returnAd;
    }

    public boolean isPreload() {
        return preload;
    }

    public boolean isAdincube() {
        return adincube;
    }

    public boolean isAdmob() {
        return admob;
    }


    public void setSplash(boolean splash) {
        this.splash = splash;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    public void setReturnAd(boolean returnAd) {
        this.returnAd = returnAd;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setAdincube(boolean adincube) {
        this.adincube = adincube;
    }

    public void setAdmob(boolean admob) {
        this.admob = admob;
    }

    public void setInterstitial_backup(String interstitial_backup) {
        this.interstitialBackup = interstitial_backup;
    }

    public void setBanner_backup(String banner_backup) {
        this.bannerBackup = banner_backup;
    }

    /**
     * Reads the shared static table, so a table installed through setInterstitialUnits is what
     * this indexes.
     */
    public static String getInterstitialUnit(int position)
    {
        return interstitialUnits[position];
    }

    /**
     * Returns the live array, not a copy, so writing into it changes what getInterstitialUnit
     * returns everywhere.
     */
    public static String[] getInterstitialUnits()
    {
        return interstitialUnits;
    }

    /**
     * Although it is an instance method, it assigns the static field, so the new table replaces
     * the old one for every AdsConfig and every static getter.
     */
    public void setInterstitialUnits(String[] interstitialUnits)
    {
        AdsConfig.interstitialUnits = interstitialUnits;
    }


    /**
     * Same bounds rule as the banner table size: position 3 returns the fourth entry, and position
     * 5 throws.
     */
    public static String getBannerUnit(int position)
    {
        return bannerUnits[position];
    }

    public static String[] getBannerUnits()
    {
        return bannerUnits;
    }

    /**
     * Like setInterstitialUnits, this swaps the static table for all callers.
     */
    public void setBannerUnits(String[] bannerUnits)
    {
        AdsConfig.bannerUnits = bannerUnits;
    }

}
