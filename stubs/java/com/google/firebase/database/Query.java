// Stand-in for Firebase's Query (not the real SDK): reads one path of the JSON data file, keeps
// the children whose orderByChild value equals equalTo, then the first limitToFirst of them.
package com.google.firebase.database;

import com.google.firebase.StubData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Query {
    final String path;
    private final String orderBy;
    private final Double equalTo;
    private final int limit;

    Query(String path, String orderBy, Double equalTo, int limit) {
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
        this.limit = limit;
    }

    public Query orderByChild(String child) {
        return new Query(path, child, equalTo, limit);
    }

    public Query equalTo(double value) {
        return new Query(path, orderBy, value, limit);
    }

    public Query limitToFirst(int count) {
        return new Query(path, orderBy, equalTo, count);
    }

    /** Delivers the current data once; the file pushes no changes, so no later calls follow. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        load(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        load(listener);
    }

    /** Reads the file off the main thread and posts the result or the failure to the main thread. */
    private void load(ValueEventListener listener) {
        StubData.inBackground(() -> {
            try {
                DataSnapshot snapshot = new DataSnapshot(select(StubData.read()));
                StubData.onMain(() -> listener.onDataChange(snapshot));
            } catch (Exception e) {
                DatabaseError error = new DatabaseError("Cannot read " + path + ": " + e.getMessage());
                StubData.onMain(() -> listener.onCancelled(error));
            }
        });
    }

    private JsonElement select(JsonObject root) {
        JsonElement node = root;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = StubData.children(node).get(key);
            }
        }
        boolean filter = orderBy != null && equalTo != null;
        if (node == null || node.isJsonPrimitive() || (!filter && limit < 0)) {
            return node;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> child : StubData.children(node).entrySet()) {
            if (limit >= 0 && out.size() >= limit) {
                break;
            }
            if (!filter || StubData.fieldEquals(child.getValue(), orderBy, equalTo)) {
                out.add(child.getKey(), child.getValue());
            }
        }
        return out.size() == 0 ? null : out;
    }
}
