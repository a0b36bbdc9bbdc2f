package com.xh.channel.bean;

/**
 * 悬浮球配置
 */
public class BallConfigBean {
}
