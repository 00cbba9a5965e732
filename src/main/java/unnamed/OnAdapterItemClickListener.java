package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Callback invoked when an adapter item is clicked.
 */
public interface OnAdapterItemClickListener {
    /**
     * position is the adapter index of the clicked item.
     */
    void onItemClick(@NonNull BaseItemAdapter<?, ?> adapter, @NonNull View view, int position);
}
