/*
 * Checks that an error envelope in a response body reaches a RequestListener intact. The Gson
 * converter is expected to throw on a body whose status_code is 401. Passing that exception to
 * RequestCallBack.onFailure must deliver the callback's own number, the envelope's code and its
 * message. The body is built in memory, so nothing goes over the network.
 */
package com.drametor.gamesdk.common.net.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.net.CustomGsonConverterFactory;
import com.drametor.gamesdk.common.net.RequestCallBack;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** A rule every request of the SDK rests on: its answer's error envelope reaches the listener with its code. */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    @Test
    public void errorEnvelopeReachesTheListenerWithItsCode() throws Exception {
        Converter<ResponseBody, ?> converter = CustomGsonConverterFactory.create().responseBodyConverter(
                new TypeToken<ResponseResult<AESDataBean>>() { }.getType(), new Annotation[0], null);
        // Holds what onFailure received, in argument order, so one assertArrayEquals compares all
        // three.
        final Object[] failure = new Object[3];
        // 2005 is the number the callback is built with, and the assertion expects it back as the
        // first onFailure argument.
        RequestCallBack<AESDataBean> callBack = new RequestCallBack<>(2005, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean result) {
                fail("an error envelope is no success");
            }

            @Override
            public void onFailure(int complete, int errorCode, String errorMsg) {
                failure[0] = complete;
                failure[1] = errorCode;
                failure[2] = errorMsg;
            }
        });
        try {
            converter.convert(ResponseBody.create(MediaType.get("application/json"),
                    "{\"code\":1101,\"message\":\"登录已失效\",\"message_code\":1101,\"status_code\":401,\"data\":null}"));
            fail("status_code 401 must not parse as an answer");
        } catch (Exception e) {
            // No Call exists here, so null is passed, and the exception alone must carry the code
            // and the message.
            callBack.onFailure(null, e);
        }
        assertArrayEquals(new Object[]{2005, 1101, "登录已失效"}, failure);
    }
}
