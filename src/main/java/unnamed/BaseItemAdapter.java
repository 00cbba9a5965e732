/*
 * Binds a list of items to RecyclerView rows. onBindViewHolder first wires click listeners for the
 * row and for each registered child id, then calls the subclass's convert with the item at that
 * position. The listeners and child ids live in fields that are read when a click happens, so they
 * may be set before or after binding. setList copies items into the held list, while setNewData
 * swaps in the caller's list; both refresh every row.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses create the holders and fill them in
 * convert(). A click on an item reaches the item click listener, and a click on a child view whose
 * id was registered with addChildClickViewIds reaches the child click listener, each with the
 * item's adapter position.
 */
public abstract class BaseItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> data;
    /**
     * A set, so registering an id twice wires it once, and ids are wired in the order they were
     * registered.
     */
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private OnAdapterItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseItemAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<>();
    }

    protected abstract void convert(@NonNull VH holder, T item);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind time, so a row that moved
            // since binding reports its current place; a row being removed gives NO_POSITION and
            // is ignored.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, pos);
            }
        });
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            // Ids not found in this row's layout are skipped.
            if (child != null) {
                child.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (onItemChildClickListener != null && pos != RecyclerView.NO_POSITION) {
                        onItemChildClickListener.onItemChildClick(this, v, pos);
                    }
                });
            }
        }
        convert(holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void addChildClickViewIds(int... ids) {
        for (int id : ids) {
            childClickViewIds.add(id);
        }
    }

    public void setOnItemClickListener(OnAdapterItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /** Replaces the items with a copy of list's. */
    public void setList(Collection<? extends T> list) {
        // Passing the held list itself skips the clear, which would otherwise empty it before
        // addAll copied from it; the rows are still refreshed.
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /** Takes list itself as the items. */
    public void setNewData(List<T> list) {
        // The list is used as is, so later changes the caller makes to it show in the adapter
        // without a refresh; null becomes a new empty list.
        data = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }
}
