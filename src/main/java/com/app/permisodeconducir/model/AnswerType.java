package com.app.permisodeconducir.model;

/**
 * One answer option of a question, flagged when it is the right one.
 */
public class AnswerType {

    private String answer;
    private boolean correct;

    public String getAnswer() {
        return answer;
    }

    public boolean isCorrect() {
        return correct;
    }
}
