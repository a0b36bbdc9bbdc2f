/*
 * Keeps one shared record of device, game and network attributes. setData fills it in one call,
 * and getHashMap reads it back as a request parameter map. The single instance is created eagerly.
 * Every field starts as an empty string or a sentinel number, so a map built before setData still
 * has a value for every key. getHashMap looks at vest_id before copying fields and calls
 * PhoneParameterUtils.setXData when vest_id is short. It then adds a local time value on each
 * call.
 */
package com.drametor.gamesdk.common.bean;

import android.text.TextUtils;

import com.drametor.gamesdk.common.utils.PhoneParameterUtils;

import java.util.HashMap;

public class ApiDataBean {
    /**
     * Created when the class loads. The private constructor makes getInstance the only way in, so
     * all callers read and write the same fields.
     */
    private static ApiDataBean xDataBean = new ApiDataBean();

    private String game_id, device_id, android_imei, imsi, oaid, vaid, aaid, mac, brand, model, cpu_type, android_id, device_name, os_version, sdk_version, gameVersion, package_name,
            net_type, client_time_zone, inner_ip, user_agent, wifi_name, simulator, vest_id, plan_id;
    /**
     * No method in this class assigns os_type after construction, so every map carries "android".
     */
    private String os_type = "android";
    /**
     * -1 marks an unknown number. is_root starts at 0, and setData has no parameter for it, so it
     * stays 0 for the life of the instance.
     */
    private int battery_level = -1, screen_brightness = -1, screen_height = -1, screen_width = -1, is_root = 0, is_simulator = -1;

    /**
     * Repeats the field initializers, so a new instance holds empty strings, -1 for the
     * measurements and 0 for is_root.
     */
    private ApiDataBean() {
        game_id = "";
        device_id = "";
        os_type = "android";
        android_imei = "";
        imsi = "";
        oaid = "";
        vaid = "";
        aaid = "";
        mac = "";
        brand = "";
        model = "";
        cpu_type = "";
        android_id = "";
        device_name = "";
        os_version = "";
        sdk_version = "";
        gameVersion = "";
        package_name = "";
        net_type = "";
        client_time_zone = "";
        battery_level = -1;
        inner_ip = "";
        screen_brightness = -1;
        screen_height = -1;
        screen_width = -1;
        user_agent = "";
        wifi_name = "";
        is_simulator = -1;
        simulator = "";
        is_root = 0;
        vest_id = "";
        plan_id = "";
    }

    public static ApiDataBean getInstance() {
        return xDataBean;
    }

    /**
     * The only optional key. getHashMap adds it only when it is non-empty.
     */
    private String dylymsgId = "";

    public HashMap<String, Object> getHashMap() {
        // Device data not filled in yet: collect it again before building the map
        if (vest_id.length() < 3) PhoneParameterUtils.getInstance().setXData();

        // A new map is built on each call, so a caller can change it without touching the bean.
        HashMap<String, Object> params = new HashMap<>();
        params.put("game_id", game_id);
        params.put("device_id", device_id);
        params.put("os_type", os_type);
        params.put("android_imei", android_imei);
        params.put("imsi", imsi);
        params.put("oaid", oaid);

        params.put("vaid", vaid);
        params.put("aaid", aaid);

        params.put("mac", mac);
        params.put("brand", brand);
        params.put("model", model);
        params.put("cpu_type", cpu_type);

        params.put("android_id", android_id);
        params.put("device_name", device_name);
        params.put("os_version", os_version);
        // sdk_version and gameVersion go out under the short keys sv and gv, the same names
        // ErrorDataBean uses for its version fields.
        params.put("sv", sdk_version);
        params.put("gv", gameVersion);


        params.put("package_name", package_name);
        params.put("net_type", net_type);
        params.put("client_time_zone", client_time_zone);
        // Numeric fields are boxed to Integer, and -1 is sent as is when a value was never
        // measured.
        params.put("battery_level", battery_level);

        params.put("inner_ip", inner_ip);
        params.put("screen_brightness", screen_brightness);
        params.put("screen_height", screen_height);
        params.put("screen_width", screen_width);
        // The map has no user_agent key. That field appears only in toString.
        params.put("wifi_name", wifi_name);

        params.put("is_simulator", is_simulator);
        params.put("simulator", simulator);
        params.put("is_root", is_root);
        params.put("vest_id", vest_id);
        params.put("plan_id", plan_id);


        // TextUtils.isEmpty treats null and "" the same, so the key is left out in both cases.
        if (!TextUtils.isEmpty(dylymsgId)) {
            params.put("dylymsgId", dylymsgId);
        }
        // Read fresh on every call, so two maps built one after the other can differ in this value
        // alone.
        params.put("time", PhoneParameterUtils.getInstance().getUserLocalTime());
        return params;

    }


    /**
     * Replaces every field except os_type and is_root. brand, model, cpu_type, device_name,
     * gameVersion, client_time_zone, user_agent, wifi_name and simulator are normalised. All other
     * arguments, including null, are stored exactly as passed.
     */
    public void setData(String game_id, String device_id,
                        String android_imei, String imsi,
                        String oaid, String vaid, String aaid, String mac, String brand, String model, String cpu_type,
                        String android_id, String device_name, String os_version, String sdk_version, String gameVersion, String package_name,
                        String net_type, String client_time_zone, int battery_level, String inner_ip, int screen_brightness, int screen_height,
                        int screen_width, String user_agent, String wifi_name,
                        int is_simulator, String simulator, String vest_id, String plan_id, String dylymsgId) {
        this.game_id = game_id;
        this.device_id = device_id;
        this.android_imei = android_imei;
        this.imsi = imsi;
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
        this.mac = mac;
        // For example, " Pixel " becomes "Pixel", and null becomes "" instead of being stored.
        this.brand = brand == null ? "" : brand.trim();
        this.model = model == null ? "" : model.trim();
        this.cpu_type = cpu_type == null ? "" : cpu_type.trim();
        this.android_id = android_id;
        this.device_name = device_name == null ? "" : device_name.trim();
        this.os_version = os_version;
        this.sdk_version = sdk_version;
        this.gameVersion = gameVersion == null ? "" : gameVersion.trim();
        this.package_name = package_name;
        this.net_type = net_type;
        this.client_time_zone = client_time_zone == null ? "" : client_time_zone.trim();
        this.battery_level = battery_level;
        this.inner_ip = inner_ip;
        this.screen_brightness = screen_brightness;
        this.screen_height = screen_height;
        this.screen_width = screen_width;
        this.user_agent = user_agent == null ? "" : user_agent.trim();
        this.wifi_name = wifi_name == null ? "" : wifi_name.trim();
        this.is_simulator = is_simulator;
        this.simulator = simulator == null ? "" : simulator.trim();
        // Stored as given. getHashMap later checks its length to decide whether to call setXData,
        // so a value of three or more characters stops that call.
        this.vest_id = vest_id;
        this.plan_id = plan_id;
        this.dylymsgId = dylymsgId;
    }


    /**
     * Leaves out dylymsgId, so this text does not show everything getHashMap may send.
     */
    @Override
    public String toString() {
        return "ApiDataBean{" +
                "game_id='" + game_id + '\'' +
                ", device_id='" + device_id + '\'' +
                ", os_type='" + os_type + '\'' +
                ", android_imei='" + android_imei + '\'' +
                ", imsi='" + imsi + '\'' +
                ", oaid='" + oaid + '\'' +
                ", vaid='" + vaid + '\'' +
                ", aaid='" + aaid + '\'' +
                ", mac='" + mac + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", cpu_type='" + cpu_type + '\'' +
                ", android_id='" + android_id + '\'' +
                ", device_name='" + device_name + '\'' +
                ", os_version='" + os_version + '\'' +
                ", sdk_version='" + sdk_version + '\'' +
                ", gameVersion='" + gameVersion + '\'' +
                ", package_name='" + package_name + '\'' +
                ", net_type='" + net_type + '\'' +
                ", client_time_zone='" + client_time_zone + '\'' +
                ", battery_level=" + battery_level +
                ", inner_ip='" + inner_ip + '\'' +
                ", screen_brightness=" + screen_brightness +
                ", screen_height=" + screen_height +
                ", screen_width=" + screen_width +
                ", user_agent='" + user_agent + '\'' +
                ", wifi_name='" + wifi_name + '\'' +
                ", is_simulator=" + is_simulator +
                ", simulator='" + simulator + '\'' +
                ", is_root=" + is_root +
                ", vest_id='" + vest_id + '\'' +
                ", plan_id='" + plan_id + '\'' +
                '}';
    }
}
