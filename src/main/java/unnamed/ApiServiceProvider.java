/*
 * Owns the single ApiService instance and the helper that runs a call and reports to an
 * ApiSubscriber. getApiService reads the base URL setting on every call and rebuilds the client
 * when it differs from the one last used, under a class lock so concurrent callers see one
 * instance. request links the subscriber to a page before subscribing, so the page can end the
 * request when it closes.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's backend. Its address is the setting BASE_URL_PROPERTY
 * (a system property), by default the backend stand-in on this machine; the client is rebuilt
 * when the setting changes, so a test can point it at its own server's port.
 */
public class ApiServiceProvider {
    public static final String BASE_URL_PROPERTY = "sunalone.api.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8090/";

    private static ApiService apiService;
    private static String serviceBaseUrl;

    public static synchronized ApiService getApiService() {
        // Read on each call, so a property changed at run time takes effect on the next
        // getApiService call.
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // Comparing against serviceBaseUrl avoids rebuilding when the setting is unchanged; e.g.
        // switching from the default to a test server's port forces exactly one rebuild.
        if (apiService == null || !baseUrl.equals(serviceBaseUrl)) {
            // Connect over 10 s or read over 15 s ends the call with a timeout exception, which
            // ApiError reports as NETWORK_ERROR.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            // Retrofit rejects a base URL that does not end with a slash, so an overriding
            // property must include it.
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Stored only after a successful build, so a failing URL is retried on the next call.
            serviceBaseUrl = baseUrl;
        }
        return apiService;
    }

    /**
     * Runs the request on the IO scheduler and reports to the subscriber on the main thread. A page
     * view gets the request's Disposable, so the request ends with the page.
     */
    public static <T> void request(BaseView view, Observable<? extends ApiResult<T>> call, ApiSubscriber<T> subscriber) {
        // Set before subscribe because onSubscribe, which registers the Disposable with the page,
        // runs during that call.
        if (view instanceof PageView) {
            subscriber.pageView = (PageView) view;
        }
        // The request and Gson parsing run on the IO scheduler; all subscriber callbacks after
        // onSubscribe arrive on the main thread.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
