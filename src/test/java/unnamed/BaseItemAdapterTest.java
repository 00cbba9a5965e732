/*
 * Checks that BaseItemAdapter hands a click on a registered child view to its item-child listener.
 * The listener gets the adapter, the view and the row position. TextAdapter builds each row as a
 * FrameLayout holding a TextView with EDIT_ID, and binds the item text to it. The RecyclerView is
 * measured and laid out by hand, so row holders exist before the click.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseItemAdapterTest {
    /**
     * Used both to set the child's id and to register it, so only the two need to match.
     */
    private static final int EDIT_ID = 0x7f0a0001;

    static class TextAdapter extends BaseItemAdapter<String, RecyclerView.ViewHolder> {
        TextAdapter(List<String> data) {
            super(data);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The TextView sits inside the FrameLayout, so the clicked child is a different view
            // from itemView.
            FrameLayout item = new FrameLayout(parent.getContext());
            TextView edit = new TextView(parent.getContext());
            edit.setId(EDIT_ID);
            item.addView(edit);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        protected void convert(@NonNull RecyclerView.ViewHolder holder, String item) {
            ((TextView) holder.itemView.findViewById(EDIT_ID)).setText(item);
        }
    }

    @Test
    public void registeredChildClickReachesListenerWithItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TextAdapter adapter = new TextAdapter(new ArrayList<>(Arrays.asList("Pop", "Rock")));
        List<Object> clicks = new ArrayList<>();
        // The child id is registered before the adapter is attached to the list.
        adapter.addChildClickViewIds(EDIT_ID);
        adapter.setOnItemChildClickListener((a, view, position) -> clicks.addAll(Arrays.asList(a, view.getId(), position)));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Without measure and layout, no holders are created or bound, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(EDIT_ID).performClick();

        // The listener's arguments are flattened into one list: the adapter, the child's id, then
        // position 1 for "Rock".
        assertEquals(Arrays.asList(adapter, EDIT_ID, 1), clicks);
    }
}
