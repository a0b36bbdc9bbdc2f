package com.xh.libcommon.listener;

/**
 * 切换账号的时候可以通知游戏客户端是发生了一次新的登录回调
 */
public interface ISwitchAccountListener extends ILoginListener {

}
