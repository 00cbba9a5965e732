package com.velratia.sunalone.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the speech-recognition pages.
 */
public class BaseAsrActivity extends AppCompatActivity {
}
