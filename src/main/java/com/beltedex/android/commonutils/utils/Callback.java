package com.beltedex.android.commonutils.utils;

import java.util.List;

/**
 * Result of an asynchronous call. Every method does nothing by default, so a caller overrides only
 * the forms its call delivers.
 *
 * @param <T> type of the delivered value
 */
public abstract class Callback<T> {

    public void onCallBackSuccess() {
    }

    public void onCallBackSuccess(T result) {
    }

    public void onCallBackSuccess(List<T> result) {
    }

    public void onCallBackFail() {
    }

    public void onCallBackCancel(Throwable throwable) {
    }

    public void onCallBackProgress(int progress) {
    }
}
