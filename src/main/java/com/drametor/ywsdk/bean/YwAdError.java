/*
 * Describes a rewarded ad failure as an SDK error code from 1000 to 1014 with a matching text, an
 * optional extra message, and an optional code and message from a third party. Constructors taking
 * a code fill msg through getMsgFromCode, while the two-string constructor sets only the
 * third-party fields and leaves code at zero and msg null. The errorWithCode factories wrap the
 * code constructors, and setters allow every field to be changed later.
 */
package com.drametor.ywsdk.bean;

/**
 * A mutable holder: nothing here checks that code is one of the listed constants.
 */
public class YwAdError {

    /**
     * 定义错误码
     */
    public static final int ERROR_CODE_AD_CLOSE = 1000;//当前广告开关状态为关闭
    public static final int ERROR_CODE_AD_ID_EMPTY = 1001;//app_id 或 unit_id 为空
    public static final int ERROR_CODE_AD_NO_LOAD_COMPLETE = 1002;//广告未加载或未加载完成
    public static final int ERROR_CODE_NULL_ACTIVITY = 1003;//传入的activity为空
    public static final int ERROR_CODE_VIDEO_PLAY_ERROR = 1004;//视频播放失败
    public static final int ERROR_CODE_CREATE_AD_ORDER_FAIL = 1005;//创建广告订单失败
    public static final int ERROR_CODE_NULL_AD_ORDER_ID = 1006;//广告订单id为空
    public static final int ERROR_CODE_CONFIG_API_NO_RESPONSE = 1007;//配置接口未响应
    public static final int ERROR_CODE_UPDATE_AD_ORDER_FAIL = 1008;//更新广告订单失败
    public static final int ERROR_CODE_NO_ACCESS_SDK = 1009;//未接入广告SDK
    public static final int ERROR_CODE_AD_INIT_FAIL = 1010;//广告SDK初始化失败
    public static final int ERROR_CODE_NO_LOGIN = 1011;//未登录
    public static final int ERROR_CODE_NO_PERMISSION = 1012;//未获取权限
    public static final int ERROR_CODE_LOAD_EXCEPTION = 1013;//加载时发生异常
    public static final int ERROR_CODE_SHOW_EXCEPTION = 1014;//展示时发生异常

    /**
     * 错误码
     */
    private int code;
    /**
     * 错误码描述
     */
    private String msg;
    /**
     * 额外描述
     */
    private String extMsg;
    /**
     * 第三方错误码
     */
    private String thirdCode;
    /**
     * 第三方错误码描述
     */
    private String thirdMsg;

    /**
     * 构造函数
     */
    public YwAdError() {
    }

    /**
     * Leaves code at 0, which matches no constant, and msg null, so the detail sits only in
     * getThirdCode and getThirdMsg.
     */
    public YwAdError(String thirdCode, String thirdMsg) {
        this.thirdCode = thirdCode;
        this.thirdMsg = thirdMsg;
    }

    /**
     * Derives msg from the code, so for example new YwAdError(1003) carries the text listed for
     * ERROR_CODE_NULL_ACTIVITY.
     */
    public YwAdError(int code) {
        this.code = code;
        this.msg = getMsgFromCode(code);
    }

    /**
     * Same as the one-argument form but also keeps extMsg for detail the fixed text cannot carry.
     */
    public YwAdError(int code, String extMsg) {
        this.code = code;
        this.msg = getMsgFromCode(code);
        this.extMsg = extMsg;
    }

    /**
     * 根据错误码获取错误描述
     *
     * @param code 错误码
     */
    private String getMsgFromCode(int code) {
        // An unknown code such as 999 matches no case, since the switch has no default branch, and
        // returns this initial value unchanged, never null.
        String msg = "";
        switch (code) {
            case ERROR_CODE_AD_CLOSE:
                msg = "当前广告开关状态为关闭";
                break;
            case ERROR_CODE_AD_ID_EMPTY:
                msg = "app_id 或 unit_id 为空";
                break;
            case ERROR_CODE_AD_NO_LOAD_COMPLETE:
                msg = "广告未加载或未加载完成";
                break;
            case ERROR_CODE_NULL_ACTIVITY:
                msg = "传入的activity为空";
                break;
            case ERROR_CODE_VIDEO_PLAY_ERROR:
                msg = "视频播放失败";
                break;
            case ERROR_CODE_CREATE_AD_ORDER_FAIL:
                msg = "创建广告订单失败";
                break;
            case ERROR_CODE_NULL_AD_ORDER_ID:
                msg = "广告订单id为空";
                break;
            case ERROR_CODE_CONFIG_API_NO_RESPONSE:
                msg = "配置接口未响应";
                break;
            case ERROR_CODE_UPDATE_AD_ORDER_FAIL:
                msg = "更新广告订单失败";
                break;
            case ERROR_CODE_NO_ACCESS_SDK:
                msg = "未接入广告SDK";
                break;
            case ERROR_CODE_AD_INIT_FAIL:
                msg = "广告SDK初始化失败";
                break;
            case ERROR_CODE_NO_LOGIN:
                msg = "未登录";
                break;
            case ERROR_CODE_NO_PERMISSION:
                msg = "未获取权限";
                break;
            case ERROR_CODE_LOAD_EXCEPTION:
                msg = "加载时发生异常";
                break;
            case ERROR_CODE_SHOW_EXCEPTION:
                msg = "展示时发生异常";
                break;
        }
        return msg;
    }

    /**
     * 根据错误码创建错误信息
     *
     * @param code 错误码
     * @return YwAdError
     */
    public static YwAdError errorWithCode(int code) {
        // Shorthand for new YwAdError(code); errorWithCode(ERROR_CODE_NO_LOGIN) gives code 1011
        // with its text.
        return new YwAdError(code);
    }

    /**
     * 根据错误码创建错误信息，并附带额外信息
     *
     * @param code   错误码
     * @param extMsg 额外信息
     * @return YwAdError
     */
    public static YwAdError errorWithCode(int code, String extMsg) {
        // Shorthand for the two-argument constructor, keeping both the derived text and the
        // caller's extra message.
        return new YwAdError(code, extMsg);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExtMsg() {
        return extMsg;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public String getThirdMsg() {
        return thirdMsg;
    }

    /**
     * Does not refresh msg, so changing the code after construction leaves the old text until
     * setMsg is also called.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setExtMsg(String extMsg) {
        this.extMsg = extMsg;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public void setThirdMsg(String thirdMsg) {
        this.thirdMsg = thirdMsg;
    }

    @Override
    public String toString() {
        // Unset string fields print as null, so an error built from the two-string constructor
        // shows code=0 and msg='null'.
        return "YwAdError{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", extMsg='" + extMsg + '\'' +
                ", thirdCode='" + thirdCode + '\'' +
                ", thirdMsg='" + thirdMsg + '\'' +
                '}';
    }
}
