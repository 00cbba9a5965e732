/*
 * Stores a chosen language tag in SPUtils and pushes the matching Locale into a context's
 * Resources. changeLanguage writes the tag, then calls setLanguage. setLanguage changes only the
 * resources of the context it is given, so each new context needs its own call.
 */
package com.velratia.sunalone.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Applies the language chosen in the app, stored as a language tag under CURRENT_LANGUAGE; none
 * stored follows the system.
 */
public class LanguageUtil {

    public static void setLanguage(Context context) {
        if (context == null) {
            return;
        }
        String code = SPUtils.getInstance().getString("CURRENT_LANGUAGE");
        // No stored tag means the system's first preferred locale; a tag such as "zh-CN" becomes
        // that Locale through forLanguageTag.
        Locale locale = TextUtils.isEmpty(code) ? Resources.getSystem().getConfiguration().getLocales().get(0)
                : Locale.forLanguageTag(code);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Changes the live Resources in place; strings read afterwards follow the new locale,
        // while views already showing text keep it.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Stores the chosen language tag (with the region, when one is given) under CURRENT_LANGUAGE
     * and applies it to the context.
     */
    public static void changeLanguage(Context context, String code, String region) {
        // The region is joined with a hyphen, so ("zh", "TW") is stored as "zh-TW", the form
        // forLanguageTag reads back.
        SPUtils.getInstance().putString("CURRENT_LANGUAGE", TextUtils.isEmpty(region) ? code : code + "-" + region);
        setLanguage(context);
    }
}
