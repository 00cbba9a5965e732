/*
 * Builds a typed holder for the sound regulation screen: its LinearLayout root, publicly readable,
 * and the toolbar found by top_bar. The lookup is findViewById, so a missing id gives a null
 * topBar.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.toolbar.ToolBar;

/** The views of activity_sound_regulation. */
public final class ActivitySoundRegulationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolBar topBar;

    /**
     * The cast fails with ClassCastException if the layout root is not a LinearLayout.
     */
    private ActivitySoundRegulationBinding(View root) {
        rootView = (LinearLayout) root;
        topBar = root.findViewById(R.id.top_bar);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySoundRegulationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until it is
        // placed in a container.
        return new ActivitySoundRegulationBinding(inflater.inflate(R.layout.activity_sound_regulation, null, false));
    }
}
