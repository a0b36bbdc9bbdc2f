package com.drametor.gamesdk.module.account;

import static com.drametor.gamesdk.common.view.Screens.latestToast;
import static com.drametor.gamesdk.common.view.Screens.showing;
import static com.drametor.gamesdk.common.view.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.module.account.listener.AccountModuleListenerAdapter;
import com.drametor.gamesdk.module.account.mvp.AccountModel;
import com.drametor.gamesdk.module.account.view.AutomaticLoginDialog;
import com.drametor.gamesdk.module.account.view.LoginDialog;
import com.drametor.ywsdk.R;
import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.Uwhy;
import com.drametor.ywsdk.callback.InitCallBack;
import com.drametor.ywsdk.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's own account login, AccountModule.showLogin(activity) after init: the login dialog registers a name and
 * password at the server and logs in with them (the next showLogin offers the automatic login, whose "switch account"
 * leads back to the login dialog); the module's listener gets the server's token; a wrong password shows the
 * server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginDialogTest {

    private final List<LoginResult> logins = new ArrayList<>();

    @Test
    public void registersThenLogsInWithTheNameAndPasswordAndAWrongPasswordIsRefused() {
        TestHost.server();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] initDone = new boolean[1];
        Uwhy.getInstance().init(game, "1001", StandInServer.DEFAULT_APP_KEY, "1.0.0", new InitCallBack() {
            @Override
            public void onInitSuccess() {
                initDone[0] = true;
            }

            @Override
            public void onFail() {
            }
        });
        TestHost.waitFor("init", () -> initDone[0]);
        AccountModule.getInstance().setAccountModuleListener(new AccountModuleListenerAdapter() {
            @Override
            public void onLoginSuccess(LoginResult loginResult) {
                logins.add(loginResult);
            }
        });

        // register
        AccountModule.getInstance().showLogin(game);
        LoginDialog register = showing(LoginDialog.class);
        register.findViewById(R.id.tv_login_register).performClick();
        submit(register, "player12", "secret12");
        TestHost.waitFor("the registration", () -> logins.size() == 1);
        assertEquals("player12", logins.get(0).getName());

        // log in with them: the next showLogin offers the automatic login; switching account opens the login dialog
        AccountModule.getInstance().showLogin(game);
        showing(AutomaticLoginDialog.class).findViewById(R.id.tv_switch_account).performClick();
        LoginDialog login = showing(LoginDialog.class);
        submit(login, "player12", "secret12");
        TestHost.waitFor("the login", () -> logins.size() == 2);
        String token = logins.get(1).getAccessToken();
        assertNotEquals(logins.get(0).getAccessToken(), token);
        assertEquals("player12", nameTheServerGivesFor(token));

        // a wrong password: the server's refusal is shown and the dialog stays
        AccountModule.getInstance().showLogin(game);
        showing(AutomaticLoginDialog.class).findViewById(R.id.tv_switch_account).performClick();
        LoginDialog wrong = showing(LoginDialog.class);
        submit(wrong, "player12", "not-the-password");
        TestHost.waitFor("the refusal", () -> "账号或密码错误".equals(latestToast()));
        assertTrue(wrong.isShowing());
        assertEquals(2, logins.size());
    }

    private static void submit(LoginDialog dialog, String name, String password) {
        type(dialog, R.id.edit_login_account, name);
        type(dialog, R.id.edit_login_password, password);
        dialog.findViewById(R.id.btn_login_determine).performClick();
    }

    /** The account the server knows the token by (its token login). */
    private static String nameTheServerGivesFor(String token) {
        String[] name = new String[1];
        new AccountModel().loadTokenLogin(token, new CallBackListener<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                name[0] = result.getName();
            }

            @Override
            public void onFailure(int requestCode, int errorCode, String errorMsg) {
                name[0] = "refused: " + errorMsg;
            }
        });
        TestHost.waitFor("the token login", () -> name[0] != null);
        return name[0];
    }
}
