/*
 * Creates the welcome-back view and forwards show and listener calls to it. The view class comes
 * from CustomViewLoader's custom class for the WELBACK keys, or from the default factory when that
 * is absent or fails; initView is then called once here, after construction has finished. Each
 * forwarding method does nothing if the view is null.
 */
package com.welvaren.base.plugin.base.login.view.welback;

import android.content.Context;

import com.welvaren.base.plugin.base.login.view.ViewKeys;
import com.welvaren.base.plugin.base.login.view.common.CustomViewLoader;
import com.welvaren.base.plugin.base.login.view.common.DefaultViewFactory;
import com.welvaren.base.plugin.base.login.view.welback.ui.WelBackView;
import com.welvaren.utils.Ut;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * 主要负责创建view
 */

public final class WelBackController extends CustomViewLoader {

	private final WelBackView welBackView;
	
	public WelBackController(Context context){
		welBackView = createView(context);
		// WelBackView's constructor does not call initView, so it runs here, after the subclass's
		// own fields are set.
		if(welBackView != null){
			welBackView.initView(context);
		}
	}
	
	public WelBackView getWelBackView(){
		return welBackView;
	}
	
	public void showTempWelBack(){//顯示temp的歡迎視窗
		if(welBackView != null){
			welBackView.showTempWelBackView();
		}
	}
	
	public void showTempBindWelBack(){//顯示temp中有綁定過帳號的登录窗口
		if(welBackView != null){
			welBackView.showTempBindWelBackView();
		}
	}
	
	public void showNormalWelBack(){//顯示一般登入歡迎
		if(welBackView != null){
			welBackView.showNormalWelBackView();
		}
	}
	
	public void setOnViewListener(com.welvaren.base.plugin.base.login.ui.listener.OnViewListener onViewListener){
		if(welBackView != null){
			welBackView.setOnViewListener(onViewListener);
		}
	}

	@Override
	protected List<String> getRequiredKeys() {
		return ViewKeys.WELBACK_KEYS;
	}
	
	private WelBackView createView(Context context){
		WelBackView view = null;
		Class<?> clazz = getCustomViewClass();
		if(clazz != null){
			try{
				// Needs a public constructor taking a Context; any exception, including a class
				// that is not a WelBackView, is logged and leads to the default view.
				Constructor<?> constructor = clazz.getConstructor(Context.class);
				view = (WelBackView)constructor.newInstance(context);
			}catch(Exception e){
				Ut.logBaseException(e);
			}
		}
		
		// fall back to the default view when no custom view could be created
		if(view == null){
			view = DefaultViewFactory.getInstance().createWelBackView(context);
		}
		
		return view;
	}

}
