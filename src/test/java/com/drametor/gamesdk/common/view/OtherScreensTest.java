/*
 * Drives the SDK's dialogs, popups and non-entry activities from one test method, and later
 * sections see the caches and singletons set by earlier ones. Each screen is reached through the
 * SDK call that shows it. Its views are then read back with Screens' static helpers, which find
 * the newest showing dialog of a class, read or type text and read the latest toast. The private
 * helpers here read WebView URLs, count clickable spans and click popup rows. When a dialog may be
 * shown from posted work, the main looper is idled before the dialog is looked up.
 */
package com.drametor.gamesdk.common.view;

import static android.os.Looper.getMainLooper;
import static com.drametor.gamesdk.common.view.Screens.latestToast;
import static com.drametor.gamesdk.common.view.Screens.showing;
import static com.drametor.gamesdk.common.view.Screens.text;
import static com.drametor.gamesdk.common.view.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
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
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drametor.gamesdk.channel.base.BaseChannelAccount;
import com.drametor.gamesdk.common.activity.PermissionsActivity;
import com.drametor.gamesdk.common.bean.ArticleDataBean;
import com.drametor.gamesdk.common.bean.CreateOrderResult;
import com.drametor.gamesdk.common.bean.FloatWindowDataBean;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.callback.MethodPasserCallBack;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.view.dialog.ConfirmDialog;
import com.drametor.gamesdk.common.view.dialog.EnforcementDialog;
import com.drametor.gamesdk.common.view.dialog.FrontProtocolDialog;
import com.drametor.gamesdk.common.view.dialog.LoadingDialog;
import com.drametor.gamesdk.common.view.dialog.MandatoryReaNameDialog;
import com.drametor.gamesdk.common.view.dialog.MessageDialog;
import com.drametor.gamesdk.common.view.dialog.ScreenshotShowDialog;
import com.drametor.gamesdk.common.view.dialog.UpdateDialog;
import com.drametor.gamesdk.common.view.dialog.WebDialog;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.module.account.mobile.OneKeyLoginActivity;
import com.drametor.gamesdk.module.account.view.AnnouncementDialog;
import com.drametor.gamesdk.module.account.view.AntiAddictionDialog;
import com.drametor.gamesdk.module.account.view.AutomaticLoginDialog;
import com.drametor.gamesdk.module.account.view.ExitDialog;
import com.drametor.gamesdk.module.account.view.FloatView;
import com.drametor.gamesdk.module.account.view.LoginDialog;
import com.drametor.gamesdk.module.account.view.ModifyInformationDialog;
import com.drametor.gamesdk.module.pay.PayModule;
import com.drametor.gamesdk.module.pay.view.PayActivity;
import com.drametor.gamesdk.module.pay.view.PayDetailsDialog;
import com.drametor.gamesdk.module.pay.view.YwPayQrCodeDialog;
import com.drametor.ywsdk.R;
import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.stub.StandInServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

import java.lang.reflect.Type;
import java.util.Collections;

/**
 * The SDK's screens other than its entry activities (the splash launchers and the privacy-agreement gate, which
 * EntryActivitiesTest opens), each opened through the code that shows it, on a game activity: each finds its layout,
 * views, strings, colours, drawables and styles (a missing one is id 0 and the screen throws, or shows a title bar), and
 * shows what it was given; the login box and the real-name dialog check their input before any request. No answer of
 * the SDK's server is looked at.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Every URL handed to a screen points at the local StandInServer port. The checks only compare
     * the URL a WebView last loaded with it.
     */
    private static final String PAGE = "http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/wap/page";

    @Test
    public void eachRemainingScreenOpensThroughItsShowCode() {
        // Starts the server once per JVM, before any screen can send a request.
        TestHost.server();
        // A bare Activity, set up through its lifecycle, is the game activity every dialog here is
        // attached to.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Passed to the dialogs whose constructors take a theme, so they get the same style the
        // SDK's own show code looks up.
        int dialogStyle = R.style.yw_common_dialog;

        // account login: the login box (otherLoginBox) sends nothing without an account and a password; with a saved
        // token, showLogin offers the automatic login instead
        AccountModule.getInstance().otherLoginBox(game);
        LoginDialog login = showing(LoginDialog.class);
        // With both fields empty, the click must stop at the toast: the dialog stays up and no
        // LoadingDialog appears.
        login.findViewById(R.id.btn_login_determine).performClick();
        assertEquals("请输入账号和密码", latestToast());
        assertTrue(login.isShowing());
        assertNull(showing(LoadingDialog.class));
        login.dismiss();
        // With a saved name and token, showLogin picks the automatic-login dialog over the login
        // box, and the name it shows comes from this saved value.
        SharePreferencesCache.setName("yw10001");
        SharePreferencesCache.setToken("token10001");
        AccountModule.getInstance().showLogin(game);
        // Runs the posted main-looper work, so a dialog shown from a posted task is found.
        idle();
        AutomaticLoginDialog automatic = showing(AutomaticLoginDialog.class);
        assertEquals("账号：yw10001", text(automatic, R.id.tv_automatic_user_name));
        // Only the prefix is compared, so the rest of the countdown text is left unchecked.
        assertTrue(text(automatic, R.id.tv_countdown).startsWith("自动登录中"));

        // the heartbeat's answer after the channel's login: 1027 offers the real name, whose dialog refuses a malformed
        // ID number before any request; another blocking code offers only quitting
        // (the answer: a grown-up account with its real name and time to play)
        String answer = "{\"code\":%d,\"message\":\"%s\",\"data\":{\"is_idcard\":1,\"is_adult\":1,\"can_play\":1}}";
        // The TypeToken keeps the generic ResponseResult<LoginResult> type, so Gson fills data as
        // a LoginResult rather than a map.
        Type heartbeat = new TypeToken<ResponseResult<LoginResult>>() {
        }.getType();
        // The heartbeat handler works on the account singleton, which is first initialised with
        // the game activity; null is passed as its second argument.
        BaseChannelAccount.getInstance().init(game, null);
        // Code 1027: the dialog must show the message and hide the quit row, which leaves the
        // real-name button.
        BaseChannelAccount.getInstance().onHeartAction(new Gson().fromJson(String.format(answer, 1027, "根据国家规定, 请先完成实名认证"), heartbeat));
        EnforcementDialog enforcement = showing(EnforcementDialog.class);
        assertEquals("根据国家规定, 请先完成实名认证", text(enforcement, R.id.tv_heartbeat_event_message));
        assertEquals(View.GONE, enforcement.findViewById(R.id.rl_heartbeat_event_quit_game_layout).getVisibility());
        enforcement.findViewById(R.id.btn_heartbeat_event_real_name).performClick();
        MandatoryReaNameDialog realName = showing(MandatoryReaNameDialog.class);
        type(realName, R.id.edit_mandatory_real_name, "张三");
        // 17 digits, one short of an 18-character ID number, so validation must reject it with a
        // toast. The dialog stays open and no LoadingDialog starts.
        type(realName, R.id.edit_mandatory_real_name_identification_number, "11010119900101123");
        realName.findViewById(R.id.btn_mandatory_real_name_determine).performClick();
        assertEquals("身份证号码错误，请重新输入", latestToast());
        assertTrue(realName.isShowing());
        assertNull(showing(LoadingDialog.class));
        // Code 1030 must open a new EnforcementDialog rather than reuse the first one. That dialog
        // has the real-name row hidden and only the quit row visible.
        BaseChannelAccount.getInstance().onHeartAction(new Gson().fromJson(String.format(answer, 1030, "您的账号已被强制下线"), heartbeat));
        EnforcementDialog forcedOut = showing(EnforcementDialog.class);
        assertNotSame(enforcement, forcedOut);
        assertEquals("您的账号已被强制下线", text(forcedOut, R.id.tv_heartbeat_event_message));
        assertEquals(View.GONE, forcedOut.findViewById(R.id.rl_heartbeat_event_real_name_layout).getVisibility());
        assertEquals(View.VISIBLE, forcedOut.findViewById(R.id.rl_heartbeat_event_quit_game_layout).getVisibility());
        // Each of these four was shown by SDK code, not built by the test, so the check covers the
        // style lookups that code makes.
        for (Dialog screen : new Dialog[]{login, automatic, enforcement, realName}) {
            // the style its show code looks up (yw_common_dialog) gives it no title bar
            assertTrue(screen.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        }

        // common dialogs
        DialogManagePool.getInstance().showLoadingDialog(game, "正在打开");
        // The loading dialog is looked up only after the looper has run.
        idle();
        assertEquals("正在打开", text(showing(LoadingDialog.class), R.id.tipTextView));
        // The game activity is passed as both constructor arguments, and show puts its text into
        // tv_msg.
        MessageDialog message = new MessageDialog(game, game);
        message.show("号码认证失败");
        assertEquals("号码认证失败", text(message, R.id.tv_msg));
        WebDialog web = new WebDialog(game);
        web.show("适龄提示", PAGE);
        // WebDialog.show must load the given URL into its wv WebView unchanged.
        assertEquals(PAGE, loadedUrl(web, R.id.wv));
        FrontProtocolDialog front = new FrontProtocolDialog(game);
        front.show(null);
        // links counts ClickableSpans in the TextView. The front protocol dialog given null must
        // still build two.
        assertEquals(2, links(front, R.id.tv_content));
        ConfirmDialog noAgree = new ConfirmDialog(game);
        // Given only empty strings and null, this confirm text must still carry two clickable
        // links.
        noAgree.showLoginNoAgreePrivacy("", "", "", "", null);
        assertEquals(2, links(noAgree, R.id.tv_msg));
        ScreenshotShowDialog screenshot = new ScreenshotShowDialog(game, game, dialogStyle);
        // An empty LoginResult is enough. The account appears after the "账号:" prefix, with a
        // half-width colon.
        screenshot.show(new LoginResult(), "请截图保存账号密码", "yw10001", "pw10001", null);
        assertEquals("账号:yw10001", text(screenshot, R.id.tv_screenshot_show_account));

        // the update dialog without storage permission: PermissionsActivity asks; refused → ConfirmDialog → app settings
        DialogManagePool.getInstance().showUpdateDialog(game, "发现新版本", PAGE);
        // Without storage permission, the click starts PermissionsActivity, read from the game
        // activity's started Intents.
        showing(UpdateDialog.class).findViewById(R.id.tv_update).performClick();
        Intent ask = shadowOf(game).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        // Built from the captured Intent, so the activity sees the same extras the update dialog
        // sent.
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        // The denied result is fed back by hand with request code 100101, since Robolectric shows
        // no system permission prompt.
        permissions.onRequestPermissionsResult(100101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        ConfirmDialog refused = showing(ConfirmDialog.class);
        assertEquals("您拒绝了授予存储权限\n您可以选择", text(refused, R.id.tv_msg));
        ((ViewGroup) refused.findViewById(R.id.yw_ll_confirm_dialog_button_container)).getChildAt(0).performClick();
        // The first button of the refusal dialog must launch the app-details settings screen. That
        // Intent is recorded on the game activity.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());

        // account screens
        ExitDialog exit = new ExitDialog(game, game, dialogStyle);
        exit.setExitMessage("确认要退出游戏吗？");
        // Both callbacks do nothing, because only the message text is checked.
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
        // The body is HTML, and only that the announcement shows is asserted.
        announcement.show(article);
        assertTrue(announcement.isShowing());
        AntiAddictionDialog antiAddiction = new AntiAddictionDialog(game);
        // Given null, the anti-addiction dialog still loads the fcm agreement page under the
        // server's address.
        antiAddiction.show(null);
        assertEquals("http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/wap/agreement/fcm.html", loadedUrl(antiAddiction, R.id.wv));
        // Only that the one-key login activity gets through setup without throwing is checked.
        Robolectric.buildActivity(OneKeyLoginActivity.class).setup();

        // float window → its detail popup (a customer-service row as the config's sdk_list gives it) → modify information
        MemoryCache.getInstance().setFloatWindowList(Collections.singletonList(new FloatWindowDataBean("联系客服", PAGE, "")));
        AccountModule.getInstance().showFloatWindow(game);
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // showFloatWindow adds the FloatView as the last child of the activity's decor view, which
        // is where it is taken from.
        View floatView = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(floatView instanceof FloatView);
        floatView.performClick();
        // Lets the popup show before latestPopup reads Robolectric's record of it.
        idle();
        clickRow(latestPopup(), 3);
        assertNotNull(showing(ModifyInformationDialog.class));
        // The popup is opened again for the second row.
        floatView.performClick();
        idle();
        clickRow(latestPopup(), 4);
        idle();
        // The row's WebView loads PAGE with a query string appended, so only the prefix up to "?"
        // is compared.
        assertTrue(shadowOf((WebView) findWebView(latestPopup().getContentView())).getLastLoadedUrl().startsWith(PAGE + "?"));

        // pay screens: the pay details from an order, the QR code and the pay page the pull-up opens
        CreateOrderResult order = new Gson().fromJson("{\"order_id\":\"YW1\",\"goods_name\":\"60钻石\",\"amount\":6.0,"
                + "\"pay_amount\":6.0,\"pay_type\":[{\"name\":\"支付宝\",\"action\":\"alipay\",\"pic\":\"\"},"
                + "{\"name\":\"微信扫码\",\"action\":\"WechatH5PayScan\",\"pic\":\"\"}]}", CreateOrderResult.class);
        // The order carries two pay_type entries, so the details list must hold one row per entry,
        // two in all.
        PayModule.getInstance().showPayView(game, order);
        idle();
        PayDetailsDialog pay = showing(PayDetailsDialog.class);
        assertEquals("商品：60钻石", text(pay, R.id.tv_pay_details_goods_name));
        assertEquals(2, ((RecyclerView) pay.findViewById(R.id.rv_pay_details_list)).getChildCount());
        YwPayQrCodeDialog qrCode = new YwPayQrCodeDialog(game);
        qrCode.show(PAGE, null);
        // Only that a drawable was set on the QR image is checked, not what it encodes.
        assertNotNull(((ImageView) qrCode.findViewById(R.id.yw_iv_qr_code)).getDrawable());
        // PayActivity gets PAGE under both the url and domainName extras, and its WebView must
        // load it as given.
        Intent payPage = new Intent(game, PayActivity.class).putExtra("url", PAGE).putExtra("domainName", PAGE);
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, payPage).setup().get();
        // findWebView walks the whole decor view to reach the first WebView of the pay page.
        assertEquals(PAGE, shadowOf((WebView) findWebView(payActivity.getWindow().getDecorView())).getLastLoadedUrl());

        // the xh layer's dialogs and login tip
        TipsDialog tips = new TipsDialog(game).setMainBody("账号异常");
        tips.show();
        idle();
        assertEquals("账号异常", text(tips, R.id.tv_tips));
        tips.showLoading("加载中");
        // The fully qualified name picks the xh layer's LoadingDialog, a different class from the
        // SDK's LoadingDialog imported above.
        assertTrue(showing(com.xh.channel.dialog.LoadingDialog.class) != null);
        LoginDialogBean notice = new LoginDialogBean();
        notice.dataX = new LoginDialogBean.DataBean();
        // State 1 with a url must make LoginDialogTips load that url into its xh_wb WebView.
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
        // Nothing is asserted here, so this passes as long as show does not throw.
        new LoginSucceedTip(game).show(user);
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(getMainLooper()).idle();
    }

    private static String loadedUrl(Dialog dialog, int webViewId) {
        // Returns the URL Robolectric recorded for the WebView's last load, or null if none was
        // loaded.
        return shadowOf((WebView) dialog.findViewById(webViewId)).getLastLoadedUrl();
    }

    private static int links(Dialog dialog, int textViewId) {
        // Assumes the TextView holds a Spanned; the span count covers its whole length.
        Spanned text = (Spanned) ((TextView) dialog.findViewById(textViewId)).getText();
        return text.getSpans(0, text.length(), ClickableSpan.class).length;
    }

    private static PopupWindow latestPopup() {
        // The most recent PopupWindow Robolectric recorded in the application, whichever activity
        // showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void clickRow(PopupWindow popup, int position) {
        // Only laid-out rows have a view holder; for a position that was not laid out,
        // findViewHolderForAdapterPosition gives null and the click throws a NullPointerException.
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv_floating_window_detailed);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_floating_window_detailed_item).performClick();
    }

    /**
     * Depth-first search: returns the view itself if it is a WebView, else the first WebView found
     * among its children in child order, else null.
     */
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
