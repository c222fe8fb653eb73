/*
 * Abstract base for the protocol consent view: subclasses build mRootLayout and the link and
 * button fields in initView, and getView returns that root for ProtocolDialog to show.
 */
package com.welvaren.base.plugin.base.login.view.protocol.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvaren.base.plugin.base.utils.DpUtils;
import com.welvaren.base.plugin.base.utils.ui.component.StyledButton;

public abstract class ProtocolView {
	
	protected Context mContext;
	protected LinearLayout mRootLayout;
	
	protected View mProtocolOne;
	protected View mProtocolTwo;
	
	protected StyledButton mBtnAgree;
	protected StyledButton mBtnDisAgree;
	
	protected com.welvaren.base.plugin.base.login.callback.ProtocolListener mListener;

	public ProtocolView(Context context){
		this.mContext = context;
		// initView runs from this base constructor, so a subclass's own field initializers have
		// not yet run when it is called.
		initView(context);
	}
	
	public void setProtocolListener(com.welvaren.base.plugin.base.login.callback.ProtocolListener listener){
		this.mListener = listener;
	}
	
	public ViewGroup getView(){
		return mRootLayout;
	}
	
	protected int dpToPx(float dp){
		return DpUtils.toPx(mContext, dp);
	}
	
	/**
	 * Field initializers run before this constructor body, so mOnClick is already set when
	 * initView runs.
	 */
	protected View.OnClickListener mOnClick = new ProtocolClickListener(this);

	protected abstract String getProtocolOneUrl();
	protected abstract String getProtocolTwoUrl();
	
	protected abstract void initView(Context context);
	
}
