/*
 * Checks that the resource table loaded at run time agrees with the compiled R constants. For
 * every R inner class except styleable, each field name is looked up by type and name. Wherever
 * that resource exists, its id must equal the constant. The count guards against passing by
 * matching nothing, and two spot checks confirm that a string and a layout resolve.
 */
package com.velratia.sunalone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RTest {

    /** Every resource that aapt linked under a name that R.java holds has R.java's id. */
    @Test
    public void linkedResourcesHaveTheIdsThatRJavaGives() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int linked = 0;
        for (Class<?> type : R.class.getClasses()) {
            // Styleable holds int arrays and attribute indexes rather than resource ids, so its
            // fields cannot be compared this way.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                int id = res.getIdentifier(field.getName(), type.getSimpleName(), "com.velratia.sunalone");
                // getIdentifier returns 0 when no resource has that type and name, so unmatched
                // fields are skipped rather than failed.
                if (id != 0) {
                    assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
                    linked++;
                }
            }
        }
        assertTrue(linked > 50);
        assertEquals("Sunalone", res.getString(R.string.app_name));
        assertEquals("layout", res.getResourceTypeName(R.layout.toolbar));
    }
}
