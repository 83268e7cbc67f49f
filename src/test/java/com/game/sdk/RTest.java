/*
 * Robolectric tests that check the R constants against the resources they resolve to: colour
 * values, dimension units, drawables, layouts, strings and theme attributes. Most tests walk R's
 * nested classes by reflection, so every constant of a kind is checked, not a hand-picked few.
 * Each test reads through the one Resources object taken from the Robolectric application, and
 * themed applies a style to a wrapper context to read a single boolean attribute.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void coloursFollowTheirNames() {
        assertEquals(0xff2a2a2a, res.getColor(R.color.huo_sdk_black2a, null));
        assertEquals(0xff7f7f7f, res.getColor(R.color.huo_sdk_gray7f, null));
        assertEquals(0xffd8d8d8, res.getColor(R.color.huo_sdk_gray_d8, null));
        assertEquals(0xffc3c3c3, res.getColor(R.color.huo_sdk_grayc3, null));
        assertEquals(0xffffffff, res.getColor(R.color.huo_sdk_white, null));
        int black = res.getColor(R.color.huo_sdk_login_bg_translucence_black, null);
        assertEquals(0, black & 0xffffff);
        // The unsigned shift keeps alpha in 0 to 255; with a signed shift, 0x80000000 would give
        // -128 instead of 0x80.
        int alpha = black >>> 24;
        // Strictly between the bounds, so the colour must be neither fully transparent nor opaque.
        assertTrue(alpha > 0 && alpha < 0xff);
    }

    @Test
    public void fontDimensionsAreInSpTheRestInDp() throws Exception {
        for (Field field : R.dimen.class.getFields()) {
            TypedValue value = new TypedValue();
            // Passing true follows references, so the unit checked is that of the final value.
            res.getValue(field.getInt(null), value, true);
            // Names ending in "_font" must be in sp and all others in dp.
            int unit = field.getName().endsWith("_font") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
            assertEquals(field.getName(), unit, value.getComplexUnit());
            // getDimension converts to pixels, so a zero or negative dimension fails here.
            assertTrue(field.getName(), res.getDimension(field.getInt(null)) > 0);
        }
    }

    @Test
    public void drawablesLoadAsBlankPlaceholders() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            // The cast throws ClassCastException for any drawable that is not a ColorDrawable, and
            // colour 0 means fully transparent.
            ColorDrawable drawable = (ColorDrawable) res.getDrawable(field.getInt(null), null);
            assertEquals(field.getName(), 0, drawable.getColor());
        }
    }

    @Test
    public void everyConstantNamesItsResourceAtItsNumber() throws Exception {
        // getClasses returns the public nested classes such as color and dimen, whose simple names
        // must match the resource type names.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(field.getName(), field.getName(), res.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void layoutsInflateAndAnActivityShowsOne() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (Field field : R.layout.class.getFields()) {
            // Inflating with a null root checks that each layout's root view is a FrameLayout.
            assertTrue(field.getName(), inflater.inflate(field.getInt(null), null) instanceof FrameLayout);
        }
        // setup drives the activity through its lifecycle so it can take a content view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.huo_sdk_activity_huo_login);
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The view set by setContentView becomes the first child of the android.R.id.content
        // container.
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void stringsAreTheFloatMenuLabels() {
        assertEquals("BBS", res.getString(R.string.huo_sdk_btn_bbs));
        assertEquals("Gift", res.getString(R.string.huo_sdk_btn_gift));
        assertEquals("Identify", res.getString(R.string.huo_sdk_btn_identify));
        assertEquals("Server", res.getString(R.string.huo_sdk_btn_server));
        assertEquals("User", res.getString(R.string.huo_sdk_btn_user));
    }

    @Test
    public void stylesApplyAsThemes() {
        assertFalse(themed(R.style.AppBaseTheme, android.R.attr.windowIsFloating));
        assertFalse(themed(R.style.huo_sdk_AppTheme, android.R.attr.windowIsFloating));
        assertTrue(themed(R.style.huo_sdk_FullscreenTheme, android.R.attr.windowFullscreen));
        assertTrue(themed(R.style.huo_sdk_customDialog, android.R.attr.windowIsFloating));
        assertTrue(themed(R.style.huo_sdk_dialog_bg_style, android.R.attr.windowIsFloating));
    }

    private static boolean themed(int theme, int attr) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
        TypedArray values = context.obtainStyledAttributes(new int[] {attr});
        try {
            // An attribute the theme does not set reads as false, so the assertFalse checks also
            // pass in that case.
            return values.getBoolean(0, false);
        } finally {
            // Recycling in finally releases the array even if reading it throws.
            values.recycle();
        }
    }
}
