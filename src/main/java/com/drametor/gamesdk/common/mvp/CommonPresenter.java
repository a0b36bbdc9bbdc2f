/*
 * Presenter for real-name verification. It owns one CommonModel and relays the model's outcome to
 * an IRealNameDialogV: success goes to onRealNameSuccess, and failure goes to onRequestFailed
 * along with its request code.
 */
package com.drametor.gamesdk.common.mvp;

import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;

public class CommonPresenter implements ICommonP {

    private final CommonModel mCommonModel;


    public CommonPresenter() {
        mCommonModel = new CommonModel();
    }

    @Override
    public void loadRealName(String token, String idCard, String name, IRealNameDialogV commonV) {
        mCommonModel.realName(token, idCard, name, new CallBackListener<LoginResult>() {
            // Only the three-argument onFailure is overridden, because CommonModel reports
            // failures through that overload. The two-argument default stays a no-op.
            @Override
            public void onFailure(int requestCode,int errorCode, String errorMsg) {
                commonV.onRequestFailed(requestCode,errorCode,errorMsg);
            }

            @Override
            public void onSuccess(LoginResult result) {
                commonV.onRealNameSuccess(result);
            }
        });
    }
}
