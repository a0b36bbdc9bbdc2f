/*
 * Provides the shared base for the SDK's full-screen dialogs: it wires a common header with back,
 * close, logo and title, then defers to subclass hooks for layout, views and data. Showing goes
 * through DialogStack against the game activity, and the back and close buttons both return
 * through that stack rather than calling dismiss. It also supplies input validators that toast
 * their failure message, a loading overlay, a timed error label, and a verification-code
 * countdown. A Timer drives the countdown through a Handler, and dismiss tears it down.
 */
package com.xh.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xh.channel.SDKManager;
import com.xh.channel.tools.CommonUtils;
import com.xh.channel.tools.DialogStack;
import com.xh.libcommon.tools.ResourcesUtil;
import com.xh.libcommon.tools.ToastUitl;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own Handler.Callback so countdown ticks land in handleMessage.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener,
        Handler.Callback {

    /**
     * Created fresh by each refreshCodeText call on the calling thread's looper; it carries
     * countdown ticks over from the Timer thread.
     */
    private Handler handler;
    private LinearLayout ll_main_base;
    /**
     * Main-looper handler, set only by the one-argument constructor; TipsDialog posts its show
     * through it.
     */
    public Handler baseHandler;
    private ImageView action_back, iv_head_logo, xh_close;
    /**
     * These resource ids are cached so onClick can match the clicked view without looking them up
     * again.
     */
    private int xh_close_id, action_back_id, iv_head_logo_id, tv_title_id;
    private TextView tv_title, btnGetCode;
    private Object datas;
    private LoadingDialog loadingDialog;
    /**
     * Becomes true on the first countdown, which tells dismiss that timer and handler exist.
     */
    private boolean isStarGetCode = false;
    private Timer timer;
    private String codeText = "重新获取";
    /**
     * Seconds left in the countdown; reset to 60 when it finishes.
     */
    private int count = 60;

    public Object getDatas() {
        return datas;
    }

    public BaseDialog setDatas(Object datas) {
        this.datas = datas;
        return this;
    }


    public BaseDialog(Context context) {
        super(context, ResourcesUtil.getStyleId(context, "xinghe_channel_ThemeAppDialog"));
        baseHandler = new Handler(Looper.getMainLooper());
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window setup runs before super.onCreate, and requestWindowFeature must stay ahead of
        // setContentView, as the platform requires.
        getWindow().setWindowAnimations(0);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ll_main_base = findViewById(ResourcesUtil.getIdId(getContext(), "ll_main_base"));
        action_back_id = ResourcesUtil.getIdId(getContext(), "action_back");
        iv_head_logo_id = ResourcesUtil.getIdId(getContext(), "iv_head_logo");
        tv_title_id = ResourcesUtil.getIdId(getContext(), "tv_title");
        xh_close_id = ResourcesUtil.getIdId(getContext(), "xh_close");
        xh_close = findViewById(xh_close_id);
        // Back and close are optional in a layout because of these null checks, but goneBack and
        // setCloseVisibility assume they exist.
        if (xh_close != null)
            xh_close.setOnClickListener(this);
        action_back = findViewById(action_back_id);
        if (action_back != null)
            action_back.setOnClickListener(this);
        iv_head_logo = findViewById(iv_head_logo_id);
        tv_title = findViewById(tv_title_id);
        // Constructed here, but its own views only exist after its first show.
        loadingDialog = new LoadingDialog(getContext());
        // Subclass hooks run last, after the shared header is wired, with initView before initData
        // so data can fill the views.
        initView();
        initData();

    }

    public void setTitle(String title) {
        // An empty or null title swaps the text for the logo; both tv_title and iv_head_logo must
        // be in the layout.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
            iv_head_logo.setVisibility(View.VISIBLE);
            return;
        }
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);
        iv_head_logo.setVisibility(View.GONE);
    }

    public void setTitleColor(int color) {
        if (tv_title != null) {
            tv_title.setTextColor(color);
        }
    }

    public void setHeadBackground(int resid) {
        ll_main_base.setBackgroundResource(resid);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void refreshData() {

    }

    public void goneBack() {
        action_back.setVisibility(View.GONE);
    }

    public void goneHead() {
        findViewById(ResourcesUtil.getIdId(getContext(), "layout_title")).setVisibility(View.GONE);
    }

    public void setCloseVisibility(boolean isibility) {
        xh_close.setVisibility(isibility ? View.VISIBLE : View.GONE);
    }

    public void showLoading(String title) {
        // Restarts the overlay if it is already up; setTitle must follow show because
        // LoadingDialog finds its title view in onCreate, which the first show triggers.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
       loadingDialog.show();
       loadingDialog.setTitle(title);
    }

    public void showLoading() {
        showLoading("");
    }

    public void dismisLoading() {
        loadingDialog.dismiss();
    }

    public String getString(int rId) {
        return getContext().getString(rId);
    }

    /*不获取焦点，防止全屏跳出状态栏示例*/
    @Override
    public void show() {
        // The flag must be on before super.show adds the window, and it is cleared only after the
        // immersive flags are set, so the dialog can still take input.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * 设置全屏获取焦点示例
     */
    public void fullScreenImmersive(View view) {
        // Sticky immersive mode hides the status and navigation bars; below KitKat nothing
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            view.setSystemUiVisibility(uiOptions);
        }
    }
    public void showShort(String conten){
        Toast.makeText(getContext(), conten, Toast.LENGTH_SHORT).show();
    }


    /**
     * Set on every click so subclasses can call super.onClick first and then compare viewId
     * against their own ids.
     */
    public int viewId;

    @Override
    public void onClick(View v) {
        viewId = v.getId();
        // Back and close behave the same: both go through dismisDialog instead of dismiss.
        if (viewId == action_back_id) {
            dismisDialog();
        }else if(viewId==xh_close_id){
            dismisDialog();
        }
    }

    public void showErrorMessage(final TextView textView, String Message) {
        // With no SDK main handler the message is shown but never hidden; otherwise it hides after
        // 2000 ms, and INVISIBLE keeps the layout from shifting.
        Handler mainHandler = SDKManager.getInstance().getMainHandler();
        textView.setVisibility(View.VISIBLE);
        textView.setText(Message);
        if (mainHandler != null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textView.setVisibility(View.INVISIBLE);
                }
            }, 2000);
        }
    }

    public BaseDialog showDialog() {
        // With no game activity nothing is pushed and nothing is shown here; the instance is
        // returned for chaining.
        if (SDKManager.getInstance().getGameActivity() != null) {
            DialogStack.addDialog(SDKManager.getInstance().getGameActivity(), this);
        }
        return this;
    }

    public void dismisDialog() {
        DialogStack.showPrevious(SDKManager.getInstance().getGameActivity());
    }

    public void networkConnectionFailed() {
        int xh_network_connection_failed_id = ResourcesUtil.getStringId(getContext(), "xh_network_connection_failed");
        String xh_network_connection_failed = getString(xh_network_connection_failed_id);
        ToastUitl.showShort(xh_network_connection_failed);
    }

    public boolean checkAccount(String account) {
        // Each check helper returns the validator's verdict and toasts its message only on
        // failure.
        Pair<Boolean, String> result = CommonUtils.validUserName_Login(account);
        if (!result.first) {
            showShort(result.second);
        }
        return result.first;
    }


    public boolean checkPassword(String password) {
        Pair<Boolean, String> result = CommonUtils.validPassWord(password);
        if (!result.first) {
            showShort(result.second);
        }
        return result.first;
    }

    public boolean checkPhone(String phone) {
        boolean isCorrect = CommonUtils.isMobileNo(phone);
        if (!isCorrect) {
            showShort(("手机号码格式有误"));
        }
        return isCorrect;
    }

    public boolean checkcode(String code) {
        // Only emptiness is checked here; null and "" both fail.
        if (TextUtils.isEmpty(code)) {
            showShort(("验证码输入有误！"));
            return false;
        }
        return true;
    }

    public boolean checkName(String name) {
        Pair<Boolean, String> result = CommonUtils.validRealname(name);
        if (!result.first) {
            showShort(result.second);
        }
        return result.first;
    }

    public boolean checkId(String id) {
        Pair<Boolean, String> result = CommonUtils.validId(id);
        if (!result.first) {
            showShort(result.second);
        }
        return result.first;
    }

    public void refreshCodeText(TextView btnGetCode, String codeText) {
        this.btnGetCode = btnGetCode;
        this.isStarGetCode = true;
        // Each call creates a new Timer and Handler; the first tick fires at once, then every 1000
        // ms off the main thread.
        timer = new Timer();
        handler = new Handler(this);
        this.btnGetCode.setEnabled(false);
        if (!TextUtils.isEmpty(codeText)) {
            this.codeText = codeText;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The button's view id doubles as the message code that handleMessage and dismiss
                // match on.
                handler.sendEmptyMessage(BaseDialog.this.btnGetCode.getId());
            }
        }, 0, 1000);
    }

    public boolean checkckCheckBox(CheckBox ckCheckBox) {
        if (ckCheckBox.isChecked()) {
            return true;
        } else {
            ToastUitl.showShort("请同意协议");
            return false;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == this.btnGetCode.getId()) {
            // Example: from 60, the immediate first tick shows 59s, and the sixtieth tick, about
            // 59 s later, brings count to 0, re-enables the button and shows codeText.
            count--;
            if (count == 0) {
                this.btnGetCode.setEnabled(true);
                count = 60;
                timer.cancel();
                btnGetCode.setText(codeText);
            } else {

                btnGetCode.setText(count + "s");

            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public void dismiss() {
        // Stops any countdown still running so no tick touches the button once the dialog is gone.
        if (isStarGetCode) {
            timer.cancel();
            handler.removeMessages(btnGetCode.getId());
        }
        super.dismiss();
    }

    /**
     * 根据isCheckBox切换协议框图标，返回取反后的值
     * @param isCheckBox 当前状态
     * @param Box        传入协议框
     */
    public boolean setCheckBoxButtonDrawable(boolean isCheckBox, CheckBox Box) {
        int drawableid;
        // Example: passing true sets bg_2 and returns false, so storing the result flips the
        // caller's flag.
        if (isCheckBox) {
            drawableid = ResourcesUtil.getDrawableId(getContext(), "xh_sdk_checkbox_shape_bg_2");
            Box.setButtonDrawable(drawableid);
            return false;
        } else {
            drawableid = ResourcesUtil.getDrawableId(getContext(), "xh_sdk_checkbox_shape_bg_1");
            Box.setButtonDrawable(drawableid);
            return true;
        }
    }
}
