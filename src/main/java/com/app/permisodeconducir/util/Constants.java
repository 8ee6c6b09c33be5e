/*
 * Groups shared keys in nested interfaces, whose fields are implicitly public static final.
 * FragmentTag and DialogTag name fragment and dialog tags, and Global holds the Bundle and Intent
 * keys used to pass data between screens, such as a video and the video list. EVENT and PARAM each
 * hold one name, and the SignalType pair maps each signal type to an index and to a path prefix.
 */
package com.app.permisodeconducir.util;

public abstract class Constants {

    public interface FragmentTag {
        String FRAGMENT_TAG = "fragmentTag";
        String SIGNAL_FRAGMENT_TAG = "signalFragmentTag";
        String HOME_FRAGMENT_TAG = "homeFragmentTag";
        String THEORY_FRAGMENT_TAG = "theoryFragmentTag";
        String EXAM_FRAGMENT_TAG = "examFragmentTag";
        String RESULT_EXAM_FRAGMENT_TAG = "resultExamFragmentTag";
        String SIGNAL_VIEWPAGER_FRAGMENT_TAG = "signalViewpagerFragmentTag";
        String VIDEO_FRAGMENT_TAG = "videoFragmentTag";
        String VIDEO_VIEWPAGER_FRAGMENT_TAG = "videoViewpagerFragmentTag";
        String ADS_FRAGMENT_TAG = "adsFragmentTag";
        String SIGNAL_TYPE_VIEWPAGER_FRAGMENT_TAG = "signalTypeViewpagerFragmentTag";
        String EXAM_LIST_FRAGMENT_TAG = "examListFragmentTag";
    }

    public interface DialogTag {
        String FINISH_TIMER_DIALOG_TAG = "FINISH_TIMER_DIALOG_TAG";
        String EXIT_EXAM_DIALOG_TAG = "EXIT_EXAM_DIALOG_TAG";
        String EXAM_FAIL_DIALOG_TAG = "EXAM_FAIL_DIALOG_TAG";
        String EXAM_SUCCESS_DIALOG_TAG = "EXAM_SUCCESS_DIALOG_TAG";
    }

    public interface Global {
        /**
         * VIDEOS and VIDEO key the list and the chosen item across the video screens; sender and
         * receiver must use the same constant or the read returns null.
         */
        String VIDEOS = "videos";
        String VIDEO = "video";
        String VIEW_RESULT_AFTER_EXAM = "viewResultAfterExam";
        String EXAM = "exam";
        String SIGNALS = "signals";
        String SIGNAL = "signal";
        String THEORY_LINK = "theoryLink";
    }

    public interface EVENT {
        String VIEW_PAGE = "view_page";
    }

    public interface PARAM {
        String TITLE_VIEW = "title_view";
    }

    public interface SignalTypeIndex {
        /**
         * RESTRICTIVE and PREVENTIVE share names across SignalTypeIndex and SignalTypePath. The
         * path values end with a slash, so they can be joined directly to what follows.
         */
        int RESTRICTIVE = 1;
        int PREVENTIVE = 2;
    }

    public interface SignalTypePath {
        String RESTRICTIVE = "restrictive/";
        String PREVENTIVE = "preventive/";
    }
}
