// Stand-in for the outside HtmlCompat (not the real library): hands HTML on to
// android.text.Html.
package com.pixplicity.htmlcompat;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

public final class HtmlCompat {
    public static Spanned fromHtml(Context context, String source, int flags) {
        // A null description renders as empty text.
        return Html.fromHtml(source == null ? "" : source, flags);
    }
}
