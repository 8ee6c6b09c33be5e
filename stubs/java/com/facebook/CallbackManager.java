// Stand-in for the outside CallbackManager (not the real SDK): routes activity results to the
// handler that login registered.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /** Returns true when the request code was handled. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
