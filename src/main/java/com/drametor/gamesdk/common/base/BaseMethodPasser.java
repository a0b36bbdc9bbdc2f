package com.drametor.gamesdk.common.base;

import com.drametor.gamesdk.common.callback.MethodPasserCallBack;

/**
 * 
 * 方法回调基类<BR>
 * 
 */
public abstract class BaseMethodPasser implements MethodPasserCallBack {

}
