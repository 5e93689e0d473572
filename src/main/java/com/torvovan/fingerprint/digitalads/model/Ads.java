/*
 * Mutable record for one ad placement, built by InitConfig.parseAds from one entry of the JSON
 * placements array. Its public fields are mirrored by plain getters and setters.
 */
package com.torvovan.fingerprint.digitalads.model;

public class Ads
{
    public int id;
    public boolean enabled;
    public int type;
    public int ad;
    public String unitId;

    /**
     * Leaves id and ad at 0, enabled false and unitId null until the setters run.
     */
    public Ads(){}

    /**
     * Argument order follows the JSON keys id, enabled, type, ad, unit_id; parseAds passes null
     * here when unit_id is JSON null.
     */
    public Ads(int id, boolean enabled, int type, int ad, String unitId)
    {
        this.id = id;
        this.enabled = enabled;
        this.type = type;
        this.ad = ad;
        this.unitId = unitId;
    }

    public int getId() {
        return id;
    }

    public int getAd() {
        return ad;
    }

    public int getType() {
        return type;
    }

    public String getUnitId() {
        return unitId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAd(int ad) {
        this.ad = ad;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
