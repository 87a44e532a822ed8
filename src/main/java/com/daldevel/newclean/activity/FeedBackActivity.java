/*
 * Shows the feedback form with a title bar and wires the commit button to FeedBackSubmitListener.
 * The title bar uses mask 204, which sets bits 4, 8, 64 and 128: a back arrow, title on the left,
 * colorPrimary background and no right callback.
 */
package com.daldevel.newclean.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldevel.newclean.R;

import app.ui.listener.FeedBackSubmitListener;

import org.jetbrains.annotations.Nullable;

public final class FeedBackActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        View item = findViewById(R.id.activity_feedback_title_bar);
        setupTitleBar(this, item, getString(R.string.feedback_text), false, false, false, false, 0, null, 204, null);
        ((TextView) findViewById(R.id.activity_feedback_commit)).setOnClickListener(new FeedBackSubmitListener(this));
    }

    public static final int FEEDBACK_DEFAULT_VALUE = 0;
}
