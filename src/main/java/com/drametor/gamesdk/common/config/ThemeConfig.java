/*
 * Chooses theme resources and view settings from the SDK type that BundleUtils.getSDKType reads
 * from the context; every method looks the type up again on each call, and the class keeps no
 * fields or cached state. Each resource lookup turns a resource type and name into an id through
 * MappingDerUtil. Some methods return that raw id, while others resolve it through the context
 * into a Drawable, a color int or a ColorStateList. Three visibility getters map a fixed set of
 * type values to View.VISIBLE and every other value to View.GONE. One method resizes a logo
 * ImageView's layout params in place.
 */
package com.drametor.gamesdk.common.config;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drametor.gamesdk.common.utils.BundleUtils;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.DensityUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;

// SDK types 1, 18 and 20 use the "_xs" variants of the theme resources
public class ThemeConfig {

    /**
     * Resolves the logo through Context.getDrawable, so callers get a Drawable object rather than
     * an id; for SDK type 18 the name looked up is yw_ic_flow_logo_xs, and for type 5 it is
     * yw_ic_flow_logo.
     */
    public static Drawable getLogo(Context context) {
        Drawable logoDrawable = null;
        // Read fresh on each call, so whatever type the context reports at that moment decides the
        // branch.
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            logoDrawable = context.getDrawable(MappingDerUtil.getResource(context, "mipmap", "yw_ic_flow_logo_xs"));
        } else {
            logoDrawable = context.getDrawable(MappingDerUtil.getResource(context, "mipmap", "yw_ic_flow_logo"));
        }
        return logoDrawable;
    }

    /**
     * Returns the raw mipmap id rather than a Drawable, so the caller must resolve it itself.
     */
    public static int getAutoLoginBackground(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return MappingDerUtil.getResource(context, "mipmap", "yw_bg_new_autologin_xs");
        }
        return MappingDerUtil.getResource(context, "mipmap", "yw_bg_new_autologin");
    }

    /**
     * Returns the resolved color value, not the resource id; getUpdateProgressColorProgress picks
     * its color with the same type test, so both colors of the progress bar always come from the
     * same set.
     */
    public static int getUpdateProgressColorNormal(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_update_progress_normal_xs"));
        }
        return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_update_progress_normal"));
    }

    public static int getUpdateProgressColorProgress(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_update_progress_progress_xs"));
        }
        return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_update_progress_progress"));
    }

    /**
     * Returns a resolved color value for the title text, chosen by the same three-type test as the
     * other getters.
     */
    public static int getTitleBarViewTitleColor(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_title_bar_text_color_xs"));
        }
        return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_title_bar_text_color"));
    }

    /**
     * Returns a mipmap id, not a Drawable, unlike getLogo, which resolves its image before
     * returning it.
     */
    public static int getTitleBarViewLogo(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return MappingDerUtil.getResource(context, "mipmap", "yw_ic_title_logo_xs");
        }
        return MappingDerUtil.getResource(context, "mipmap", "yw_ic_title_logo");
    }

    /**
     * Together with getLoadingViewSecondColor, this supplies a pair of resolved colors, both taken
     * from the same variant set for a given SDK type.
     */
    public static int getLoadingViewFirstColor(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_loading_view_color1_xs"));
        }
        return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_loading_view_color1"));
    }

    public static int getLoadingViewSecondColor(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_loading_view_color2_xs"));
        }
        return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_loading_view_color2"));
    }

    /**
     * Returns a single resolved color; getAutoLoginCountDownTextColor picks its color by the same
     * rule from a separately named resource.
     */
    public static int getAutoLoginAccountTextColor(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_auto_login_account_text_xs"));
        }
        return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_auto_login_account_text"));
    }

    public static int getAutoLoginCountDownTextColor(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_auto_login_count_down_text_xs"));
        }
        return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_auto_login_count_down_text"));
    }

    /**
     * Returns a ColorStateList, so the text color can vary with view state, for example pressed or
     * enabled, instead of being one fixed color.
     */
    public static ColorStateList getAutoLoginSwitchTextColor(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return context.getResources().getColorStateList(MappingDerUtil.getResource(context, "color", "yw_auto_login_switch_colors_xs"));
        }
        return context.getResources().getColorStateList(MappingDerUtil.getResource(context, "color", "yw_auto_login_switch_colors"));
    }

    public static ColorStateList getLoginClickTextColor(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return context.getResources().getColorStateList(MappingDerUtil.getResource(context, "color", "yw_login_click_text_colors_xs"));
        }
        return context.getResources().getColorStateList(MappingDerUtil.getResource(context, "color", "yw_login_click_text_colors"));
    }

    public static ColorStateList getAccountLoginClickTextColor(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return context.getResources().getColorStateList(MappingDerUtil.getResource(context, "color", "yw_account_login_click_text_colors"));
        }
        return context.getResources().getColorStateList(MappingDerUtil.getResource(context, "color", "yw_account_login_click_text_colors"));
    }

    /**
     * Resolves the button background through Resources.getDrawable by resource id; type 1 gets
     * yw_bg_commit_btn_xs and type 0 gets yw_bg_commit_btn.
     */
    public static Drawable getConfirmButtonBackground(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return context.getResources().getDrawable(MappingDerUtil.getResource(context, "drawable", "yw_bg_commit_btn_xs"));
        }
        return context.getResources().getDrawable(MappingDerUtil.getResource(context, "drawable", "yw_bg_commit_btn"));
    }

    /**
     * Picks among four drawables from two independent tests: the SDK type chooses the _xs set, and
     * CommonUtils.isHorizontalScreen chooses the _land name. For example, type 20 with
     * isHorizontalScreen true gives yw_bg_floatview_detail_head_land_xs, and type 5 with it false
     * gives yw_bg_floatview_detail_head.
     */
    public static Drawable getFloatDetailHeadBackground(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            if (CommonUtils.isHorizontalScreen(context)) {
                return context.getResources().getDrawable(MappingDerUtil.getResource(context, "drawable", "yw_bg_floatview_detail_head_land_xs"));
            } else {
                return context.getResources().getDrawable(MappingDerUtil.getResource(context, "drawable", "yw_bg_floatview_detail_head_xs"));
            }
        }
        if (CommonUtils.isHorizontalScreen(context)) {
            return context.getResources().getDrawable(MappingDerUtil.getResource(context, "drawable", "yw_bg_floatview_detail_head_land"));
        } else {
            return context.getResources().getDrawable(MappingDerUtil.getResource(context, "drawable", "yw_bg_floatview_detail_head"));
        }
    }

    /**
     * Returns a drawable id rather than a Drawable, so the caller resolves it itself.
     */
    public static int getPayRoundBackground(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return MappingDerUtil.getResource(context, "drawable", "yw_pay_font_round_xs");
        }
        return MappingDerUtil.getResource(context, "drawable", "yw_pay_font_round");
    }

    public static int getPhoneAuthPrivacyText1(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_agreement_view_text_color1"));
    }

    /**
     * Here the _xs branch loads yw_login_click_text_color_xs as a single resolved color, not the
     * ColorStateList that getLoginClickTextColor loads from a similarly named resource.
     */
    public static int getPhoneAuthPrivacyText2(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_login_click_text_color_xs"));
        }
        return context.getResources().getColor(MappingDerUtil.getResource(context, "color", "yw_login_click_text_color"));
    }

    /**
     * Returns VISIBLE for types 0, 1, 2, 17, 18, 19 and 20, and GONE for any other value,
     * including ones not known here; for example, type 3 yields GONE. getExitLogoVis and
     * getFloatDetailUIDVis list the same seven values in separate switches, so editing the set in
     * one leaves the other two as they were.
     */
    public static int getTitleBarViewLogoVis(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        switch (skyType) {
            // The seven case labels fall through to one shared return, so each of them gives the
            // same result.
            case 0:
            case 1:
            case 2:
            case 17:
            case 18:
            case 19:
            case 20:
                return View.VISIBLE;
            // GONE, unlike INVISIBLE, also removes the view from layout so it takes no space.
            default:
                return View.GONE;
        }
    }

    /**
     * Same seven-value rule as getTitleBarViewLogoVis, applied to the exit logo; type 19 gives
     * VISIBLE and type 21 gives GONE.
     */
    public static int getExitLogoVis(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        switch (skyType) {
            case 0:
            case 1:
            case 2:
            case 17:
            case 18:
            case 19:
            case 20:
                return View.VISIBLE;
            default:
                return View.GONE;
        }
    }

    /**
     * Same seven-value rule again, deciding whether the UID row of the float detail view is shown.
     */
    public static int getFloatDetailUIDVis(Context context) {
        int skyType = BundleUtils.getSDKType(context);
        switch (skyType) {
            case 0:
            case 1:
            case 2:
            case 17:
            case 18:
            case 19:
            case 20:
                return View.VISIBLE;
            default:
                return View.GONE;
        }
    }

    /**
     * Sets a square logo size: 38dp per side for types 1, 18 and 20, otherwise 40dp per side, each
     * converted to pixels by DensityUtil.dp2px for the context's screen.
     */
    public static void setTitleBarViewLogoSize(Context context, ImageView imageView) {
        // A null view returns at once with no change; only the view is checked here, not the
        // context.
        if (imageView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int skyType = BundleUtils.getSDKType(context);
        if (skyType == 1 || skyType == 18
                || skyType == 20) {
            // Width and height get the same value so the logo stays square in both branches.
            layoutParams.width = DensityUtil.dp2px(context, 38);
            layoutParams.height = DensityUtil.dp2px(context, 38);
        } else {
            layoutParams.width = DensityUtil.dp2px(context, 40);
            layoutParams.height = DensityUtil.dp2px(context, 40);
        }
    }
}
