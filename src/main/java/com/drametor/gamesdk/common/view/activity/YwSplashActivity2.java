/*
 * Runs the same splash flow as YwSplashActivity, but its three hooks read the second splash's jump
 * target, image name and background color from BundleUtils.
 */
package com.drametor.gamesdk.common.view.activity;

import com.drametor.gamesdk.common.utils.BundleUtils;

public class YwSplashActivity2 extends YwSplashActivity {

    @Override
    public String getJumpActivityName() {
        return BundleUtils.getSplash2JumpTo(this);
    }

    @Override
    public String getSplashImageName() {
        return BundleUtils.getSplash2ImageName(this);
    }

    @Override
    public String getSplashBackgroundColor() {
        return BundleUtils.getSplash2ImageBackgroundColor(this);
    }
}
