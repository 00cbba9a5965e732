/*
 * Chooses which SelectTextAdapter row to mark by mapping the stored theme string to a string
 * resource and finding that resource's index.
 */
package unnamed;

import android.content.Context;

import com.velratia.sunalone.R;
import com.velratia.sunalone.tools.SPUtils;

/**
 * The theme list; the theme stored under THEMES_NEW is marked ("dark" when none is stored, as the
 * Mine tab shows it).
 */
public class ThemeAdapter extends SelectTextAdapter {

    public ThemeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int findSelected(int[] stringResIds) {
        String theme = SPUtils.getInstance().getString("THEMES_NEW", "dark");
        // Any stored value other than light or dark selects the follow-system entry.
        int current = "light".equals(theme) ? R.string.theme_light
                : "dark".equals(theme) ? R.string.theme_dark : R.string.is_follow_system;
        for (int i = 0; i < stringResIds.length; i++) {
            if (stringResIds[i] == current) {
                return i;
            }
        }
        // Returns -1 when the matching resource is not among the given rows.
        return -1;
    }
}
