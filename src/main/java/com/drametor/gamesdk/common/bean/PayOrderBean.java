/*
 * Carries the game's payment parameters. The ten-argument constructor sets every field except
 * orderId, which has the only setter; all other fields are read-only afterwards.
 */
package com.drametor.gamesdk.common.bean;

/**
 * 支付下单参数
 */
public class PayOrderBean {

    private String cpOrderId;
    /**
     * The amount is kept as the text the caller passed, with no parsing or unit conversion.
     */
    private String amount;
    private String goodsId;
    private String goodsName;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private int level;
    private String extendParams;
    /**
     * The constructor does not set this field, so it stays null until setOrderId is called, and
     * reading it earlier gives null.
     */
    private String orderId;

    /**
     * Leaves every string field null and level at 0; after that only orderId can change.
     */
    public PayOrderBean() {
    }

    public PayOrderBean(String cpOrderId, String amount, String goodsId, String goodsName, String roleId, String roleName,
                        String serverId, String serverName, int level, String extendParams) {
        this.cpOrderId = cpOrderId;
        this.amount = amount;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.level = level;
        this.extendParams = extendParams;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public int getLevel() {
        return level;
    }

    public String getExtendParams() {
        return extendParams;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
