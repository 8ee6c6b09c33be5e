/*
 * Reads questions from a Firestore collection through the db handle and limits inherited from
 * BackendHelper. Each document becomes a Question. Results go to onCallBackSuccess, and query
 * failures or missing matches go to onCallBackCancel with an exception.
 */
package com.app.permisodeconducir.service;

import com.app.permisodeconducir.model.Question;
import com.app.permisodeconducir.service.util.BackendHelper;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.beltedex.android.commonutils.utils.Callback;

import java.util.ArrayList;
import java.util.List;

public class QuestionServiceImpl extends BackendHelper implements QuestionService {


    @Override
    public void getAllQuestions(Callback<List<Question>> callback) {
        // The list is filled inside the completion listener and handed over only once, after every
        // document has been converted.
        List<Question> questionList = new ArrayList<>();
        // At most TOP_LIMIT documents are read, so the list can be shorter than the collection.
        db.collection(QUESTIONS_COLLECTION).limit(TOP_LIMIT).get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                for (QueryDocumentSnapshot document : task.getResult()) {
                    questionList.add(document.toObject(Question.class));
                }
                callback.onCallBackSuccess(questionList);
            } else {
                // A failed query passes the task's own exception through unchanged.
                callback.onCallBackCancel(task.getException());
            }
        });
    }

    @Override
    public void getQuestionById(Long idQuestion, Callback<Question> callback) {
        // Only the first matching document is used; if nothing matches, the call is cancelled.
        db.collection(QUESTIONS_COLLECTION).limit(LOWER_LIMIT).whereEqualTo("id", idQuestion).get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            if (document.exists()) {
                                callback.onCallBackSuccess(document.toObject(Question.class));
                            } else {
                                callback.onCallBackCancel(new Exception("Error getting question, document not exists"));
                            }
                            break;
                        }
                        // After a match the result isn't empty, so this adds no second callback.
                        // With zero documents the loop never runs, and only this cancel fires.
                        if (task.getResult().isEmpty()) {
                            callback.onCallBackCancel(new Exception("Error getting question, no question with id " + idQuestion));
                        }
                    } else {
                        callback.onCallBackCancel(task.getException());
                    }
                });
    }
}
