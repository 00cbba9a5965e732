/*
 * Builds a typed holder for the theme screen: a toolbar and the theme list, found by findViewById
 * below a root kept as a plain View. Keeping the root untyped means any root element type inflates
 * without a cast; a missing id leaves its field null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/**
 * View binding of layout/activity_theme.xml.
 */
public final class ActivityThemeBinding implements ViewBinding {
    private final View rootView;
    public final ToolBar titleBar;
    public final RecyclerView rvTheme;

    private ActivityThemeBinding(View rootView) {
        this.rootView = rootView;
        // The toolbar field is titleBar but is found by the title_bar id; rvTheme by rv_theme.
        titleBar = rootView.findViewById(R.id.title_bar);
        rvTheme = rootView.findViewById(R.id.rv_theme);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static ActivityThemeBinding inflate(LayoutInflater inflater) {
        // Only the parentless inflate exists, so the root's layout_ attributes are ignored until
        // it is added to a container.
        return new ActivityThemeBinding(inflater.inflate(R.layout.activity_theme, null, false));
    }
}
