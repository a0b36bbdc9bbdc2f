/*
 * Shows a web page in a dialog, driven by a LoginDialogBean: state 0 suppresses it, interval sets
 * a delay in minutes, and back 0 blocks the back key. The bean must be stored before the first
 * show, since initData loads its URL.
 */
package com.xh.channel.dialog;

import android.content.Context;
import android.webkit.WebView;

import com.xh.channel.SDKManager;
import com.xh.channel.bean.LoginDialogBean;
import com.xh.libcommon.tools.ResourcesUtil;

public class LoginDialogTips extends BaseDialog implements Runnable{


    public LoginDialogTips(Context context) {
        super(context);
    }
    public WebView xh_wb;
    public LoginDialogBean loginDialogBean;
    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(),"xh_channel_dialog_logintips");
    }

    @Override
    protected void initView() {
        int xh_wb_id = ResourcesUtil.getIdId(getContext(), "xh_wb");
        xh_wb = findViewById(xh_wb_id);
    }

    @Override
    protected void initData() {
        xh_wb.loadUrl(loginDialogBean.dataX.url);
    }

    public void show(LoginDialogBean loginDialogBean){
        if(loginDialogBean==null){
            return;
        }
        if(loginDialogBean.dataX.state==0){
            return;
        }
        this.loginDialogBean=loginDialogBean;
        // Example: interval 2 posts this Runnable on the SDK main handler for 2 * 60 * 1000 =
        // 120000 ms; a negative interval shows nothing.
        if(loginDialogBean.dataX.interval==0){
          super.show();
        }else if(loginDialogBean.dataX.interval>0){
            SDKManager.getInstance().getMainHandler().postDelayed(this , loginDialogBean.dataX.interval * 60 * 1000) ;
        }

    }

    @Override
    public void run() {
        // Calls BaseDialog.show directly, without going through showDialog and the DialogStack.
        super.show();
    }

    @Override
    public void onBackPressed() {
        if(loginDialogBean!=null){
            if(loginDialogBean.dataX.back==0){
               return;
            }
        }
        super.onBackPressed();
    }
}
