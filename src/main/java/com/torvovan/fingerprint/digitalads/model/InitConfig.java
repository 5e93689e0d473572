/*
 * Turns an ad JSON document into an Ads array and an AdsConfig, falling back to the built-in
 * defaultJson when given null. parseAds reads the placements array and parseAdsConfig reads the
 * ad_config object, each parsing the whole string on its own. Both print and swallow any
 * exception, so the caller gets whatever was filled before the failure.
 */
package com.torvovan.fingerprint.digitalads.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitConfig
{
    /**
     * Default document: placements 10, 11 and 20, all enabled with ad 0 and null unit ids, plus
     * ad_config flags with exit, adincube and admob true.
     */
    public static String defaultJson =
            "{" +
                    "\"name\":\"Fingerprint love\"," +
                    "\"package\":\"com.example.fingerprint\"," +
                    "\"placements\":" +
                        "[" +
                            "{ \"id\":10, \"enabled\":true, \"type\":1, \"ad\":0, \"unit_id\":null}," +
                            "{ \"id\":11, \"enabled\":true, \"type\":1, \"ad\":0, \"unit_id\":null}," +
                            "{ \"id\":20, \"enabled\":true, \"type\":2, \"ad\":0, \"unit_id\":null}" +
                        "]," +
                    "\"ad_config\":" +
                        "{ \"splash\":false, \"exit\":true, \"return\":false, \"preload\":false, " +
                        " \"adincube\":true, " +
                        " \"admob\":true, " +
                        " \"interstitial_backup\":null, \"banner_backup\":null}" +
                    "}";

    public static Ads[] parseAds(String jsonStr)
    {
        // Slots are indexed by placement id; ids with no placement stay null.
        Ads[] ads_tab = new Ads[30];

        // A null argument selects the defaults, but an empty or malformed string goes to
        // JSONObject and fails into the catch.
        if(jsonStr == null) jsonStr = defaultJson;

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Getting data JSON Array nodes
            JSONArray placements = jsonObj.getJSONArray("placements");
            for (int i = 0; i < placements.length(); i++) {
                JSONObject c = placements.getJSONObject(i);

                // A missing key or a wrong type throws, which stops the loop and drops this and
                // every later placement; the unit_id check turns the text "null" that getString
                // gives for JSON null into a Java null.
                Ads ad = new Ads(
                        c.getInt("id"),
                        c.getBoolean("enabled"),
                        c.getInt("type"),
                        c.getInt("ad"),
                        (c.getString("unit_id").equals("null")? null : c.getString("unit_id") )
                );

                // An id outside 0 to 29 throws here and ends the loop, and a repeated id
                // overwrites the earlier entry.
                ads_tab[ad.getId()] = ad;
            }
        } catch (Exception e) {
            // If the JSON text itself fails to parse, the returned array is all nulls.
            e.printStackTrace();
        }
        return ads_tab;
    }

    public static AdsConfig parseAdsConfig(String jsonStr)
    {
        // Created before parsing, so on failure the fields set before the error are kept and the
        // rest stay false or null.
        AdsConfig config = new AdsConfig();

        if(jsonStr == null) jsonStr = defaultJson;

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Getting the ad_config JSON object
            JSONObject jsonConfig = jsonObj.getJSONObject("ad_config");
            config.setSplash(jsonConfig.getBoolean("splash"));
            config.setExit(jsonConfig.getBoolean("exit"));
            // The JSON key is return, stored under the name returnAd.
            config.setReturnAd(jsonConfig.getBoolean("return"));
            config.setPreload(jsonConfig.getBoolean("preload"));
            config.setAdincube(jsonConfig.getBoolean("adincube"));
            config.setAdmob(jsonConfig.getBoolean("admob"));
            // Unlike parseAds, there is no "null" check here, so a JSON null is stored as the text
            // "null".
            config.setInterstitial_backup(jsonConfig.getString("interstitial_backup"));
            config.setBanner_backup(jsonConfig.getString("banner_backup"));



        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }
}
