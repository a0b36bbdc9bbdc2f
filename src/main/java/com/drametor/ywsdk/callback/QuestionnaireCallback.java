/*
 * Listener for a questionnaire's lifecycle: shown, failed to show, closed and completed, each
 * reported through a separate no-argument method.
 */
package com.drametor.ywsdk.callback;

public interface QuestionnaireCallback {
    /**
     * 问卷展示
     */
    void onQuestionnaireShow();

    /**
     * 问卷展示失败
     */
    void onQuestionnaireShowFail();

    /**
     * 问卷关闭
     */
    void onQuestionnaireClose();

    /**
     * 问卷完成
     */
    void onQuestionnaireComplete();
}
