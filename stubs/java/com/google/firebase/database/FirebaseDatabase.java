// Stand-in for Firebase's FirebaseDatabase (not the real SDK): the JSON data file as a database.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** Reference to the root of the data file. */
    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
