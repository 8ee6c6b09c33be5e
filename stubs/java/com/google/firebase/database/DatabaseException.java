// Stand-in for Firebase's DatabaseException (not the real SDK): a failed read or value conversion.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
