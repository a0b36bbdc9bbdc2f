/*
 * Shows the floating-icon detail popup: a header with logo and UID, then a list of account actions
 * followed by entries from the in-memory float window list. The list is built once in the
 * constructor. setOnPopupPositionClick routes each row click by position to the information
 * dialog, logout, a QQ group join, the in-app customer-service popup or an external link resolved
 * by the server. When the customer-service popup closes by back key or by script, it calls show()
 * on this same instance, which reuses the same list. Taps on the backdrop outside the content
 * close the popup.
 */
package com.drametor.gamesdk.module.account.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.gamesdk.common.base.BasePopupWindow;
import com.drametor.gamesdk.common.bean.FloatWindowDataBean;
import com.drametor.gamesdk.common.bean.GetFloatViewUrlResult;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.config.ThemeConfig;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.module.account.adapter.FloatWindowDetailedAdapter;

import java.util.ArrayList;

/**
 * @ClassName: FloatViewDetailedPopupWindow
 * @Description: 浮标详情页
 */

public class FloatViewDetailedPopupWindow {

    private final Activity activity;
    private TextView tvFloatingUserId;
    /**
     * Created once and reused; each row opens it with a different mode number.
     */
    private ModifyInformationDialog modifyInformationDialog;
    private View inflate;
    private BasePopupWindow basePopupWindow;

    public FloatViewDetailedPopupWindow(Activity activity) {
        this.activity = activity;
        init();
    }

    private void addPopData() {
        // For example, uid 12345 shows as UID:12345; the text is set once at construction, so a
        // later uid change does not appear.
        tvFloatingUserId.setText("UID:" + MemoryCache.getInstance().getUid());
    }

    private void bindView() {
        // The activity fills both of the first two constructor parameters; the dialog style is
        // looked up by name.
        modifyInformationDialog = new ModifyInformationDialog(activity, activity,  MappingDerUtil.getResource(activity, "style", "yw_common_dialog"));
    }

    private void init() {
        bindView();
        initPop();
    }

    /**
     * Builds the fixed row order that setOnPopupPositionClick depends on: 0 username, 1 phone, 2
     * real-name status, 3 change password, then any extra entries, then logout at size-2 and the
     * navbar row last. With two extra entries the list has 8 rows, with logout at 6 and navbar at
     * 7.
     */
    private ArrayList<FloatWindowDataBean> initItemData() {
        ArrayList<FloatWindowDataBean> floatWindowDataBeanList = new ArrayList<>();
        floatWindowDataBeanList.add(new FloatWindowDataBean("用户名", null, SharePreferencesCache.getName()));
        // An 11-character mobile counts as bound and its number is shown; any other length gets
        // the bind label and an empty value.
        if(MemoryCache.getInstance().getMobile().length() == 11){
            floatWindowDataBeanList.add(new FloatWindowDataBean("换绑手机", null, MemoryCache.getInstance().getMobile()));
        } else {
            floatWindowDataBeanList.add(new FloatWindowDataBean("绑定手机", null, ""));
        }
        if(MemoryCache.getInstance().isIdCard()){
            floatWindowDataBeanList.add(new FloatWindowDataBean("实名认证", null, "已认证"));
        } else {
            floatWindowDataBeanList.add(new FloatWindowDataBean("实名认证", null, "未认证"));
        }
        floatWindowDataBeanList.add(new FloatWindowDataBean("修改密码", null, ""));
        // An empty cached list adds no rows, so logout directly follows the password row.
        if(MemoryCache.getInstance().getFloatWindowList().size() > 0) {
            floatWindowDataBeanList.addAll(MemoryCache.getInstance().getFloatWindowList());
        }
        floatWindowDataBeanList.add(new FloatWindowDataBean("退出登录", null, ""));
        floatWindowDataBeanList.add(new FloatWindowDataBean("navbar", null, ""));
        return floatWindowDataBeanList;
    }

    private void initPop() {
        basePopupWindow = new BasePopupWindow(activity);
        basePopupWindow.setOutsideTouchable(true);
        basePopupWindow.setClippingEnabled(false);
        // Orientation is read once here to pick the landscape or portrait layout.
        if(CommonUtils.isHorizontalScreen(activity.getApplicationContext())){
            inflate = LayoutInflater.from(activity).inflate(MappingDerUtil.getResource(activity, "layout", "yw_floating_window_detailed_landscape_layout"), null);
        } else {
            inflate = LayoutInflater.from(activity).inflate(MappingDerUtil.getResource(activity, "layout", "yw_floating_window_detailed_portrait_layout"), null);
        }
        RelativeLayout rlFloatWindowHead = inflate.findViewById(MappingDerUtil.getResource(activity, "id","rl_head"));
        rlFloatWindowHead.setBackgroundDrawable(ThemeConfig.getFloatDetailHeadBackground(activity));
        ImageView ivLogo  = inflate.findViewById(MappingDerUtil.getResource(activity, "id","iv_logo"));
        ivLogo.setImageDrawable(ThemeConfig.getLogo(activity));

        basePopupWindow.setContentView(inflate);
        tvFloatingUserId = inflate.findViewById(MappingDerUtil.getResource(activity, "id","tv_floating_user_id"));
        tvFloatingUserId.setVisibility(ThemeConfig.getFloatDetailUIDVis(activity));
        RecyclerView recyclerView = inflate.findViewById(MappingDerUtil.getResource(activity, "id","rv_floating_window_detailed"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        ArrayList<FloatWindowDataBean> floatWindowList = initItemData();
        // The callback receives the adapter position together with the same list instance, so
        // positions map directly onto the order from initItemData.
        FloatWindowDetailedAdapter adapter = new FloatWindowDetailedAdapter(activity, floatWindowList, new ViewOnClickCallback() {
            @Override
            public void onClick(int position) {
                setOnPopupPositionClick(position, floatWindowList);
            }
        });
        recyclerView.setAdapter(adapter);
        setOnPopupViewClick(inflate);
        addPopData();
    }

    /**
     * URL跳转外部浏览器
     * @param url 跳转地址
     */
    private void jump2Link(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity checks that some app handles the URL; the popup closes only when that
        // app is started.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            basePopupWindow.dismiss();
        } else {
            // 如果没有应用程序可以处理URL，则通知用户
            ToastUtil.show(activity, "没有应用程序可以处理该URL");
        }
    }

    /**
     * 浮标详情页，跳转外链
     * @param url
     */
    private void onJumpOutClick(String url){
        LogUtil.d("跳转url为: " + url);
        // Both request callbacks dismiss this loading dialog before acting on the result.
        DialogManagePool.getInstance().showLoadingDialog(activity, "正在打开");
        // The server maps the given url and stored token to the URL to open; an empty result shows
        // a toast instead.
        AccountModule.getInstance().getFloatViewUrl(url, SharePreferencesCache.getToken(), new CallBackListener<GetFloatViewUrlResult>() {
            @Override
            public void onSuccess(GetFloatViewUrlResult getFloatViewUrlResult) {
                DialogManagePool.getInstance().dismissLoadingDialog();
                String url = getFloatViewUrlResult.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    jump2Link(url);
                } else {
                    ToastUtil.show(activity, "url为空");
                }
            }

            @Override
            public void onFailure(int code, int showTime, String message) {
                DialogManagePool.getInstance().dismissLoadingDialog();
                ToastUtil.show(activity, message);
            }
        });
    }

    /**
     * 设置弹窗点击事件
     * @param position
     * @param floatWindowList
     */
    private void setOnPopupPositionClick(int position, ArrayList<FloatWindowDataBean> floatWindowList) {
        switch (position) {
            case 0:
                // The username row has no action.
                break;
            case 1:
                // Repeats the 11-character test from initItemData: an empty value opens mode 1 and
                // a bound number opens mode 4; either way the detail popup closes.
                if(floatWindowList.get(position).getValue().length() != 11){
                    modifyInformationDialog.show(1);
                    basePopupWindow.dismiss();
                } else {
                    modifyInformationDialog.show(4);
                    basePopupWindow.dismiss();
                }
                break;
            case 2:
                // Opens mode 2 only while not yet verified; otherwise a toast appears and the
                // popup stays open.
                if(!MemoryCache.getInstance().isIdCard()){
                    modifyInformationDialog.show(2);
                    basePopupWindow.dismiss();
                } else {
                    ToastUtil.show(activity.getApplicationContext(), "已实名认证");
                }
                break;
            case 3:
                modifyInformationDialog.show(3);
                basePopupWindow.dismiss();
                break;
            default:
                // Logout row: the popup closes before switchAccount runs.
                if (position == floatWindowList.size() - 2) {
                    basePopupWindow.dismiss();
                    AccountModule.getInstance().switchAccount();
                } else {
                    String url = floatWindowList.get(position).getUrl();
                    String key = floatWindowList.get(position).getKey();
                    int type = floatWindowList.get(position).getType();
                    // For other rows a non-empty key takes precedence over url. A url must be
                    // longer than 5 characters; then type 0 opens it in the customer-service popup
                    // and type 1 goes through onJumpOutClick. Other types, and rows with neither
                    // key nor url, do nothing.
                    if (!TextUtils.isEmpty(key)) {
                        boolean isJoinQQGroup = joinQQGroup(key);
                        if (isJoinQQGroup) {
                            basePopupWindow.dismiss();
                        } else {
                            ToastUtil.show(activity.getApplicationContext(),"未安装手Q或安装的版本不支持");
                        }
                    } else if(url != null && url.length() > 5) {
                        if (type == 0) {
                            // A fresh customer-service popup for each click, since a dismissed one
                            // cannot be shown again; its callback reopens this detail popup when
                            // it closes by back key or by script close(2).
                            new FloatViewDetailedCustomerServicePopupWindow(activity, new ViewOnClickCallback() {
                                @Override
                                public void onClick() {
                                    show();
                                }
                            }).show(url);
                            basePopupWindow.dismiss();
                        }else if(type == 1){  // 跳转外链
                            onJumpOutClick(url);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 设置弹窗布局点击事件
     * @param view
     */
    private void setOnPopupViewClick(View view) {
        RelativeLayout rlFloatWindowBackground = view.findViewById(MappingDerUtil.getResource(activity, "id", "rl_floating_window_background"));
        LinearLayout linLayout = view.findViewById(MappingDerUtil.getResource(activity, "id", "lin_float_window_detailed_background"));
        // A tap on the outer backdrop closes the popup.
        rlFloatWindowBackground.setOnClickListener(view1 -> basePopupWindow.dismiss());
        // 拦截内容区域点击，避免关闭弹窗
        linLayout.setOnClickListener(view12 -> {

        });
    }

    /**
     * Opens the QQ group join deep link with the key appended unescaped. Returns false when
     * starting the activity throws, for example when no app handles the scheme, so the caller
     * shows a toast instead of closing.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        // NEW_TASK starts the target in its own task rather than on top of the game's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * 显示PopupWindow
     */
    public void show() {
        // Anchored at the bottom with no offset; the customer-service popup's close callback also
        // calls this again.
        basePopupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
    }
}
