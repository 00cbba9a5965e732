/*
 * Checks the toolbar's back button inside a BaseAsrActivity opened through the Screens rule. The
 * button calls a left listener when one is set; once the listener is cleared, it finishes the host
 * activity.
 */
package com.velratia.sunalone.widget.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velratia.sunalone.R;
import com.velratia.sunalone.Screens;
import com.velratia.sunalone.base.BaseAsrActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolBarTest {
    @Rule
    public final Screens screens = new Screens();


    @Test
    public void backFinishesTheHostUnlessALeftListenerTakesIt() {
        BaseAsrActivity activity = screens.open(BaseAsrActivity.class, null).get();
        ToolBar toolBar = new ToolBar(activity);
        activity.setContentView(toolBar);
        toolBar.setTitle(R.string.app_name, activity);
        // The title is expected to resolve app_name to "Sunalone" through the activity's
        // resources.
        assertEquals("Sunalone", toolBar.getTitleTextView().getText().toString());

        // A one-element array so the lambda can change the count.
        int[] left = {0};
        toolBar.setOnLeftClickListener(() -> left[0]++);
        toolBar.findViewById(R.id.iv_back).performClick();
        assertEquals(1, left[0]);
        assertFalse(activity.isFinishing());

        // Clearing the listener brings back the default back action, which finishes the activity.
        toolBar.setOnLeftClickListener(null);
        toolBar.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
