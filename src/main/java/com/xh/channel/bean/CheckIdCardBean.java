/*
 * Response for an ID-card check: BaseBean status fields plus a data object with real name, ID
 * number, adult and auth flags, age and sex.
 */
package com.xh.channel.bean;

public class CheckIdCardBean extends BaseBean {


    /**
     * data : {"real_name":"","id_number":"","is_adult":true,"age":100,"sex":2,"is_auth":true}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * real_name :
         * id_number :
         * is_adult : true
         * age : 100
         * sex : 2
         * is_auth : true
         */

        public String real_name;
        public String id_number;
        public boolean is_adult;
        /**
         * Integer fields default to 0 when the response leaves them out.
         */
        public int age;
        public int sex;
        public boolean is_auth;
    }
}
