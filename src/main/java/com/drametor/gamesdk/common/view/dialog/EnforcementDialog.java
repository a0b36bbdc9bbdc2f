/*
 * A non-cancelable dialog that shows the message from a server response and offers one of two
 * actions, chosen by the response code. Code 1027 shows the real-name layout, whose button opens a
 * MandatoryReaNameDialog; a successful verification dismisses this dialog. Any other code shows
 * the quit layout, whose button finishes the activity and ends the process. onCreate inflates the
 * layout and then calls bindView before init, because init reads the bound views.
 */
package com.drametor.gamesdk.common.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.callback.ReaNameCallBack;
import com.drametor.gamesdk.common.utils.MappingDerUtil;

public class EnforcementDialog extends BaseDialog implements View.OnClickListener {
    private final Activity activity;
    private RelativeLayout rlHeartbeatEventQuitGameLayout;
    private RelativeLayout rlHeartbeatEventRealNameLayout;
    private TextView tvHeartbeatEventMessage;
    private MandatoryReaNameDialog mandatoryReaNameDialog;
    /**
     * Must be non-null before the first show, because init reads its code and message in onCreate.
     */
    private ResponseResult<LoginResult> userDataBean;

    public EnforcementDialog(Activity activity, int themeResId, ResponseResult<LoginResult> userDataBean) {
        super(activity, themeResId);
        this.activity = activity;
        this.userDataBean = userDataBean;
    }

    private void bindView() {
        // These ids are resolved by name at runtime and must exist in the enforcement layout.
        tvHeartbeatEventMessage = findViewById(MappingDerUtil.getResource(activity, "id", "tv_heartbeat_event_message"));
        rlHeartbeatEventRealNameLayout = findViewById(MappingDerUtil.getResource(activity, "id", "rl_heartbeat_event_real_name_layout"));
        rlHeartbeatEventQuitGameLayout = findViewById(MappingDerUtil.getResource(activity, "id", "rl_heartbeat_event_quit_game_layout"));

        Button btnHeartbeatEventRealName = findViewById(MappingDerUtil.getResource(activity, "id", "btn_heartbeat_event_real_name"));
        Button btnHeartbeatEventQuitGame = findViewById(MappingDerUtil.getResource(activity, "id", "btn_heartbeat_event_quit_game"));
        btnHeartbeatEventRealName.setOnClickListener(this);
        btnHeartbeatEventQuitGame.setOnClickListener(this);
    }

    private void init() {
        // 1027: 未实名，需先实名认证
        if (userDataBean.getCode() == 1027) {
            rlHeartbeatEventRealNameLayout.setVisibility(View.VISIBLE);
            rlHeartbeatEventQuitGameLayout.setVisibility(View.GONE);
        } else {
            rlHeartbeatEventRealNameLayout.setVisibility(View.GONE);
            rlHeartbeatEventQuitGameLayout.setVisibility(View.VISIBLE);
        }
        tvHeartbeatEventMessage.setText(userDataBean.getMessage());
        // It is created once per onCreate and reused by every tap on the real-name button.
        mandatoryReaNameDialog = new MandatoryReaNameDialog(activity, activity, MappingDerUtil.getResource(activity, "style", "yw_common_dialog"));
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == MappingDerUtil.getResource(activity, "id", "btn_heartbeat_event_real_name")) {
            //进入实名认证页面
            mandatoryReaNameDialog.show(0, "antiAddiction", new ReaNameCallBack() {
                @Override
                public void onSuccessRealName(LoginResult loginResult) {
                    EnforcementDialog.this.dismiss();
                }
            });
        } else if (viewId == MappingDerUtil.getResource(activity, "id", "btn_heartbeat_event_quit_game")) {
            // finish alone would leave the process running, so System.exit(0) follows and kills
            // the whole app, including other activities.
            activity.finish();
            System.exit(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(activity, "layout", "yw_heartbeat_event_enforcement_layout"));
        // The back key cannot close this dialog, so the user has to take one of the two offered
        // actions.
        setCancelable(false);
        bindView();
        init();
    }


    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @Override
    public void show() {
        super.show();

    }


}
