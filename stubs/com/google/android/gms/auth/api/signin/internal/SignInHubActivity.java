package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for Play-services sign-in's SignInHubActivity (play-services-auth is not served here).
 * It keeps the result the sign-in screen returned; c() and d() give its code and data.
 */
public class SignInHubActivity extends FragmentActivity {
    private int resultCode = RESULT_CANCELED;
    private Intent resultData;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.resultCode = resultCode;
        this.resultData = data;
    }

    public static int c(SignInHubActivity activity) {
        return activity.resultCode;
    }

    public static Intent d(SignInHubActivity activity) {
        return activity.resultData;
    }
}
