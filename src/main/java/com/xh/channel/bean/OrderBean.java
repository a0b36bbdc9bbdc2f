/*
 * Order response made of BaseBean status fields plus data with a device string, my_order_no and a
 * partner_data block. partner_data is one flat class with many optional fields, often similar
 * names in several spellings, such as notify_url and notifyUrl, orderId and orderID, or roleId,
 * roleID and role_id. Fields missing from the JSON keep Java defaults: null for strings and
 * objects, 0 for numbers. toString serializes the whole bean as JSON with the bundled Gson.
 * SDKManager.orderInfo stores such a response for getKrOrderInfo.
 */
package com.xh.channel.bean;

import com.google.xhgson.Gson;

public class OrderBean extends BaseBean {

    public DataBean data;

    @Override
    public String toString() {
        // Creates a new Gson on every call; with Gson's default settings, null fields are left out
        // of the output.
        return new Gson().toJson(this);
    }


    public static class DataBean {

        public String device;
        public String my_order_no;


        public PartnerDataBean partner_data;

        public static class PartnerDataBean {

            public String ts;
            /**
             * Amounts come in mixed types: order_money is a double, money and amountInCent are
             * ints, while price and amount are strings.
             */
            public double order_money;
            public String out_trade_no;
            public String price;
            public String cost_game_coins;
            public int money;
            public int level;
            public int rate;
            public String access_token;
            public String vip;
            public String servername;
            public String roleName;
            public String productId;
            public String vipLevel;
            public String product_name;
            public String productNumber;
            /**
             * totalCharge and total_charge further down are two separate int fields.
             */
            public int totalCharge;
            public String gorder;

            /**
             * These three are independent fields; a value in one does not appear in the others.
             */
            public String notify_url;
            public String notifyUrl;
            public String async_callback_url;

            public String product_id;

            public String zoneid;
            public String sign;
            public String product_desc;

            public String app_subject;
            public String unionName;

            public String vpay_token;
            /**
             * serverID, serverId, server_id, serverName, servername and zoneid are all separate
             * fields.
             */
            public String serverID;
            public String coinNum;
            public String extension;
            public String accountId;
            public String serverName;
            public int amountInCent;
            public String goodsId;
            public String goodsName;
            public String expandFromGame;
            public String roleVipLevel;
            public String cpOrderId;
            public String roleID;
            public String serverId;

            /**
             * Nested object carrying its own order, notify and signature values.
             */
            public ReqParam reqParam;

            public String signType;
            public String outTradeNo;
            public String orderId;
            /**
             * priceType and productAmount are ints, unlike the string counts buyNum and
             * productCount.
             */
            public int priceType;
            public String accessToken;
            public String productType;
            public int productAmount;
            public String roleLevel;
            public String productDec;
            public String orderID;
            public String productDesc;
            public String buyNum;
            public String productCount;
            public String extInfo;
            public String sdkParam;
            public String extendParams;
            public String server_id;
            public String productName;

            public String exchangeRate;
            public String developerPayload;
            public String role_name;
            public int balance;
            public int reservedInfor;
            public String accessKey;
            public String role_id;
            public int save_amt;
            public int total_charge;
            public String amount;
            public String roleId;
            public String roleVip;
            public String extend;
            public String transNo;


            /**
             * Every field is a String, including orderAmount and orderTime.
             */
            public static class ReqParam {

                public String cpOrderNumber;
                public String notifyUrl;
                public String orderAmount;
                public String orderTitle;
                public String cpId;
                public String signMethod;
                public String orderDesc;
                public String appId;
                public String signature;
                public String version;
                public String orderTime;
            }
        }
    }
}
