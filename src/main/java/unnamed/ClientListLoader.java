/*
 * A Loader whose result is fixed at construction: every start hands the same client set to its
 * listeners at once, with no background work.
 */
package unnamed;

import android.content.Context;

import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Set;

/**
 * Loader that delivers the given set of API clients when started. Stands in for an obfuscated
 * Play-services sign-in loader (no artifact).
 */
public class ClientListLoader extends Loader<Set<GoogleApiClient>> {
    private final Set<GoogleApiClient> clients;

    public ClientListLoader(Context context, Set<GoogleApiClient> clients) {
        super(context);
        this.clients = clients;
    }

    @Override
    protected void onStartLoading() {
        // Delivered again on each start, since nothing is loaded or cached.
        deliverResult(clients);
    }
}
