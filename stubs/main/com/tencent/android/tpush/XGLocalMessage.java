// Stand-in for Tencent push (com.tencent.android.tpush): a local notification; only used as a parameter type.
package com.tencent.android.tpush;

public class XGLocalMessage {
}
