/*
 * Displays a web page full screen: the activity's whole content is one WebView built in code,
 * which loads the address passed under the "url" extra.
 */
package com.velratia.sunalone.page.mine;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a statement (privacy policy, user agreement) or any web page: the page at the url extra.
 */
public class StatementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
