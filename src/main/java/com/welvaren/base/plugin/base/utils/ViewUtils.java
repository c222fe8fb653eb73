/*
 * Builds Android backgrounds, state selectors and LinearLayout parameters from color strings,
 * color ints and pixel sizes, and applies them to views. String colors go through
 * Color.parseColor. Most string-based builders catch any exception and then either leave the view
 * as it was or return null. setBackgroundWithRadii, createStrokedDrawable and
 * createSelectorColorStateList let parse errors propagate instead. The class keeps no state, so
 * calls are independent and can come in any order. Each layout helper installs a fresh
 * LinearLayout.LayoutParams, replacing whatever params the view had before.
 */
package com.welvaren.base.plugin.base.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

public class ViewUtils {

    /**
     * Parses the color with Color.parseColor, which accepts forms such as "#RRGGBB" and
     * "#AARRGGBB"; cornerRadius is in pixels and applies to all four corners. A bad color or a
     * null view is swallowed by the catch, and the view keeps its previous background.
     */
    public static void setSolidRoundBackground(View view, String color, int cornerRadius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(cornerRadius);
            gradientDrawable.setColor(Color.parseColor(color));
            view.setBackground(gradientDrawable);
        } catch (Exception e) {

        }

    }

    /**
     * Runs exactly the same steps as setSolidRoundBackground and gives the same result.
     */
    public static void setSolidRoundBackgroundCopy(View view, String color, int cornerRadius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(cornerRadius);
            gradientDrawable.setColor(Color.parseColor(color));
            view.setBackground(gradientDrawable);
        } catch (Exception e) {

        }

    }

    /**
     * Returns null when either color string fails to parse, so callers must check the result
     * before using it; strokeWidth is in pixels.
     */
    public static GradientDrawable createStrokedRoundDrawable(String solidColor, String strokeColor, int strokeWidth, int cornerRadius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(cornerRadius);
            gradientDrawable.setColor(Color.parseColor(solidColor));
            gradientDrawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
            return gradientDrawable;
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Takes an already resolved ARGB int, so no string parsing happens here.
     */
    public static GradientDrawable createSolidRoundDrawable(@ColorInt int solidColor, int cornerRadius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(cornerRadius);
            gradientDrawable.setColor(solidColor);

            return gradientDrawable;
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * String variant of the method above; an unparsable color makes it return null.
     */
    public static GradientDrawable createSolidRoundDrawable(String solidColor, int cornerRadius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(cornerRadius);
            gradientDrawable.setColor(Color.parseColor(solidColor));

            return gradientDrawable;
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Two-stop horizontal gradient running from startColor at the left edge to endColor at the
     * right edge; returns null if either color fails to parse.
     */
    public static GradientDrawable createGradientDrawable(String startColor, String endColor, int cornerRadius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[] {Color.parseColor(startColor),Color.parseColor(endColor)}
            );

            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(cornerRadius);

            return gradientDrawable;
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Builds the same gradient as createGradientDrawable but sets it on the view; on failure the
     * view keeps its old background.
     */
    public static void setGradientBackground(View view, String startColor, String endColor, int cornerRadius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[] {Color.parseColor(startColor),Color.parseColor(endColor)}
            );

            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(cornerRadius);
            view.setBackground(gradientDrawable);
        } catch (Exception e) {

        }

    }

    /**
     * Fake bold thickens the strokes of the current typeface instead of switching to a bold face;
     * nothing is caught here, so a null textView throws.
     */
    public static void setBold(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * radii holds an x/y pair per corner in the order top-left, top-right, bottom-right,
     * bottom-left, so it needs eight values. A bad color is not caught here and propagates to the
     * caller.
     */
    public static void setBackgroundWithRadii(View view, String color, float[] radii) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setColor(Color.parseColor(color));
        view.setBackground(gradientDrawable);
    }

    /**
     * Unlike createStrokedRoundDrawable, this method has no catch, so a bad color throws
     * IllegalArgumentException. It also sets no shape, but GradientDrawable defaults to RECTANGLE,
     * so the drawable looks the same.
     */
    public static Drawable createStrokedDrawable(String solidColor, String strokeColor, int strokeWidth, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(solidColor));
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        return drawable;
    }

    /**
     * The two state sets are complementary, checked and not checked. For any value of the checked
     * state exactly one drawable matches, whichever order the StateListDrawable scans them.
     */
    public static Drawable createCheckableDrawable(Drawable checkedDrawable, Drawable unCheckedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked},
                checkedDrawable);

        drawable.addState(new int[]{-android.R.attr.state_checked},
                unCheckedDrawable);

        return drawable;
    }

    /**
     * Same complementary-state pattern as createCheckableDrawable, keyed on the selected state.
     */
    public static Drawable createSelectableDrawable(Drawable selectedDrawable, Drawable unselectedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected},
                selectedDrawable);

        drawable.addState(new int[]{-android.R.attr.state_selected},
                unselectedDrawable);

        return drawable;
    }

    public static ColorStateList createSelectorColorStateList(String selectedColor, String unSelectedColor) {
        // ColorStateList uses the first entry that matches. These two entries exclude each other,
        // so their order does not change which color is shown.
        int [][] states = new int[][]{
                new int[]{-android.R.attr.state_selected},   // 默认状态
                new int[]{android.R.attr.state_selected}// 选中状态
        };
        // The colors must follow the order of states: index 0 is the unselected color and index 1
        // the selected color. An unparsable string throws.
        int[] colors = new int[]{Color.parseColor(unSelectedColor), Color.parseColor(selectedColor)};
        return new ColorStateList(states, colors);
    }

    /**
     * Saturation 0 maps each pixel to its gray luminance. Because the filter rides on the hardware
     * layer's paint, the view and all its children are drawn in gray.
     */
    public static void setGrayscale(View view) {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Saturation 1 is the identity matrix, so colors return to normal. The view still keeps a
     * hardware layer rather than going back to LAYER_TYPE_NONE.
     */
    public static void removeGrayscale(View view) {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(1);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Loads assets/fonts/<fontFileName>; for example, UiConfig.FONT_JAPANESE becomes
     * "fonts/SawarabiGothic-Regular.ttf". A missing file is caught, and the text view keeps its
     * current typeface.
     */
    public static void setFontFromAsset(Context context, TextView textView, String fontFileName) {

        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFileName);
            textView.setTypeface(typeface);
        } catch (Exception e) {

        }

    }

    /**
     * Vertical gradient from startColor at the top to endColor at the bottom, with only the
     * top-left corner rounded. The 5 dp radius is converted to pixels for the given context.
     */
    public static GradientDrawable createTopLeftRoundDrawable(Context context, int startColor, int endColor) {

        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {startColor, endColor});

        int corner = DpUtils.toPx(context, 5.0F);

        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left; only the
        // first pair is non-zero here.
        gradientDrawable.setCornerRadii(new float[]{
                corner, corner, 0, 0,
                0, 0, 0, 0
        });
        return gradientDrawable;
    }

    /**
     * Same gradient as above, with every corner rounded except top-right, whose pair is zero.
     */
    public static GradientDrawable createExceptTopRightRoundDrawable(Context context, int startColor, int endColor) {

        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {startColor, endColor});

        int corner = DpUtils.toPx(context, 5.0F);
        gradientDrawable.setCornerRadii(new float[]{
                corner, corner, 0, 0,
                corner,corner, corner, corner
        });

        return gradientDrawable;
    }

    /**
     * Same gradient as above, with only the top-right corner rounded.
     */
    public static GradientDrawable createTopRightRoundDrawable(Context context, int startColor, int endColor) {

        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {startColor, endColor});
        int corner = DpUtils.toPx(context, 5.0F);
        gradientDrawable.setCornerRadii(new float[]{
                0, 0, corner, corner,
                0, 0, 0, 0
        });
        return gradientDrawable;
    }

    /**
     * Sets the size with all four margins at zero.
     */
    public static void setLayoutSize(View view, int width, int height) {
        setLayoutParams(view, width, height, 0, 0, 0, 0);
    }

    /**
     * Width and height may be pixel sizes or the MATCH_PARENT / WRAP_CONTENT constants. The new
     * params replace any weight or gravity the view had before.
     */
    public static void setLayoutParams(View view, int width, int height, int leftM, int topM, int rightM, int bottomM) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.leftMargin = leftM;
        params.topMargin = topM;
        params.rightMargin = rightM;
        params.bottomMargin = bottomM;
        view.setLayoutParams(params);
    }

    /**
     * Equivalent to setWeightMarginLayout with all four margins at zero.
     */
    @Deprecated
    public static void setWeightLayout(View view, int width, int height, int weight) {
        setWeightMarginLayout(view, width, height, weight, 0, 0, 0, 0);
    }

    /**
     * The int weight is widened to the float field, so fractional weights cannot be expressed
     * through this method.
     */
    public static void setWeightMarginLayout(View view, int width, int height, int weight, int leftM, int topM, int rightM, int bottomM) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.weight = weight;
        params.leftMargin = leftM;
        params.topMargin = topM;
        params.rightMargin = rightM;
        params.bottomMargin = bottomM;
        view.setLayoutParams(params);
    }

    /**
     * Equivalent to setGravityMarginLayout with zero margins; gravity positions the view within
     * its LinearLayout cell.
     */
    public static void setGravityLayout(View view, int width, int height, int gravity) {
        setGravityMarginLayout(view, width, height, gravity, 0, 0, 0, 0);
    }

    public static void setGravityMarginLayout(View view, int width, int height, int gravity, int leftM, int topM, int rightM, int bottomM) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = gravity;
        params.leftMargin = leftM;
        params.topMargin = topM;
        params.rightMargin = rightM;
        params.bottomMargin = bottomM;
        view.setLayoutParams(params);
    }

    /**
     * Combines weight, gravity and margins in one fresh params object, for callers that need both
     * weight and gravity.
     */
    public static void setWeightGravityMarginLayout(View view, int width, int height, int weight, int gravity, int leftM, int topM, int rightM, int bottomM) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.weight = weight;
        params.gravity = gravity;
        params.leftMargin = leftM;
        params.topMargin = topM;
        params.rightMargin = rightM;
        params.bottomMargin = bottomM;
        view.setLayoutParams(params);
    }

    /**
     * sizeDp is the icon's height; the width keeps the image's proportions, or equals the height
     * when the icon is null or has no size of its own.
     */
    public static LinearLayout.LayoutParams createIconParams(Context context, Drawable icon, float sizeDp) {
        // height is the icon size converted from dp to pixels. It also serves as the width when
        // the icon is null or has no intrinsic size.
        int height = DpUtils.toPx(context, sizeDp);
        int width = height;
        if (icon != null && icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
            // Multiplying before dividing keeps integer precision. For a 200x100 icon at a 60 px
            // height, width = 60 * 200 / 100 = 120; any fractional part is truncated.
            width = height * icon.getIntrinsicWidth() / icon.getIntrinsicHeight();
        }
        return new LinearLayout.LayoutParams(width, height);
    }
}
