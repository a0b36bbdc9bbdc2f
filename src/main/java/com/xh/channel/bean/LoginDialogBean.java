package com.xh.channel.bean;

/**
 * 登录公告弹窗配置
 */
public class LoginDialogBean extends BaseBean {

    public DataBean dataX;

    public static class DataBean {
        public String url;//公告页面地址
        public int state;//0 不显示
        public int interval;//延迟显示（分钟），0 立即显示
        public int back;//0 屏蔽返回键
    }
}
