/*
 * One input row with a rounded grey background: an EditText that fills the width, then a 12dp
 * clear icon and an action text, both hidden at first. Every text change first runs
 * updateClearIcon and then tells the InputListener. The icon therefore follows the style and the
 * current length, and setStyle re-checks it at once. The action text becomes visible only through
 * setActionButton; setActionText and setActionTextColor change it without showing it.
 */
package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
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
import com.welvaren.base.plugin.base.utils.ViewUtils;

/**
 * One input row: the edit text, a clear icon (cleanable style, while there is text) and an
 * optional action text at the right.
 */
public class InputField extends LinearLayout {

	public enum Style {
		/** plain text with a clear icon while not empty */
		TYPE_NORMAL_CLEANABLE,
		/** plain text */
		TYPE_NORMAL_TEXT
	}

	/**
	 * Told of every change of the text.
	 */
	public interface InputListener {
		void onTextChange(InputField field, CharSequence text);
	}

	private final EditText editText;
	private final ImageView clearIcon;
	private final TextView actionText;
	/**
	 * With this default the clear icon never appears until setStyle(TYPE_NORMAL_CLEANABLE) is
	 * called.
	 */
	private Style style = Style.TYPE_NORMAL_TEXT;
	private InputListener inputListener;

	public InputField(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// One padding value serves as both the row's side padding and the action text's left
		// margin. At density 3 it is 10*3+0.5, which becomes 30px.
		int pad = DpUtils.toPx(context, 10);
		setPadding(pad, 0, pad, 0);
		ViewUtils.setSolidRoundBackground(this, "#FFF2F2F2", DpUtils.toPx(context, 4));

		editText = new EditText(context);
		editText.setSingleLine(true);
		// Dropping the EditText's own background and padding leaves only the row's rounded card
		// and lines the text up with the row padding.
		editText.setBackground(null);
		editText.setPadding(0, 0, 0, 0);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 12));
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateClearIcon();
				if (inputListener != null) {
					inputListener.onTextChange(InputField.this, s);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Width 0 with weight 1 takes whatever the icon and action text leave; while they are GONE
		// they take no space.
		addView(editText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

		clearIcon = new ImageView(context);
		clearIcon.setImageDrawable(DrawableLoader.loadDrawable("icon_close.png"));
		clearIcon.setVisibility(GONE);
		clearIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText("");
			}
		});
		int iconSize = DpUtils.toPx(context, 12);
		addView(clearIcon, new LayoutParams(iconSize, iconSize));

		actionText = new TextView(context);
		actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.toPx(context, 12));
		actionText.setVisibility(GONE);
		LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		actionParams.leftMargin = pad;
		addView(actionText, actionParams);
	}

	public void setInputListener(InputListener listener) {
		this.inputListener = listener;
	}

	public void setStyle(Style style) {
		this.style = style;
		updateClearIcon();
	}

	public void setHint(CharSequence hint) {
		editText.setHint(hint);
	}

	/**
	 * Each call replaces both the label and the click listener, and it makes the action text
	 * visible.
	 */
	public void setActionButton(String label, OnClickListener listener) {
		actionText.setText(label);
		actionText.setOnClickListener(listener);
		actionText.setVisibility(VISIBLE);
	}

	public void setActionText(String text) {
		actionText.setText(text);
	}

	public void setActionTextColor(int color) {
		actionText.setTextColor(color);
	}

	/**
	 * Gives an empty string, not null, when nothing has been typed.
	 */
	public String getText() {
		return editText.getText().toString();
	}

	/**
	 * Example: in cleanable style "ab" has length 2, so the icon is VISIBLE; after clearing, the
	 * length is 0, so it is GONE. In TYPE_NORMAL_TEXT it is always GONE.
	 */
	private void updateClearIcon() {
		boolean show = style == Style.TYPE_NORMAL_CLEANABLE && editText.length() > 0;
		clearIcon.setVisibility(show ? VISIBLE : GONE);
	}
}
