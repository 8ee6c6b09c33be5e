/*
 * Reads and writes app settings in one private SharedPreferences file: the access token, the login
 * flag, the user profile strings, the exam duration and the question counts. Each getter and
 * setter opens the file by name on every call. Setters use apply, which updates memory at once and
 * writes to disk in the background, so a read right after a write already sees the new value.
 * Missing string keys read as null, the login flag as false, and the numbers as 0.
 */
package com.app.permisodeconducir.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persist local information such as the access token, user login properties and exam settings.
 */
public class LocalInfo {

    /**
     * Every method opens this same file, so all keys live together; changing the name would lose
     * values already saved.
     */
    private static final String DLRD_PREF_NAME = "DLRD_PREFERENCES";
    /** Access token */
    private static final String ACCESS_TOKEN = "access_token";
    /** User Info */
    private static final String USER_LOGIN = "user_login";
    private static final String USER_UID = "user_uid";
    private static final String USER_NAME = "user_name";
    private static final String USER_EMAIL = "user_email";
    private static final String USER_PHOTO_URL = "user_photo_url";
    /** Time assigned to complete the exam, stored in milliseconds. */
    private static final String MINUTE_EXAM = "minute_exam";
    /** Count of questions and answers included in the exam */
    private static final String COUNT_QUESTION_EXAM = "count_question_exam";
    /** Count of all questions in the question store; the key is kept as already stored. */
    private static final String COUNT_QUESTION = "count_video";

    /** Access token */
    public static String getAccessToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        // Null when no token has been saved.
        return prefs.getString(ACCESS_TOKEN, null);
    }

    public static void setAccessToken(final Context context, final String accessToken) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        // A null token removes the key, so later reads return null again.
        prefs.edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    /** User login */
    public static boolean isUserLogin(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        // False until setUserLogin stores true.
        return prefs.getBoolean(USER_LOGIN, false);
    }

    public static void setUserLogin(final Context context, final boolean isUserLogin) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(USER_LOGIN, isUserLogin).apply();
    }

    public static String getUserUID(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(USER_UID, null);
    }

    public static void setUserUID(final Context context, final String userUID) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(USER_UID, userUID).apply();
    }

    public static String getUserName(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(USER_NAME, null);
    }

    public static void setUserName(final Context context, final String userName) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(USER_NAME, userName).apply();
    }

    public static String getUserEmail(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(USER_EMAIL, null);
    }

    public static void setUserEmail(final Context context, final String userEmail) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(USER_EMAIL, userEmail).apply();
    }

    public static String getUserPhotoUrl(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(USER_PHOTO_URL, null);
    }

    public static void setUserPhotoUrl(final Context context, final String photoUrl) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(USER_PHOTO_URL, photoUrl).apply();
    }

    public static Long getMinuteExam(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        // The stored value is already in milliseconds, so callers get the converted time, not the
        // minutes given to setMinuteExam; 0 when never set.
        return prefs.getLong(MINUTE_EXAM, 0L);
    }

    public static void setMinuteExam(final Context context, final Long minuteExam) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        // Converts minutes to milliseconds before storing: 30 minutes becomes 30 * 60 * 1000 =
        // 1800000. The Long is unboxed for the arithmetic, so a null argument throws
        // NullPointerException.
        prefs.edit().putLong(MINUTE_EXAM, minuteExam * 60 * 1000).apply();
    }

    public static Long getCountQuestionExam(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        // 0 when never set.
        return prefs.getLong(COUNT_QUESTION_EXAM, 0L);
    }

    public static void setCountQuestionExam(final Context context, final Long countQuestionExam) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        // Stored as given; a null Long throws NullPointerException on unboxing.
        prefs.edit().putLong(COUNT_QUESTION_EXAM, countQuestionExam).apply();
    }

    public static Long getCountQuestion(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        // 0 when never set.
        return prefs.getLong(COUNT_QUESTION, 0L);

    }

    /**
     * Takes a primitive long, unlike the other number setters, so null cannot reach it.
     */
    public static void setCountQuestion(final Context context, final long countQuestion) {
        final SharedPreferences prefs = context.getSharedPreferences(DLRD_PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putLong(COUNT_QUESTION, countQuestion).apply();
    }
}
