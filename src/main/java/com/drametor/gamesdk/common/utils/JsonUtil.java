package com.drametor.gamesdk.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.drametor.gamesdk.common.bean.ResponseResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * json序列化、反序列化帮助类
 */
public class JsonUtil {

    /**
     * One Gson instance is shared by all calls, including calls from different threads.
     */
    private static Gson mGson = new Gson();

    /**
     * 反序列化 obj json to bean
     *
     * @param obj 反序列化对象
     * @param <T> 泛型
     */
    public static <T> T deserialize(String obj, Class<T> clz) throws JsonSyntaxException {
        return mGson.fromJson(obj, clz);
    }

    /**
     * 反序列化 json里带有泛型的对象
     * @param json  返回的json
     * @param bean  传来的泛型
     * @param <T>   泛型类型
     * @return      封装好的结果实体
     */
    public static <T> ResponseResult<T> fromJsonObject(String json, Class<T> bean){
        // This keeps the concrete type argument at runtime. Without it, Gson would fill fields
        // typed by the generic parameter with maps instead of instances of bean.
        Type type = type(ResponseResult.class, bean);
        return mGson.fromJson(json, type);
    }

    /**
     * 序列化 bean java_bean to json_string
     *
     * @param obj 序列化对象
     * @param <T> 泛型
     */
    public static <T> String serialize(T obj) {
        return mGson.toJson(obj);
    }

    /**
     * Rebuilds a generic type lost to erasure: type(ResponseResult.class, Foo.class) stands for
     * ResponseResult<Foo>. The null owner type suits a top-level raw class.
     */
    public static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    public static <T> T deserialize(JsonObject obj, Class<T> clz) throws JsonSyntaxException {
        return mGson.fromJson(obj, clz);
    }

    public static <T> T deserialize(String obj, Type type) throws JsonSyntaxException {
        return mGson.fromJson(obj, type);
    }
}
