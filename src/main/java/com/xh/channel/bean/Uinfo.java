package com.xh.channel.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain user record with eight string fields. parseUinfo builds it from the decoded login uinfo
 * JSON, and toJson serializes it back, both using org.json. toJson writes all eight keys and puts
 * an empty string in place of null or empty values, so every key is present. parseUinfo reads six
 * keys: uid, uname, vname, wechat, birth and password. bind_info and mobile stay null. It leaves
 * the receiver untouched and returns a new instance, or null when the text is not a JSON object.
 */
public class Uinfo {
    public String uid;
    public String uname;
    public String password;
    public String vname;
    public String bind_info;
    public String wechat;
    public String birth;
    public String mobile;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getBind_info() {
        return bind_info;
    }

    public void setBind_info(String bind_info) {
        this.bind_info = bind_info;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Keys are added in a fixed order; a JSONException is caught and printed, and the object built
     * so far is still returned as a string.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // TextUtils.isEmpty treats null and the empty string alike, so both are written as an
            // empty string.
            jsonObject.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
            jsonObject.put("uname", TextUtils.isEmpty(uname) ? "" : uname);
            jsonObject.put("vname", TextUtils.isEmpty(vname) ? "" : vname);
            jsonObject.put("bind_info", TextUtils.isEmpty(bind_info) ? "" : bind_info);
            jsonObject.put("wechat", TextUtils.isEmpty(wechat) ? "" : wechat);
            jsonObject.put("birth", TextUtils.isEmpty(birth) ? "" : birth);
            jsonObject.put("mobile", TextUtils.isEmpty(mobile) ? "" : mobile);
            jsonObject.put("password", TextUtils.isEmpty(password) ? "" : password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Lists seven fields; uid is not included.
     */
    @Override
    public String toString() {
        return "Uinfo{" +
                "uname='" + uname + '\'' +
                ", password='" + password + '\'' +
                ", vname='" + vname + '\'' +
                ", bind_info='" + bind_info + '\'' +
                ", wechat='" + wechat + '\'' +
                ", birth='" + birth + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }

    /**
     * Neither reads nor changes this; SDKManager calls it on a fresh new Uinfo() and keeps the
     * returned object.
     */
    public Uinfo parseUinfo(String data) {

        Uinfo uinfo = new Uinfo();

        try {
            // Text that is not a JSON object throws JSONException, which is caught below, and the
            // method returns null.
            JSONObject jsonObject = new JSONObject(data);

            if (jsonObject.has("uid")) {
                // Android's getString converts non-string values, such as a numeric uid, to their
                // text form; absent keys leave the field null.
                String uid = jsonObject.getString("uid");
                uinfo.setUid(uid);
            }

            if (jsonObject.has("uname")) {
                String uname = jsonObject.getString("uname");
                uinfo.setUname(uname);
            }

            if (jsonObject.has("vname")) {
                String vname = jsonObject.getString("vname");
                uinfo.setVname(vname);
            }

            if (jsonObject.has("wechat")) {
                String wechat = jsonObject.getString("wechat");
                uinfo.setWechat(wechat);
            }

            if (jsonObject.has("birth")) {
                String birth = jsonObject.getString("birth");
                uinfo.setBirth(birth);
            }
            if (jsonObject.has("password")) {
                String password = jsonObject.getString("password");
                uinfo.setPassword(password);
            }
            // Returned from inside the try, so reaching the final return means parsing failed.
            return uinfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Callers get null on failure; SDKManager.setLoginBean stores that null as its uinfo.
        return null;
    }
}
