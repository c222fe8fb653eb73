package com.welvaren.base.plugin.base.login.view.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.login.ui.listener.OnViewListener;
import com.welvaren.base.plugin.base.utils.DpUtils;

/**
 * A screen of the SDK: a full-size transparent layer with the card (parentLayout) in its middle.
 * The constructor does not build the card; whoever creates the view calls initView afterwards,
 * once the subclass fields are set.
 */
public abstract class BasePanelView extends RelativeLayout {

	protected Context mContext;
	protected RelativeLayout parentLayout;
	protected RelativeLayout.LayoutParams mRelativeParams;
	public OnViewListener mViewListener;
	public int mType;

	public BasePanelView(Context context) {
		super(context);
		this.mContext = context;
		parentLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(parentLayout, params);
	}

	public abstract void initView(Context context);

	public void setOnViewListener(OnViewListener listener) {
		this.mViewListener = listener;
	}

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		this.mType = type;
	}

	protected void clearAllViews() {
		parentLayout.removeAllViews();
	}

	protected int dpToPx(float dp) {
		return DpUtils.toPx(mContext, dp);
	}

	/**
	 * Hides the soft keyboard that the given field opened.
	 */
	protected void hideImm(View view) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
