/*
 * Stores finished exams and their answered questions in SQLite and reads them all back. save
 * writes one exam row, then writes one exam_question row per question, tagged with the new exam
 * id, inside a single transaction. The public getAllExam runs the private query on an RxJava io
 * thread and delivers the list to a Callback on the Android main thread. The private version walks
 * every exam row and runs a second query per exam to load its questions.
 */
package com.app.permisodeconducir.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.permisodeconducir.data.DLRDContract;
import com.app.permisodeconducir.data.DLRDDbHelper;
import com.app.permisodeconducir.model.Exam;
import com.app.permisodeconducir.model.ExamQuestion;
import com.app.permisodeconducir.util.Utils;
import com.beltedex.android.commonutils.utils.Callback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExamDAO {

    private DLRDDbHelper dlrdDbHelper;

    public ExamDAO(Context context) {
        dlrdDbHelper = new DLRDDbHelper(context);
    }

    /**
     * Runs synchronously on the calling thread and ignores a null exam. Only the score is written
     * to the exam row; SQLite supplies the id and creation time, and the exam object's id is not
     * updated.
     */
    public void save(Exam exam) {
        if (exam != null) {
            SQLiteDatabase database = dlrdDbHelper.getWritableDatabase();
            ContentValues examValues = new ContentValues();
            examValues.put(DLRDContract.ExamEntry.EXAM_SCORE, exam.getScore());
            // insert returns -1 on failure, so the examId > 0 check skips the questions when the
            // exam row was not written.
            long examId = database.insert(DLRDContract.ExamEntry.TABLE_NAME, null, examValues);
            if (examId > 0 && !Utils.isEmpty(exam.getQuestions())) {
                // The exam insert runs before this transaction begins, so a failure while writing
                // questions rolls back only the questions and leaves the exam row in place.
                database.beginTransaction();
                try {
                    for (ExamQuestion examQuestion : exam.getQuestions()) {
                        ContentValues examQuestionValues = new ContentValues();
                        // The boolean is stored as 1 or 0 in the INTEGER column.
                        examQuestionValues.put(DLRDContract.ExamQuestionEntry.EXAM_QUESTION_CORRECT,
                                examQuestion.isCorrect() ? 1 : 0);
                        examQuestionValues.put(DLRDContract.ExamQuestionEntry.EXAM_QUESTION_ANSWER,
                                examQuestion.getAnswer());
                        examQuestionValues.put(DLRDContract.ExamQuestionEntry.EXAM_QUESTION_EXAM_ID,
                                examId);
                        // When the question, or its video, is missing, those columns are left out
                        // of the values and stored as NULL.
                        if (examQuestion.getQuestion() != null) {
                            examQuestionValues.put(DLRDContract.ExamQuestionEntry.EXAM_QUESTION_QUESTION_ID,
                                    examQuestion.getQuestion().getId());
                            examQuestionValues.put(DLRDContract.ExamQuestionEntry.EXAM_QUESTION_QUESTION,
                                    examQuestion.getQuestion().getQuestion());
                        }
                        if (examQuestion.getQuestion() != null && examQuestion.getQuestion().getVideo() != null) {
                            examQuestionValues.put(DLRDContract.ExamQuestionEntry.EXAM_QUESTION_VIDEO_ID,
                                    examQuestion.getQuestion().getVideo().getId());
                            examQuestionValues.put(DLRDContract.ExamQuestionEntry.EXAM_QUESTION_VIDEO_TITLE,
                                    examQuestion.getQuestion().getVideo().getTitle());
                            examQuestionValues.put(DLRDContract.ExamQuestionEntry.EXAM_QUESTION_VIDEO_DESCRIPTION,
                                    examQuestion.getQuestion().getVideo().getDescription());
                        }
                        database.insert(DLRDContract.ExamQuestionEntry.TABLE_NAME, null, examQuestionValues);
                    }
                    database.setTransactionSuccessful();
                } finally {
                    // Runs in every case; if setTransactionSuccessful was not reached, all
                    // question inserts of this call are rolled back.
                    database.endTransaction();
                }
            }
        }
    }

    /**
     * onCallBackFail is reached only for a null list, but the private method always returns a
     * list, empty when there are no exams.
     */
    public void getAllExam(Callback<Exam> callback) {
        // fromCallable defers the query until subscription. subscribeOn moves it to the io pool,
        // and observeOn delivers the result on the main thread for the callback.
        Observable
                .fromCallable(this::getAllExam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exams -> {
                    if (exams != null) {
                        callback.onCallBackSuccess(exams);
                    } else {
                        callback.onCallBackFail();
                    }
                });
    }

    private List<Exam> getAllExam() {
        List<Exam> exams = new ArrayList<>();
        SQLiteDatabase database = dlrdDbHelper.getReadableDatabase();
        Cursor cursorExams = database.query(DLRDContract.ExamEntry.TABLE_NAME,
                null, null, null, null, null, null);
        if (cursorExams != null && cursorExams.moveToFirst()) {
            do {
                // Exam(Cursor) reads only the current row, so the cursor must stay on that row
                // until the constructor returns.
                Exam exam = new Exam(cursorExams);
                List<ExamQuestion> questions = new ArrayList<>();
                // Runs one query per exam, matching exam_question rows by the exam id passed as a
                // string. With three exams, loading takes four queries in all.
                Cursor cursorQuestions = database.query(DLRDContract.ExamQuestionEntry.TABLE_NAME,
                        null,
                        DLRDContract.ExamQuestionEntry.WHERE_BY_EXAM_ID,
                        new String[]{String.valueOf(exam.getId())},
                        null,
                        null,
                        null);
                if (cursorQuestions != null && cursorQuestions.moveToFirst()) {
                    do {
                        ExamQuestion examQuestion = new ExamQuestion(cursorQuestions);
                        questions.add(examQuestion);
                    } while (cursorQuestions.moveToNext());
                }
                cursorQuestions.close();
                exam.setQuestions(questions);
                exams.add(exam);
            } while (cursorExams.moveToNext());
        }
        cursorExams.close();
        return exams;
    }

}
