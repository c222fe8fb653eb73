/*
 * Builds the password row on the shared input bar. The constructor labels the field, hides what is
 * typed and appends a check box. Its ShowPswChangeListener then swaps the field's input type each
 * time the box changes, and keeps the cursor at the end of the text.
 */
package com.welvaren.base.plugin.base.login.ui.input;

import android.content.Context;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.welvaren.base.plugin.base.init.resource.LocalizedText;

/**
 * The password row: label, field, clear icon and a box that shows the password in plain text
 * while it is checked.
 */
public class PasswordInputPanel extends LoginInputBarBase {

	public CheckBox showPswCheckBox;

	public PasswordInputPanel(Context context) {
		super(context);
		labelView.setText(LocalizedText.localize("密碼"));
		// Starts hidden, which matches the box's unchecked starting state.
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		showPswCheckBox = new CheckBox(context);
		showPswCheckBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		showPswCheckBox.setOnCheckedChangeListener(new ShowPswChangeListener(this));
		// The base constructor has already added the clear icon, so the box sits after it at the
		// row's right end.
		rootLayout.addView(showPswCheckBox);
	}

	static class ShowPswChangeListener implements CompoundButton.OnCheckedChangeListener {

		final PasswordInputPanel panel;

		ShowPswChangeListener(PasswordInputPanel panel) {
			this.panel = panel;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// setInputType replaces the whole value, so TYPE_CLASS_TEXT is combined again with
			// whichever variation applies.
			int variation = isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
			panel.editText.setInputType(InputType.TYPE_CLASS_TEXT | variation);
			// Puts the cursor after the last character, so typing goes on at the end after the
			// switch.
			panel.editText.setSelection(panel.editText.getText().length());
		}
	}
}
