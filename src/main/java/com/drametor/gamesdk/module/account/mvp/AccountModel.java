package com.drametor.gamesdk.module.account.mvp;

import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.bean.ApiDataBean;
import com.drametor.gamesdk.common.bean.Bean;
import com.drametor.gamesdk.common.bean.CheckRealNameResult;
import com.drametor.gamesdk.common.bean.GenerateQuestionnaireResult;
import com.drametor.gamesdk.common.bean.GetFloatViewUrlResult;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.net.RequestCallBack;
import com.drametor.gamesdk.common.net.RequestExecutor;
import com.drametor.gamesdk.common.net.request.RequestListener;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.MD5Util;
import com.drametor.gamesdk.common.utils.PhoneParameterUtils;

import java.util.HashMap;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountModel implements IAccountM {

    @Override
    public void bindPhone(String accessToken, String mobile, String code, final CallBackListener<LoginResult> callBackListener) {
        //加载参数
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("access_token", accessToken);
        hashMap.put("mobile", mobile);
        hashMap.put("code", code);
        final HashMap map = Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign = MD5Util.md5(treeMap);
        //请求网址
        final String url = Urls.AES_UTIL.decrypt("cDamx1/2e3Dg/uw1zIT8gL6SH8xyHHjmzzEfalSy0lw=");
        //输出请求参数
        Urls.printRequestLog(url, map);
        //配置监听并执行网络请求
        RequestExecutor.getRequestAPI().getBindPhone(url, Urls.getRealMap(map, sign), sign).enqueue(new RequestCallBack<>(3004, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult loginResult = Urls.getT(LoginResult.class, aesDataBean);
                Urls.printResponseLog(url, loginResult);
                //返回成功
                callBackListener.onSuccess(loginResult);
            }

            @Override
            public void onFailure(int i, int i1, String s) {
                //返回失败
                callBackListener.onFailure(i, i1, s);
            }
        }));
    }

    @Override
    public void changePassword( String accessToken, String password, final CallBackListener<LoginResult> callBackListener) {
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("access_token", accessToken);
        hashMap.put("password", password);
        final HashMap map = Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign = MD5Util.md5(treeMap);
        final String url = Urls.AES_UTIL.decrypt("h7f1Odlem4Rd29OnRFaKfJqhneCXd3oEOxXXPD774zA=");
        Urls.printRequestLog(url, map);
        RequestExecutor.getRequestAPI().getChangePassword(url, Urls.getRealMap(map, sign), sign).enqueue(new RequestCallBack<>(3001, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult loginResult = Urls.getT(LoginResult.class, aesDataBean);
                Urls.printResponseLog(url, loginResult);
                callBackListener.onSuccess(loginResult);

            }

            @Override
            public void onFailure(int i, int i1, String s) {
                callBackListener.onFailure(i, i1, s);
            }
        }));
    }

    @Override
    public void changePhone(String accessToken, String mobile, String code,String unique_code,String old_mobile,  final CallBackListener<LoginResult> callBackListener) {
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("access_token", accessToken);
        hashMap.put("mobile", mobile);
        hashMap.put("code", code);
        hashMap.put("unique_code", unique_code);
        hashMap.put("old_mobile", old_mobile);
        final HashMap map = Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign = MD5Util.md5(treeMap);
        final String url = Urls.AES_UTIL.decrypt("q7SMo4CLlx72e8S6RX68iKlzM9fwv6oa2MmVxRh5goA=");
        Urls.printRequestLog(url, map);
        RequestExecutor.getRequestAPI().getChangePhone(url, Urls.getRealMap(map, sign), sign).enqueue(new RequestCallBack<>(3006, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult loginResult = Urls.getT(LoginResult.class, aesDataBean);
                Urls.printResponseLog(url, loginResult);
                callBackListener.onSuccess(loginResult);
            }

            @Override
            public void onFailure(int i, int i1, String s) {
                callBackListener.onFailure(i, i1, s);
            }
        }));
    }

    @Override
    public void changePhoneKey(String accessToken,String mobile,String code, final CallBackListener<LoginResult> callBackListener) {
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("access_token", accessToken);
        hashMap.put("mobile", mobile);
        hashMap.put("code", code);
        final HashMap map = Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign = MD5Util.md5(treeMap);
        final String url = Urls.AES_UTIL.decrypt("CINAtcNu876He1bmcqD2ifWrhvWS6damVVGuu01W21w=");
        Urls.printRequestLog(url, map);
        RequestExecutor.getRequestAPI().getChangePhoneKey(url, Urls.getRealMap(map, sign), sign).enqueue(new RequestCallBack<>(3007, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult loginResult = Urls.getT(LoginResult.class, aesDataBean);
                Urls.printResponseLog(url, loginResult);
                callBackListener.onSuccess(loginResult);
            }

            @Override
            public void onFailure(int i, int i1, String s) {
                callBackListener.onFailure(i, i1, s);
            }
        }));
    }

    @Override
    public void checkRealName(String accessToken,String type, final CallBackListener<CheckRealNameResult> callBackListener) {
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("access_token", accessToken);
        hashMap.put("type", type);
        final HashMap map = Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign = MD5Util.md5(treeMap);
        final String url = Urls.AES_UTIL.decrypt("pMAX0ldB2hDU7e27jBd/llycs1hpW88JOiKKPSGzz1Q=");
        Urls.printRequestLog(url, map);
        RequestExecutor.getRequestAPI().getCheckRealName(url, Urls.getRealMap(map, sign), sign).enqueue(new RequestCallBack<>(6004, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                CheckRealNameResult checkRealNameResult = Urls.getT(CheckRealNameResult.class, aesDataBean);
                Urls.printResponseLog(url, checkRealNameResult);
                callBackListener.onSuccess(checkRealNameResult);
            }

            @Override
            public void onFailure(int i, int i1, String s) {
                callBackListener.onFailure(i, i1, s);
            }
        }));
    }
    @Override
    public void generateQuestionnaire(String cp_questionnaire_id,String role_id, final CallBackListener<GenerateQuestionnaireResult> callBackListener) {
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("role_id",role_id);
        hashMap.put("cp_questionnaire_id",cp_questionnaire_id);
        hashMap.put("access_token",SharePreferencesCache.getToken());
        final HashMap map = Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign = MD5Util.md5(treeMap);
        final String url = Urls.AES_UTIL.decrypt("Q8dOV8ShKM3dTisGGSRFMexcNqHJkUZdDfvOnqscC9a6SXP7Nhj54vmeCTAnSCgU");
        Urls.printRequestLog(url, map);
        HashMap realMap = Urls.getRealMap(map, sign);
        RequestExecutor.getRequestAPI().getGenerateQuestionnaire(url, realMap, sign).enqueue(new RequestCallBack<>(6008, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                GenerateQuestionnaireResult generateQuestionnaireResult = Urls.getT(GenerateQuestionnaireResult.class, aesDataBean);
                Urls.printResponseLog(url, generateQuestionnaireResult);
                callBackListener.onSuccess(generateQuestionnaireResult);
            }

            @Override
            public void onFailure(int i, int i1, String s) {
                callBackListener.onFailure(i, i1, s);
            }
        }));
    }

    @Override
    public void getFloatViewUrl(String url, String accessToken, final CallBackListener<GetFloatViewUrlResult> callBackListener) {
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("access_token",accessToken);
        HashMap map = Urls.rmNullMap(hashMap);
        String sign = MD5Util.md5(new TreeMap(map));
        Urls.printRequestLog(url, map);
        RequestExecutor.getRequestAPI().getFloatViewUrl(url, map, sign).enqueue(new RequestCallBack<GetFloatViewUrlResult>(6008, new RequestListener<GetFloatViewUrlResult>() {
            @Override
            public void onSuccess(GetFloatViewUrlResult elseResultResult) {
                Urls.printResponseLog(url, elseResultResult);
                callBackListener.onSuccess(elseResultResult);
            }

            @Override
            public void onFailure(int i, int i1, String s) {
                callBackListener.onFailure(i, i1, s);
            }
        }));
    }

    //==============渠道账号自动注册==============

    @Override
    public void loadChannelReg(String channelId,String channelUid,String channelToken, final CallBackListener<LoginResult> callBackListener) {
        //加载参数
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("channelId",channelId);
        hashMap.put("channelUid",channelUid);
        hashMap.put("channelToken",channelToken);
        final HashMap map= Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign=MD5Util.md5(treeMap);
        //请求网址
        final String url= Urls.AES_UTIL.decrypt("DnlYr2kZvDHEIXYWBAyzNXx+ssOrV1gS3yfT3sxplmQ=");
        //输出请求参数
        Urls.printRequestLog(url,map);
        //配置监听并执行网络请求
        RequestExecutor.getRequestAPI().getChannelReg(url, Urls.getRealMap(map, sign),sign).enqueue(new RequestCallBack<>(6007, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult logionResult= Urls.getT(LoginResult.class,aesDataBean);
                //输出请求结果
                Urls.printResponseLog(url,logionResult);
                //返回成功
                callBackListener.onSuccess(logionResult);

            }
            @Override
            public void onFailure(int error, int message_code, String message) {
                //返回失败
                callBackListener.onFailure(error,message_code,message);
            }
        }));
    }

    @Override
    public void loadForgetPassword( String mobile,String password, String code, final CallBackListener<LoginResult> callBackListener) {
        //加载参数
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("mobile",mobile);
        hashMap.put("password",password);
        hashMap.put("code",code);
        final HashMap map= Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign=MD5Util.md5(treeMap);
        //请求网址
        final String url= Urls.AES_UTIL.decrypt("x0NDRFlSX962sZp3kuliSUs0A9wBJlABITZyP4WWvak=");
        //输出请求参数
        Urls.printRequestLog(url,map);
        //配置监听并执行网络请求
        RequestExecutor.getRequestAPI().getForgetPassword(url, Urls.getRealMap(map, sign),sign).enqueue(new RequestCallBack<>(3002, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult logionResult= Urls.getT(LoginResult.class,aesDataBean);
                //输出请求结果
                Urls.printResponseLog(url,logionResult);
                //返回成功
                callBackListener.onSuccess(logionResult);

            }
            @Override
            public void onFailure(int error, int message_code, String message) {
                //返回失败
                callBackListener.onFailure(error,message_code,message);
            }
        }));
    }

    @Override
    public void loadGetSMSCode(String mobile, String type, final CallBackListener<Bean> callBackListener) {
        //加载参数
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("mobile",mobile);
        hashMap.put("type",type);
        final HashMap map= Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign=MD5Util.md5(treeMap);
        //请求网址
        final String url= Urls.AES_UTIL.decrypt("WfJBKChpmBq9F0ESZYp44Q==");
        //输出请求参数
        Urls.printRequestLog(url,map);
        //配置监听并执行网络请求
        RequestExecutor.getRequestAPI().getSMSCode(url, Urls.getRealMap(map, sign),sign).enqueue(new RequestCallBack<>(2003, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                Bean logionResult= Urls.getT(Bean.class,aesDataBean);
                //输出请求结果
                Urls.printResponseLog(url,logionResult);
                //返回成功
                callBackListener.onSuccess(logionResult);

            }
            @Override
            public void onFailure(int error, int message_code, String message) {
                //返回失败
                callBackListener.onFailure(error,message_code,message);
            }
        }));
    }

    @Override
    public void loadHeartbeatEvent(String accessToken, final CallBackListener<ResponseResult<LoginResult>> callBackListener) {
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("access_token",accessToken);
        String sign = MD5Util.md5(new TreeMap(hashMap));
        final String url = Urls.AES_UTIL.decrypt("eaC4vXF79LbZZ1GUMoaBSg==");
        Urls.printRequestLog(url, hashMap);
        RequestExecutor.getRequestAPI().getHeartbeatEvent(url, Urls.getRealMap(hashMap, sign), sign).enqueue(new Callback<ResponseResult<AESDataBean>>() {
            @Override
            public void onResponse(Call<ResponseResult<AESDataBean>> call, Response<ResponseResult<AESDataBean>> response) {
                ResponseResult<AESDataBean> aesDataBeanResponse = response.body();
                if (aesDataBeanResponse != null){
                    AESDataBean aesDataBean = aesDataBeanResponse.getData();
                    LoginResult logionResult = Urls.getT(LoginResult.class, aesDataBean);
                    ResponseResult<LoginResult> responseResult = new ResponseResult<>();
                    responseResult.setCode(aesDataBeanResponse.getCode());
                    responseResult.setData(logionResult);
                    responseResult.setMessage(aesDataBeanResponse.getMessage());
                    responseResult.setMessage_code(aesDataBeanResponse.getMessage_code());
                    responseResult.setStatus_code(aesDataBeanResponse.getStatus_code());
                    Urls.printResponseLog(url, logionResult);
                    callBackListener.onSuccess(responseResult);
                }
            }

            @Override
            public void onFailure(Call<ResponseResult<AESDataBean>> call, Throwable e) {
                callBackListener.onFailure(5002, 100, e.getMessage());
            }
        });
    }

    @Override
    public void loadOneKeyLogin( String mobile,String mobileToken, String code, final CallBackListener<LoginResult> callBackListener) {
        //加载参数
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("mobile",mobile);
        hashMap.put("mobileToken",mobileToken);
        hashMap.put("code",code);
        final HashMap map= Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign=MD5Util.md5(treeMap);
        //请求网址
        final String url= Urls.AES_UTIL.decrypt("/fSeUtSS08uDnrv7P/sf2AOxZk6JxvHq7V/z8fDR0Dk=");
        //输出请求参数
        Urls.printRequestLog(url,map);
        //配置监听并执行网络请求
        RequestExecutor.getRequestAPI().getOneKeyLogin(url, Urls.getRealMap(map, sign),sign).enqueue(new RequestCallBack<>(2006, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult logionResult= Urls.getT(LoginResult.class,aesDataBean);
                //输出请求结果
                Urls.printResponseLog(url,logionResult);
                //返回成功
                callBackListener.onSuccess(logionResult);

            }
            @Override
            public void onFailure(int error, int message_code, String message) {
                //返回失败
                callBackListener.onFailure(error,message_code,message);
            }
        }));
    }

    @Override
    public void loadPhoneLogin( String mobile, String code, final CallBackListener<LoginResult> callBackListener) {
        //加载参数
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("mobile",mobile);
        hashMap.put("code",code);
        final HashMap map= Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign=MD5Util.md5(treeMap);
        //请求网址
        final String url= Urls.AES_UTIL.decrypt("/fSeUtSS08uDnrv7P/sf2NLnZ6yOut064WyTzAX+kKM=");
        //输出请求参数
        Urls.printRequestLog(url,map);
        //配置监听并执行网络请求
        RequestExecutor.getRequestAPI().getPhoneVerificationCodeLogin(url, Urls.getRealMap(map, sign),sign).enqueue(new RequestCallBack<>(2002, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult logionResult= Urls.getT(LoginResult.class,aesDataBean);
                //输出请求结果
                Urls.printResponseLog(url,logionResult);
                //返回成功
                callBackListener.onSuccess(logionResult);

            }
            @Override
            public void onFailure(int error, int message_code, String message) {
                //返回失败
                callBackListener.onFailure(error,message_code,message);
            }
        }));
    }

    @Override
    public void loadRandomRegistration(final CallBackListener<LoginResult> callBackListener) {
        //加载参数
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("ip", PhoneParameterUtils.getInstance().getIp());
        final HashMap map= Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign=MD5Util.md5(treeMap);
        //请求网址
        final String url= Urls.AES_UTIL.decrypt("EYOlmADmC+4TjGwWgsQ2Tg==");
        //输出请求参数
        Urls.printRequestLog(url,map);
        //配置监听并执行网络请求
        RequestExecutor.getRequestAPI().getRandomRegistration(url, Urls.getRealMap(map, sign),sign).enqueue(new RequestCallBack<>(1002, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult logionResult= Urls.getT(LoginResult.class,aesDataBean);
                //输出请求结果
                Urls.printResponseLog(url,logionResult);
                //返回成功
                callBackListener.onSuccess(logionResult);

            }
            @Override
            public void onFailure(int error, int message_code, String message) {
                //返回失败
                callBackListener.onFailure(error,message_code,message);
            }
        }));
    }

    @Override
    public void loadThirdPartyLogin( String code, String state, String oauth, final CallBackListener<LoginResult> callBackListener) {
        //加载参数
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("code",code);
        hashMap.put("state",state);
        hashMap.put("oauth",oauth);
        final HashMap map= Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign=MD5Util.md5(treeMap);
        //请求网址
        final String url= Urls.AES_UTIL.decrypt("NhqddRSEfzSW+U1drFQ8lIxQ3H14QczwcG+A6+fZuvM=");
        //输出请求参数
        Urls.printRequestLog(url,map);
        //配置监听并执行网络请求
        RequestExecutor.getRequestAPI().getThirdPartyLogin(url, Urls.getRealMap(map, sign),sign).enqueue(new RequestCallBack<>(2004, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult logionResult= Urls.getT(LoginResult.class,aesDataBean);
                //输出请求结果
                Urls.printResponseLog(url,logionResult);
                //返回成功
                callBackListener.onSuccess(logionResult);

            }
            @Override
            public void onFailure(int error, int message_code, String message) {
                //返回失败
                callBackListener.onFailure(error,message_code,message);
            }
        }));
    }

    @Override
    public void loadTokenLogin( String accessToken, final CallBackListener<LoginResult> callBackListener) {
        //加载参数
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("access_token",accessToken);
        final HashMap map= Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign=MD5Util.md5(treeMap);
        //请求网址
        final String url= Urls.AES_UTIL.decrypt("+D3FarqyNQjh+SD8gC12hTKaN7nhli7hyeUFhSVAais=");
        //输出请求参数
        Urls.printRequestLog(url,map);
        //配置监听并执行网络请求
        RequestExecutor.getRequestAPI().getTokenLogin(url, Urls.getRealMap(map, sign),sign).enqueue(new RequestCallBack<>(2005, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult logionResult= Urls.getT(LoginResult.class,aesDataBean);
                //输出请求结果
                Urls.printResponseLog(url,logionResult);
                //返回成功
                callBackListener.onSuccess(logionResult);

            }
            @Override
            public void onFailure(int error, int message_code, String message) {
                //返回失败
                callBackListener.onFailure(error,message_code,message);
            }
        }));
    }

    @Override
    public void loadUsernameLogin( String name, String password, final CallBackListener<LoginResult> callBackListener) {
        //加载参数
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("name",name);
        hashMap.put("password",password);
        final HashMap map= Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign=MD5Util.md5(treeMap);
        //请求网址
        final String url= Urls.AES_UTIL.decrypt("1TjG5sXWB7INtLcls+1RJA==");
        //输出请求参数
        Urls.printRequestLog(url,map);
        //配置监听并执行网络请求
        RequestExecutor.getRequestAPI().getOrdinaryLogin(url, Urls.getRealMap(map, sign),sign).enqueue(new RequestCallBack<>(2001, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult logionResult= Urls.getT(LoginResult.class,aesDataBean);
                //输出请求结果
                Urls.printResponseLog(url,logionResult);
                //返回成功
                callBackListener.onSuccess(logionResult);

            }
            @Override
            public void onFailure(int error, int message_code, String message) {
                //返回失败
                callBackListener.onFailure(error,message_code,message);
            }
        }));
    }

    @Override
    public void loadUsernameLogin2(String name, String password, final CallBackListener<LoginResult> callBackListener) {
        //加载参数
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("name",name);
        hashMap.put("password",password);
        final HashMap map= Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign=MD5Util.md5(treeMap);
        //请求网址
        final String url= Urls.AES_UTIL.decrypt("g3IwHBXW8j7cDqTMci84ew==");
        //输出请求参数
        Urls.printRequestLog(url,map);
        //配置监听并执行网络请求
        RequestExecutor.getRequestAPI().getOrdinaryLogin(url, Urls.getRealMap(map, sign),sign).enqueue(new RequestCallBack<>(2001, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult logionResult= Urls.getT(LoginResult.class,aesDataBean);
                //输出请求结果
                Urls.printResponseLog(url,logionResult);
                //返回成功
                callBackListener.onSuccess(logionResult);

            }
            @Override
            public void onFailure(int error, int message_code, String message) {
                //返回失败
                callBackListener.onFailure(error,message_code,message);
            }
        }));
    }

    @Override
    public void loadUsernameRegister( String name, String password, final CallBackListener<LoginResult> callBackListener) {
        //加载参数
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("name",name);
        hashMap.put("password",password);
        hashMap.put("ip",PhoneParameterUtils.getInstance().getIp());
        final HashMap map= Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign=MD5Util.md5(treeMap);
        //请求网址
        final String url= Urls.AES_UTIL.decrypt("pnHGZaHWUEs3S1VtNbg6Iw==");
        //输出请求参数
        Urls.printRequestLog(url,map);
        //配置监听并执行网络请求
        RequestExecutor.getRequestAPI().getOrdinaryRegisterAnAccount(url, Urls.getRealMap(map, sign),sign).enqueue(new RequestCallBack<>(1001, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult logionResult= Urls.getT(LoginResult.class,aesDataBean);
                //输出请求结果
                Urls.printResponseLog(url,logionResult);
                //返回成功
                callBackListener.onSuccess(logionResult);

            }
            @Override
            public void onFailure(int error, int message_code, String message) {
                //返回失败
                callBackListener.onFailure(error,message_code,message);
            }
        }));
    }

    @Override
    public void realName( String accessToken, String idCard, String realName, final CallBackListener<LoginResult> callBackListener) {
        //加载参数
        HashMap hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("access_token", accessToken);
        hashMap.put("idcard", idCard);
        hashMap.put("real_name", realName);
        final HashMap map= Urls.rmNullMap(hashMap);
        TreeMap treeMap = new TreeMap(map);
        String sign=MD5Util.md5(treeMap);
        //请求网址
        final String url= Urls.AES_UTIL.decrypt("RorRbZYJ9ZW1JwfyIhtqCg==");
        //输出请求参数
        Urls.printRequestLog(url,map);
        //配置监听并执行网络请求
        RequestExecutor.getRequestAPI().getRealName(url, Urls.getRealMap(map, sign),sign).enqueue(new RequestCallBack<>(3003, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                LoginResult logionResult= Urls.getT(LoginResult.class,aesDataBean);
                //输出请求结果
                Urls.printResponseLog(url,logionResult);
                //返回成功
                callBackListener.onSuccess(logionResult);

            }
            @Override
            public void onFailure(int error, int message_code, String message) {
                //返回失败
                callBackListener.onFailure(error,message_code,message);
            }
        }));
    }
}
