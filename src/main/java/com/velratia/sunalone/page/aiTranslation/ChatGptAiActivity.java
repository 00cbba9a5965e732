/*
 * Builds its view in code, with no layout file: one padded TextView holding the title string
 * becomes the whole content view.
 */
package com.velratia.sunalone.page.aiTranslation;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velratia.sunalone.R;

/**
 * The AI dialog screen. Only its title shows here: the feature itself is not part of this build.
 */
public class ChatGptAiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.ai_chat_title);
        // The size 20 is in sp, while the padding of 48 is in raw pixels, so the gap shrinks
        // against the text on denser screens.
        title.setTextSize(20);
        title.setPadding(48, 48, 48, 48);
        setContentView(title);
    }
}
