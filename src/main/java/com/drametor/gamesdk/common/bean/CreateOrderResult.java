/*
 * Holds the result of an order-creation request. SerializedName maps each snake_case response key
 * to a camelCase field. Numeric fields are boxed, so a key missing from the response leaves null,
 * and callers that unbox amount, payAmount or purchaseStatus need to check for it first. payType
 * keeps the parsed list of PayTypeDTO entries.
 */
package com.drametor.gamesdk.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateOrderResult {

    @SerializedName("goods_name")
    private String goodsName;
    /**
     * amount and payAmount are separate values, and this class never derives one from the other.
     */
    @SerializedName("amount")
    private Double amount;
    /**
     * A boxed Integer, so null here means the response had no status.
     */
    @SerializedName("purchase_status")
    private Integer purchaseStatus;
    @SerializedName("cp_order_id")
    private String cpOrderId;
    @SerializedName("pay_amount")
    private Double payAmount;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("cp_uid")
    private String cpUid;
    @SerializedName("order_id")
    private String orderId;
    /**
     * The getter and setter pass the same list reference through, so changes made to the returned
     * list show up in this object.
     */
    @SerializedName("pay_type")
    private List<PayTypeDTO> payType;

    public Double getAmount() {
        return amount;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getCpUid() {
        return cpUid;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getOrderId() {
        return orderId;
    }

    public Double getPayAmount() {
        return payAmount;
    }

    public List<PayTypeDTO> getPayType() {
        return payType;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpUid(String cpUid) {
        this.cpUid = cpUid;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayAmount(Double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayType(List<PayTypeDTO> payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseStatus(Integer purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    /**
     * Prints fields in a different order from their declarations. payType is rendered through each
     * PayTypeDTO element's own toString.
     */
    @Override
    public String toString() {
        return "CreateOrderResult{" +
                "goodsName='" + goodsName + '\'' +
                ", amount=" + amount +
                ", purchaseStatus=" + purchaseStatus +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", payAmount=" + payAmount +
                ", productId='" + productId + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", cpUid='" + cpUid + '\'' +
                ", payType=" + payType +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
