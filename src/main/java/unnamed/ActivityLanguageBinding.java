/*
 * Binds activity_language: the root, the title bar and the language list. inflate creates the tree
 * with no parent, and getRoot returns it for setContentView.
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
 * View binding of layout/activity_language.xml.
 */
public final class ActivityLanguageBinding implements ViewBinding {
    private final View rootView;
    public final ToolBar titleBar;
    /**
     * The list under rv_language; its adapter and layout manager must be set by the caller.
     */
    public final RecyclerView rvLanguage;

    private ActivityLanguageBinding(View rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        rvLanguage = rootView.findViewById(R.id.rv_language);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params apply only once it is attached.
        return new ActivityLanguageBinding(inflater.inflate(R.layout.activity_language, null, false));
    }
}
