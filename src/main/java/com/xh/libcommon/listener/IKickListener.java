/*
 * onKick receives an integer status first, then a message.
 */
package com.xh.libcommon.listener;

/**
 * @apiNote 封禁，被T回调
 */

public interface IKickListener {

    void onKick(int Blackstatus,String message);

}
