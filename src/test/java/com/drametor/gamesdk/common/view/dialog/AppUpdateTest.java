package com.drametor.gamesdk.common.view.dialog;

import static com.drametor.gamesdk.common.view.Screens.showing;
import static com.drametor.gamesdk.common.view.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.drametor.ywsdk.R;
import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.Uwhy;
import com.drametor.ywsdk.callback.InitCallBack;
import com.drametor.ywsdk.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * App update: the game config announces an update at init → UpdateDialog; tapping update (storage permission granted)
 * downloads the file from the server and hands it to the system installer; a failed download shows the code's
 * confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void updateFromTheConfigIsDownloadedAndHandedToTheInstaller() throws Exception {
        StandInServer server = TestHost.server();
        server.setUpdate("发现新版本 1.0.1", server.downloadUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // as on a device, the public Download directory lies inside external storage (the FileProvider's external-path)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Uwhy.getInstance().init(game, "1001", StandInServer.DEFAULT_APP_KEY, "1.0.0", new InitCallBack() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onFail() {
            }
        });
        TestHost.waitFor("the update dialog", () -> showing(UpdateDialog.class) != null);
        UpdateDialog update = showing(UpdateDialog.class);
        assertEquals("发现新版本 1.0.1", text(update, R.id.tv_msg));

        // the server out of reach: the download fails and the confirm dialog offers the system downloader
        server.stop();
        update.findViewById(R.id.tv_update).performClick();
        TestHost.waitFor("the download-failed dialog", () -> showing(ConfirmDialog.class) != null);
        ConfirmDialog failed = showing(ConfirmDialog.class);
        assertEquals("下载失败，是否尝试使用系统下载器进行下载", text(failed, R.id.tv_msg));
        failed.findViewById(R.id.btn_cancel).performClick();
        assertFalse(failed.isShowing());

        // tapping again with the server back: the stand-in's file goes to the system installer
        server.start();
        update.findViewById(R.id.tv_update).performClick();
        TestHost.waitFor("the installer", () -> shadowOf(game).peekNextStartedActivity() != null);
        Intent install = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(app.getPackageName() + ".fileprovider", install.getData().getAuthority());
        byte[] apk = Files.readAllBytes(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                install.getData().getLastPathSegment()).toPath());
        assertEquals(64 * 1024, apk.length);
        assertEquals("PK", new String(apk, 0, 2, StandardCharsets.ISO_8859_1));
        assertEquals("安装", text(update, R.id.tv_update));
    }
}
