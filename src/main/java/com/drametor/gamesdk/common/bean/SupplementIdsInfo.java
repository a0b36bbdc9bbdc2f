/*
 * Holds a support flag and three id strings in public fields that can be read or reassigned
 * directly.
 */
package com.drametor.gamesdk.common.bean;

public class SupplementIdsInfo {
    public boolean isSupport;
    public String oaid = "";
    public String vaid = "";
    public String aaid = "";

    public SupplementIdsInfo(boolean isSupport, String oaid, String vaid, String aaid) {
        this.isSupport = isSupport;
        // Keeps an id only when it is non-null and longer than two characters, otherwise leaving
        // "": "00" is dropped and "abc" is kept.
        if (oaid != null && oaid.length() > 2) this.oaid = oaid;
        if (vaid != null && vaid.length() > 2) this.vaid = vaid;
        if (aaid != null && aaid.length() > 2) this.aaid = aaid;
    }

    @Override
    public String toString() {
        return "SupplementIdsInfo{isSupport=" + this.isSupport + ", oaid='" + this.oaid + "', vaid='" + this.vaid + "', aaid='" + this.aaid + "'}";
    }
}
