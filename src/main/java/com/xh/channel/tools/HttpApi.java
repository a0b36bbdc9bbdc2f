/*
 * Sends the SDK's signed HTTP POST requests to the backend: initialisation, channel login, order
 * creation, role and device logging, the enter-game check and order queries. Each method fills a
 * HashMap with its own fields plus the channel ids from ChannelConfig, the device ID and a
 * timestamp. It then has HttpsParam compute an MD5 sign over those fields and adds the sign last.
 * Replies come back through JsonCallback, and most handlers post the result to the game activity's
 * UI thread through SDKManager before calling the caller's CallBack. Init stores its bean in
 * SDKManager, and login saves p_mid and mid to SpUtils for packHttpParams to read later.
 */
package com.xh.channel.tools;

import android.text.TextUtils;

import com.xh.channel.SDKManager;
import com.xh.channel.bean.BaseBean;
import com.xh.channel.bean.CheckEnterGameBean;
import com.xh.channel.bean.CheckOrderBean;
import com.xh.channel.bean.InitBean;
import com.xh.channel.bean.LoginBean;
import com.xh.channel.bean.OrderBean;
import com.xh.channel.constants.SDKConstants;
import com.xh.channel.interfaces.CallBack;
import com.xh.fastjson.JSONObject;
import com.xh.libcommon.tools.ChannelConfig;
import com.xh.libcommon.tools.DeviceUtil;
import com.xh.libcommon.tools.LogUtil;
import com.xh.libcommon.tools.PixUtils;
import com.xh.libcommon.tools.SpUtils;
import com.xh.libcommon.tools.XHSDKConfig;
import com.xh.libnetwork.ApiResponse;
import com.xh.libnetwork.ApiService;
import com.xh.libnetwork.JsonCallback;
import com.xh.libnetwork.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Stateless collection of static request builders; every call starts a new request and keeps
 * nothing between calls except what it writes to SDKManager or SpUtils.
 */
public class HttpApi {
    /**
     * Form field names sent to the server. The sign is built from the sorted keys, so renaming one
     * of these changes both the field sent and the string that gets hashed.
     */
    public static final String PID = "pid";
    public static final String GID = "gid";
    public static final String MID = "mid";
    public static final String P_MID = "p_mid";
    public static final String UNAME = "uname";
    public static final String PASSWORD = "password";
    public static final String MOBILE = "mobile";
    public static final String CODE = "code";
    public static final String TYPE = "type";
    public static final String UINFO = "uinfo";
    public static final String ANDROID = "android";
    public static final String OS = "os";
    public static final String SIGN = "sign";
    public static final String TM = "tm";
    public static final String REAL_NAME = "real_name";
    public static final String ID_NUMBER = "id_number";
    public static final String ROLE_INFO = "role_info";
    public static final String ACTION = "action";
    public static final String IDFA = "idfa";
    public static final String ACCESS_TOKEN = "access_token";


    /**
     * Sends the device ID, SDK version and package name (under app_version), and packHttpParams
     * adds the channel ids, time and sign. Because packHttpParams reads the P_MID and MID saved by
     * an earlier login, an init after login carries those ids instead of the configured ones.
     */
    public static void init(final CallBack callBack){
        HashMap<String, Object> param = new HashMap<>();
        param.put(IDFA, DeviceUtil.getDeviceID());
        param.put("sdk_version", ChannelConfig.SDK_VERSION);
        param.put("app_version", DeviceUtil.getPackageName());
        //打包参数
        HashMap<String, Object> packedparam =HttpsParam.packHttpParams(param);

        Request<InitBean> request = ApiService.<InitBean>post("/api/sdk/sy/init")
                .addParam(packedparam);
        request.execute(new JsonCallback<InitBean>() {
            @Override
            public void onSuccess(final ApiResponse<InitBean> response) {
                super.onSuccess(response);
                //分发到主线程回调接口
                SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null response or body ends here silently, so the caller gets neither
                        // onSuccess nor onError for that reply.
                        if (response == null) {
                            return;
                        }
                        if (response.body == null) {
                            return;
                        }
                        // The InitBean is stored in SDKManager before the callback runs, so code
                        // started from the callback can already read it.
                        if (response.body.getCode() == SDKConstants.Codes.success) {
                            SDKManager.getInstance().setInitBean(response.body);
                            callBack.onSuccess(response.body);
                        } else {
                            // A non-success code reports the server's msg, or the fixed 未知错误 text
                            // when msg is null or empty.
                            String infoNews = "未知错误";
                            if(!TextUtils.isEmpty(response.body.msg)){
                                infoNews =response.body.msg;
                            }
                            callBack.onError(infoNews);

                        }
                    }
                });

            }

            @Override
            public void onError(final ApiResponse<InitBean> response) {
                super.onError(response);
                SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Network-level failures pass only response.message to the caller, on the
                        // UI thread.
                        callBack.onError(response.message);
                    }
                });
            }
        });
    }

    /**
     * Logs in with channel-supplied fields plus the platform ids, signed with the game key. On
     * success the returned ids are saved and SDKManager handles the login before the optional
     * callback is told.
     */
    public static void channelLogin(final  CallBack callBack,HashMap<String, Object> channelParam){

        HashMap<String, Object> param = new HashMap<>();

        // Channel fields are copied first, so a channel key named pid, gid, p_mid, mid, os, idfa
        // or tm is overwritten by the platform value put below.
        iteratorMap(channelParam, param);
        param.put(PID, ChannelConfig.getXhPid());
        param.put(GID, ChannelConfig.getXhGid());
        param.put(P_MID, ChannelConfig.getXhPMid());
        param.put(MID, ChannelConfig.getXhMid());
        param.put(OS,ANDROID);
        param.put(IDFA, DeviceUtil.getDeviceID());
        param.put(TM, System.currentTimeMillis() / 1000L);
        // The sign is computed before the sign field exists in the map, so it covers every other
        // field but not itself. The same order holds in every request builder here.
        String sign = HttpsParam.encodeMd5Parameter(param,ChannelConfig.getXhGameKey());
        param.put(SIGN,sign);

        Request<LoginBean> request = ApiService.<LoginBean>post("/api/partner/login")
                .addParam(param);
        request.execute(new JsonCallback<LoginBean>() {
            @Override
            public void onSuccess(final ApiResponse<LoginBean> response) {
                super.onSuccess(response);
                if (response != null && response.body != null) {
                    LogUtil.openLog("channer login=====> " + response.body.toString());
                }

                // The login's p_mid and mid are kept under the SpUtils keys P_MID and MID, which
                // packHttpParams reads. An empty value leaves whatever was saved before in place.
                if (!TextUtils.isEmpty(response.body.data.p_mid)) {
                    SpUtils.putValue("P_MID",response.body.data.p_mid);
                }

                if (!TextUtils.isEmpty(response.body.data.mid)) {
                    SpUtils.putValue("MID",response.body.data.mid);
                }

                SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // SDKManager processes the login result first, so its state is updated by
                        // the time the game's callback sees the bean.
                        SDKManager.getInstance().handleLoginSuccess(response.body);
                        // callBack may be null here; in that case the login is still handled, but
                        // nobody is notified.
                        if(callBack != null) {
                            callBack.onSuccess(response.body);
                        }
                    }
                });

            }

            @Override
            public void onError(final ApiResponse<LoginBean> response) {
                super.onError(response);
                SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onError(response.message);
                        }
                    }
                });
            }

        });
    }
    /**
     * Map 进行遍历 将 map key 和 value 存入 另一个map
     * */
    public static void iteratorMap(HashMap<String, Object> channelParam,HashMap<String, Object> param) {
        // Copies every entry into param, replacing any value param already holds under the same
        // key. channelParam itself is not changed.
        Set<Map.Entry<String, Object>> entrySet = channelParam.entrySet();
        Iterator<Map.Entry<String, Object>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> en = it.next();
            String k =en.getKey();
            Object v =en.getValue();
            // Each pair is printed to standard output as key=value while copying.
            System.out.println(k + "=" + v);
            param.put(k,v);
        }
    }


    /**
     * Creates an order from the order and role info held in SDKManager, so both must be set before
     * this call. The reply, whatever its code, goes to callBack.onSuccess on the UI thread.
     */
    public static void payOrder(final  CallBack callBack){

        HashMap<String, Object> param = new HashMap<>();

        param.put(ACCESS_TOKEN, SDKManager.getInstance().getLasetToken());
        param.put("game_order_no", SDKManager.getInstance().getOrderInfo().cpOrderId);
        // An empty extraParams is sent as the literal "unknown" instead of an empty game_ext.
        param.put("game_ext", SDKManager.getInstance().getOrderInfo().extraParams.isEmpty() ? "unknown" : SDKManager.getInstance().getOrderInfo().extraParams);
        param.put("amt", SDKManager.getInstance().getOrderInfo().price);
        param.put("goods_name", SDKManager.getInstance().getOrderInfo().goodsName);
        param.put("role_name", SDKManager.getInstance().getRoleInfo().role_name);
        param.put("role_id", SDKManager.getInstance().getRoleInfo().role_id);
        param.put("role_level", SDKManager.getInstance().getRoleInfo().role_level);
        param.put("server_id", SDKManager.getInstance().getRoleInfo().server_id);
        param.put("server_name", SDKManager.getInstance().getRoleInfo().server_name);

        // When SpUtils holds a non-empty riskControlInfo, it is wrapped as a JSON object
        // {"risk_control_info": value} and sent as the partner_data string. Since it is added
        // before signing, it is part of the signed text; otherwise partner_data is omitted.
        String riskControlInfo =(String) SpUtils.getValue("riskControlInfo","");
        if(!TextUtils.isEmpty(riskControlInfo)){
            JSONObject json = new JSONObject();
            LogUtil.openLog("riskControlInfo: " + riskControlInfo);
            json.put("risk_control_info",riskControlInfo);
            param.put("partner_data",json.toJSONString());
        }

        param.put(PID, ChannelConfig.getXhPid());
        param.put(GID, ChannelConfig.getXhGid());
        param.put(MID, ChannelConfig.getXhMid());
        param.put(IDFA, DeviceUtil.getDeviceID());
        param.put(P_MID, ChannelConfig.getXhPMid());
        param.put(TM, System.currentTimeMillis() / 1000L);
        param.put(OS,ANDROID);
        param.put(SIGN, HttpsParam.encodeMd5Parameter(param,ChannelConfig.getXhGameKey()));


        Request<OrderBean> request = ApiService.<OrderBean>post("/api/partner/order")
                .addParam(param);
        request.execute(new JsonCallback<OrderBean>() {
            @Override
            public void onSuccess(final ApiResponse<OrderBean> response) {
                super.onSuccess(response);
                SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                         callBack.onSuccess(response.body);
                    }
                });
            }

            @Override
            public void onError(final ApiResponse<OrderBean> response) {
                super.onError(response);
                SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(response.message);
                    }
                });
            }
        });
    }

    /**
     * Same order request as payOrder, but it writes into the caller's map. Caller fields with
     * these names are overwritten, and the map keeps all added fields and the sign after the call.
     * No partner_data is added here.
     */
    public static void ysdkPayOrder(final  CallBack callBack, HashMap<String, Object> param){

        param.put(ACCESS_TOKEN, SDKManager.getInstance().getLasetToken());
        param.put("game_order_no", SDKManager.getInstance().getOrderInfo().cpOrderId);
        param.put("game_ext", SDKManager.getInstance().getOrderInfo().extraParams.isEmpty() ? "unknown" : SDKManager.getInstance().getOrderInfo().extraParams);
        param.put("amt", SDKManager.getInstance().getOrderInfo().price);
        param.put("goods_name", SDKManager.getInstance().getOrderInfo().goodsName);
        try {
                // role_name is URL-encoded as UTF-8 here, and the encoded form is what gets
                // signed. UTF-8 is a charset every Java platform must support, so the raw-name
                // fallback is not expected to run.
                param.put("role_name", URLEncoder.encode(SDKManager.getInstance().getRoleInfo().role_name,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            param.put("role_name", SDKManager.getInstance().getRoleInfo().role_name);
            e.printStackTrace();
        }
        param.put("role_id", SDKManager.getInstance().getRoleInfo().role_id);
        param.put("role_level", SDKManager.getInstance().getRoleInfo().role_level);
        param.put("server_id", SDKManager.getInstance().getRoleInfo().server_id);
        param.put("server_name", SDKManager.getInstance().getRoleInfo().server_name);

        param.put(PID, ChannelConfig.getXhPid());
        param.put(GID, ChannelConfig.getXhGid());
        param.put(MID, ChannelConfig.getXhMid());
        param.put(IDFA, DeviceUtil.getDeviceID());
        param.put(P_MID, ChannelConfig.getXhPMid());
        param.put(TM, System.currentTimeMillis() / 1000L);
        param.put(OS,ANDROID);
        param.put(SIGN, HttpsParam.encodeMd5Parameter(param,ChannelConfig.getXhGameKey()));


        Request<OrderBean> request = ApiService.<OrderBean>post("/api/partner/order")
                .addParam(param);
        request.execute(new JsonCallback<OrderBean>() {
            @Override
            public void onSuccess(final ApiResponse<OrderBean> response) {
                super.onSuccess(response);
                SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(response.body);
                    }
                });
            }

            @Override
            public void onError(final ApiResponse<OrderBean> response) {
                super.onError(response);
                SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(response.message);
                    }
                });
            }
        });
    }

    /**
     * Reports a role event: role_info is sent URL-encoded and action as given, together with the
     * access token and the channel ids. The reply goes to callBack.onSuccess, whatever its code.
     */
    public static void roleLog(final  CallBack callBack, String role_info,String action){

        HashMap<String, Object> param = new HashMap<>();

        param.put(ACCESS_TOKEN,SDKManager.getInstance().getLasetToken());
        param.put(PID, ChannelConfig.getXhPid());
        param.put(GID, ChannelConfig.getXhGid());
        param.put(MID, ChannelConfig.getXhMid());
        param.put(P_MID, ChannelConfig.getXhPMid());
        param.put(OS,ANDROID);
        param.put(IDFA, DeviceUtil.getDeviceID());
        param.put(TM, System.currentTimeMillis() / 1000L);
        // The one-argument URLEncoder.encode uses the platform's default charset. The encoded
        // string, not the raw one, is part of the signed text.
        param.put(ROLE_INFO, URLEncoder.encode(role_info));
        param.put(ACTION,action);
        param.put(SIGN,HttpsParam.encodeMd5Parameter(param,ChannelConfig.getXhGameKey()));

        Request<BaseBean> request = ApiService.<BaseBean>post("/api/log/role")
                .addParam(param);
        request.execute(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(final ApiResponse<BaseBean> response) {
                super.onSuccess(response);
                SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(response.body);
                    }
                });
            }

            @Override
            public void onError(final ApiResponse<BaseBean> response) {
                super.onError(response);
                SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(response.message);
                    }
                });
            }
        });
    }

    /**
     * Sends device details once with no caller callback. The only outcome is a log line when the
     * server returns the success code.
     */
    public static void deviceLog(){
        HashMap<String, Object> param = new HashMap<>();
        param.put(GID, ChannelConfig.getXhGid());
        param.put(PID, ChannelConfig.getXhPid());
        param.put(P_MID, ChannelConfig.getXhPMid());
        param.put(MID, ChannelConfig.getXhMid());
        param.put(TM, System.currentTimeMillis() / 1000L);
        param.put(OS,ANDROID);
        param.put(IDFA,DeviceUtil.getDeviceID());
        param.put("package_name",DeviceUtil.getPackageName());
        param.put("sdk_ver",SDKConstants.SDK_VERSION);
        param.put("wpi",PixUtils.getScreenWidth());
        param.put("hpi",PixUtils.getScreenWidth());
        param.put("device_brand", DeviceUtil.getPhoneBrand());
        param.put("device_model", DeviceUtil.getPhoneModel());
        param.put("os_ver", DeviceUtil.getVersionRelease());
        param.put(SIGN,HttpsParam.encodeMd5Parameter(param,ChannelConfig.getXhGameKey()));
        Request<BaseBean> request = ApiService.<BaseBean>post("/api/log/device")
                .addParam(param);
        request.execute(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(final ApiResponse<BaseBean> response) {
                super.onSuccess(response);
                LogUtil.d("deviceLog: " + response.body.toString());
                // Any non-success code and any network error are dropped without notice.
                if (response.body.code.intValue() == SDKConstants.Codes.success) {
                    LogUtil.openLog("Equipment information reported successfully！ ");
                }
            }

            @Override
            public void onError(final ApiResponse<BaseBean> response) {
                super.onError(response);
            }

        });
    }

    /**
     * Sends only gid, pid and tm with their sign, with no token or device ID. callBack is
     * optional.
     */
    public static void checkEnterGame(final CallBack callBack) {
        HashMap<String, Object> param = new HashMap<>();
        param.put(GID, ChannelConfig.getXhGid());
        param.put(PID, ChannelConfig.getXhPid());
        param.put(TM, System.currentTimeMillis() / 1000L);
        param.put(SIGN, HttpsParam.encodeMd5Parameter(param,ChannelConfig.getXhGameKey()));
        Request<CheckEnterGameBean> request = ApiService.<CheckEnterGameBean>post("/api/partner/special/checkEnterGame")
                .addParam(param);
        request.execute(new JsonCallback<CheckEnterGameBean>() {
            @Override
            public void onSuccess(final ApiResponse<CheckEnterGameBean> response) {
                super.onSuccess(response);
                if (callBack != null) {
                    SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(response.body);
                        }
                    });
                }
            }

            @Override
            public void onError(final ApiResponse<CheckEnterGameBean> response) {
                super.onError(response);
                // Unlike onSuccess, the error is passed to callBack on the network callback's
                // thread, without posting to the UI thread.
                if (callBack != null) {
                    callBack.onError(response.message);
                }
            }
        });

    }

    /**
     * Queries an order by my_order_no using the current access token, pid, gid and tm. The reply,
     * whatever its code, goes to callBack.onSuccess on the UI thread.
     */
    public static void checkOrder(final CallBack callBack, String my_order_no){

        HashMap<String, Object> param = new HashMap<>();

        param.put(ACCESS_TOKEN, SDKManager.getInstance().getLasetToken());
        param.put("my_order_no",my_order_no);
        param.put(PID, ChannelConfig.getXhPid());
        param.put(GID, ChannelConfig.getXhGid());
        param.put(TM, System.currentTimeMillis() / 1000L);
        // The sign key here is read from XHSDKConfig, whereas the other requests read it from
        // ChannelConfig.
        param.put(SIGN, HttpsParam.encodeMd5Parameter(param, XHSDKConfig.getXhGameKey()));

        Request<CheckOrderBean> request = ApiService.<CheckOrderBean>post("/api/query/order")
                .addParam(param);
        request.execute(new JsonCallback<CheckOrderBean>() {
            @Override
            public void onSuccess(final ApiResponse<CheckOrderBean> response) {
                super.onSuccess(response);
                SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(response.body);
                    }
                });
            }

            @Override
            public void onError(final ApiResponse<CheckOrderBean> response) {
                super.onError(response);
                SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(response.message);
                    }
                });
            }
        });
    }
}
