// Stand-in for Firebase's CollectionReference (not the real SDK): an unfiltered query on one collection.
package com.google.firebase.firestore;

import java.util.Collections;

public class CollectionReference extends Query {
    CollectionReference(String name) {
        super(name, Collections.emptyList(), -1);
    }
}
