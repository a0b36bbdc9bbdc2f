/*
 * Keeps the SDK's session state in one lazily created shared instance. That state covers the init
 * response and the Device parsed from it, the login response and the Uinfo parsed from it, the
 * game's callback listeners, the game Activity, and role, order and adult data. A login response
 * enters through handleLoginSuccess. It closes open dialogs and sets the logged-in flag. A null or
 * non-success response goes to the login listener as a failure; otherwise the response is stored
 * with setLoginBean before the token and uid are reported. setInitBean and setLoginBean each
 * decode a string with the game key from ChannelConfig and parse the JSON result, so getDevice and
 * getUinfo return null until those setters have run. The access token is also saved through
 * SpUtils so getLasetToken can read it back later.
 */
package com.xh.channel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xh.channel.bean.BallConfigBean;
import com.xh.channel.bean.Device;
import com.xh.channel.bean.ExitGameBean;
import com.xh.channel.bean.InitBean;
import com.xh.channel.bean.LoginBean;
import com.xh.channel.bean.OrderBean;
import com.xh.channel.bean.RealnameInfoBean;
import com.xh.channel.bean.SdkUserInfo;
import com.xh.channel.bean.Uinfo;
import com.xh.channel.constants.SDKConstants;
import com.xh.channel.dialog.LoginDialogTips;
import com.xh.channel.tools.DialogStack;
import com.xh.fastjson.JSONObject;
import com.xh.libcommon.global.AppGlobals;
import com.xh.libcommon.listener.IExitListener;
import com.xh.libcommon.listener.IInitListener;
import com.xh.libcommon.listener.ILoginListener;
import com.xh.libcommon.listener.ILogoutListener;
import com.xh.libcommon.listener.IPayListener;
import com.xh.libcommon.listener.ISwitchAccountListener;
import com.xh.libcommon.model.OrderInfo;
import com.xh.libcommon.model.RoleInfo;
import com.xh.libcommon.model.UserInfo;
import com.xh.libcommon.tools.ChannelConfig;
import com.xh.libcommon.tools.LogUtil;
import com.xh.libcommon.tools.SpUtils;
import com.xh.libcommon.tools.encrypt.EncryptUtils;

import java.io.File;

public class SDKManager {

    /**
     * Set only through setInitBean, which derives the device field from it at the same time.
     */
    private InitBean initBean;
    private LoginBean loginBean;
    private SdkUserInfo sdkUserInfo;
    /**
     * Callbacks registered by the game; of these, only loginListener is invoked inside this class.
     */
    private IInitListener iInitListener;
    private ILoginListener loginListener;
    private ISwitchAccountListener switchAccountListener;
    private ILogoutListener logoutListener;
    private IPayListener payListener;
    public IExitListener iExitListener;
    /**
     * handleLoginSuccess hands this Activity to DialogStack.closeAll when a login response
     * arrives.
     */
    private Activity GameActivity;
    private BallConfigBean ballConfigBean;
    private Device device;

    /**
     * Role and order data are stored and returned as given; nothing in this class reads them.
     */
    private RoleInfo roleInfo;
    private OrderInfo orderInfo;
    private ExitGameBean mExitGameBean;
    private LoginDialogTips loginDialogTips;

    // 姓名 和身份证号
    private RealnameInfoBean realnameInfoBean;

    /**
     * Stays false until setAdult is called.
     */
    private boolean isAdult;

    private boolean isLogin = false;//标识 用户是否是登录成功
    /**
     * Created on first use by getMainHandler.
     */
    Handler mainHandler;

    /**
     * Builds the Handler lazily on the main Looper, so anything posted through it runs on the UI
     * thread whichever thread posts it.
     */
    public Handler getMainHandler() {
        if (null == mainHandler) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private Uinfo uinfo;

    public static SDKManager instance;

    /**
     * synchronized so that two threads making the first call at the same moment still share one
     * instance.
     */
    public static synchronized SDKManager getInstance() {
        if (instance == null) {
            instance = new SDKManager();
        }
        return instance;
    }


    public Activity getGameActivity() {
        return GameActivity;
    }

    public void setGameActivity(Activity gameActivity) {
        GameActivity = gameActivity;
    }

    public InitBean getInitBean() {
        return initBean;
    }

    public void setInitBean(InitBean initBean) {
        // Decodes common.device with the game key, and the result is parsed below as JSON for
        // Device. initBean, data and common must all be non-null or this line throws.
        String device = EncryptUtils.decodeString(initBean.data.common.device, ChannelConfig.getXhGameKey());
        LogUtil.openLog("device: " + device);

        // The cache directory is only looked up and printed; it does not feed into any stored
        // field.
        File cacheDir = AppGlobals.getApplication().getCacheDir();

        System.out.println("========》" + cacheDir.getPath());

        // fastjson maps the decoded JSON text onto a Device object.
        this.device = JSONObject.parseObject(device, Device.class);


        // Stored last, so if decoding or parsing above throws, both initBean and device keep their
        // previous values.
        this.initBean = initBean;
    }

    public Device getDevice() {
        return device;
    }

    public BallConfigBean getBallConfigBean() {
        return ballConfigBean;
    }

    public void setBallConfigBean(BallConfigBean ballConfigBean) {
        this.ballConfigBean = ballConfigBean;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;

        // parseUinfo returns a new object, or null when the decoded text is not a JSON object; in
        // that case getUinfo returns null.
        uinfo = new Uinfo().parseUinfo(loginBean.data.getUinfoJson());
        // Saving the token through SpUtils lets getLasetToken read it back independently of the
        // loginBean field.
        SpUtils.putValue(SDKConstants.token, loginBean.data.access_token);
    }

    public Uinfo getUinfo() {
        return uinfo;
    }

    /**
     * Returns the last token saved by setLoginBean, or an empty string when none has been saved.
     */
    public String getLasetToken() {
        return (String) SpUtils.getValue(SDKConstants.token, "");
    }

    public void setUserName(String userName) {
    }

    public SdkUserInfo getSdkUserInfo() {
        return sdkUserInfo;
    }

    public IInitListener getiInitListener() {
        return iInitListener;
    }

    public void setiInitListener(IInitListener iInitListener) {
        this.iInitListener = iInitListener;
    }

    public ILoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(ILoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public ISwitchAccountListener getSwitchAccountListener() {
        return switchAccountListener;
    }

    public void setSwitchAccountListener(ISwitchAccountListener switchAccountListener) {
        this.switchAccountListener = switchAccountListener;
    }

    public ILogoutListener getLogoutListener() {
        return logoutListener;
    }

    public void setLogoutListener(ILogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public IPayListener getPayListener() {
        return payListener;
    }

    public void setPayListener(IPayListener payListener) {
        this.payListener = payListener;
    }

    public IExitListener getiExitListener() {
        return iExitListener;
    }

    public void setiExitListener(IExitListener iExitListener) {
        this.iExitListener = iExitListener;
    }

    /**
     * 用户登录成功回调
     *
     * @param loginBean
     */
    public void handleLoginSuccess(LoginBean loginBean) {
        //关闭所有Loading窗口
        DialogStack.closeAll(getInstance().getGameActivity());
        setLogin(true);
        // A null response is reported to the listener as a failure with an empty message.
        if (loginBean == null) {
            if (loginListener != null) {
                loginListener.onLoginFailed("");
            }
            return;
        }

        // Any code other than SDKConstants.Codes.success counts as a failure, and the server's msg
        // is passed on to the listener.
        if (loginBean.getCode() != SDKConstants.Codes.success) {
            if (loginListener != null) {
                loginListener.onLoginFailed(loginBean.getMsg());
            }
            return;
        }

        //保存数据
        setLoginBean(loginBean);

        // Runs after setLoginBean, so getUinfo here holds the uid decoded from this same response.
        if (loginListener != null) {
            if (loginListener != null) {
                UserInfo userInfo = new UserInfo();
                userInfo.setToken(loginBean.data.access_token);
                userInfo.setUid(getUinfo().uid);
                loginListener.onLoginSuccess(userInfo);
            }
        }
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }


    public ExitGameBean getmExitGameBean() {
        return mExitGameBean;
    }


    public boolean isAdult() {
        return isAdult;
    }

    public void setAdult(boolean adult) {
        isAdult = adult;
    }

    /**
     * @return 是否登录成功
     */
    public boolean isLogin() {
        return isLogin;
    }

    /**
     * 判决，用户是否已登录成功
     *
     * @param login boolean
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Order response kept by orderInfo(OrderBean) and returned by getKrOrderInfo; it is separate
     * from the orderInfo field of type OrderInfo.
     */
    private OrderBean orderBean;

    public void orderInfo(OrderBean response) {
        orderBean = response;
    }

    public OrderBean getKrOrderInfo() {
        return orderBean;
    }
}
