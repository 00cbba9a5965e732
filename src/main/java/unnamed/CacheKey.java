/*
 * Names the cache entries of the sleep library; getKey gives the string used as the preferences
 * key, which equals the constant's name.
 */
package unnamed;

/**
 * Keys of the sleep library in CacheUtils. A category's list is kept under
 * SLEEP_LIST_CACHE_KEY.getKey() followed by the category id.
 */
public enum CacheKey {
    SLEEP_BANNER_CACHE_KEY("SLEEP_BANNER_CACHE_KEY"),
    SLEEP_TAB_CACHE_KEY("SLEEP_TAB_CACHE_KEY"),
    SLEEP_LIST_CACHE_KEY("SLEEP_LIST_CACHE_KEY");

    private final String key;

    CacheKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
