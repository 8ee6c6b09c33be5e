// Stand-in helper for the outside CallbackManager (not the real SDK): keeps one handler per
// request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {
    private final Map<Integer, CallbackManager> handlers = new HashMap<>();

    /** Replaces any handler already registered for requestCode. */
    public void register(int requestCode, CallbackManager handler) {
        handlers.put(requestCode, handler);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManager handler = handlers.get(requestCode);
        return handler != null && handler.onActivityResult(requestCode, resultCode, data);
    }
}
