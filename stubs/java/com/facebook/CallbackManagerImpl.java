// Stand-in helper for the outside CallbackManager (not the real SDK): hands activity results to
// the one handler that login registered.
package com.facebook;

import android.content.Intent;

public final class CallbackManagerImpl implements CallbackManager {
    private CallbackManager handler;

    /** Replaces the handler already registered. */
    public void register(CallbackManager handler) {
        this.handler = handler;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return handler != null && handler.onActivityResult(requestCode, resultCode, data);
    }
}
