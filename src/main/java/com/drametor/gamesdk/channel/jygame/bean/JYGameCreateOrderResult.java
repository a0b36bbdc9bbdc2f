/*
 * Gson fills the seven string fields from the JSON keys named in each @SerializedName. There are
 * no setters, so once parsed the object is only read through its getters to start the 九游 payment.
 */
package com.drametor.gamesdk.channel.jygame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 九游创建订单结果 (我方服务器返回, 用于调起九游支付)
 */
public class JYGameCreateOrderResult {
    @SerializedName("callback_info")
    private String callbackInfo;

    /**
     * The amount is kept as text, like every field here. Gson also reads a numeric JSON amount
     * into this string, as its text, with no parsing or unit conversion.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("notify_url")
    private String notifyUrl;

    @SerializedName("cp_order_id")
    private String cpOrderId;

    @SerializedName("account_id")
    private String accountId;

    @SerializedName("sign_type")
    private String signType;

    @SerializedName("sign")
    private String sign;

    public String getCallbackInfo() {
        return callbackInfo;
    }

    public String getAmount() {
        return amount;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getSignType() {
        return signType;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        return "JYGameCreateOrderResult{" +
                "callbackInfo='" + callbackInfo + '\'' +
                ", amount='" + amount + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", accountId='" + accountId + '\'' +
                ", signType='" + signType + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
