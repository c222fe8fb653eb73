package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.welvaren.base.plugin.base.utils.ViewUtils;

/**
 * A clickable text button; the protocol screens give it an image background and no text.
 */
public class StyledButton extends TextView {

	public StyledButton(Context context) {
		super(context);
		setClickable(true);
		setGravity(Gravity.CENTER);
	}

	public void setTextSizeInUnit(int unit, float size) {
		setTextSize(unit, size);
	}

	public void setPaddingHorizontal(int px) {
		setPadding(px, getPaddingTop(), px, getPaddingBottom());
	}

	public void setPaddingVertical(int px) {
		setPadding(getPaddingLeft(), px, getPaddingRight(), px);
	}

	public void setContentGravity(int gravity) {
		setGravity(gravity);
	}

	public void setBoldText() {
		ViewUtils.setBold(this);
	}

	public void setButtonTextColor(int color) {
		setTextColor(color);
	}

	/**
	 * Left to right, with rounded corners (radius in pixels).
	 */
	public void setGradientBackground(String startColor, String endColor, int radius) {
		ViewUtils.setGradientBackground(this, startColor, endColor, radius);
	}

	public void setButtonText(CharSequence text) {
		setText(text);
	}
}
