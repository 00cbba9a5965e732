/*
 * Holds the views of the fragment_sleep_sort_list layout: a FrameLayout root with a loading view
 * and a refresh-and-load-more layout. Both inflate paths inflate without attaching, add the root
 * to the parent only when asked, then hand it to bind. bind looks up each required child by id and
 * builds the binding. A missing child stops construction with an exception naming the id's
 * resource name, so once a binding exists its fields are never null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velratia.sunalone.R;
import com.velratia.sunalone.widget.LoadingView;
import com.velratia.sunalone.widget.loadmore.RefreshLoadMoreLayout;

public final class FragmentSleepSortListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RefreshLoadMoreLayout refreshView;

    private FragmentSleepSortListBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView, @NonNull RefreshLoadMoreLayout refreshView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSleepSortListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSleepSortListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand means bind always gets the
        // layout's own root; inflating with attach true would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_sleep_sort_list, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSleepSortListBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each lookup jump to one shared error path; id holds the last id
        // tried, so the message names the first view that was not found.
        missingId: {
            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.refresh_view;
            RefreshLoadMoreLayout refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }
            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new FragmentSleepSortListBinding((FrameLayout) rootView, loadingView, refreshView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
