package com.welvaren.base.plugin.base.login.ui.input;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.base.plugin.base.utils.ui.component.SwitchableView;

/**
 * One input row of the login views: a label, the field and a clear icon, in a horizontal
 * rootLayout that the view adds where it wants. The clear icon shows while the field holds text.
 */
public class LoginInputBarBase {

	/** Height of a row, in dp. */
	public static int INPUT_BAR_HEIGHT = 40;
	public static int DIVIDER_COLOR = 0xFFDDDDDD;

	public LinearLayout rootLayout;
	public TextView labelView;
	public EditText editText;
	public ImageView clearIcon;
	/** False right after a saved user is filled in, true once the user types. */
	public boolean edited = true;

	private InputListener inputListener;

	public LoginInputBarBase(Context context) {
		rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.HORIZONTAL);
		rootLayout.setGravity(Gravity.CENTER_VERTICAL);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DpUtils.toPx(context, INPUT_BAR_HEIGHT)));

		labelView = new SwitchableView(context);
		labelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		labelView.setTextColor(0xFF1F1F1F);
		rootLayout.addView(labelView);

		editText = new EditText(context);
		LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		editParams.leftMargin = DpUtils.toPx(context, 8);
		editText.setLayoutParams(editParams);
		editText.setBackgroundColor(Color.TRANSPARENT);
		editText.setSingleLine(true);
		editText.setPadding(0, 0, 0, 0);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 14));
		rootLayout.addView(editText);

		clearIcon = new ImageView(context);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DpUtils.toPx(context, 16), DpUtils.toPx(context, 16));
		iconParams.rightMargin = DpUtils.toPx(context, 4);
		clearIcon.setLayoutParams(iconParams);
		clearIcon.setImageDrawable(DrawableLoader.loadDrawable("base_login_btn_del.png"));
		clearIcon.setVisibility(View.GONE);
		clearIcon.setOnClickListener(new ClearClickListener(this));
		rootLayout.addView(clearIcon);

		editText.addTextChangedListener(new BarTextWatcher(this));
	}

	public void setInputListener(InputListener listener) {
		this.inputListener = listener;
	}

	/**
	 * A read-only field takes no input and shows no clear icon.
	 */
	public void setEditable(boolean editable) {
		editText.setEnabled(editable);
		editText.setFocusable(editable);
		editText.setFocusableInTouchMode(editable);
		updateClearIcon();
	}

	void onTextChanged(CharSequence s) {
		// A listener that returns true has handled the change, the clear icon included.
		if (inputListener != null && inputListener.onTextChange(this, s)) {
			return;
		}
		updateClearIcon();
	}

	void updateClearIcon() {
		boolean show = editText.isEnabled() && editText.getText().length() > 0;
		clearIcon.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public interface InputListener {
		boolean onTextChange(LoginInputBarBase bar, CharSequence s);
	}

	static class BarTextWatcher implements TextWatcher {

		final LoginInputBarBase bar;

		BarTextWatcher(LoginInputBarBase bar) {
			this.bar = bar;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			bar.onTextChanged(s);
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	static class ClearClickListener implements View.OnClickListener {

		final LoginInputBarBase bar;

		ClearClickListener(LoginInputBarBase bar) {
			this.bar = bar;
		}

		@Override
		public void onClick(View v) {
			bar.editText.setText("");
		}
	}
}
