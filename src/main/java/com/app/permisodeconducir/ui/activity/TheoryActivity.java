/*
 * Shows a theory document from a TheoryLink extra inside a WebView. It passes the document's link
 * to an embedded viewer page and enables zoom and JavaScript. Links clicked in the page open in
 * the same WebView.
 */
package com.app.permisodeconducir.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.TheoryLink;
import com.app.permisodeconducir.ui.activity.base.BaseAppChildrenActivity;

public class TheoryActivity extends BaseAppChildrenActivity {

    private static final String TAG = "TheoryActivity";
    private WebView webView;

    public TheoryActivity() {
        super(R.layout.activity_theory, true);
    }

    @Override
    public void initComponents(Bundle savedInstanceState) {
        setHomeButtonEnabled(true);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.e(TAG, "Error extras object is null.");
            return;
        }
        TheoryLink theoryLink = extras.getParcelable("theoryLink");
        // The document link becomes the viewer's url parameter, so the viewer page loads and
        // renders the document.
        String url = "https://docs.google.com/gview?embedded=true&url=" + theoryLink.getLink();

        webView = findViewById(R.id.web_view);
        webView.requestFocus();
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        // Loading the URL itself and returning true keeps navigation inside this WebView instead
        // of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
