/*
 * Binds the views of activity_about: it keeps the inflated root and, by id, the title bar plus the
 * app name, version and build-time text views. inflate builds the tree with no parent, and getRoot
 * hands it to the caller for setContentView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/**
 * View binding of layout/activity_about.xml.
 */
public final class ActivityAboutBinding implements ViewBinding {
    private final View rootView;
    public final ToolBar titleBar;
    public final TextView tvAppName;
    public final TextView tvVersion;
    public final TextView tvBuildTime;

    private ActivityAboutBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null when an id is missing from the layout, so each field is only
        // as reliable as the XML.
        titleBar = rootView.findViewById(R.id.title_bar);
        tvAppName = rootView.findViewById(R.id.tv_app_name);
        tvVersion = rootView.findViewById(R.id.tv_version);
        tvBuildTime = rootView.findViewById(R.id.tv_build_time);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are not applied here; they take effect once
        // the caller attaches the view.
        return new ActivityAboutBinding(inflater.inflate(R.layout.activity_about, null, false));
    }
}
