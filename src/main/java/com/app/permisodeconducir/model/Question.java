package com.app.permisodeconducir.model;

import java.util.List;

/**
 * One exam question from the question store, with its options, an optional image file name ("" when
 * there is none) and an optional related video.
 */
public class Question {

    private Long id;
    private String question;
    private String imagePath;
    private List<AnswerType> answers;
    private Video video;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public List<AnswerType> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswerType> answers) {
        this.answers = answers;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
