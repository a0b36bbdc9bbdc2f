/*
 * Drives the init flow between InitModel and an IInitV view. It asks the model for the game
 * configuration. On success it copies the server's flags into the MemoryCache singleton before
 * telling the view that init finished. The outcome is also written to InitModule's config API
 * status, so that field records whether configuration loaded.
 */
package com.drametor.gamesdk.module.init.mvp;

import com.drametor.gamesdk.common.bean.GameConfigResult;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.config.ApiStatus;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.module.init.InitModule;

public class InitPresenter implements IInitP {

    private final InitModel mInitModel;

    public InitPresenter() {
        mInitModel = new InitModel();
    }

    @Override
    public void getGameConfiguration(final IInitV view) {
        mInitModel.loadGameConfiguration(new CallBackListener<GameConfigResult>() {
            @Override
            public void onFailure(int type, int code, String msg) {
                view.onRequestFailed(type, code, msg);
                // The view is told before the status is set to failed, so a view callback that
                // reads the status still sees its previous value.
                InitModule.getInstance().mConfigApiStatus = ApiStatus.ApiStatusFail;
            }

            @Override
            public void onSuccess(GameConfigResult result) {

                // This runs before any cache field is written, so MemoryCache does not yet reflect
                // this result inside the view's handler.
                view.onGetConfigSuccess(result);

                // An rz_bs of 1 turns API logging on; any other value turns it off.
                LogUtil.setApiOpenLog(result.getRz_bs() == 1);

                // Only is_update equal to 1 marks an update; the message goes to the view only,
                // while the URL is both cached and shown.
                if (result.getIs_update() == 1) {
                    MemoryCache.getInstance().setNeedUpdate(true);
                    MemoryCache.getInstance().setUpdateUrl(result.getUpdate_url());
                    view.needShowUpdate(result.getUpdate_message(), result.getUpdate_url());
                }

                // Unlike sdk_list and report, config is read without a null check, so the response
                // has to contain it.
                MemoryCache.getInstance().setWxIconStatus(result.getConfig().getWx_status());
                MemoryCache.getInstance().setWxAppId(result.getConfig().getWx_appid());

                if (result.getSdk_list() != null) {
                    MemoryCache.getInstance().setFloatWindowList(result.getSdk_list());
                }

                MemoryCache.getInstance().setShowFcmPhoto(result.getShowFcmPhoto() == 1);

                // The mapping is reversed here: userAgree 0 sets agreeCheck true, and any other
                // value sets it false.
                MemoryCache.getInstance().setAgreeCheck(result.getUserAgree() == 0);

                MemoryCache.getInstance().setShowPeople(result.getShowPepleAppeal() == 1);

                MemoryCache.getInstance().setShowBindMobileForce(result.getShowBindMobileForce() == 1);

                MemoryCache.getInstance().setBindMobileForce(result.getBindMobileForce() == 1);

                MemoryCache.getInstance().setShowMobileAuthLogin(result.getShowPhoneLogin() == 1);

                MemoryCache.getInstance().setCanClosePhoneAuth(result.getCanPhoneLogin() == 1);

                // When report is absent, the statistics flag keeps whatever the cache already
                // held.
                if (result.getReport() != null) {
                    MemoryCache.getInstance().setOpenStatisticsSdk(result.getReport().getReport_result() == 1);
                }

                MemoryCache.getInstance().setOpenLog(result.getAd_kg() == 1);

                MemoryCache.getInstance().setPhoneAuthKey(result.getPhoneLoginKey());

                // Success is recorded only after every cache write and right before
                // onModuleInitSuccess, so the view sees a filled cache.
                InitModule.getInstance().mConfigApiStatus = ApiStatus.APiStatusSuccess;
                view.onModuleInitSuccess(result);

            }
        });
    }

}
