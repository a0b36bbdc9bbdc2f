/*
 * View contract for verification success; failures come through onRequestFailed, inherited from
 * IBaseV.
 */
package com.drametor.gamesdk.common.mvp;

import com.drametor.gamesdk.common.base.IBaseV;
import com.drametor.gamesdk.common.bean.LoginResult;

public interface IRealNameDialogV extends IBaseV {

    void onRealNameSuccess(LoginResult loginResult);
}
