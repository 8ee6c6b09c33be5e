/*
 * Base for backend helpers: the constructor opens a Realtime Database root reference and a
 * Firestore instance. Subclasses share both through protected fields, along with collection names
 * and two numeric limits. MValueEventListener is an empty ValueEventListener, so a subclass can
 * override only the callback it needs.
 */
package com.app.permisodeconducir.service.util;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;

public abstract class BackendHelper {

    protected final static String EXAMS_COLLECTION = "exams";
    protected final static String QUESTIONS_COLLECTION = "questions";
    protected final static String USERS_COLLECTION = "users";
    protected final static String SIGNALS_COLLECTION = "signals";
    protected final static String VIDEOS_COLLECTION = "videos";

    protected final static int LOWER_LIMIT = 1;
    protected final static int TOP_LIMIT = 100;

    protected DatabaseReference mDatabaseReference;

    protected FirebaseFirestore db;

    public BackendHelper() {
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();
        // Keeps the data under this location cached and refreshed even with no listener attached;
        // since this is the root, that covers the whole database.
        mDatabaseReference.keepSynced(true);

        db = FirebaseFirestore.getInstance();
    }

    public class MValueEventListener implements ValueEventListener {

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    }
}
