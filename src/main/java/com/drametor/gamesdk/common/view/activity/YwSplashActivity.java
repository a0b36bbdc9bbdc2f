/*
 * Shows a configured splash image over a configured background color for mTime milliseconds, then
 * launches the activity named by BundleUtils and finishes. onCreate applies full-screen flags,
 * reads the image name and color through overridable getters, and posts a delayed Runnable on a
 * Handler; the mIsDestroy flag keeps that Runnable from launching anything once the activity has
 * been destroyed. Subclasses change only the getters to reuse this flow with other configuration.
 */
package com.drametor.gamesdk.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drametor.gamesdk.common.utils.BundleUtils;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.mwsdk.plugins.YYStatistics;

public class YwSplashActivity extends Activity {
    /**
     * Splash duration in milliseconds; 1500 means the jump happens about 1.5 s after onCreate
     * posts the Runnable.
     */
    private long mTime = 1500;
    /**
     * Set in onDestroy and cleared in onResume; the delayed Runnable checks it because the Handler
     * still fires after the activity is gone.
     */
    private boolean mIsDestroy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //全屏，隐藏系统栏
        try {
            setActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(MappingDerUtil.getResource(this, "layout", "yw_activity_splash"));
        ImageView imageView = findViewById(MappingDerUtil.getResource(this, "id", "yw_iv_splash"));
        FrameLayout flBg = findViewById(MappingDerUtil.getResource(this, "id", "yw_fl_bg"));
        // The configured name is looked up as a mipmap resource, so it must name an existing
        // mipmap image.
        imageView.setImageResource(MappingDerUtil.getResource(this, "mipmap", getSplashImageName()));
        // The configured color string loses its first character before parsing; Color.parseColor
        // throws on a value it cannot read, which would end onCreate here.
        flBg.setBackgroundColor(Color.parseColor(getSplashBackgroundColor().substring(1)));




        // The Handler is created in onCreate on the main thread, so the Runnable and
        // jumpGameActivity run on the UI thread.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsDestroy) {
                    return;
                }
                LogUtil.d("跳转");
                jumpGameActivity();
            }
        }, mTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsDestroy = true;
    }

    /**
     * Back is ignored, so the splash cannot be skipped or cancelled.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Same launch steps as the consent screen but with the class name from getJumpActivityName; an
     * empty name or missing class produces a toast, and the activity finishes after a successful
     * start or a ClassNotFoundException.
     */
    private void jumpGameActivity() {
        try {
            String className = getJumpActivityName();
            if (TextUtils.isEmpty(className)) {
                ToastUtil.show(this, "className null");
                finish();
                return;
            }
            Class cls = Class.forName(className);
            Intent intent = new Intent(this, cls);
            startActivity(intent);
            overridePendingTransition(0, 0);
            LogUtil.d("启动游戏activity成功");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.e("启动游戏activity失败" + e.getMessage());
            ToastUtil.show(this, "启动失败: " + e.getMessage());
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        YYStatistics.getInstance().onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsDestroy = false;
        YYStatistics.getInstance().onResume(this);
    }

    /**
     * 全屏，隐藏系统栏
     */
    private void setActivity(Activity activity) {
        // Immersive full screen from API 21, status bar hidden only for API 16 to 20, no change
        // below 16.
        if (Build.VERSION.SDK_INT >= 16) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
            } else {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
            }
        }
    }
    /**
     * onCreate and jumpGameActivity call these hooks rather than BundleUtils directly, so a
     * subclass can switch the configuration source.
     */
    public String getJumpActivityName() {
        return BundleUtils.getSplashJumpTo(this);
    }
    public String getSplashImageName() {
        return BundleUtils.getSplashImageName(this);
    }
    public String getSplashBackgroundColor() {
        return BundleUtils.getSplashImageBackgroundColor(this);
    }
}
