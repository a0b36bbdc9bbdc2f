package com.drametor.gamesdk.common.net;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.MD5Util;
import com.drametor.gamesdk.common.utils.PhoneParameterUtils;
import com.drametor.gamesdk.module.account.mvp.AccountModel;
import com.drametor.ywsdk.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

/**
 * The SDK's own request code (AccountModel → RequestExecutor → RequestCallBack) against the server stand-in:
 * a request signed with another key and a token the server never issued are both refused, and the refusal's code
 * reaches the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRefusalTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = new StandInServer().start();
        // the device fields every request carries (InitModule.realInit does this on a game's init)
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneParameterUtils.getInstance().init(activity);
        MD5Util.key = StandInServer.DEFAULT_APP_KEY;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refusesABadSignatureAndATokenItDidNotIssue() {
        AccountModel model = new AccountModel();

        // a token the server issued (registration) is accepted by token login
        Answer<LoginResult> registered = call(listener -> model.loadUsernameRegister("player01", "secret01", listener));
        assertNotNull(registered.failure, registered.result);
        String token = registered.result.getAccessToken();
        Answer<LoginResult> tokenLogin = call(listener -> model.loadTokenLogin(token, listener));
        assertNotNull(tokenLogin.failure, tokenLogin.result);
        assertEquals("player01", tokenLogin.result.getName());

        // a token it did not issue: 1101
        Answer<LoginResult> unknown = call(listener -> model.loadTokenLogin("at-never-issued", listener));
        assertEquals(2005, unknown.requestCode);
        assertEquals(StandInServer.BAD_TOKEN, unknown.errorCode);

        // signed with another key than the app key given to init: 1001, even with a good token
        MD5Util.key = "not-the-app-key";
        Answer<LoginResult> badSign = call(listener -> model.loadTokenLogin(token, listener));
        assertEquals(2005, badSign.requestCode);
        assertEquals(StandInServer.BAD_SIGN, badSign.errorCode);
    }

    private static final class Answer<T> {
        volatile boolean done;
        T result;
        int requestCode, errorCode;
        String failure;
    }

    /** Runs one request and idles the main looper (where Retrofit delivers, as on a device) until it answers. */
    private static <T> Answer<T> call(Consumer<CallBackListener<T>> request) {
        final Answer<T> answer = new Answer<>();
        request.accept(new CallBackListener<T>() {
            @Override
            public void onSuccess(T result) {
                answer.result = result;
                answer.done = true;
            }

            @Override
            public void onFailure(int requestCode, int errorCode, String errorMsg) {
                answer.requestCode = requestCode;
                answer.errorCode = errorCode;
                answer.failure = requestCode + "/" + errorCode + ": " + errorMsg;
                answer.done = true;
            }
        });
        long deadline = System.currentTimeMillis() + 10_000;
        while (!answer.done && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertTrue("no answer from the server within 10 s", answer.done);
        return answer;
    }
}
