/*
 * Presents an update message and a button that downloads an APK and starts its installation. A tap
 * checks the storage-write permission, asking for it if needed, and then calls startDownload.
 * YwDownloadManager reports progress, success or failure, and each report is posted to the UI
 * thread to update the progress view, launch the installer, or offer the system downloader. The
 * button is made unclickable during the permission request and the download, and is re-enabled on
 * denial, success or failure to block repeat taps. show(msg, downloadUrl) must run before any tap,
 * since it stores the URL that startDownload uses.
 */
package com.drametor.gamesdk.common.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.base.BaseMethodPasser;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.InstallApkUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.PermissionUtil;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.common.utils.YwDownloadManager;
import com.drametor.gamesdk.common.view.widget.UpdateProgressTextView;

import java.io.File;

public class UpdateDialog extends BaseDialog {

    private Activity mActivity;
    private Context mContext;
    private String mDownloadUrl;
    private String mUpdateMsg;
    private TextView mTvMsg;
    private UpdateProgressTextView mTvProgress;

    public UpdateDialog(Context context, Activity activity) {
        super(context, MappingDerUtil.getResource(activity, "style", "yw_common_dialog"));
        mContext = context;
        mActivity = activity;
    }

    private void bindView() {
        mTvMsg = findViewById(MappingDerUtil.getResource(mActivity, "id", "tv_msg"));
        mTvProgress = findViewById(MappingDerUtil.getResource(mActivity, "id", "tv_update"));
        mTvProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once so a second tap cannot start another permission request or
                // download.
                mTvProgress.setClickable(false);
                if(PermissionUtil.checkPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    startDownload();
                }else{
                    PermissionUtil.requestPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, "", new BaseMethodPasser() {
                        @Override
                        public void onFail() {
                            mTvProgress.setClickable(true);
                            ConfirmDialog tipConfirmDialog = new ConfirmDialog(mActivity);
                            tipConfirmDialog.show("提示", "您拒绝了授予存储权限\n您可以选择", new String[]{"手动授予存储权限"}, new View.OnClickListener[]{new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CommonUtils.jumpAppInfoActivity(mActivity);
                                    tipConfirmDialog.dismiss();
                                }
                            }}, "取消", null);
                        }

                        @Override
                        public void onPass() {
                            startDownload();
                        }
                    });
                }
            }
        });
    }

    private void startDownload() {
        // Set again here because the permission-granted path reaches startDownload without going
        // through the click handler.
        mTvProgress.setClickable(false);
        // Each listener method posts its UI work through runOnUiThread, so the views are only
        // touched on the UI thread.
        YwDownloadManager.getInstance().download(mContext, mDownloadUrl, "", new YwDownloadManager.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The button is re-enabled with a new label; a later tap runs the same
                        // click path, which checks the permission and downloads again.
                        mTvProgress.setClickable(true);
                        ToastUtil.show(mActivity.getApplicationContext(), "下载完成");
                        mTvProgress.downloadSuccess();
                        mTvProgress.setText("安装");
                        InstallApkUtil.startInstallApk(mActivity, file);
                    }
                });
            }

            @Override
            public void onDownloading(final int progress) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress value is passed through unchanged to the custom progress
                        // view.
                        mTvProgress.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed(final String msg) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvProgress.setClickable(true);
                        // The label resets to the initial update text so the user can retry from
                        // the same button.
                        mTvProgress.setText("立即更新");
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                        final ConfirmDialog confirmDialog = new ConfirmDialog(mActivity);
                        confirmDialog.show("提示", "下载失败，是否尝试使用系统下载器进行下载", "确认", "取消", new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The system-downloader fallback takes its URL from MemoryCache
                                // rather than the one passed to show.
                                YwDownloadManager.getInstance().systemDownload(getContext(), MemoryCache.getInstance().getUpdateUrl(), "下载更新中");
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CommonUtils.isHorizontalScreen(mContext)) {
            setContentView(MappingDerUtil.getResource(mActivity, "layout", "yw_dialog_update"));
        } else {
            setContentView(MappingDerUtil.getResource(mActivity, "layout", "yw_dialog_update"));
        }
        // Back-key cancelling is off, so the dialog stays up until code elsewhere dismisses it.
        this.setCancelable(false);
        bindView();
    }

    public void show(String msg, String downloadUrl) {
        // Shown first so that onCreate has bound mTvMsg and mTvProgress before they are written.
        super.show();
        mUpdateMsg = msg;
        mDownloadUrl = downloadUrl;
        mTvMsg.setText(msg);
        // The button label is reset on each show, so a reused instance starts again from the
        // update prompt.
        mTvProgress.setText("立即更新");
    }
}
