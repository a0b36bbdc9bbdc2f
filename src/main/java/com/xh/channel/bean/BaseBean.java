/*
 * Common response fields code and msg. getCode turns a missing code into 0.
 */
package com.xh.channel.bean;

/**
 * 服务器响应 {"code":200,"msg":"...","data":{...}}
 */
public class BaseBean {

    public Integer code;
    public String msg;

    /**
     * @return code，缺失时为 0
     */
    public int getCode() {
        // Unboxing a null Integer would throw NullPointerException, which is why the method falls
        // back to 0.
        return code == null ? 0 : code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
