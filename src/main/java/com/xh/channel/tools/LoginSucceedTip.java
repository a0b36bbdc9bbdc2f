/*
 * Shows a login-success banner as a floating view added through the host activity's window
 * manager: it slides down from above its final spot, stays briefly, then slides back up. The
 * constructor inflates the layout by resource name and builds the window parameters. show() fills
 * in the text, adds the view and starts the entry slide. When that slide ends, it schedules a
 * repeating layout refresh every 500 ms and the dismissal after LOGIN_SUCCEED_SHOW_INTERVAL.
 * Dismissal stops the refresh loop and runs the exit slide, after which PopOnCall.onFinish fires
 * unless the change button was pressed. All scheduling uses one Handler bound to the constructing
 * thread's looper.
 */
package com.xh.channel.tools;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.libcommon.tools.LogUtil;
import com.xh.libcommon.tools.ResourcesUtil;
import com.xh.libcommon.tools.database.SdkUser;

public class LoginSucceedTip {

    /**
     * Length in milliseconds of both the entry and the exit slide.
     */
    public static final long ANIMATION_DURATION= 500L;//动画时间

    private PopOnCall popOnCall;
    private Activity mContext;//上下文
    private Handler mHandler=new Handler();
    private View mViewFloat;    //悬浮窗口
    private WindowManager mWindowManager;//用于显示悬浮窗口
    private WindowManager.LayoutParams mLayoutParams;

    //悬浮窗口控件
    private View layoutContent;
    private ImageView imgHead;
    private TextView txtTip;

    private SdkUser sdkUser;
    /**
     * Starts true and turns false only when the change button is clicked while a listener is set;
     * once false, onFinish is not called after the exit slide.
     */
    private boolean isChange=true;

    /**
     * Posted 1000 ms after the entry slide ends; it only starts the exit slide.
     */
    private Runnable notifyRunnable=new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * Points the window parameters at the activity decor view's current window token and reapplies
     * the layout, then reposts itself every 500 ms until dismiss() removes it; a failure is
     * printed and the loop keeps going.
     */
    private Runnable updateRunnable=new Runnable() {
        @Override
        public void run() {
            try {
                View curView = null;
                // The flag is fixed at true, so the decor view is always fetched.
                boolean canUpdateSoftInputWidthHeight = true;
                if(canUpdateSoftInputWidthHeight)
                {
                    curView = mContext.getWindow().getDecorView();
                }
                if(curView != null)
                {
                    mLayoutParams.token = curView.getWindowToken();
                }
                mWindowManager.updateViewLayout(mViewFloat,mLayoutParams);
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            mHandler.postDelayed(updateRunnable,500);
        }
    };

    public static final long LOGIN_SUCCEED_SHOW_INTERVAL=1000;//弹窗停留时间

    public LoginSucceedTip(Activity context) {
        this.mContext= context;
        initView();
    }

    public void show(SdkUser user) {
        this.sdkUser=user;

        // The phone number is shown when it is non-empty, otherwise the login name;
        // TextUtils.isEmpty treats null as empty, so a null phone also falls back.
        txtTip.setText(TextUtils.isEmpty(user.phone)?user.loginName:user.phone);

        try {
            //计算浮窗view的宽高
            mViewFloat.measure(0, 0);

            //添加到布局中
            mWindowManager.addView(mViewFloat,mLayoutParams);

            //执行动画

            ObjectAnimator animator = ObjectAnimator.ofFloat(layoutContent,"translationY",-mViewFloat.getMeasuredHeight(),0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(ANIMATION_DURATION);
            animator.addListener(new ObjectAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Both delays count from the end of the entry slide. The refresh first runs at
                    // 500 ms, and the dismissal follows at 1000 ms.
                    mHandler.postDelayed(updateRunnable,500);
                    mHandler.postDelayed(notifyRunnable,LOGIN_SUCCEED_SHOW_INTERVAL);//停留1秒
                }
                @Override
                public void onAnimationCancel(Animator animator) {

                }
                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
        } catch (Exception e) {
            //添加悬浮窗失败时仅记录日志
            LogUtil.d("添加浮标出错");
        }
    }


    /**
     * Removes the refresh loop first so it stops re-laying out the banner, then slides it up by
     * its measured height; any exception is silently swallowed.
     */
    private void dismiss() {
        try {
            mHandler.removeCallbacks(updateRunnable);

            if (mWindowManager != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(layoutContent,"translationY",0,-mViewFloat.getMeasuredHeight());
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(ANIMATION_DURATION);
                animator.addListener(new ObjectAnimator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The finish callback needs both a listener and an untouched change
                        // button.
                        if(popOnCall!=null && isChange){
                            popOnCall.onFinish();
                        }
                    }
                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }
                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animator.start();
            }
        }catch (Exception e)
        {

        }
    }


    /**
     * Generic so the result is cast to whatever view type the caller assigns it to; a mismatched
     * type fails with ClassCastException at that assignment.
     */
    private <T extends View> T findViewById(View rootView,int id){
        return rootView.findViewById(id);
    }


    /**
     * Layout and view ids are resolved by name at runtime, so the layout must define
     * layoutContent, imgHead, txtTip and btnChange.
     */
    private void initView(){

        mViewFloat=View.inflate(mContext, ResourcesUtil.getLayoutId(mContext,"xh_channel_layout_auto_login"), null);
        layoutContent = findViewById(mViewFloat, ResourcesUtil.getIdId(mContext,"layoutContent"));
        imgHead = findViewById(mViewFloat, ResourcesUtil.getIdId(mContext,"imgHead"));
        txtTip=findViewById(mViewFloat,ResourcesUtil.getIdId(mContext,"txtTip"));
        // The click is forwarded only when a listener is set, and only then is isChange cleared.
        Button btnChange=findViewById(mViewFloat,ResourcesUtil.getIdId(mContext,"btnChange"));
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popOnCall!=null){
                    popOnCall.onClick(view);
                    isChange=false;
                }
            }
        });
        mWindowManager = mContext.getWindowManager();
        //设置好悬浮窗口的参数
        mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Replaces the constructor's flags. NOT_TOUCH_MODAL lets touches outside the banner reach
        // windows behind it, and NOT_FOCUSABLE keeps key input with the activity.
        mLayoutParams.flags= WindowManager.LayoutParams.FLAG_FULLSCREEN|
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;


        //悬浮窗口位置(可以根据具体位置情况再进行更改)
        mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.TOP;
        // With top-center gravity, zero offsets pin the banner to the top middle of the screen.
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
    }

    /**
     * onClick receives the change-button click; onFinish runs after the exit slide.
     */
    public interface PopOnCall{
        void onClick(View view);
        void onFinish();
    }

    /**
     * Returns this so it can be chained after the constructor and before show().
     */
    public LoginSucceedTip setPopOnCall(PopOnCall popOnCall){
        this.popOnCall=popOnCall;
        return this;
    }
}
