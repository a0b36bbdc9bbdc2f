/*
 * Retrofit interface for the channel's two POST endpoints, each taking the full path as an encoded
 * @Path so slashes in the decrypted URL are not escaped. Parameters go as form fields, with the
 * signature added as its own sign field, and both calls return a ResponseResult wrapping an
 * AESDataBean.
 */
package com.drametor.gamesdk.channel.jygame.net;

import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.bean.ResponseResult;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface JYGameRequestAPI {
    /**
     * 登录
     */
    @POST("{url}")
    @FormUrlEncoded
    Call<ResponseResult<AESDataBean>> getLogin(@Path(value = "url",encoded = true) String url,
                                            @FieldMap HashMap<String, Object> params,
                                            @Field(value = "sign") String sign);
    /**
     * 创建订单
     */
    @POST("{url}")
    @FormUrlEncoded
    Call<ResponseResult<AESDataBean>> getCreateOrder(@Path(value = "url",encoded = true) String url,
                                                     @FieldMap HashMap<String, Object> params,
                                                     @Field(value = "sign") String sign);
}
