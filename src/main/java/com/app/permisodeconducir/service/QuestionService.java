/*
 * Declares asynchronous question lookups that deliver either the whole list or one question chosen
 * by id through a Callback.
 */
package com.app.permisodeconducir.service;

import com.app.permisodeconducir.model.Question;
import com.beltedex.android.commonutils.utils.Callback;

import java.util.List;

public interface QuestionService {

    void getAllQuestions(Callback<List<Question>> callback);

    void getQuestionById(Long idQuestion, Callback<Question> callback);
}
