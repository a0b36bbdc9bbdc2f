/*
 * Declares the Retrofit form POST for login. The path is inserted without further URL encoding,
 * the map entries become form fields, and the signature is sent as an extra "sign" field.
 */
package com.drametor.gamesdk.module.account.helper.tap.net;

import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.ResponseResult;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ChannelRequestAPI {
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<LoginResult>> getLogin(
            @Path(value = "url", encoded = true) String url,
            @FieldMap HashMap<String, Object> mapData,
            @Field("sign") String signcode);
}
