package com.xh.channel.bean;

/**
 * 退出游戏配置
 */
public class ExitGameBean {
}
