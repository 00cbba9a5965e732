/*
 * Builds the screen without a layout: a TextView carrying the translator title is made in code and
 * becomes the whole content.
 */
package com.velratia.sunalone.page.aiTranslation.trans;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velratia.sunalone.R;

/**
 * The translator screen. Only its title shows here: the feature itself is not part of this build.
 */
public class TransChatFreelyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.tab_translator);
        // Text size 20 is read as sp; padding 48 is raw pixels, so on denser displays the text
        // grows relative to its margin.
        title.setTextSize(20);
        title.setPadding(48, 48, 48, 48);
        setContentView(title);
    }
}
