/*
 * Builds a Retrofit client for whichever API interface a subclass names through getAPI, using an
 * OkHttp logging interceptor and a custom Gson converter. The constructor and resetUrl point it at
 * Urls.getServerAddress, while changeUrl rebuilds it for any other base URL. Each rebuild replaces
 * requestAPI, so callers should read the field again rather than keep an old proxy. conversionData
 * builds a JSON string from the parameters plus a raw data fragment.
 */
package com.drametor.gamesdk.common.net;

import com.drametor.gamesdk.common.net.interceptor.HttpLoggingInterceptor;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.JsonUtil;
import com.drametor.gamesdk.common.utils.LogUtil;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class AbsRequestExecutor<API>{


    public API requestAPI;


    /**
     * The constructor calls the abstract getAPI while the object is still being built, so a
     * subclass's getAPI must not depend on that subclass's own instance fields.
     */
    public AbsRequestExecutor(){
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(Urls.getServerAddress())
                .client(interceptor().build())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build();
        requestAPI = retrofit.create(getAPI());
    }

    private OkHttpClient.Builder interceptor() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor("YW_HTTP");
        // Full bodies are logged only when LogUtil logging is on; otherwise the lighter BASIC
        // level is used.
        if (LogUtil.isOpenLog()) {
            interceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            interceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);
        }
        interceptor.setColorLevel(Level.INFO);
        okHttpClientBuilder.addInterceptor(interceptor);
        return okHttpClientBuilder;
    }

    /**
     * Retrofit rejects a base URL whose path does not end in '/', so url must end that way or the
     * builder throws.
     */
    public void changeUrl(String url) {
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(url)
                .client(interceptor().build())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build();
        requestAPI = retrofit.create(getAPI());
    }

    /**
     * Example: params {a=null, b=2, data=x} and data "[1]" give smp {b="2"} and json {"b":"2"}.
     * The closing brace is cut off and the data field is appended, giving {"b":"2","data":[1]}.
     * Non-null values are stringified with toString.
     */
    public String conversionData(SortedMap<String, Object> params, String data) {
        //这个map集合帮我们把params中的null移除掉
        SortedMap<String, Object> smp = new TreeMap<>();
        for (String m : params.keySet()) {
            if (params.get(m) != null) {
                smp.put(m, params.get(m).toString());
            }
        }
        //删除data数据
        smp.remove("data");

        /*拼接字符串*/
        //先把params转为json字符串
        String json = JsonUtil.serialize(smp);
        //拼接的数据
        String data1 = json.substring(0, json.length() - 1);
        // data is appended without quotes, so it must already be valid JSON text.
        data1 = data1 + ",\"data\":" + data + "}";
        return data1;
    }

    public void resetUrl() {
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(Urls.getServerAddress())
                .client(interceptor().build())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build();
        requestAPI = retrofit.create(getAPI());
    }

    public abstract Class<API> getAPI();
}
