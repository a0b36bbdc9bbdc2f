/*
 * Same data shape as CheckIdCardBean: real name, ID number, adult and auth flags, age and sex.
 * setData lets the data block be replaced after the bean is built.
 */
package com.xh.channel.bean;

public class RealnameInfoBean extends BaseBean {


    /**
     * data : {"real_name":"","id_number":"","is_adult":true,"age":1,"sex":1,"is_auth":true}
     */

    public DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * real_name :
         * id_number :
         * is_adult : true
         * age : 1
         * sex : 1
         * is_auth : true
         */

        public String real_name;
        public String id_number;
        public boolean is_adult;
        public int age;
        public int sex;
        public boolean is_auth;
    }
}
