// Stand-in for Firebase's Firestore Query (not the real SDK): reads a collection from the JSON
// data file, keeps the documents matching every whereEqualTo, then the first limit of them.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.StubData;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class Query {
    private final String collection;
    private final List<Object[]> filters; // {field, value}
    private final long limit;

    Query(String collection, List<Object[]> filters, long limit) {
        this.collection = collection;
        this.filters = filters;
        this.limit = limit;
    }

    public Query limit(long count) {
        return new Query(collection, filters, count);
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[] {field, value});
        return new Query(collection, more, limit);
    }

    /** Reads the file off the main thread; the task fails if the file cannot be read. */
    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        StubData.inBackground(() -> {
            try {
                JsonElement docs = StubData.read().get(collection);
                List<QueryDocumentSnapshot> out = new ArrayList<>();
                for (JsonElement doc : StubData.children(docs).values()) {
                    if (limit >= 0 && out.size() >= limit) {
                        break;
                    }
                    if (doc.isJsonObject() && matches(doc)) {
                        out.add(new QueryDocumentSnapshot(doc.getAsJsonObject()));
                    }
                }
                source.setResult(new QuerySnapshot(out));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private boolean matches(JsonElement doc) {
        for (Object[] f : filters) {
            if (!StubData.fieldEquals(doc, (String) f[0], f[1])) {
                return false;
            }
        }
        return true;
    }
}
