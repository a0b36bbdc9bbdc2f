/*
 * Wraps the MSA identifier SDK's asynchronous lookup and reports each outcome as a
 * SupplementIdsInfo through IdsCallback. executeObtainIds starts the lookup. Depending on the
 * start code, the result comes later through OnSupport or at once as a failure with empty
 * identifiers. Every path goes through the private onIdsCallback, whose flag drops reports once
 * one has been delivered.
 */
package com.drametor.gamesdk.plugin.oaid.impl;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.drametor.gamesdk.plugin.oaid.SupplementIdsInfo;

public class SupplementIds implements IIdentifierListener {

    private IdsCallback idsCallback;
    /**
     * Set on the first delivery; volatile so the write is seen by whichever thread reports next.
     */
    private volatile boolean isCallback = false;

    public SupplementIds(IdsCallback idsCallback) {
        this.idsCallback = idsCallback;
    }

    /**
     * 初始化 MSA SDK，结果通过 OnSupport 回调返回
     */
    private int callFromReflect(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    private void onIdsCallback(int code, boolean isSupport, String oaid, String vaid, String aaid) {
        if (idsCallback != null && !isCallback) {
            isCallback = true;
            idsCallback.onIdsCallback(new SupplementIdsInfo(code, isSupport, oaid, vaid, aaid));
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier is reported as unsupported, with code 0 and empty identifiers.
        if (_supplier == null) {
            onIdsCallback(0, false, "", "", "");
            return;
        }
        onIdsCallback(0, isSupport, _supplier.getOAID(), _supplier.getVAID(), _supplier.getAAID());
    }

    public void executeObtainIds(Context context) {
        try {
            int code = callFromReflect(context);
            // 返回值为 1008614 时结果由 OnSupport 回调返回，其余返回值直接按失败回调
            if (code != 1008614) {
                onIdsCallback(code, false, "", "", "");
            }
        } catch (UnsatisfiedLinkError ule) {
            // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch. A
            // missing native library becomes the same empty failure report as other exceptions.
            onIdsCallback(0, false, "", "", "");
        } catch (Exception e) {
            onIdsCallback(0, false, "", "", "");
        }
    }

    public interface IdsCallback {
        void onIdsCallback(SupplementIdsInfo info);
    }
}
