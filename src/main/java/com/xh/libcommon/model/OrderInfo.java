/*
 * Plain holder for a purchase order's game order id, pass-through data, price and goods name, all
 * kept as strings; toString prints each field quoted.
 */
package com.xh.libcommon.model;

/**
 * 游戏下单信息
 */
public class OrderInfo {

    public String cpOrderId;//游戏订单号
    public String extraParams;//透传参数
    public String price;//金额
    public String goodsName;//商品名称

    @Override
    public String toString() {
        return "OrderInfo{" +
                "cpOrderId='" + cpOrderId + '\'' +
                ", extraParams='" + extraParams + '\'' +
                ", price='" + price + '\'' +
                ", goodsName='" + goodsName + '\'' +
                '}';
    }
}
