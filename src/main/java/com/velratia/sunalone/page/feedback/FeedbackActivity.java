/*
 * Inflates the feedback layout and only configures its title bar: it sets the title, passes this
 * activity to setTitle, and hides the bar's bottom divider.
 */
package com.velratia.sunalone.page.feedback;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/**
 * The feedback page: a title bar only, as no feedback endpoint is known.
 */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The layout must contain a ToolBar with the id title_bar, or the calls below throw
        // NullPointerException.
        ToolBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.user_feedback, this);
        titleBar.hideBottomLine();
    }
}
