package com.drametor.gamesdk.common.view;

import static android.os.Looper.getMainLooper;
import static com.drametor.gamesdk.common.view.Screens.showing;
import static com.drametor.gamesdk.common.view.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drametor.gamesdk.common.activity.PermissionsActivity;
import com.drametor.gamesdk.common.bean.ArticleDataBean;
import com.drametor.gamesdk.common.bean.CreateOrderResult;
import com.drametor.gamesdk.common.bean.FloatWindowDataBean;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.callback.MethodPasserCallBack;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.view.dialog.ConfirmDialog;
import com.drametor.gamesdk.common.view.dialog.FrontProtocolDialog;
import com.drametor.gamesdk.common.view.dialog.LoadingDialog;
import com.drametor.gamesdk.common.view.dialog.MessageDialog;
import com.drametor.gamesdk.common.view.dialog.ScreenshotShowDialog;
import com.drametor.gamesdk.common.view.dialog.UpdateDialog;
import com.drametor.gamesdk.common.view.dialog.WebDialog;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.module.account.mobile.OneKeyLoginActivity;
import com.drametor.gamesdk.module.account.view.AnnouncementDialog;
import com.drametor.gamesdk.module.account.view.AntiAddictionDialog;
import com.drametor.gamesdk.module.account.view.ExitDialog;
import com.drametor.gamesdk.module.account.view.FloatView;
import com.drametor.gamesdk.module.account.view.ModifyInformationDialog;
import com.drametor.gamesdk.module.pay.PayModule;
import com.drametor.gamesdk.module.pay.view.PayActivity;
import com.drametor.gamesdk.module.pay.view.PayDetailsDialog;
import com.drametor.gamesdk.module.pay.view.YwPayQrCodeDialog;
import com.drametor.ywsdk.R;
import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.stub.StandInServer;
import com.google.gson.Gson;
import com.xh.channel.bean.LoginDialogBean;
import com.xh.channel.dialog.LoginDialogTips;
import com.xh.channel.dialog.TipsDialog;
import com.xh.channel.tools.LoginSucceedTip;
import com.xh.libcommon.tools.database.SdkUser;
import com.xh.libcommon.view.ProtocolDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The SDK's screens that no job test reaches, each opened through the code that shows it, on a game activity: each
 * finds its layout, views, strings, colours, drawables and styles (a missing one is id 0 and the screen throws), and
 * shows what it was given. The job tests (launch, agreement, update, heartbeat, account login) cover the others.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    private static final String PAGE = "http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/wap/page";

    @Test
    public void eachRemainingScreenOpensThroughItsShowCode() {
        TestHost.server();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        int dialogStyle = R.style.yw_common_dialog;

        // common dialogs
        DialogManagePool.getInstance().showLoadingDialog(game, "正在打开");
        idle();
        assertEquals("正在打开", text(showing(LoadingDialog.class), R.id.tipTextView));
        MessageDialog message = new MessageDialog(game, game);
        message.show("号码认证失败");
        assertEquals("号码认证失败", text(message, R.id.tv_msg));
        WebDialog web = new WebDialog(game);
        web.show("适龄提示", PAGE);
        assertEquals(PAGE, loadedUrl(web, R.id.wv));
        FrontProtocolDialog front = new FrontProtocolDialog(game);
        front.show(null);
        assertEquals(2, links(front, R.id.tv_content));
        ConfirmDialog noAgree = new ConfirmDialog(game);
        noAgree.showLoginNoAgreePrivacy("", "", "", "", null);
        assertEquals(2, links(noAgree, R.id.tv_msg));
        ScreenshotShowDialog screenshot = new ScreenshotShowDialog(game, game, dialogStyle);
        screenshot.show(new LoginResult(), "请截图保存账号密码", "yw10001", "pw10001", null);
        assertEquals("账号:yw10001", text(screenshot, R.id.tv_screenshot_show_account));

        // the update dialog without storage permission: PermissionsActivity asks; refused → ConfirmDialog → app settings
        DialogManagePool.getInstance().showUpdateDialog(game, "发现新版本", PAGE);
        showing(UpdateDialog.class).findViewById(R.id.tv_update).performClick();
        Intent ask = shadowOf(game).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        permissions.onRequestPermissionsResult(100101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        ConfirmDialog refused = showing(ConfirmDialog.class);
        assertEquals("您拒绝了授予存储权限\n您可以选择", text(refused, R.id.tv_msg));
        ((ViewGroup) refused.findViewById(R.id.yw_ll_confirm_dialog_button_container)).getChildAt(0).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());

        // account screens
        ExitDialog exit = new ExitDialog(game, game, dialogStyle);
        exit.setExitMessage("确认要退出游戏吗？");
        exit.show(0, new MethodPasserCallBack() {
            @Override
            public void onPass() {
            }

            @Override
            public void onFail() {
            }
        });
        assertEquals("确认要退出游戏吗？", text(exit, R.id.tv_exit_message));
        ArticleDataBean article = new ArticleDataBean();
        article.setTitle("公告");
        article.setBody("<p>维护公告</p>");
        AnnouncementDialog announcement = new AnnouncementDialog(game, game, dialogStyle);
        announcement.show(article);
        assertTrue(announcement.isShowing());
        AntiAddictionDialog antiAddiction = new AntiAddictionDialog(game);
        antiAddiction.show(null);
        assertEquals("http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/wap/agreement/fcm.html", loadedUrl(antiAddiction, R.id.wv));
        Robolectric.buildActivity(OneKeyLoginActivity.class).setup();

        // float window → its detail popup (a customer-service row as the config's sdk_list gives it) → modify information
        MemoryCache.getInstance().setFloatWindowList(Collections.singletonList(new FloatWindowDataBean("联系客服", PAGE, "")));
        AccountModule.getInstance().showFloatWindow(game);
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        View floatView = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(floatView instanceof FloatView);
        floatView.performClick();
        idle();
        clickRow(latestPopup(), 3);
        assertNotNull(showing(ModifyInformationDialog.class));
        floatView.performClick();
        idle();
        clickRow(latestPopup(), 4);
        idle();
        assertTrue(shadowOf((WebView) findWebView(latestPopup().getContentView())).getLastLoadedUrl().startsWith(PAGE + "?"));

        // pay screens: the pay details from an order, the QR code and the pay page the pull-up opens
        CreateOrderResult order = new Gson().fromJson("{\"order_id\":\"YW1\",\"goods_name\":\"60钻石\",\"amount\":6.0,"
                + "\"pay_amount\":6.0,\"pay_type\":[{\"name\":\"支付宝\",\"action\":\"alipay\",\"pic\":\"\"},"
                + "{\"name\":\"微信扫码\",\"action\":\"WechatH5PayScan\",\"pic\":\"\"}]}", CreateOrderResult.class);
        PayModule.getInstance().showPayView(game, order);
        idle();
        PayDetailsDialog pay = showing(PayDetailsDialog.class);
        assertEquals("商品：60钻石", text(pay, R.id.tv_pay_details_goods_name));
        assertEquals(2, ((RecyclerView) pay.findViewById(R.id.rv_pay_details_list)).getChildCount());
        YwPayQrCodeDialog qrCode = new YwPayQrCodeDialog(game);
        qrCode.show(PAGE, null);
        assertNotNull(((ImageView) qrCode.findViewById(R.id.yw_iv_qr_code)).getDrawable());
        Intent payPage = new Intent(game, PayActivity.class).putExtra("url", PAGE).putExtra("domainName", PAGE);
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, payPage).setup().get();
        assertEquals(PAGE, shadowOf((WebView) findWebView(payActivity.getWindow().getDecorView())).getLastLoadedUrl());

        // the xh layer's dialogs and login tip
        TipsDialog tips = new TipsDialog(game).setMainBody("账号异常");
        tips.show();
        idle();
        assertEquals("账号异常", text(tips, R.id.tv_tips));
        tips.showLoading("加载中");
        assertTrue(showing(com.xh.channel.dialog.LoadingDialog.class) != null);
        LoginDialogBean notice = new LoginDialogBean();
        notice.dataX = new LoginDialogBean.DataBean();
        notice.dataX.state = 1;
        notice.dataX.url = PAGE;
        LoginDialogTips loginTips = new LoginDialogTips(game);
        loginTips.show(notice);
        assertEquals(PAGE, shadowOf(loginTips.xh_wb).getLastLoadedUrl());
        ProtocolDialog protocol = new ProtocolDialog(game);
        protocol.show();
        assertTrue(protocol.isShowing());
        SdkUser user = new SdkUser();
        user.loginName = "yw10001";
        new LoginSucceedTip(game).show(user);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static String loadedUrl(Dialog dialog, int webViewId) {
        return shadowOf((WebView) dialog.findViewById(webViewId)).getLastLoadedUrl();
    }

    private static int links(Dialog dialog, int textViewId) {
        Spanned text = (Spanned) ((TextView) dialog.findViewById(textViewId)).getText();
        return text.getSpans(0, text.length(), ClickableSpan.class).length;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void clickRow(PopupWindow popup, int position) {
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv_floating_window_detailed);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_floating_window_detailed_item).performClick();
    }

    private static View findWebView(View view) {
        if (view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
