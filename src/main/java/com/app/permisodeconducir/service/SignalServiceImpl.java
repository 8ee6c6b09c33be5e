/*
 * Reads signals from the Firebase Realtime Database node SIGNALS_COLLECTION through
 * BackendHelper's mDatabaseReference. Each child snapshot is mapped to a Signal, and the result
 * goes to onCallBackSuccess; database errors are turned into exceptions for onCallBackCancel.
 */
package com.app.permisodeconducir.service;

import com.app.permisodeconducir.model.Signal;
import com.app.permisodeconducir.service.util.BackendHelper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.beltedex.android.commonutils.utils.Callback;

import java.util.ArrayList;
import java.util.List;

public class SignalServiceImpl extends BackendHelper implements SignalService {
    @Override
    public void getAllSignals(Callback<Signal> callback) {
        // addValueEventListener keeps the listener attached, so onDataChange runs now and again on
        // each change, and the callback can be called many times.
        mDatabaseReference.child(SIGNALS_COLLECTION).limitToFirst(TOP_LIMIT).addValueEventListener(new MValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A fresh list is built on each event, so each callback gets a full snapshot of up
                // to TOP_LIMIT signals rather than changes only.
                List<Signal> signals = new ArrayList<Signal>();
                for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                    Signal signal = postSnapshot.getValue(Signal.class);
                    signals.add(signal);
                }
                callback.onCallBackSuccess(signals);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.onCallBackCancel(databaseError.toException());
            }
        });
    }

    @Override
    public void getSignalById(Long idSignal, Callback<Signal> callback) {
        // Fires once and then detaches, unlike the persistent listeners in getAllSignals and
        // getSignalByType. A signal's id is its key under "signals".
        mDatabaseReference.child(SIGNALS_COLLECTION).child(String.valueOf(idSignal)).addListenerForSingleValueEvent(new MValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue returns null when the key has no data, so an unknown id still reaches
                // onCallBackSuccess, with null.
                Signal signal = dataSnapshot.getValue(Signal.class);
                callback.onCallBackSuccess(signal);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.onCallBackCancel(databaseError.toException());
            }
        });

    }

    @Override
    public void getSignalByType(int type, Callback<Signal> callback) {
        // Only children whose "type" field equals the given int match. The first TOP_LIMIT of them
        // in that ordering are kept.
        mDatabaseReference.child(SIGNALS_COLLECTION).orderByChild("type").equalTo(type).limitToFirst(TOP_LIMIT).addValueEventListener(new MValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<Signal> signals = new ArrayList<Signal>();
                for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                    Signal signal = postSnapshot.getValue(Signal.class);
                    signals.add(signal);
                }
                callback.onCallBackSuccess(signals);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.onCallBackCancel(databaseError.toException());
            }
        });
    }
}
