// Stand-in for Firebase's ValueEventListener (not the real SDK): receives a query's data or its failure.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
