/*
 * Lists the languages a user can pick, each pairing the tag that is stored with the string
 * resource that names it, and turns a stored tag back into a displayed name.
 */
package unnamed;

import android.content.Context;

import com.velratia.sunalone.R;

/**
 * The languages the app can be switched to: the language tag stored under CURRENT_LANGUAGE and
 * the string that names it in the lists.
 */
public enum AppLanguage {
    CHINESE("zh-CN", R.string.language_chinese),
    TRADITIONAL_CHINESE("zh-TW", R.string.language_traditional),
    ENGLISH("en", R.string.language_english);

    private final String code;
    private final int stringResId;

    AppLanguage(String code, int stringResId) {
        this.code = code;
        this.stringResId = stringResId;
    }

    public String getCode() {
        return code;
    }

    public int getStringResId() {
        return stringResId;
    }

    /**
     * The name of the language with this tag; an unknown tag reads as following the system.
     */
    public static String getLanguageString(String code, Context context) {
        for (AppLanguage language : values()) {
            // Matches exactly and case-sensitively, so "zh-TW" names traditional Chinese while
            // "zh-tw" or a null tag falls through to the follow-system string.
            if (language.code.equals(code)) {
                return context.getString(language.stringResId);
            }
        }
        return context.getString(R.string.is_follow_system);
    }
}
