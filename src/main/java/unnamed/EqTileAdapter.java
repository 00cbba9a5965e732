/*
 * A subclass supplies the item layout and, per item, an icon resource, a name and whether it is
 * current. convert binds those answers into a Holder whose views were looked up once at creation,
 * and shows the edit view only where isEditable allows it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velratia.sunalone.R;

import java.util.List;

/**
 * EQ tiles: icon, name, the current one marked (selected), and an edit icon on the user's own EQs.
 */
public abstract class EqTileAdapter<T> extends BaseItemAdapter<T, EqTileAdapter.Holder> {
    private final int layoutId;

    protected EqTileAdapter(int layoutId, List<T> data) {
        super(data);
        this.layoutId = layoutId;
    }

    protected abstract int getIcon(T item);

    protected abstract String getName(T item);

    protected abstract boolean isCurrent(T item);

    /**
     * By default the edit icon is hidden on every tile; subclasses override this to show it.
     */
    protected boolean isEditable(T item) {
        return false;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated detached because RecyclerView attaches item views itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    protected void convert(@NonNull Holder holder, T item) {
        // An icon of 0 skips setImageResource, so the view keeps the image it already had.
        if (getIcon(item) != 0) holder.ivIcon.setImageResource(getIcon(item));
        holder.tvName.setText(getName(item));
        holder.itemView.setSelected(isCurrent(item));
        holder.edit.setVisibility(isEditable(item) ? View.VISIBLE : View.GONE);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final View edit;

        Holder(View itemView) {
            super(itemView);
            // The layout must hold these three ids; a missing id leaves its field null.
            ivIcon = itemView.findViewById(R.id.iv_eq_icon);
            tvName = itemView.findViewById(R.id.tv_eq_name);
            edit = itemView.findViewById(R.id.tv_eq_edit);
        }
    }
}
