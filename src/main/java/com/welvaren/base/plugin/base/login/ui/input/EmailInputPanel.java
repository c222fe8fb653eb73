package com.welvaren.base.plugin.base.login.ui.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.utils.DpUtils;

/**
 * The account row: label, field, clear icon and the arrow that opens the saved accounts. The
 * view sets the arrow's click and swaps dropDownDrawable / dropUpDrawable on it.
 */
public class EmailInputPanel extends LoginInputBarBase {

	public ImageView dropButton;
	public Drawable dropDownDrawable;
	public Drawable dropUpDrawable;

	public EmailInputPanel(Context context) {
		super(context);
		labelView.setText(LocalizedText.localize("帳號"));
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		dropDownDrawable = DrawableLoader.loadDrawable("base_login_arrow_down.png");
		dropUpDrawable = DrawableLoader.loadDrawable("base_login_arrow_up.png");
		dropButton = new ImageView(context);
		dropButton.setLayoutParams(new LinearLayout.LayoutParams(DpUtils.toPx(context, 32), DpUtils.toPx(context, 32)));
		dropButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		dropButton.setImageDrawable(dropDownDrawable);
		rootLayout.addView(dropButton);
	}
}
