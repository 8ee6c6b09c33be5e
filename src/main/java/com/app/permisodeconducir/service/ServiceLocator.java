/*
 * Holds one shared instance of each service implementation. The instances are built eagerly when
 * the class is first initialised, and the static getters return them; the private constructor
 * stops instantiation.
 */
package com.app.permisodeconducir.service;

public class ServiceLocator {

    /**
     * Every caller gets the same instance, so any state a service keeps is shared app-wide.
     */
    private static final ExamService examService = new ExamServiceImpl();
    private static final QuestionService questionService = new QuestionServiceImpl();
    private static final SignalService signalService = new SignalServiceImpl();
    private static final VideoService videoService = new VideoServiceImpl();
    private static final DownloadFileService downloadFileService = new DownloadFileServiceImpl();

    private ServiceLocator(){

    }

    public static ExamService getExamService() {
        return examService;
    }

    public static QuestionService getQuestionService() {
        return questionService;
    }

    public static SignalService getSignalService() {
        return signalService;
    }

    public static VideoService getVideoService() {
        return videoService;
    }

    public static DownloadFileService getDownloadFileService() {
        return downloadFileService;
    }
}
