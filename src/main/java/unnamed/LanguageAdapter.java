/*
 * Finds the stored language's position in the list: its code is mapped through AppLanguage to a
 * string resource id, and that id is searched for in the given array.
 */
package unnamed;

import android.content.Context;

import com.velratia.sunalone.tools.SPUtils;

/**
 * The language list; the language stored under CURRENT_LANGUAGE is marked.
 */
public class LanguageAdapter extends SelectTextAdapter {

    public LanguageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int findSelected(int[] stringResIds) {
        // When no code is stored, or the code matches no AppLanguage whose resource is in the
        // array, the loops fall through and -1 is returned.
        String code = SPUtils.getInstance().getString("CURRENT_LANGUAGE");
        for (AppLanguage language : AppLanguage.values()) {
            if (language.getCode().equals(code)) {
                for (int i = 0; i < stringResIds.length; i++) {
                    if (stringResIds[i] == language.getStringResId()) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }
}
