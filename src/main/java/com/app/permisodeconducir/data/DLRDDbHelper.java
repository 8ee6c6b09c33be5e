/*
 * Opens the app's SQLite database file and defines its schema through SQLiteOpenHelper. The helper
 * calls onCreate on a fresh database and calls onUpgrade or onDowngrade when the stored version
 * differs from DATABASE_VERSION. Both version changes drop all three tables and recreate them.
 * Stored exams, answers and the download list are therefore lost whenever the version number
 * changes in either direction.
 */
package com.app.permisodeconducir.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.permisodeconducir.data.DLRDContract.ExamEntry;
import com.app.permisodeconducir.data.DLRDContract.ExamQuestionEntry;
import com.app.permisodeconducir.data.DLRDContract.VideoDownloadedEntry;

public class DLRDDbHelper extends SQLiteOpenHelper {

    /**
     * Changing this number triggers the drop-and-recreate path on the next open, which erases all
     * existing rows.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "DLRD_V2.db";


    public DLRDDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + VideoDownloadedEntry.TABLE_NAME + " (" +
                VideoDownloadedEntry._ID + " INTEGER PRIMARY KEY," +
                VideoDownloadedEntry.VIDEO_ID + " INTEGER," +
                VideoDownloadedEntry.VIDEO_NAME + " TEXT" + ")");
        // SQLite fills exam_create_at with CURRENT_TIMESTAMP when an insert omits it, as
        // ExamDAO.save does; Exam(Cursor) then parses that text as UTC.
        db.execSQL("CREATE TABLE " + ExamEntry.TABLE_NAME + " (" +
                ExamEntry._ID + " INTEGER PRIMARY KEY," +
                ExamEntry.EXAM_CREATE_AT + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
                ExamEntry.EXAM_SCORE + " INTEGER" + ")");
        // Question text and video fields are stored as copies next to their ids, so reading an
        // exam back needs only this table.
        db.execSQL("CREATE TABLE " + ExamQuestionEntry.TABLE_NAME + " (" +
                ExamQuestionEntry._ID + " INTEGER PRIMARY KEY," +
                ExamQuestionEntry.EXAM_QUESTION_EXAM_ID + " INTEGER," +
                ExamQuestionEntry.EXAM_QUESTION_QUESTION_ID + " INTEGER," +
                ExamQuestionEntry.EXAM_QUESTION_QUESTION + " TEXT," +
                ExamQuestionEntry.EXAM_QUESTION_IMAGE_PATH + " TEXT," +
                ExamQuestionEntry.EXAM_QUESTION_CORRECT + " INTEGER, " +
                ExamQuestionEntry.EXAM_QUESTION_ANSWER + " TEXT, " +
                ExamQuestionEntry.EXAM_QUESTION_VIDEO_ID + " INTEGER," +
                ExamQuestionEntry.EXAM_QUESTION_VIDEO_TITLE + " TEXT, " +
                ExamQuestionEntry.EXAM_QUESTION_VIDEO_DESCRIPTION + " TEXT" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + VideoDownloadedEntry.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + ExamEntry.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + ExamQuestionEntry.TABLE_NAME);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The default SQLiteOpenHelper downgrade throws; delegating here makes a lower version
        // rebuild the schema, just as a higher one does.
        onUpgrade(db, oldVersion, newVersion);
    }
}
