/*
 * Declares Retrofit endpoint methods. Each builds one HTTP POST to a path the caller supplies and
 * returns an unsent Call whose JSON reply is read into a ResponseResult wrapper, mostly one around
 * AESDataBean. Nearly every method is form-encoded: the caller's HashMap becomes the form fields,
 * and a separate sign string is appended as one more field. getBatchLevelLog and getErrorLog
 * instead post a prebuilt RequestBody, getLevelLog returns the raw ResponseBody, and
 * getGameConfiguration sends no sign field. A Retrofit instance must create the implementation,
 * and each returned Call sends only when execute or enqueue is called, and only once.
 */
package com.drametor.gamesdk.common.net.request;

import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.bean.Bean;
import com.drametor.gamesdk.common.bean.GetFloatViewUrlResult;
import com.drametor.gamesdk.common.bean.ResponseResult;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Every method posts to the placeholder "{url}", so the endpoint is chosen at call time rather
 * than fixed here. Because encoded is set to true, the path string is inserted without
 * percent-encoding, so slashes in it stay path separators. The result is resolved against the base
 * URL the Retrofit instance was built with.
 */
public interface RequestAPI {
    /**
     * getOneKeyLogin sends each map entry as a form field, with the key as the name and the
     * value's string form as the text, then appends sign. Retrofit rejects a null map, a null key
     * or a null value with IllegalArgumentException when the request is built, so callers must
     * drop empty entries first.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getOneKeyLogin(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * getTokenLogin has the same request shape. HashMap has no fixed order, so the order of the
     * map's fields in the body can vary. Sign still follows them, because Retrofit applies
     * parameters in declaration order.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getTokenLogin(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * In getOrdinaryLogin a null sign is not an error: Retrofit leaves out a field whose value is
     * null, so the request goes out with no sign field at all.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getOrdinaryLogin(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * In getOrdinaryRegisterAnAccount, if the map already holds a key named sign, both that entry
     * and the separate sign argument are written, giving two sign fields in one body, so the map
     * should not carry that key.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getOrdinaryRegisterAnAccount(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * The body is encoded as application/x-www-form-urlencoded, and Retrofit percent-encodes the
     * map's keys and values itself, so getRandomRegistration must be given plain text rather than
     * text that is already encoded.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getRandomRegistration(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * For getBindPhone, the generic type tells the converter on the Retrofit instance to read the
     * JSON reply into a ResponseResult with an AESDataBean payload. A reply that does not fit that
     * shape fails in the converter and reaches the Retrofit callback's onFailure rather than
     * onResponse.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getBindPhone(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * For getForgetPassword, a status outside 2xx does not fail the Call. The callback still gets
     * a Response whose body is null and whose error body holds the raw reply, so the status must
     * be checked before the result is used.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getForgetPassword(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * getPhoneVerificationCodeLogin can take numeric or boolean values in its map, because the map
     * is typed Object. Each value is written through its string form, so the integer 5 becomes the
     * field text "5".
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getPhoneVerificationCodeLogin(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * getSMSCode returns a fresh Call each time. A Call that has already been executed or enqueued
     * cannot run again and must be cloned to retry with the same fields.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getSMSCode(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * Cancelling the Call from getPullUpPayment after it is enqueued stops the exchange, and the
     * Retrofit callback's onFailure receives an IOException.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getPullUpPayment(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * Calling execute on the Call from getCreateOrder runs the request on the calling thread and
     * blocks until the reply arrives, so on Android it must not be used from the main thread;
     * enqueue runs it in the background instead.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getCreateOrder(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 检验订单状态
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getCheckingOrder(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * getThirdPartyLogin sends the map in the request body rather than the query string, so its
     * contents do not appear in the posted URL.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getThirdPartyLogin(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 实名认证
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getRealName(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 检查实名
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getCheckRealName(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 激励视频创建订单
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getCreateAdOrder(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 激励视频更新订单
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getUpdateAdOrder(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 生成问卷
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getGenerateQuestionnaire(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * SDK 激励广告上报
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> incentiveAdFromSdk(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 设备日志上报
     *
     * @param url
     * @param map
     * @param sign         接口签名
     * @return
     */

    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getDeviceLog(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 日志上报，所有相关用户行为上报接口：
     *
     * @param url         地址
     * @param body
     * @return
     */
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getBatchLevelLog(
            @Path(value = "url", encoded = true) String url,
            @Body RequestBody body
    );

    /**
     * @param url          地址
     * @param access_token 用户access_token
     * @param role_id      角色id
     * @param role_name    角色名称
     * @param server_id    服务器id
     * @param server_name  服务器名称
     * @param level        等级
     * @param sign         接口签名
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseBody> getLevelLog(
            @Path(value = "url", encoded = true) String url,
            @Field("access_token") String access_token,
            @Field("role_id") String role_id,
            @Field("role_name") String role_name,
            @Field("server_id") String server_id,
            @Field("server_name") String server_name,
            @Field("level") int level,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 修改密码
     * 修改密码接口
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getChangePassword(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 切换手机密钥接口
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getChangePhoneKey(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 切换手机接口
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getChangePhone(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 退出日志上报
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getQuitLog(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 上报错误日志
     *
     * @param url  地址
     * @param body
     * @return
     */
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getErrorLog(
            @Path(value = "url", encoded = true) String url,
            @Body RequestBody body
    );

    /**
     * Unlike the form calls around it, getGameConfiguration declares no sign field, so only the
     * map's entries make up the body. An empty map still produces a request with an empty form
     * body.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getGameConfiguration(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map
    );

    /**
     * 渠道注册接口
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getChannelReg(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 心跳事件上报
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getHeartbeatEvent(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * GM后台
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<GetFloatViewUrlResult>> getFloatViewUrl(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );

    /**
     * 举报接口
     *
     * @param url
     * @param map
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<Bean>> getReport(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> map,
            @Field("sign") String sign
    );
}
