/*
 * Response shape for the protocol request: a data object holding explanation text and two URLs.
 */
package com.xh.libcommon.model;

/**
 * 用户协议和隐私政策配置
 */
public class ProtocolConfig {

    public DataBean data;

    public static class DataBean {
        public String instructions_text;//协议说明文字
        public String user_agreement_url;//用户协议地址
        public String privacy_policy_url;//隐私政策地址
    }
}
