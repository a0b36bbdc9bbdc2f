/*
 * A Retrofit converter that parses each response body into a JSON tree once. For declared
 * ResponseResult types it first checks the envelope's status_code and throws ApiException with the
 * code and message when that is not 200. Otherwise, and for all other types, it maps the tree to
 * the declared type with Gson.
 */
package com.drametor.gamesdk.common.net;

import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.net.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 解析响应; 外层 ResponseResult 的 status_code 不是 200 时抛出 ApiException(code, message)
 */
public class CustomGsonConverterFactory extends Converter.Factory {

    private static final int SUCCESS_STATUS_CODE = 200;

    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new CustomGsonResponseBodyConverter<>(gson, type);
    }

    private static final class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final Type type;
        private final boolean isResponseResult;

        CustomGsonResponseBodyConverter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
            // Worked out once per converter from the raw type, so ResponseResult<Foo> and a plain
            // ResponseResult both get the check, while other return types skip it.
            this.isResponseResult = TypeToken.get(type).getRawType() == ResponseResult.class;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                JsonElement json = JsonParser.parseString(value.string());
                // A ResponseResult body that is not a JSON object skips the check and goes
                // straight to Gson.
                if (isResponseResult && json.isJsonObject()) {
                    JsonObject envelope = json.getAsJsonObject();
                    int statusCode = getInt(envelope, "status_code");
                    // A missing status_code reads as 0 and so fails the check; for example,
                    // {"code":5} throws ApiException(5, "").
                    if (statusCode != SUCCESS_STATUS_CODE) {
                        String message = envelope.has("message") && !envelope.get("message").isJsonNull()
                                ? envelope.get("message").getAsString() : "";
                        throw new ApiException(getInt(envelope, "code"), message);
                    }
                }
                return gson.fromJson(json, type);
            } finally {
                // Closing in finally releases the body on success, on ApiException and on parse
                // errors alike.
                value.close();
            }
        }

        private static int getInt(JsonObject object, String name) {
            JsonElement element = object.get(name);
            return element == null || element.isJsonNull() ? 0 : element.getAsInt();
        }
    }
}
