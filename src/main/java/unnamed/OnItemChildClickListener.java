package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Callback invoked when a child view of an adapter item is clicked.
 */

public interface OnItemChildClickListener {
    /**
     * position is the adapter index of the item whose child was clicked.
     */
    void onItemChildClick(@NonNull BaseItemAdapter adapterView, @NonNull View view, int position);
}
