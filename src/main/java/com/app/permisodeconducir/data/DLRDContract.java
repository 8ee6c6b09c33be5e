/*
 * Holds the table and column names for the app's three SQLite tables (downloaded videos, exams,
 * exam questions), plus fragments for building selection strings. Each Entry class gets its column
 * names from a package-private column interface that extends BaseColumns, so every table also has
 * the _ID column name. The helper and DAOs read these constants rather than repeating literal
 * strings.
 */
package com.app.permisodeconducir.data;

import android.provider.BaseColumns;

public final class DLRDContract {

    public static final String QUERY_AND = " AND ";
    public static final String QUERY_EQUAL = " =? ";

    /**
     * Private so the class serves only as a namespace for constants and is never instantiated.
     */
    private DLRDContract() {
    }

    interface VideoDownLoadColumns extends BaseColumns {

        String VIDEO_ID = "video_id";
        String VIDEO_NAME = "video_name";

    }

    public class VideoDownloadedEntry implements VideoDownLoadColumns {

        public static final String TABLE_NAME = "downloaded_video";

    }

    interface ExamColumns extends BaseColumns {

        String EXAM_SCORE = "exam_score";
        String EXAM_CREATE_AT = "exam_create_at";

    }

    public class ExamEntry implements ExamColumns {

        public static final String TABLE_NAME = "exam";

    }

    interface ExamQuestionColumns extends BaseColumns {

        /**
         * Holds the _ID of the exam row this question belongs to; the schema declares no foreign
         * key for it.
         */
        String EXAM_QUESTION_EXAM_ID = "exam_question_exam_id";
        String EXAM_QUESTION_QUESTION_ID = "exam_question_question_id";
        String EXAM_QUESTION_QUESTION = "exam_question_question";
        String EXAM_QUESTION_IMAGE_PATH = "exam_question_image_path";
        String EXAM_QUESTION_CORRECT = "exam_question_correct";
        String EXAM_QUESTION_ANSWER = "exam_question_answer";
        String EXAM_QUESTION_VIDEO_ID = "exam_question_video_id";
        String EXAM_QUESTION_VIDEO_TITLE = "exam_question_video_title";
        String EXAM_QUESTION_VIDEO_DESCRIPTION = "exam_question_video_description";

    }

    public class ExamQuestionEntry implements ExamQuestionColumns {

        public static final String TABLE_NAME = "exam_question";

        /**
         * Builds the selection "exam_question_exam_id =? " with one placeholder, so callers must
         * pass exactly one selection argument: the exam id as a string.
         */
        public static final String WHERE_BY_EXAM_ID = EXAM_QUESTION_EXAM_ID + QUERY_EQUAL;

    }

}
