// Stand-in for Firebase's QueryDocumentSnapshot (not the real SDK): one document (JSON object)
// returned by a query, mapped onto beans with Gson by field name.
package com.google.firebase.firestore;

import com.google.firebase.StubData;
import com.google.gson.JsonObject;

public class QueryDocumentSnapshot {
    private final JsonObject data;

    QueryDocumentSnapshot(JsonObject data) {
        this.data = data;
    }

    /** True for every document a query returns. */
    public boolean exists() {
        return data != null;
    }

    public <T> T toObject(Class<T> type) {
        return StubData.GSON.fromJson(data, type);
    }
}
