/*
 * Checks the beginner guide. Its tab count follows the stored feature flags and project type. Its
 * first page fills its text from resources and opens the Bluetooth settings. Opening the guide
 * clears the show-guide flag. The dialog-host test confirms that the guide dialog's right button
 * starts the guide and closes its host.
 */
package com.velratia.sunalone.page.guid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.velratia.sunalone.AppTestCase;
import com.velratia.sunalone.R;
import com.velratia.sunalone.tools.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GuideTest extends AppTestCase {

    @Test
    public void theGuideShowsItsTabsAndFilledPages() {
        SPUtils.getInstance().putBoolean("SP_KEY_SHOW_GUIDE_DIALOG", true);
        NewStudentGuideActivity guide = open(NewStudentGuideActivity.class, null);
        // The default passed is true, so only a stored false passes, which proves that opening the
        // guide wrote the flag.
        assertFalse(SPUtils.getInstance().getBoolean("SP_KEY_SHOW_GUIDE_DIALOG", true));
        assertEquals(5, guide.binding.tabLayout.getTabCount());

        // f0 is the tag a FragmentStateAdapter gives the fragment for item id 0, which is the
        // first page.
        CommonFragment page = (CommonFragment) guide.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals(guide.getString(R.string.earphone_pair_text), page.binding.tvText.getText().toString());
        // The go-to label is numbered, so on the first page it reads 1. followed by the go_to
        // string.
        assertEquals("1." + guide.getString(R.string.go_to), page.binding.tvGoTo.getText().toString());
        page.binding.jumpButton.performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
    }

    @Test
    public void featureFlagsAndTheGlassesTypeChangeTheTabs() {
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_AI", true);
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_VOICE_NOTES", true);
        // With both features on and project type 2, the guide grows from 5 to 7 tabs and the first
        // page switches to the glasses pairing text.
        SPUtils.getInstance().putInt("SP_KEY_PROJECT_TYPE", 2);
        NewStudentGuideActivity guide = open(NewStudentGuideActivity.class, null);
        assertEquals(7, guide.binding.tabLayout.getTabCount());
        CommonFragment page = (CommonFragment) guide.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals(guide.getString(R.string.glasses_pair_text), page.binding.tvText.getText().toString());
    }

    @Test
    public void theGuideDialogOpensTheGuideAndCloses() {
        NewStudentGuideDialogActivity host = open(NewStudentGuideDialogActivity.class, null);
        host.dialogFragment.getDialog().findViewById(R.id.tv_right_btn).performClick();
        // The click's effect is posted, so the looper is drained before checking what was started.
        ShadowLooper.idleMainLooper();
        assertEquals(NewStudentGuideActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
