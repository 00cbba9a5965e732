/*
 * Adapts a backend Observable to success and failure callbacks, with optional caching of
 * successful answers. ApiServiceProvider.request sets pageView and subscribes; onSubscribe hands
 * the Disposable to the page and to onDisposable, then may replay the cached copy. onNext splits
 * envelopes by isSuccess, onError turns exceptions into ApiError failures, and onComplete forwards
 * to onCompleted. Subclasses must be anonymous or direct subclasses with a concrete type argument
 * for cache reading to work.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Receives one backend answer. A success envelope goes to onSuccess, anything else to onFail.
 * With readCache the copy last cached under cacheKey is handed to onSuccess(.., true) first, as
 * soon as the request is subscribed; with saveCache each successful answer is cached under
 * cacheKey. The cached copy is read as the type argument of the (anonymous) subclass.
 */
public abstract class ApiSubscriber<T> implements Observer<ApiResult<T>> {
    private static final String TAG = "ApiSubscriber";
    private final String cacheKey;
    private final boolean readCache;
    private final boolean saveCache;
    /**
     * Package-private so ApiServiceProvider.request can set it before subscribing; null when the
     * view is not a PageView.
     */
    PageView pageView;

    public ApiSubscriber(String cacheKey, boolean readCache, boolean saveCache) {
        this.cacheKey = cacheKey;
        this.readCache = readCache;
        this.saveCache = saveCache;
    }

    public abstract void onSuccess(ApiResult<T> result, boolean isDataFromCache);

    public abstract void onFail(ApiError.Failure e);

    public void onDisposable(Disposable d) {
    }

    public void onCompleted() {
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Registering first lets the page dispose the request even if onDisposable or the cache
        // replay throws.
        if (pageView != null) {
            pageView.addNetDisposable(d);
        }
        onDisposable(d);
        // The cache is replayed before any network answer can arrive, so onSuccess may run twice:
        // once with true, then with the fresh result and false.
        if (readCache && !TextUtils.isEmpty(cacheKey)) {
            ApiResult<T> cached = readCached();
            if (cached != null) {
                onSuccess(cached, true);
            }
        }
    }

    @Override
    public final void onNext(ApiResult<T> result) {
        // Only success envelopes are cached, so a failed answer never replaces the last good copy.
        if (result != null && result.isSuccess()) {
            if (saveCache && !TextUtils.isEmpty(cacheKey)) {
                CacheUtils.putToCache(cacheKey, new Gson().toJson(result));
            }
            onSuccess(result, false);
        } else {
            // The envelope's own code and msg become the failure, e.g. a business code from the
            // server with its message; a null result is reported as PARSE_ERROR.
            onFail(result == null ? new ApiError.Failure(ApiError.PARSE_ERROR, "Empty answer")
                    : new ApiError.Failure(result.getCode(), result.getMsg()));
        }
    }

    @Override
    public final void onError(Throwable e) {
        Log.w(TAG, "request failed", e);
        // After onError no onComplete follows, so onCompleted does not run for failed requests.
        onFail(ApiError.from(e));
    }

    @Override
    public final void onComplete() {
        onCompleted();
    }

    private ApiResult<T> readCached() {
        String json = CacheUtils.getCacheData(cacheKey);
        // The runtime class's superclass carries the type argument only when the subclass names a
        // concrete one, e.g. new ApiSubscriber<List<AdConfigData>>(...) gives List<AdConfigData>.
        Type superType = getClass().getGenericSuperclass();
        if (TextUtils.isEmpty(json) || !(superType instanceof ParameterizedType)) {
            return null;
        }
        // This type rebuilds the full ApiResult type for Gson, so cached data is read with its
        // element types rather than as generic maps.
        Type dataType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        try {
            // A cache entry that no longer fits the type is logged and ignored rather than passed
            // to onSuccess.
            return new Gson().fromJson(json, TypeToken.getParameterized(ApiResult.class, dataType).getType());
        } catch (RuntimeException e) {
            Log.w(TAG, "unreadable cache " + cacheKey, e);
            return null;
        }
    }
}
