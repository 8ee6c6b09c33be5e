/*
 * Declares signal lookups: all signals, one by id, or those of a given type, each answered through
 * a Callback.
 */
package com.app.permisodeconducir.service;

import com.app.permisodeconducir.model.Signal;
import com.beltedex.android.commonutils.utils.Callback;

public interface SignalService {

    void getAllSignals(Callback<Signal> callback);

    void getSignalById(Long idSignal, Callback<Signal> callback);

    void getSignalByType(int type, Callback<Signal> callback);
}
