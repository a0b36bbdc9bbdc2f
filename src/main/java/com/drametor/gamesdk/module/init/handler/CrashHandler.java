/*
 * Records an uncaught exception as an error event on disk, then hands the same thread and
 * throwable to the handler given at construction. The event holds a short error line, the full
 * text with stack frames, and the game and SDK versions.
 */
package com.drametor.gamesdk.module.init.handler;

import android.content.Context;

import com.drametor.gamesdk.common.bean.ErrorDataBean;
import com.drametor.gamesdk.common.collect.EventCollection;
import com.drametor.gamesdk.common.collect.EventStorage;
import com.drametor.gamesdk.common.utils.PhoneParameterUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {


    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;


    public CrashHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        this.mContext = context;
        this.mDefaultHandler = defaultHandler;

    }


    @Override
    public void uncaughtException(Thread t, final Throwable e) {

        final StringBuilder error = new StringBuilder();
        ErrorDataBean errorDataBean = new ErrorDataBean();

        Throwable cause = e;
        error.append(cause).append("\n");
        // At this point the builder holds only the throwable's toString, so the error field gets
        // the short form: the class name, plus the message when there is one.
        errorDataBean.setError(error + "");

        // The message is appended again, then one line per stack frame of this throwable only;
        // nested causes are not walked.
        error.append(cause.getMessage()).append("\n");
        final StackTraceElement[] stackTrace = cause.getStackTrace();

        for (StackTraceElement element : stackTrace) {
            error.append(element.toString());
            error.append("\n");
        }

        errorDataBean.setMsg(error + "");
        errorDataBean.setGv(PhoneParameterUtils.gameVersion);
        errorDataBean.setSv(PhoneParameterUtils.getInstance().getSDK_VERSION());

        EventCollection<ErrorDataBean> errorCollection = new EventCollection<>();
        errorCollection.add(errorDataBean);

        // The event is written before delegating because the default handler normally ends the
        // process, and anything after it may never run.
        EventStorage.saveEventToDisk(mContext, "YW_EVENT_LOG.log", errorCollection);

        mDefaultHandler.uncaughtException(t, e);

    }
}
