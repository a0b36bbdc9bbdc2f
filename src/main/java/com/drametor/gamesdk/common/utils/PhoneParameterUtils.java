/*
 * Collects device, network, app and channel parameters into one shared instance and passes them to
 * ApiDataBean. init(Activity) stores the application context and then runs the obtain steps in a
 * fixed order, guarded by a static flag so they run only once. Each step fills fields that the
 * getters read later. The OAID plugin is loaded by reflection, and its callback stores oaid, vaid
 * and aaid and then calls setXData. setXData reads battery level, brightness and time zone, adds
 * the collected fields, and hands everything to ApiDataBean.setData. getDeviceId picks the first
 * usable identifier from IMEI, MAC, OAID and Android ID, and otherwise falls back to a random id
 * kept in SharePreferencesCache.
 */
package com.drametor.gamesdk.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;

import com.drametor.gamesdk.common.bean.ApiDataBean;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.plugin.oaid.IGetOAIDCallback;
import com.drametor.gamesdk.plugin.oaid.IPluginOAID;
import com.drametor.gamesdk.plugin.oaid.SupplementIdsInfo;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONObject;

/**
 * As the permission callback, onHasPermission is the path that reads IMEI and IMSI; the two
 * refusal callbacks leave those fields empty.
 */
public class PhoneParameterUtils implements PermissionUtil.PermissionCheckCallBack {
    /**
     * The constructor is public, so other instances can exist, but they share the static isObtain
     * flag: once any instance finishes init, later instances skip collection.
     */
    private static PhoneParameterUtils phoneParameter = new PhoneParameterUtils();
    private Context mContext;
    /**
     * Passed unchanged to ApiDataBean as the SDK version.
     */
    private String SDK_VERSION = "1.6.0";
    private String IMEI = "";
    private String IMSI = "";
    private String packageName = "";
    private String appName = "";
    private String appVersionName = "";
    private String userAgent = "";
    private String mac = "";
    private String ip = "";
    private String oaid = "";
    private String vaid = "";
    private String aaid = "";
    private String androidId = "";
    private String sdkChannelId;
    private String networkType = "";
    private String innerIp = "";
    private String wifiName = "";
    /**
     * Holds -1 until obtainIsMulator runs, then 1 when any emulator heuristic matched and 0
     * otherwise.
     */
    private int isMulator = -1;
    /**
     * These "0" defaults survive when the config asset cannot be parsed, and the getters also turn
     * null into "0".
     */
    private String vestId = "0";
    private String planId = "0";
    private String statisticsAppId = "0";
    private String statisticsAppName = "0";
    private String statisticsSerialNumber = "0";
    private String mGameActivityClassName = "0";
    private String douYouChannelId;
    private String dylymsgId;
    private int mDisplayX, mDisplayY;
    /**
     * Nothing in this class assigns it beyond the empty start value; setXData sends whatever other
     * code has stored here, while getGameVersion returns appVersionName instead.
     */
    public static String gameVersion = "";
    /**
     * It is cleared only after every obtain step in init has returned, so an exception in one step
     * leaves it true and the next init call retries all of them.
     */
    private static boolean isObtain = true;
    private IPluginOAID mPluginOAID;

    /**
     * On API 23 and above it calls Context.checkSelfPermission through reflection, and any
     * Throwable counts as not granted. Below 23 it asks PackageManager about the calling package.
     * A null context gives false.
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", new Class[]{String.class});
                int rest = (Integer) method.invoke(context, new Object[]{permission});
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Throwable e) {
                return false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    public static PhoneParameterUtils getInstance() {
        return phoneParameter;
    }

    /**
     * If the plugin class cannot be loaded or instantiated, mPluginOAID stays null, so obtainOAId
     * and initOAID do nothing and the OAID callback that triggers setXData never runs.
     */
    public PhoneParameterUtils() {
        try {
            mPluginOAID = (IPluginOAID) Class.forName("com.drametor.gamesdk.plugin.oaid.impl.PluginOAIDImpl").newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    public void init(Activity activity) {
        // Must come first, because obtainIsMulator, obtainIp, obtainAndroidId and setXData all
        // read mContext.
        mContext = activity.getApplicationContext();
        if (isObtain) {
            obtainOtherID(activity);
            obtainIMEI(activity);
            obtainPackageName(activity);
            obtainVersionName(activity);
            obtainMac(activity);
            obtainIp();
            obtainAndroidId();
            obtainIsMulator();
            obtainOtherParams(activity);
            // Runs last so that, whether the plugin calls back at once or later, setXData finds
            // the MAC, IP, Android ID, emulator flag and display size already filled.
            obtainOAId();
            isObtain = false;
        }

    }

    /**
     * 获取一些其他参数
     */
    private void obtainOtherParams(Activity activity) {
        // getSize gives the window's usable size in pixels; setXData later passes height
        // (mDisplayY) before width (mDisplayX).
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        mDisplayX = outSize.x;
        mDisplayY = outSize.y;
    }

    /**
     * 获取oaid
     */
    private void obtainOAId() {
        if (mPluginOAID != null) {
            // This callback is the only place the shown code calls setXData, so ApiDataBean is
            // filled from here only if the plugin actually calls back.
            mPluginOAID.getOAID(mContext, new IGetOAIDCallback() {
                @Override
                public void onCallback(SupplementIdsInfo supplementIdsInfo) {
                    oaid = supplementIdsInfo.oaid;
                    vaid = supplementIdsInfo.vaid;
                    aaid = supplementIdsInfo.aaid;
                    LogUtil.d("获取oaid回调 " + supplementIdsInfo);
                    setXData();
                }
            });
        }
    }

    /**
     * 判断当前模块是否为模拟器
     */
    public void obtainIsMulator() {
        // 是否有可以打电话的应用程序
        Intent intent = new Intent();
        // The dial intent is only resolved, never started; a device with no activity that handles
        // ACTION_DIAL counts toward the emulator verdict.
        intent.setData(Uri.parse("tel:" + "123456"));
        intent.setAction(Intent.ACTION_DIAL);
        boolean isDialPhone = false;
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            isDialPhone = true;
        }
        // A single matching check is enough to set the flag: for example, a fingerprint starting
        // with "generic" or a missing dialer gives 1 even if every other check fails.
        boolean isFeatures = (
                //fingerPrint是否以generic开头
                Build.FINGERPRINT.startsWith("generic")
                        //fingerPrint是否含有vbox字样
                        || Build.FINGERPRINT.toLowerCase().contains("vbox")
                        //fingerPrint是否含有test-keys字样
                        || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                        //型号是否为google_sdk
                        || Build.MODEL.contains("google_sdk")
                        //型号是否含有Emulator字样
                        || Build.MODEL.contains("Emulator")
                        || Build.SERIAL.equalsIgnoreCase("android")
                        //型号是否包含 Android SDK built for x86
                        || Build.MODEL.contains("Android SDK built for x86")
                        //型号是否包含 Genymotion
                        || Build.MANUFACTURER.contains("Genymotion")
                        //brand是否为generic开头
                        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                        //product是否为google_sdk
                        || "google_sdk".equals(Build.PRODUCT)
                        //运营商名称是否为android
                        || ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")
                        || !isDialPhone);

        if (isFeatures) {
            isMulator = 1;
        } else isMulator = 0;
    }

    /**
     * 获取ip
     */
    public void obtainIp() {
        try {
            ConnectivityManager connectivityManager;
            connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Mobile is checked before Wi-Fi, so when both are connected networkType is "4G"
            // whatever the actual mobile generation, and the Wi-Fi branch is skipped.
            NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo activeWifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                networkType = "4G";

                //把当前设备上的Ip地址转为字符串。
                ip = getLocalIpAddress();
                System.out.println("本地ip-----" + ip);
            } else if (activeWifiInfo != null && activeWifiInfo.isConnected()) {
                networkType = "WIFI";

                WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                //获取WiFi局域网IP地址：
                int ipAddress = wifiInfo.getIpAddress();
                // On Wi-Fi, ip is cleared and the LAN address goes to innerIp instead; with
                // neither network connected, all three fields keep their previous values.
                ip = "";
                innerIp = intToIp(ipAddress);
                wifiName = wifiInfo.getSSID();
                System.out.println("wifi_ip地址为------" + ip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 获取本地的ip地址
     */
    public String getLocalIpAddress() {
        // Walks the interfaces and their addresses in enumeration order and returns the first
        // non-loopback IPv4 text; with none found, or on SocketException, it returns null, which
        // getIp turns into "".
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr);
                        if (isIPv4)
                            return sAddr;
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtil.e("getLocalIpAddressException:%s", ex.toString());
        }
        return null;
    }

    /**
     * 将得到的int类型的IP转换为String类型
     */

    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + (ip >> 24 & 0xFF);
    }

    /**
     * 获得androidID
     */
    private void obtainAndroidId() {
        // The value is read through Settings.System using the Secure key name. A null value, one
        // shorter than two characters, or the sixteen-zero literal is replaced by randomId, which
        // is shared with getDeviceId.
        androidId = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.length() < 2 || androidId.equals("0000000000000000"))
            androidId = randomId();
    }

    /**
     * 使用Java API - getNetworkInterfaces方式获取wlan0/eth0的MAC地址
     */
    private static String getMacByJavaAPI() {
        // Stops at the first interface named wlan0 or eth0; if that one has no hardware address it
        // returns null without looking at the other name.
        String strMacAddr = null;
        try {
            // 获取所有的网络接口
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface netInterface = interfaces.nextElement();
                // 如果是无线网卡
                if ("wlan0".equals(netInterface.getName()) || "eth0".equals(netInterface.getName())) {
                    // 得到MAC地址
                    byte[] addr = netInterface.getHardwareAddress();
                    if (addr == null || addr.length == 0) {
                        return null;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        // Each byte becomes two uppercase hex digits and a colon; the trailing
                        // colon is removed and the text lowercased, so bytes 0x1A,0x2B,... give
                        // "1a:2b:...".
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    strMacAddr = buf.toString().toLowerCase(Locale.getDefault());
                    break;
                }
            }
        } catch (Throwable e) {
            return null;
        }
        return strMacAddr;
    }

    /**
     * 通过系统提供的接口获得MAC地址，需要ACCESS_WIFI_STATE权限
     */
    private static String getMacBySystemInterface(Context context) {
        // Gives "" for a null context, a missing ACCESS_WIFI_STATE grant, or any Throwable, so
        // callers never get an exception from it.
        try {
            if (context == null) {
                return "";
            }
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                return wifiInfo.getMacAddress();
            } else {
                return "";
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * 进行系统判断，通过不同方式获得mac地址,目前暂时不做新式系统适配
     */
    public void obtainMac(Activity activity) {
        if (activity == null) {
            // getDeviceId rejects this placeholder value, so with no activity the MAC never
            // becomes the device id.
            mac = "02:00:00:00:00:00";
            return;
        }
        // Below API 23 only the WifiManager route is used. From API 23 the interface route is
        // tried first, and the WifiManager route is used only when it yields null or "".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getMacBySystemInterface(activity);
        } else {
            //暂时统一使用java获取mac地址的方式，如有获取不到的，再适配不同手机进行获取mac
            mac = getMacByJavaAPI();
            if (TextUtils.isEmpty(mac)) {
                mac = getMacBySystemInterface(activity);
            }
        }
        return;
    }

    /**
     * 获取其他id(渠道号，报名号等)
     */
    public void obtainOtherID(Context mContext) {
        // A vestId stored in SharePreferencesCache overrides the asset's vId. getString throws on
        // a missing key, so fields assigned before the failing key keep their new values and the
        // rest keep their old ones.
        String otherconfigStr = FileObtainUtil.getAssetConfigs(mContext, "yw_otherconfig.json");
        try {
            JSONObject otherconfigObj = new JSONObject(otherconfigStr);
            String vestIdTemp = SharePreferencesCache.getString("vestId");
            if (TextUtils.isEmpty(vestIdTemp)) {
                vestId = otherconfigObj.getString("vId");
            } else {
                vestId = vestIdTemp;
            }
            planId = otherconfigObj.getString("pId");
            statisticsAppId = otherconfigObj.getString("statisticsAppId");
            statisticsAppName = otherconfigObj.getString("statisticsAppName");
            statisticsSerialNumber = otherconfigObj.getString("statisticsSerialNumber");
            sdkChannelId = otherconfigObj.getString("sdkChannelId");
            douYouChannelId = otherconfigObj.getString("douYouChannelId");
            mGameActivityClassName = otherconfigObj.getString("gameActivityClassName");
            LogUtil.d("************otherconfig参数*************");
            LogUtil.d("vid: " + vestId);
            LogUtil.d("planId: " + planId);
            LogUtil.d("statisticsAppId: " + statisticsAppId);
            LogUtil.d("statisticsAppName: " + statisticsAppName);
            LogUtil.d("statisticsSerialNumber: " + statisticsSerialNumber);
            LogUtil.d("sdkChannelId: " + sdkChannelId);
            LogUtil.d("douYouChannelId: " + douYouChannelId);
            LogUtil.d("gameActivityClassName: " + mGameActivityClassName);
            LogUtil.d("*******************************************");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备信息
     */
    private void obtainIMEI(Activity activity) {
        // On API 23 and above nothing is read here; IMEI and IMSI are filled only when
        // onHasPermission is invoked through the permission callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onHasPermission();
        }
    }

    private void obtainIMEI() {
        TelephonyManager mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Either call may return null; getIMEI and getIMSI turn null into "".
        IMEI = mTelephonyManager.getDeviceId();
        IMSI = mTelephonyManager.getSubscriberId();
    }

    /**
     * 获取包名
     */
    private void obtainPackageName(Activity activity) {
        packageName = activity.getPackageName();
    }

    /**
     * 获取版本(app)
     */
    private void obtainVersionName(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
            // 当前应用的版本名称
            appVersionName = packageInfo.versionName;
            // The app label from the manifest, turned into a String; on NameNotFoundException both
            // appVersionName and appName keep their previous values.
            appName = String.valueOf(activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void obtainUserAgent(Activity ac) {
    }

    @Override
    public void onHasPermission() {
        // Reads IMEI only up to API 28, so on newer systems IMEI stays "" and getDeviceId moves on
        // to the MAC and later sources.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
            obtainIMEI();
    }

    @Override
    public void onUserHasAlreadyTurnedDown(String... permission) {

    }

    @Override
    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {

    }

    //乒乓随机id
    private String randomId() {
        String deviceId = "";
        // A stored id longer than five characters is reused, so the id stays the same across
        // launches. Otherwise a new one is built from "r_", a random double below 1000000 and the
        // ten-digit seconds value, and then saved.
        if (SharePreferencesCache.getDeviceId().length() > 5) {
            deviceId = SharePreferencesCache.getDeviceId();
        } else {
            deviceId = "r_" + Math.random() * 1000000 + getUserLocalTime();
            SharePreferencesCache.setDeviceId(deviceId);
        }
        return deviceId;
    }

    /**
     * 获取时间戳(到秒)
     */
    public String getUserLocalTime() {
        String str = String.valueOf(System.currentTimeMillis());
        // Current epoch milliseconds have thirteen digits, so keeping the first ten gives whole
        // seconds; this relies on that digit count.
        str = str.substring(0, 10);
        return str;
    }

    public String getSDK_VERSION() {
        return SDK_VERSION;
    }

    public String getIMEI() {
        return IMEI == null ? "" : IMEI;
    }

    public String getIMSI() {
        return IMSI == null ? "" : IMSI;
    }

    public String getPackageName() {
        return packageName == null ? "" : packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getUserAgent() {
        return userAgent == null ? "" : userAgent;
    }

    public String getMac() {
        return mac == null ? "" : mac;
    }

    /**
     * Each candidate must be longer than five characters. For example, with IMEI "" (API 29+) and
     * mac equal to the placeholder, a non-zero oaid is chosen, and Android ID is consulted only
     * after that.
     */
    public String getDeviceId() {
        String deviceId;
        if (IMEI != null && IMEI.length() > 5) {// 优先使用IMEI
            deviceId = IMEI;
        } else if (mac != null && mac.length() > 5 && !"02:00:00:00:00:00".equals(mac)) {// 如果MAC不为零
            deviceId = mac;
        } else if (oaid != null && oaid.length() > 5 && !oaid.equals("0000000000000000")) {
            deviceId = oaid;
        } else if (androidId != null && androidId.length() > 5 && !androidId.equals("0000000000000000")) {
            deviceId = androidId;
        } else {
            // Can only be reached when androidId is also unusable, but obtainAndroidId already
            // replaces such values with randomId, so after init this branch is rare.
            deviceId = randomId();
        }
        return deviceId;
    }

    public String getIp() {
        return ip == null ? "" : ip;
    }

    public String getOaid() {
        return oaid == null ? "" : oaid;
    }

    public String getVaid() {
        return vaid == null ? "" : vaid;
    }

    public String getAaid() {
        return aaid == null ? "" : aaid;
    }

    public String getVestId() {
        return vestId == null ? "0" : vestId;
    }

    public String getPlanId() {
        return planId == null ? "0" : planId;
    }

    public String getStatisticsAppId() {
        return statisticsAppId == null ? "0" : statisticsAppId;
    }

    public String getStatisticsAppName() {
        return statisticsAppName == null ? "0" : statisticsAppName;
    }

    public String getStatisticsSerialNumber() {
        return statisticsSerialNumber == null ? "0" : statisticsSerialNumber;
    }

    /**
     * Returns the versionName read from PackageManager, not the static gameVersion field.
     */
    public String getGameVersion() {
        return appVersionName;
    }

    public String getGameActivityClassName() {
        return mGameActivityClassName;
    }

    public String getDouYouChannelId() {
        return douYouChannelId;
    }

    public void setDouYouChannelId(String douYouChannelId) {
        this.douYouChannelId = douYouChannelId;
    }

    public String getDylymsgId() {
        return dylymsgId;
    }

    public void setDylymsgId(String dylymsgId) {
        this.dylymsgId = dylymsgId;
    }

    public String getSdkChannelId() {
        return sdkChannelId;
    }

    public void setSdkChannelId(String sdkChannelId) {
        this.sdkChannelId = sdkChannelId;
    }

    /**
     * Passes the context to the plugin's own initialisation and does nothing when the plugin
     * failed to load.
     */
    public void initOAID(Context ac) {
        if (mPluginOAID != null) {
            mPluginOAID.initOAID(ac);
        }
    }

    /**
     * 获取时区
     */
    private static String getTimeZone(int item) {
        // Only item 1 produces text, such as "TimeZone   GMT+01:00 Timezon id :: Europe/Berlin";
        // any other value gives null.
        TimeZone tz = TimeZone.getDefault();
        if (item == 1) {
            return "TimeZone   " + tz.getDisplayName(false, TimeZone.SHORT)
                    + " Timezon id :: " + tz.getID();
        }
        return null;
    }

    public void setXData() {
        // Requires init to have set mContext first. The call order matters because setData
        // receives fields filled by the earlier obtain steps, and Build.MODEL is passed in three
        // positions.
        String tid = getTimeZone(1);
        //获取手机电量
        int level = getBatteryInfo();

        //获取手机当前得亮度
        int brightness = -1;
        ContentResolver resolver = mContext.getContentResolver();
        try {
            // Left at -1 when the brightness setting does not exist, so ApiDataBean can tell a
            // missing value from a real level.
            brightness = Settings.System.getInt(resolver,
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            LogUtil.e("亮度获取失败");
        }

        //乒乓参数
        ApiDataBean.getInstance().setData(MemoryCache.getInstance().getGameId(), getDeviceId(), getIMEI(),
                getIMSI(), getOaid(), getVaid(), getAaid(), getMac(), Build.BRAND, Build.MODEL,
                Build.SUPPORTED_ABIS[0], androidId, Build.MODEL, Build.VERSION.RELEASE, SDK_VERSION,
                gameVersion, getPackageName(), networkType, tid, level, innerIp, brightness, mDisplayY,
                mDisplayX, getUserAgent(), wifiName, isMulator, Build.MODEL, getVestId(), getPlanId(), dylymsgId);
    }

    /*
     * 获取手机当前得电量
     */
    private int getBatteryInfo() {
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage, normally 0 to 100,
        // read straight from the system service.
        BatteryManager mBatteryManager = (BatteryManager) mContext.getSystemService(Context.BATTERY_SERVICE);
        return mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
