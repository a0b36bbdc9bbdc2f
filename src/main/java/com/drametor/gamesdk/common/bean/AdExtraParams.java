/*
 * Holds three ad identifiers and turns them into a Gson JSON object whose keys are the field names
 * exactly as declared.
 */
package com.drametor.gamesdk.common.bean;

import com.google.gson.Gson;

public class AdExtraParams {
    private String adOrderId;
    private String ad_user_id;

    public AdExtraParams(String adOrderId, String ad_user_id, String ad_unit_id) {
        this.adOrderId = adOrderId;
        this.ad_user_id = ad_user_id;
        this.ad_unit_id = ad_unit_id;
    }

    private String ad_unit_id;


    public String toJson() {
        return new Gson().toJson(this);
    }

}
