/*
 * Holds a result code, a support flag and three device id strings, each defaulting to empty. The
 * constructor copies code and isSupport as given, but keeps an id only when it is non-null and
 * longer than two characters. For example, null or "ab" leaves the field empty, while "abc" is
 * stored. toString prints every field, starting with code.
 */
package com.drametor.gamesdk.plugin.oaid;

public class SupplementIdsInfo {
    public boolean isSupport;
    public int code;
    public String oaid = "";
    public String vaid = "";
    public String aaid = "";

    @Override
    public String toString() {
        return "SupplementIdsInfo{" +
                "code=" + code +
                ", isSupport=" + isSupport +
                ", oaid='" + oaid + '\'' +
                ", vaid='" + vaid + '\'' +
                ", aaid='" + aaid + '\'' +
                '}';
    }

    public SupplementIdsInfo(int code, boolean isSupport, String oaid, String vaid, String aaid) {
        this.isSupport = isSupport;
        this.code = code;
        if (oaid != null && oaid.length() > 2) this.oaid = oaid;
        if (vaid != null && vaid.length() > 2) this.vaid = vaid;
        if (aaid != null && aaid.length() > 2) this.aaid = aaid;
    }
}
