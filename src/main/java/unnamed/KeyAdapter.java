/*
 * Shows KeyBean items in a RecyclerView as two row kinds: header rows from item_key_header and key
 * rows from item_key. getItemViewType picks the kind from isHeader, and onCreateViewHolder
 * inflates the matching layout. convert fills the Holder, whose views are looked up once per
 * created row.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.setting.KeyBean;

import java.util.ArrayList;

/**
 * The earbuds' gesture list: header rows (the group's name) and key rows (ear icon, ear name and
 * the function set, or "no function").
 */
public class KeyAdapter extends BaseItemAdapter<KeyBean, KeyAdapter.Holder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_KEY = 2;

    public KeyAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public int getItemViewType(int position) {
        // Both row kinds share the Holder class, and headers only use tvName, so the header layout
        // needs only tv_key_name; its other lookups may be null.
        return getItem(position).isHeader() ? TYPE_HEADER : TYPE_KEY;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_key_header : R.layout.item_key;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    protected void convert(@NonNull Holder holder, KeyBean item) {
        if (item.isHeader()) {
            // Headers show getAction rather than getKeyName and return before the function and
            // icon views are touched.
            holder.tvName.setText(item.getAction());
            return;
        }
        holder.tvName.setText(item.getKeyName());
        // An empty or null function shows the no_gesture_function string instead of blank text.
        holder.tvFunction.setText(TextUtils.isEmpty(item.getFunction())
                ? holder.itemView.getContext().getString(R.string.no_gesture_function) : item.getFunction());
        holder.ivIcon.setVisibility(item.isShowIcon() ? View.VISIBLE : View.GONE);
        // A resId of 0 leaves whatever image the recycled view already had, since only visibility
        // is reset for it.
        if (item.getResId() != 0) holder.ivIcon.setImageResource(item.getResId());
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvFunction;
        final ImageView ivIcon;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_key_name);
            tvFunction = itemView.findViewById(R.id.tv_key_function);
            ivIcon = itemView.findViewById(R.id.iv_key_icon);
        }
    }
}
