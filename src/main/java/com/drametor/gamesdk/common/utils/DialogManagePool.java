/*
 * Keeps one shared pool of dialogs, keyed by each dialog's simple class name, and decides which of
 * them is on screen. The order comes from the key array passed to setKey. checkShow walks that
 * array, reshows the first key that has a pooled dialog and calls preDismiss on every later one.
 * add and remove call checkShow, so setKey must run first for ordering to take effect. A loading
 * dialog is shown and dismissed through the activity's runOnUiThread, and destroy dismisses the
 * update dialog, the loading dialog and all pooled dialogs.
 */
package com.drametor.gamesdk.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.view.dialog.LoadingDialog;
import com.drametor.gamesdk.common.view.dialog.UpdateDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DialogManagePool {

    /**
     * Created lazily by getInstance and then shared by every caller in the process.
     */
    private static DialogManagePool sInstance;

    /**
     * 弹窗管理池
     */
    private Map<String, BaseDialog> mDialogPool;

    /**
     * 显示弹窗的顺序
     */
    private String[] mKey;

    /**
     * 加载提示框
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 上下文对象
     */
    private Activity mActivity;

    private UpdateDialog mUpdateDialog;

    private DialogManagePool() {
        // An empty order means checkShow neither shows nor hides anything until setKey supplies
        // keys.
        mKey = new String[0];
        mDialogPool = new HashMap<>();
    }

    public static DialogManagePool getInstance() {
        if (sInstance == null) {
            // The second null check inside the lock covers two threads that both pass the first
            // check before either creates the instance.
            synchronized (DialogManagePool.class) {
                if (sInstance == null) {
                    sInstance = new DialogManagePool();
                }
            }
        }
        return sInstance;
    }

    /**
     * 显示加载提示框
     */
    private void showLoadingDialogWithMsg(Activity activity, String msg) {
        // Built once and reused; later calls only change the displayed text, so a null or empty
        // msg falls back to the default text.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder()
                    .setMessage("加载中...")
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .create(activity, MappingDerUtil.getResource(activity, "layout", "yw_round_dialog_layout"));
        }
        mLoadingDialog.show(TextUtils.isEmpty(msg) ? "加载中..." : msg);
    }

    /**
     * 添加弹窗
     */
    public void add(BaseDialog dialog) {
        if(dialog == null) {
            return;
        }
        // A second dialog of the same class replaces the first, so the pool holds at most one
        // dialog per class.
        if(mDialogPool.containsKey(dialog.getClass().getSimpleName())) {
            mDialogPool.remove(dialog.getClass().getSimpleName());
        }
        mDialogPool.put(dialog.getClass().getSimpleName(), dialog);
        checkShow();
    }

    /**
     * 检查显示
     */
    public void checkShow() {
        boolean isShowed = false;
        // Example: keys {"A","B","C"} with only B and C pooled gives B.reShow() and
        // C.preDismiss(). Pooled dialogs whose class name is not in the keys are never touched
        // here.
        for(String item : mKey) {
            if(mDialogPool.containsKey(item)) {
                BaseDialog mBaseDialog = mDialogPool.get(item);
                if(mBaseDialog != null) {
                    if(!isShowed) {
                        isShowed = true;
                        mBaseDialog.reShow();
                        continue;
                    }
                    mBaseDialog.preDismiss();
                }
            }
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        if (mUpdateDialog != null) {
            mUpdateDialog.dismiss();
            mUpdateDialog = null;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        // Removing through the iterator avoids a ConcurrentModificationException; entries whose
        // value is null are left in the map.
        Iterator<String> iterator = mDialogPool.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            BaseDialog dialog = mDialogPool.get(key);
            if(dialog != null) {
                dialog.dismiss();
                iterator.remove();
            }
        }
    }

    /**
     * 取消加载提示框
     */
    public void dismissLoadingDialog() {
        // mActivity is the activity last passed to showLoadingDialog; if none was passed, nothing
        // is dismissed.
        if (mActivity != null && mLoadingDialog != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An exception thrown on the UI thread is printed instead of propagating from
                    // the posted task.
                    try {
                        mLoadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 移除弹窗
     */
    public void remove(BaseDialog dialog) {
        if(dialog == null) {
            return;
        }
        // Lookup is by class name, so any pooled dialog of the same class is removed, even a
        // different instance. checkShow then lets the next dialog in order come back.
        if(mDialogPool.containsKey(dialog.getClass().getSimpleName())) {
            mDialogPool.remove(dialog.getClass().getSimpleName());
            checkShow();
        }
    }

    /**
     * 设置弹窗显示的顺序
     * @param keys Key集合
     */
    public void setKey(String[] keys) {
        // A null array would make checkShow throw when it iterates.
        mKey = keys;
    }

    public void showLoadingDialog(final Activity activity) {
        if (activity == null) {
            return;
        }
        // Stored so that dismissLoadingDialog posts to the same activity.
        mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    showLoadingDialogWithMsg(activity, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showUpdateDialog(final Activity activity, String version, String versionDescription) {
        // The dialog is shown before add runs. If a dialog with an earlier key is pooled, add's
        // checkShow calls preDismiss on this one.
        mUpdateDialog = new UpdateDialog(activity, activity);
        mUpdateDialog.show(version, versionDescription);
        add(mUpdateDialog);
    }

    public void showLoadingDialog(final Activity activity, final String msg) {
        if (activity == null) {
            return;
        }
        mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    showLoadingDialogWithMsg(activity, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
