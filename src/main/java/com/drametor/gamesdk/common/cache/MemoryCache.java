/*
 * Holds the SDK's in-memory session state as one process-wide instance. Typed fields cover
 * identity (game id, uid, device id, mobile, app key), login, real-name and payment flags, and UI
 * switches. A string-keyed map holds any other configuration value. Several string setters replace
 * empty input with a fixed fallback, so their getters never return empty once that field is set.
 * The map is read and written through `put` overloads and typed getters that return a default when
 * an entry is missing or has another type, all under one lock. Nothing here is persisted, so the
 * state lasts only as long as the process.
 */
package com.drametor.gamesdk.common.cache;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.drametor.gamesdk.common.bean.FloatWindowDataBean;
import com.drametor.gamesdk.common.config.ApiStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class MemoryCache {
    /**
     * `volatile` lets the double-checked locking in `getInstance` publish the instance safely, so
     * no thread can see a partly constructed object.
     */
    private static volatile MemoryCache sCache;
    private Application mApplication;
    private boolean isInit;
    private boolean isLogin;
    private boolean isOpenLog;
    private boolean isWantLogin;
    private String appKey;
    private String gameId = "1000";
    /**
     * `uid`, `mobile`, `deviceId` and `wxAppId` start as "1", and their setters put "1" back on
     * null or empty input, so their getters never return null or empty.
     */
    private String uid = "1";
    private String mobile = "1";
    private boolean isIdCard = false;//是否实名认证
    private boolean canPlay = false; //是否可以游戏
    private boolean isAdult = false;//是否成年
    private String deviceId = "1";
    private Context mApplicationContext;
    private String wxAppId = "1";
    private boolean openStatisticsSdk = false;
    private boolean payStatus;
    private String payChannel;
    private boolean isShowFcmPhoto = true;
    private boolean isAgreeCheck = true;//用户是否同意隐私协议
    private boolean isBindMobileForce;//绑定手机号时，是否强制绑定
    private boolean isShowBindMobileForce;//是否展示强制绑定手机号页面
    private boolean isShowMobileAuthLogin = true;//是否展示手机号授权按钮
    private boolean isCanClosePhoneAuth = true;//是否可以关闭手机号授权
    private boolean isShowPeople;//是否显示人脸
    private boolean mHasJuHeADSdk = false; //是否集成聚合广告SDK
    private int wxIconStatus;
    private String phoneAuthKey;
    /**
     * Stays null until `setFloatWindowList` or the first `getFloatWindowList` call assigns a list.
     */
    private List<FloatWindowDataBean> floatWindowList;
    private boolean isNeedUpdate = false;
    private String updateUrl;
    /**
     * Generic store for values that have no typed field. `ConcurrentHashMap` rejects null keys and
     * values, so the `put` overloads and getters filter some of these before the map is touched.
     */
    private ConcurrentHashMap<String, Object> mConfigs = new ConcurrentHashMap<>();
    /**
     * Held around every map access in the getters, the `put` overloads and `clearAll`, so each
     * lookup and its type check run without a concurrent clear or put in between.
     */
    private ReentrantLock mLock = new ReentrantLock();

    private MemoryCache() {

    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * class lock, stops two racing threads from each creating an instance.
     */
    public static MemoryCache getInstance() {
        if (sCache == null) {
            synchronized (MemoryCache.class) {
                if (sCache == null) {
                    sCache = new MemoryCache();
                }
            }
        }
        return sCache;
    }

    /**
     * Empties only the key-value map. Typed fields such as `uid` or `isLogin` keep their values.
     */
    public void clearAll() {
        mLock.lock();
        mConfigs.clear();
        mLock.unlock();
    }

    /**
     * A null or empty key returns null without locking. A key that is not present also returns
     * null, so callers cannot tell a missing key from a rejected one.
     */
    public Object get(String key) {
        if (TextUtils.isEmpty(key))
            return null;
        mLock.lock();
        Object object = mConfigs.get(key);
        mLock.unlock();
        return object;
    }

    /**
     * Unlike the other getters, this one has no empty-key check, so a null key reaches
     * `ConcurrentHashMap.get`, which throws `NullPointerException`. A missing entry, or one of
     * another type, yields `defaultApiStatus`.
     */
    public ApiStatus getApiStatus(String key, ApiStatus defaultApiStatus) {
        mLock.lock();
        Object c = mConfigs.get(key);
        ApiStatus apiStatus = (c instanceof ApiStatus) ? (ApiStatus) c : defaultApiStatus;
        mLock.unlock();
        return apiStatus;
    }

    public String getAppKey() {
        return appKey;
    }

    public Application getApplication() {
        return mApplication;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * An empty key returns false whatever `defaultValue` is. A value stored as the String "true"
     * is not a `Boolean`, so it also yields `defaultValue`.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        mLock.lock();
        Object c = mConfigs.get(key);
        boolean b = (c instanceof Boolean) ? (boolean) c : defaultValue;
        mLock.unlock();
        return b;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Creates the list on first use and returns the same instance on every call, so items a caller
     * adds stay in the cache.
     */
    public List<FloatWindowDataBean> getFloatWindowList() {
        if (floatWindowList == null) {
            floatWindowList = new ArrayList<>();
        }
        return floatWindowList;
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * Only an `Integer` matches. For example, a `Long` 5 stored through `put(String, Object)`
     * returns `defaultValue`. An empty key returns 0, not the default.
     */
    public int getInt(String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        mLock.lock();
        Object c = mConfigs.get(key);
        int i = (c instanceof Integer) ? (int) c : defaultValue;
        mLock.unlock();
        return i;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPhoneAuthKey() {
        return phoneAuthKey;
    }

    /**
     * Returns "" for an empty key, a missing entry or a non-String value.
     */
    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        mLock.lock();
        Object object = mConfigs.get(key);
        String s = object instanceof String ? (String) object : "";
        mLock.unlock();
        return s;
    }

    public String getUid() {
        return uid;
    }


    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public int getWxIconStatus() {
        return wxIconStatus;
    }


    public boolean isAdult() {
        return isAdult;
    }

    public boolean isAgreeCheck() {
        return isAgreeCheck;
    }

    public boolean isBindMobileForce() {
        return isBindMobileForce;
    }

    public boolean isCanClosePhoneAuth() {
        return isCanClosePhoneAuth;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public boolean isHasJuHeADSdk() {
        return mHasJuHeADSdk;
    }

    public boolean isIdCard() {
        return isIdCard;
    }

    public boolean isInit() {
        return isInit;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public boolean isOpenLog() {
        return isOpenLog;
    }

    public boolean isOpenStatisticsSdk() {
        return openStatisticsSdk;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public boolean isShowBindMobileForce() {
        return isShowBindMobileForce;
    }

    public boolean isShowFcmPhoto() {
        return isShowFcmPhoto;
    }

    public boolean isShowPeople() {
        return isShowPeople;
    }

    /**
     * Reads the same flag as `isShowPeople`.
     */
    public boolean isShowPeopleAPPEA() {
        return isShowPeople;
    }

    public boolean isShowPhoneAuthLogin() {
        return isShowMobileAuthLogin;
    }

    public boolean isWantLogin() {
        return isWantLogin;
    }

    /**
     * A null value is ignored and any earlier entry for the key stays. A null key throws
     * `NullPointerException` from the map.
     */
    public void put(String key, Object value) {
        if (value == null) {
            return;
        }
        mLock.lock();
        mConfigs.put(key, value);
        mLock.unlock();
    }

    public void setAdult(boolean adult) {
        isAdult = adult;
    }

    public void setAgreeCheck(boolean agreeCheck) {
        isAgreeCheck = agreeCheck;
    }

    /**
     * Empty input is ignored rather than replaced, so `appKey` stays null until a non-empty key
     * arrives, and later empty calls keep the last good value.
     */
    public void setAppKey(String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            return;
        }
        this.appKey = appKey;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    public void setApplicationContext(Context applicationContext) {
        mApplicationContext = applicationContext;
    }

    public void setBindMobileForce(boolean bindMobileForce) {
        isBindMobileForce = bindMobileForce;
    }

    public void setCanClosePhoneAuth(boolean canClosePhoneAuth) {
        isCanClosePhoneAuth = canClosePhoneAuth;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    /**
     * For example, `setDeviceId("")` leaves "1" and `setDeviceId("abc")` stores "abc".
     */
    public void setDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            this.deviceId = "1";
            return;
        }
        this.deviceId = deviceId;
    }

    /**
     * A null list is ignored, so the field cannot be cleared here. The given list is kept by
     * reference, not copied.
     */
    public void setFloatWindowList(List<FloatWindowDataBean> floatWindowList) {
        if (floatWindowList == null) {
            return;
        }
        this.floatWindowList = floatWindowList;
    }

    public void setGameId(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            this.gameId = "1000";
            return;
        }
        this.gameId = gameId;
    }

    public void setHasJuHeADSdk(boolean hasJuHeADSdk) {
        mHasJuHeADSdk = hasJuHeADSdk;
    }

    public void setIdCard(boolean idCard) {
        isIdCard = idCard;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            this.mobile = "1";
            return;
        }
        this.mobile = mobile;
    }

    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }

    public void setOpenLog(boolean openLog) {
        isOpenLog = openLog;
    }

    public void setOpenStatisticsSdk(boolean openStatisticsSdk) {
        this.openStatisticsSdk = openStatisticsSdk;
    }

    /**
     * `payChannel` starts as null, unlike the other fallback fields, so `getPayChannel` returns
     * null only before the first call.
     */
    public void setPayChannel(String payChannel) {
        if (TextUtils.isEmpty(payChannel)) {
            this.payChannel = "1";
            return;
        }
        this.payChannel = payChannel;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * `phoneAuthKey` also starts as null and falls back to "1" on empty input.
     */
    public void setPhoneAuthKey(String phoneAuthKey) {
        if (TextUtils.isEmpty(phoneAuthKey)) {
            this.phoneAuthKey = "1";
            return;
        }
        this.phoneAuthKey = phoneAuthKey;
    }

    public void setShowBindMobileForce(boolean showBindMobileForce) {
        isShowBindMobileForce = showBindMobileForce;
    }

    public void setShowFcmPhoto(boolean showFcmPhoto) {
        isShowFcmPhoto = showFcmPhoto;
    }

    public void setShowMobileAuthLogin(boolean showMobileAuthLogin) {
        isShowMobileAuthLogin = showMobileAuthLogin;
    }

    public void setShowPeople(boolean showPeople) {
        isShowPeople = showPeople;
    }

    public void setUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            this.uid = "1";
            return;
        }
        this.uid = uid;
    }

    /**
     * Stores the argument as given, including null or empty.
     */
    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setWantLogin(boolean wantLogin) {
        isWantLogin = wantLogin;
    }

    public void setWxAppId(String wxAppId) {
        if (TextUtils.isEmpty(wxAppId)) {
            this.wxAppId = "1";
            return;
        }
        this.wxAppId = wxAppId;
    }

    public void setWxIconStatus(int wxIconStatus) {
        this.wxIconStatus = wxIconStatus;
    }

    /**
     * An empty String is dropped, and so is a null one. `getString` returns "" in either case.
     */
    public void put(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        mLock.lock();
        mConfigs.put(key, value);
        mLock.unlock();
    }

    /**
     * The value is boxed to `Boolean`, which `getBoolean` recognises.
     */
    public void put(String key, boolean value) {
        mLock.lock();
        mConfigs.put(key, value);
        mLock.unlock();
    }

    /**
     * A null value reaches `ConcurrentHashMap.put` and throws `NullPointerException`, unlike the
     * Object overload, which drops null.
     */
    public void put(String key, ApiStatus value) {
        mLock.lock();
        mConfigs.put(key, value);
        mLock.unlock();
    }

    /**
     * The value is boxed to `Integer`, the only type `getInt` accepts.
     */
    public void put(String key, int value) {
        mLock.lock();
        mConfigs.put(key, value);
        mLock.unlock();
    }
}
