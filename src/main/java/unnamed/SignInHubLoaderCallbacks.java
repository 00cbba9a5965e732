/*
 * Loader callbacks for SignInHubActivity. They start a ClientListLoader over
 * GoogleApiClient.getAllClients(), and when that loader delivers, they set the activity's result
 * and finish it.
 */
package unnamed;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;

public final class SignInHubLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final SignInHubActivity activity;

    public SignInHubLoaderCallbacks(SignInHubActivity signInHubActivity, SignInHubState signInHubState) {
        this.activity = signInHubActivity;
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // id and args are not read, so every loader created here is built the same way.
        return new ClientListLoader(this.activity, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        this.activity.setResult(SignInHubActivity.c(this.activity), SignInHubActivity.d(this.activity));
        this.activity.finish();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
