/*
 * Holds one answered exam question and moves it between a database row, a Parcel and the screens.
 * The cursor constructor rebuilds it from a stored row. It leaves the question null when the row
 * has no question id, and the video null when the row has no video id. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, starting with a flag byte that
 * says whether question fields follow.
 */
package com.app.permisodeconducir.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.app.permisodeconducir.data.DLRDContract.ExamQuestionEntry;

/**
 * One answered question of an exam: the question, the answer given and whether it was right. It
 * keeps what an exam_question row keeps: the question's id, text, image and video, not its options.
 */
public class ExamQuestion implements Parcelable {

    private Question question;
    private String answer;
    private boolean correct;

    /**
     * Empty instance for callers that fill it through the setters.
     */
    public ExamQuestion() {
    }

    /**
     * The cursor must point at a row of the exam_question table, as ExamDAO.save writes it.
     */
    public ExamQuestion(Cursor cursor) {
        answer = cursor.getString(cursor.getColumnIndex(ExamQuestionEntry.EXAM_QUESTION_ANSWER));
        // The flag is stored as an integer, so only 1 reads as true; 0 or any other value reads as
        // false.
        correct = cursor.getInt(cursor.getColumnIndex(ExamQuestionEntry.EXAM_QUESTION_CORRECT)) == 1;
        int questionId = cursor.getColumnIndex(ExamQuestionEntry.EXAM_QUESTION_QUESTION_ID);
        // A null question id leaves question null, so callers of getQuestion must allow for that.
        if (!cursor.isNull(questionId)) {
            question = new Question();
            question.setId(cursor.getLong(questionId));
            question.setQuestion(cursor.getString(cursor.getColumnIndex(ExamQuestionEntry.EXAM_QUESTION_QUESTION)));
            // The image path and the video path are not read from the row, so both stay null after
            // a cursor load.
            int videoId = cursor.getColumnIndex(ExamQuestionEntry.EXAM_QUESTION_VIDEO_ID);
            if (!cursor.isNull(videoId)) {
                question.setVideo(new Video(cursor.getLong(videoId),
                        cursor.getString(cursor.getColumnIndex(ExamQuestionEntry.EXAM_QUESTION_VIDEO_TITLE)),
                        cursor.getString(cursor.getColumnIndex(ExamQuestionEntry.EXAM_QUESTION_VIDEO_DESCRIPTION))));
            }
        }
    }

    protected ExamQuestion(Parcel in) {
        // This is the flag byte written by writeToParcel: 1 means the question fields follow, and
        // 0 leaves question null.
        if (in.readByte() == 1) {
            question = new Question();
            // readValue pairs with writeValue, so a null id comes back as null instead of failing
            // on unboxing.
            question.setId((Long) in.readValue(Long.class.getClassLoader()));
            question.setQuestion(in.readString());
            question.setImagePath(in.readString());
            // writeParcelable stores a marker for a missing video, and readParcelable gives null
            // back for it.
            question.setVideo(in.readParcelable(Video.class.getClassLoader()));
        }
        answer = in.readString();
        correct = in.readByte() == 1;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (question != null ? 1 : 0));
        if (question != null) {
            dest.writeValue(question.getId());
            dest.writeString(question.getQuestion());
            dest.writeString(question.getImagePath());
            dest.writeParcelable(question.getVideo(), flags);
        }
        dest.writeString(answer);
        dest.writeByte((byte) (correct ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExamQuestion> CREATOR = new Creator<ExamQuestion>() {
        @Override
        public ExamQuestion createFromParcel(Parcel in) {
            return new ExamQuestion(in);
        }

        @Override
        public ExamQuestion[] newArray(int size) {
            return new ExamQuestion[size];
        }
    };
}
