package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.CheckedTextView;

/**
 * A text that has an on/off state and a text colour for its normal and pressed states.
 */
public class SwitchableView extends CheckedTextView {

	private int normalColor;
	private int pressedColor;

	public SwitchableView(Context context) {
		super(context);
		normalColor = getCurrentTextColor();
		pressedColor = normalColor;
	}

	public void setOn(boolean on) {
		setChecked(on);
	}

	public void setNormalColor(int color) {
		normalColor = color;
		applyColors();
	}

	public void setPressedColor(int color) {
		pressedColor = color;
		applyColors();
	}

	private void applyColors() {
		setTextColor(new ColorStateList(
				new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
				new int[]{pressedColor, normalColor}));
	}
}
