// Stand-in for Firebase's DatabaseReference (not the real SDK): a path into the JSON data file.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path, null, null, -1);
    }

    /** Nothing to sync: every query re-reads the file. */
    public void keepSynced(boolean keepSynced) {
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(path.isEmpty() ? child : path + "/" + child);
    }
}
