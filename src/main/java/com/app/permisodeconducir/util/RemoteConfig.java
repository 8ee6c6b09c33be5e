/*
 * Fetches exam settings and manual links from Firebase Remote Config and hands them over in one
 * RemoteConfigValue. The constructor applies settings with a one-hour minimum fetch interval.
 * getRemoteConfigValues then fetches and activates values; on success it reads three longs and
 * four link strings, wraps the links as TheoryLink entries and calls the callback's success
 * method, and on failure it logs and calls the fail method. The completion listener is scoped to
 * the activity given to the constructor.
 */
package com.app.permisodeconducir.util;

import android.app.Activity;
import android.util.Log;

import com.app.permisodeconducir.model.TheoryLink;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.beltedex.android.commonutils.utils.Callback;

import java.util.ArrayList;
import java.util.List;

public class RemoteConfig {
    private static final String TAG = RemoteConfig.class.getSimpleName();

    /**
     * Used only to scope the completion listener to this activity's lifecycle.
     */
    private Activity mActivity;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Parameter keys looked up in Remote Config; they must match the keys defined in the Remote
     * Config project, or the reads fall back to defaults.
     */
    private final static String COUNT_QUESTION_EXAM = "COUNT_QUESTION_EXAM";
    private final static String MINUTE_EXAM = "MINUTE_EXAM";
    /** Get the final number of questions and answers */
    private final static String COUNT_QUESTION = "COUNT_QUESTION_V2";

    private final static String URL_LICENCE_LEARNING = "URL_LICENCE_LEARNING";
    private final static String URL_LICENCE_01_MANUAL = "URL_LICENCE_01_MANUAL";
    private final static String URL_LICENCE_02_MANUAL = "URL_LICENCE_02_MANUAL";
    private final static String URL_LICENCE_03_04_MANUAL = "URL_LICENCE_03_04_MANUAL";


    public RemoteConfig(final Activity activity) {
        mActivity = activity;

        remoteConfig = FirebaseRemoteConfig.getInstance();
        final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettings(configSettings);
    }

    public void getRemoteConfigValues(final Callback<RemoteConfigValue> callback) {
        // fetchAndActivate makes the fetched values current before the listener runs, so the reads
        // below see them.
        remoteConfig.fetchAndActivate().addOnCompleteListener(mActivity, task -> {
            if (task.isSuccessful()) {
                // No defaults are set here, so a key missing remotely reads as the library's
                // static default value.
                final long countQuestionExam = remoteConfig.getLong(COUNT_QUESTION_EXAM);
                final long minuteExam = remoteConfig.getLong(MINUTE_EXAM);
                final long countQuestion = remoteConfig.getLong(COUNT_QUESTION);
                final String learningLicenceLink = remoteConfig.getString(URL_LICENCE_LEARNING);
                final String manual01 = remoteConfig.getString(URL_LICENCE_01_MANUAL);
                final String manual02 = remoteConfig.getString(URL_LICENCE_02_MANUAL);
                final String manual0304 = remoteConfig.getString(URL_LICENCE_03_04_MANUAL);

                // The four links get ids 0 through 3 in insertion order, each paired with a fixed
                // label.
                final List<TheoryLink> theoryLinks = new ArrayList<>();
                theoryLinks.add(new TheoryLink(0L, "Enlace Manual Permiso de Aprendizaje", learningLicenceLink));
                theoryLinks.add(new TheoryLink(1L, "Enlace Manual Licencia Categoría 01", manual01));
                theoryLinks.add(new TheoryLink(2L, "Enlace Manual Licencia Categoría 02", manual02));
                theoryLinks.add(new TheoryLink(3L, "Enlace Manual Licencia Categoría 03 y 04", manual0304));

                final RemoteConfigValue remoteConfigValue = new RemoteConfigValue();
                remoteConfigValue.setCountQuestionExam(countQuestionExam);
                remoteConfigValue.setMinuteExam(minuteExam);
                remoteConfigValue.setCountQuestion(countQuestion);
                remoteConfigValue.setTheoryLinks(theoryLinks);

                // Success uses the one-argument callback method and failure the no-argument fail
                // method, so callers must handle both.
                callback.onCallBackSuccess(remoteConfigValue);
            } else {
                Log.e(TAG, "Error getting remote configuration.", task.getException());
                callback.onCallBackFail();
            }
        });
    }

    /**
     * A non-static inner class, so each instance needs and keeps a reference to its RemoteConfig;
     * it is a plain holder filled by getRemoteConfigValues.
     */
    public class RemoteConfigValue {
        long countQuestionExam;
        /**
         * Passed on exactly as read from Remote Config; no unit conversion happens here.
         */
        long minuteExam;
        long countQuestion;
        List<TheoryLink> theoryLinks;

        public long getCountQuestionExam() {
            return countQuestionExam;
        }

        public void setCountQuestionExam(long countQuestionExam) {
            this.countQuestionExam = countQuestionExam;
        }

        public long getMinuteExam() {
            return minuteExam;
        }

        public void setMinuteExam(long minuteExam) {
            this.minuteExam = minuteExam;
        }

        public long getCountQuestion() {
            return countQuestion;
        }

        public void setCountQuestion(long countQuestion) {
            this.countQuestion = countQuestion;
        }

        public List<TheoryLink> getTheoryLinks() {
            return theoryLinks;
        }

        public void setTheoryLinks(List<TheoryLink> theoryLinks) {
            this.theoryLinks = theoryLinks;
        }
    }
}
