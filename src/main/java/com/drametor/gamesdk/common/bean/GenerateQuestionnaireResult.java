/*
 * Carries a questionnaire URL, starting as an empty string so the getter returns "" rather than
 * null until it is set.
 */
package com.drametor.gamesdk.common.bean;

public class GenerateQuestionnaireResult {

    private String questionnaireUrl = "";

    public String getQuestionnaireUrl() {
        return questionnaireUrl;
    }

    public void setQuestionnaireUrl(String questionnaireUrl) {
        this.questionnaireUrl = questionnaireUrl;
    }


}
