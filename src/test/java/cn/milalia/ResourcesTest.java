/*
 * Robolectric tests that walk the generated R classes by reflection and check every app resource
 * through the application's Resources. Strings must resolve and take an argument exactly when
 * their name asks for one, plurals must differ between one and two, drawables must load, the
 * dialog style must float, and every id must map back to its own type and name. All tests share
 * the context and res fields and need no order.
 */
package cn.milalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void stringsGiveTheirTextAndTakeTheirArgument() throws Exception {
        for (Field f : R.string.class.getFields()) {
            // The extra argument fills any format placeholder and is ignored by strings without
            // one.
            String text = res.getString(f.getInt(null), "#arg#");
            assertNotEquals(f.getName(), text);
            // Names like "ok_x" or "ok_x_more" must show the argument, while "ok_xy" or "ok" must
            // not.
            assertEquals(f.getName(), f.getName().matches(".*_x(_.*)?"), text.contains("#arg#"));
        }
        // Building the name at runtime checks that lookup by name and package gives the same id as
        // the field.
        int id = res.getIdentifier("srec_error_desc_" + 404, "string", "cn.milalia");
        assertEquals(R.string.srec_error_desc_404, id);
        assertTrue(res.getString(id).contains("404"));
    }

    @Test
    public void pluralsAreSingularForOneOnly() throws Exception {
        for (Field f : R.plurals.class.getFields()) {
            String one = res.getQuantityString(f.getInt(null), 1, 1);
            String two = res.getQuantityString(f.getInt(null), 2, 2);
            assertTrue(one, one.contains("1") && two.contains("2"));
            // Turning "2 items" into "1 items" must not equal the singular "1 item", so each
            // plural needs real singular wording.
            assertNotEquals(one, two.replace('2', '1'));
        }
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        for (Field f : R.drawable.class.getFields()) {
            assertNotNull(f.getName(), context.getDrawable(f.getInt(null)));
        }
    }

    @Test
    public void dialogStyleThemesADialog() {
        Dialog dialog = new Dialog(context, R.style.srec_common_dialog);
        dialog.show();
        assertTrue(dialog.isShowing());
        // The default of false makes a theme without this attribute fail.
        TypedArray a = dialog.getContext().obtainStyledAttributes(new int[] {android.R.attr.windowIsFloating});
        assertTrue(a.getBoolean(0, false));
        a.recycle();
    }

    @Test
    public void everyIdNamesItsOwnResource() throws Exception {
        // Each nested class, such as string or drawable, must have a simple name that equals the
        // resource type name of its ids.
        for (Class<?> type : R.class.getClasses()) {
            for (Field f : type.getFields()) {
                int id = f.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(f.getName(), res.getResourceEntryName(id));
            }
        }
    }
}
