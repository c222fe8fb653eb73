/*
 * Abstract welcome-back panel: each public show method records a fixed bind type code and then
 * calls the matching subclass hook, so the hook sees mBindType already set. The orientation is
 * read once, at construction.
 */
package com.welvaren.base.plugin.base.login.view.welback.ui;

import android.content.Context;

import com.welvaren.base.plugin.base.login.data.model.EmailUser;
import com.welvaren.base.plugin.base.login.view.common.BasePanelView;
import com.welvaren.utils.Ut;

import java.util.ArrayList;

/**
 * 歡迎畫面，有temp跟非temp兩種型態。
 */

public abstract class WelBackView extends BasePanelView{
	
	protected boolean mIsLandscape = false;//是否為橫向介面
	/**
	 * Holds 5 until setType or a show method replaces it with 2, 6 or 1.
	 */
	protected int mBindType = 5;//預設綁定類型
	/**
	 * Null here; nothing in this class assigns it.
	 */
	protected ArrayList<EmailUser> mAllUserList = null;//所有登入資訊
	
	public WelBackView(Context context){
		super(context);
		this.mIsLandscape = Ut.isScreenLandscape(context);
	}
	
	public abstract void initView(Context context);
	
	public void setType(int type){
		this.mBindType = type;
	}
	
	/**
	 * 顯示temp歡迎畫面
	 */
	public void showTempWelBackView(){
		setType(2);
		showTempWelBackViewReal();
	}
	
	/**
	 * 顯示有綁定過帳號的temp歡迎畫面
	 */
	public void showTempBindWelBackView(){
		setType(6);
		showTempBindWelBackViewReal();
	}
	
	/**
	 * 顯示一般登入歡迎畫面
	 */
	public void showNormalWelBackView(){
		setType(1);
		showNormalWelBackViewReal();
	}
	
	protected abstract void showTempWelBackViewReal();
	protected abstract void showTempBindWelBackViewReal();
	protected abstract void showNormalWelBackViewReal();
}
