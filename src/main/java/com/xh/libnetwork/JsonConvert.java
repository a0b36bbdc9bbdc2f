/*
 * Default Convert, which parses the whole response string with fastjson into the requested Type.
 */
package com.xh.libnetwork;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * 默认转换器：整个响应 JSON 用 fastjson 转成回调的实体类型
 */
public class JsonConvert implements Convert {

    @Override
    public Object convert(String response, Type type) {
        return JSON.parseObject(response, type);
    }
}
