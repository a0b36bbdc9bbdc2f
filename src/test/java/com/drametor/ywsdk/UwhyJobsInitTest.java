package com.drametor.ywsdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.drametor.gamesdk.common.channel.Channel;
import com.drametor.gamesdk.common.channel.ChannelManager;
import com.drametor.gamesdk.common.config.LifeCycle;
import com.drametor.gamesdk.common.view.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Uwhy.init → the game config from the SDK's server, whose request paths are hidden in the code and not decoded
 * (Urls.AES_UTIL): the request fails, the code's toast shows its message and the game gets onFail; then the channel id
 * the manifest gives and the activity lifecycle handed on to the channel and its modules.
 */
@RunWith(RobolectricTestRunner.class)
public class UwhyJobsInitTest {

    @Test
    public void initEndsInTheFailureAnswerAndTheLifecycleReachesTheChannel() {
        UwhyGame game = new UwhyGame().init();
        Uwhy uwhy = game.uwhy;
        Activity activity = game.activity;
        assertEquals(List.of("onFail"), game.events);
        assertEquals("网络错误，请稍后重试", Screens.latestToast());
        assertEquals(9, uwhy.getChannelId());                       // manifest ywxs_sdk_channel_id

        Channel channel = ChannelManager.getInstance().getChannel();
        List<LifeCycle> seen = new ArrayList<>();
        uwhy.onCreate(activity, null);
        seen.add(channel.mLifeCycle);
        uwhy.onStart(activity);
        uwhy.onResume(activity);
        seen.add(channel.mLifeCycle);
        uwhy.onWindowFocusChanged(true);
        uwhy.onNewIntent(new Intent());
        uwhy.onActivityResult(1, Activity.RESULT_OK, new Intent());
        uwhy.onRequestPermissionResult(activity, 1, new String[0], new int[0]);
        uwhy.onConfigurationChanged(new Configuration());
        uwhy.onBackPressed();
        uwhy.onSaveInstanceState(new Bundle());
        uwhy.onPause(activity);
        uwhy.onStop(activity);
        seen.add(channel.mLifeCycle);
        uwhy.onRestart(activity);
        uwhy.onDestroy(activity);
        seen.add(channel.mLifeCycle);

        assertEquals(List.of(LifeCycle.onCreate, LifeCycle.onResume, LifeCycle.onStop, LifeCycle.onDestroy), seen);
        // ChannelProject catches what the channel or a module throws and logs it as "异常"
        assertEquals(List.of(), ShadowLog.getLogsForTag("YW_LOG").stream()
                .filter(log -> log.msg.contains("异常")).map(log -> log.msg).collect(Collectors.toList()));
    }
}
