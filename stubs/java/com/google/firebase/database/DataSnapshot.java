// Stand-in for Firebase's DataSnapshot (not the real SDK): one node of the JSON data file,
// mapped onto beans with Gson by field name.
package com.google.firebase.database;

import com.google.firebase.StubData;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** Child nodes in file order; empty for a leaf or a missing node. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        for (JsonElement child : StubData.children(value).values()) {
            out.add(new DataSnapshot(child));
        }
        return out;
    }

    /** The node as an instance of type, or null if the node does not exist. */
    public <T> T getValue(Class<T> type) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return StubData.GSON.fromJson(value, type);
    }
}
