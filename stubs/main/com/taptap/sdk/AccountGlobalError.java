// Stand-in for the TapTap login SDK (com.taptap.sdk): a sign-in error (the stand-in never fails, so never makes one).
package com.taptap.sdk;

public class AccountGlobalError {
    private String errorDescription;

    public String getErrorDescription() {
        return errorDescription;
    }
}
