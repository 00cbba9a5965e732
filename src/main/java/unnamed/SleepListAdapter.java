/*
 * Keeps its own list of tracks, filled by setData, and always reports one item more than it holds,
 * because the last position is a footer. getItemViewType, getItemId, onCreateViewHolder and
 * onBindViewHolder all test position == data.size() to tell the footer from a track, so the footer
 * must stay last.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.sleep.SleepListBean;
import com.velratia.sunalone.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of sleep tracks (cover and name) ending in one full-width spacer row: an empty list has
 * one item.
 */
public class SleepListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Track rows use view type 0, so this value must stay different from 0.
     */
    private static final int TYPE_FOOTER = 1;
    private final List<SleepListBean> data = new ArrayList<>();
    private int categoryId;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void click(SleepListBean bean, int position);
    }

    public SleepListAdapter(Context context) {
    }

    /**
     * A refresh replaces the rows; otherwise the list is appended.
     */
    public void setData(int categoryId, List<SleepListBean> list, boolean isRefresh) {
        this.categoryId = categoryId;
        // A refresh clears the rows even when list is null, which leaves only the footer.
        if (isRefresh) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer; with 3 tracks there are 4 items, and position 3 is the
        // footer.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public long getItemId(int position) {
        return position == data.size() ? -1 : data.get(position).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_FOOTER) {
            View footer = new View(context);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(16));
            // Full span makes the spacer cross every column of a StaggeredGridLayoutManager
            // instead of filling one cell; its height is 16 dp converted through Utils.dip2px.
            params.setFullSpan(true);
            footer.setLayoutParams(params);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // The padding is 8 raw pixels and is not converted from dp, unlike the cover height.
        item.setPadding(8, 8, 8, 8);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView cover = new ImageView(context);
        // onBindViewHolder finds these ids with findViewById, so renaming one means changing both
        // places.
        cover.setId(R.id.iv_cover);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setBackgroundResource(R.color.sleep_list_buttom_bg);
        item.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(64)));
        TextView name = new TextView(context);
        name.setId(R.id.music_name);
        name.setSingleLine(true);
        name.setGravity(Gravity.CENTER);
        item.addView(name);
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == data.size()) {
            return;
        }
        SleepListBean bean = data.get(position);
        ImageView cover = holder.itemView.findViewById(R.id.iv_cover);
        Glide.with(cover).load(bean.getImageUrl()).into(cover);
        ((TextView) holder.itemView.findViewById(R.id.music_name)).setText(bean.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read from the holder at tap time, because the bound position
                // goes stale when rows move; it can be RecyclerView.NO_POSITION while the row is
                // being removed.
                listener.click(bean, holder.getAdapterPosition());
            }
        });
    }
}
