// Stand-in for the outside Api class (not the real SDK): a key for an API added to a
// GoogleApiClient, typed by its options.
package com.google.android.gms.common.api;

public final class Api<O> {
}
