/*
 * Holds one exam result: its database id, score, creation time and the list of answered questions.
 * It is built in one of three ways: empty for a new exam, stamped with the current time; from a
 * Cursor positioned on an exam row; or from a Parcel. It can also be written to a Parcel so
 * Android components can pass it along.
 */
package com.app.permisodeconducir.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.app.permisodeconducir.data.DLRDContract;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Exam implements Parcelable {

    /**
     * Boxed so a new exam can have no id (null); only Exam(Cursor) or setId gives it one, and
     * ExamDAO.save does not call setId.
     */
    private Long id;
    private int score;
    private Date created;
    private List<ExamQuestion> questions;

    public Exam() {
        this.created = new Date();
    }

    /**
     * Reads only the current row, and the caller owns the cursor and its position. Questions stay
     * null here and must be set separately.
     */
    public Exam(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndex(DLRDContract.ExamEntry._ID));
        score = cursor.getInt(cursor.getColumnIndex(DLRDContract.ExamEntry.EXAM_SCORE));
        // SQLite's CURRENT_TIMESTAMP default is UTC text such as "2024-05-01 13:45:00".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // This parse overload returns null instead of throwing when the text does not match the
        // pattern, so created can end up null.
        created = format.parse(cursor.getString(cursor.getColumnIndex(DLRDContract.ExamEntry.EXAM_CREATE_AT)),
                new ParsePosition(0));
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<ExamQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ExamQuestion> questions) {
        this.questions = questions;
    }

    /**
     * Reads must follow the write order exactly: id (which may be null), score, creation millis,
     * then the typed question list.
     */
    protected Exam(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        score = in.readInt();
        created = new Date(in.readLong());
        questions = in.createTypedArrayList(ExamQuestion.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts a null id, which the matching readValue in the Parcel constructor
        // restores as null.
        dest.writeValue(id);
        dest.writeInt(score);
        dest.writeLong(created.getTime());
        // A null list is written as a marker and read back as null by createTypedArrayList;
        // otherwise each item is written through its own writeToParcel.
        dest.writeTypedList(questions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this; the framework uses it to rebuild Exam instances and arrays from a
     * Parcel.
     */
    public static final Creator<Exam> CREATOR = new Creator<Exam>() {
        @Override
        public Exam createFromParcel(Parcel in) {
            return new Exam(in);
        }

        @Override
        public Exam[] newArray(int size) {
            return new Exam[size];
        }
    };
}
