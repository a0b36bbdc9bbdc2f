/*
 * Response type that has only the inherited code and msg fields.
 */
package com.xh.channel.bean;

public class CheckEnterGameBean extends BaseBean {
}
