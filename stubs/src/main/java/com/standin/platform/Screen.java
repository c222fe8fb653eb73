// Stands in for the person in front of the screen (used by the SDK's example start): finds what
// is shown in the SDK's newest dialog by its picture or its text, types into fields and presses.
package com.standin.platform;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public final class Screen {

    private Screen() {
    }

    /** The newest dialog, null when none was shown. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static View root() {
        return dialog().getWindow().getDecorView();
    }

    /** The shown view that pictures the given image (its content or its background). */
    public static View byImage(View root, String asset) {
        Bitmap wanted = ((BitmapDrawable) DrawableLoader.loadDrawable(asset)).getBitmap();
        for (View v : shown(root)) {
            Drawable d = v instanceof ImageView ? ((ImageView) v).getDrawable() : null;
            if (pictures(d, wanted) || pictures(v.getBackground(), wanted)) {
                return v;
            }
        }
        return null;
    }

    /** The shown text view that reads the given text. */
    public static TextView byText(View root, String text) {
        for (View v : shown(root)) {
            if (v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText())) {
                return (TextView) v;
            }
        }
        return null;
    }

    /** The shown input fields, top to bottom as the layout adds them. */
    public static List<EditText> fields(View root) {
        List<EditText> fields = new ArrayList<>();
        for (View v : shown(root)) {
            if (v instanceof EditText) {
                fields.add((EditText) v);
            }
        }
        return fields;
    }

    public static List<View> shown(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View v, List<View> views) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        views.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    private static boolean pictures(Drawable d, Bitmap wanted) {
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null
                && ((BitmapDrawable) d).getBitmap().sameAs(wanted);
    }
}
