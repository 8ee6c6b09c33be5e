/*
 * Shows the about screen and writes a version label into its version view when the layout has one.
 */
package com.app.permisodeconducir.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.app.permisodeconducir.R;
import com.app.permisodeconducir.ui.activity.base.BaseAppChildrenActivity;

import java.util.Objects;

public class AboutActivity extends BaseAppChildrenActivity{

    public AboutActivity() {
        super(R.layout.activity_about);
    }

    @Override
    protected void initComponents(Bundle savedInstanceState) {

        TextView version = findViewById(R.id.version);

        if (!Objects.isNull(version)) {

            // Produces "v3.1.2 - 79"; both values are literals here.
            version.setText(String.format("v%s - %s", "3.1.2", 79));
        }
    }
}
