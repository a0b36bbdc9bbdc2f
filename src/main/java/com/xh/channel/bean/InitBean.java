/*
 * Tree of public fields mirroring the init response. data.common holds an encoded device string
 * and update details. data.url holds API endpoint strings for order create, notify and query,
 * login, binding and role logging, plus a page id. SDKManager.setInitBean reads common.device,
 * decodes it and parses it into a Device.
 */
package com.xh.channel.bean;

public class InitBean extends BaseBean {


    public DataBean data;


    public static class DataBean {

        public CommonBean common;
        public UrlBean url;


        public static class CommonBean {

            /**
             * Encoded text: SDKManager decodes it with the game key before parsing it as JSON.
             */
            public String device;
            public UpdateBean update;

            public static class UpdateBean {
                /**
                 * desc : 更新内容
                 * state : -2
                 */

                public String url;
                public String desc;
                /**
                 * Kept as a String although the sample shows a number.
                 */
                public String state;
            }
        }

        public static class UrlBean {

            public ApiBean api;
            public PageBean page;

            public static class ApiBean {

                public OrderBean order;
                public String login;
                public BindBean bind;
                public LogBean log;

                public static class OrderBean {
                    public String create;
                    public String notify;
                    public String query;
                }

                public static class BindBean {

                    public String id;
                    public String idConf;
                }

                public static class LogBean {
                    public String role;
                }
            }

            public static class PageBean {

                public String id;
            }
        }
    }
}
