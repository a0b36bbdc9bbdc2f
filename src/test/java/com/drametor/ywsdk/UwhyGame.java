/*
 * Wraps one Uwhy game session for the job tests. Constructing it starts the shared server and
 * builds a bare activity. The callback fields turn each SDK callback into a string appended to
 * events. init() calls Uwhy.init and keeps running the looper until an init result lands. Tests
 * pass the callback fields to further Uwhy calls and assert on the events list.
 */
package com.drametor.ywsdk;

import android.app.Activity;

import com.drametor.ywsdk.ad.RewardAdCallback;
import com.drametor.ywsdk.bean.YwAdError;
import com.drametor.ywsdk.callback.InitCallBack;
import com.drametor.ywsdk.callback.LoginCallBack;
import com.drametor.ywsdk.callback.PayStatusCallBack;
import com.drametor.ywsdk.callback.QuestionnaireCallback;
import com.drametor.ywsdk.stub.StandInServer;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A game on Uwhy for the job tests (UwhyJobs*): one activity, the server stand-in at the manifest's server address, and
 * every callback the game gets, in order, in {@link #events} ("onFail", "login &lt;token&gt;", "payFailed",
 * "onRewardVideoLoadFail 1007", "onQuestionnaireShow", ...).
 */
final class UwhyGame {

    final Activity activity;
    /**
     * Uwhy.getInstance() gives every UwhyGame in one JVM the same SDK instance and its state.
     */
    final Uwhy uwhy = Uwhy.getInstance();
    /**
     * CopyOnWriteArrayList lets callbacks append from any thread while waitFor's condition reads
     * the list on the test thread.
     */
    final List<String> events = new CopyOnWriteArrayList<>();

    UwhyGame() {
        // The server must be running before the activity is built and before any SDK call sends a
        // request.
        TestHost.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    final LoginCallBack loginCallBack = new LoginCallBack() {
        @Override
        public void login(String token) {
            events.add("login " + token);
        }

        @Override
        public void switchAccount() {
            events.add("switchAccount");
        }
    };

    final PayStatusCallBack payCallBack = new PayStatusCallBack() {
        @Override
        public void closePay() {
            events.add("closePay");
        }

        @Override
        public void paySuccessful() {
            events.add("paySuccessful");
        }

        @Override
        public void payFailed() {
            events.add("payFailed");
        }
    };

    final RewardAdCallback adCallback = new RewardAdCallback() {
        @Override
        public void onRewardVideoLoad() {
            events.add("onRewardVideoLoad");
        }

        @Override
        public void onRewardVideoLoadComplete() {
            events.add("onRewardVideoLoadComplete");
        }

        @Override
        public void onRewardVideoLoadFail(YwAdError error) {
            // The error's code is appended, for example "onRewardVideoLoadFail 1007", so tests can
            // tell failures apart.
            events.add("onRewardVideoLoadFail " + error.getCode());
        }

        @Override
        public void onRewardVideoShowFail(YwAdError error) {
            events.add("onRewardVideoShowFail " + error.getCode());
        }

        @Override
        public void onRewardVideoShow() {
            events.add("onRewardVideoShow");
        }

        @Override
        public void onRewardVideoClosed() {
            events.add("onRewardVideoClosed");
        }

        @Override
        public void onRewardVideoVerify(Boolean verify) {
            // String concatenation gives "true" or "false", or "null" if the SDK passes a null
            // Boolean.
            events.add("onRewardVideoVerify " + verify);
        }
    };

    final QuestionnaireCallback questionnaireCallback = new QuestionnaireCallback() {
        @Override
        public void onQuestionnaireShow() {
            events.add("onQuestionnaireShow");
        }

        @Override
        public void onQuestionnaireShowFail() {
            events.add("onQuestionnaireShowFail");
        }

        @Override
        public void onQuestionnaireClose() {
            events.add("onQuestionnaireClose");
        }

        @Override
        public void onQuestionnaireComplete() {
            events.add("onQuestionnaireComplete");
        }
    };

    /**
     * Uwhy.init as the xh plug-in calls it (the 3rd argument, the app key the SDK signs with, is the xh game key);
     * waits for the answer.
     */
    UwhyGame init() {
        // The third argument is the xh game key from StandInServer.
        uwhy.init(activity, "1001", StandInServer.DEFAULT_XH_GAME_KEY, "1.0.0", new InitCallBack() {
            @Override
            public void onInitSuccess() {
                events.add("onInitSuccess");
            }

            @Override
            public void onFail() {
                events.add("onFail");
            }
        });
        // Either result ends the wait, and waitFor fails the test after 20 s. Returning this lets
        // a test write new UwhyGame().init().
        TestHost.waitFor("the init answer", () -> events.contains("onInitSuccess") || events.contains("onFail"));
        return this;
    }
}
