/*
 * Keeps one stack of dialogs per Activity so only the top one is visible: addDialog hides the old
 * top and shows the new one, showPrevious dismisses the top and reshows the one beneath it, and
 * closeAll dismisses them all and drops the stack. All three methods are synchronized on the class
 * and share one map whose Activity keys are weakly held.
 */
package com.xh.channel.tools;

import android.app.Activity;
import android.app.Dialog;

import java.util.Stack;
import java.util.WeakHashMap;

/**
 * 每个 Activity 一个弹窗栈：新弹窗显示时隐藏上一个，返回时关闭当前并重新显示上一个
 */
public class DialogStack {

    private static final WeakHashMap<Activity, Stack<Dialog>> stacks = new WeakHashMap<>();

    public static synchronized void addDialog(Activity activity, Dialog dialog) {
        if (activity == null || dialog == null) {
            return;
        }
        Stack<Dialog> stack = stacks.get(activity);
        if (stack == null) {
            stack = new Stack<>();
            stacks.put(activity, stack);
        }
        if (!stack.isEmpty() && stack.peek() != dialog) {
            stack.peek().hide();
        }
        // Removing first moves a dialog that is already stacked to the top instead of holding it
        // twice. For example, [A, B] plus A gives [B, A], with B hidden.
        stack.remove(dialog);
        stack.push(dialog);
        dialog.show();
    }

    public static synchronized void showPrevious(Activity activity) {
        if (activity == null) {
            return;
        }
        Stack<Dialog> stack = stacks.get(activity);
        if (stack == null || stack.isEmpty()) {
            return;
        }
        stack.pop().dismiss();
        if (!stack.isEmpty()) {
            stack.peek().show();
        }
    }

    public static synchronized void closeAll(Activity activity) {
        if (activity == null) {
            return;
        }
        Stack<Dialog> stack = stacks.remove(activity);
        if (stack == null) {
            return;
        }
        while (!stack.isEmpty()) {
            stack.pop().dismiss();
        }
    }
}
