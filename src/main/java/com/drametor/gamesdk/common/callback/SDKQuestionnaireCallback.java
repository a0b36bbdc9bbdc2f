/*
 * Four required notifications: questionnaire shown, failed to show, closed, or completed.
 */
package com.drametor.gamesdk.common.callback;

public interface SDKQuestionnaireCallback {
    void onQuestionnaireShow();
    void onQuestionnaireShowFail();
    void onQuestionnaireClose();
    void onQuestionnaireComplete();
}
