/*
 * Builds the protocol view once and shows it in a dialog: a custom ProtocolView class from
 * CustomViewLoader is tried first, with the default factory as fallback. The dialog is created on
 * the first show and reused afterwards; setProtocolListener wraps the caller's listener in
 * ProtocolDialogListener together with this object.
 */
package com.welvaren.base.plugin.base.login.view.protocol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.welvaren.base.plugin.base.login.view.ViewKeys;
import com.welvaren.base.plugin.base.login.view.common.CustomViewLoader;
import com.welvaren.base.plugin.base.login.view.common.DefaultViewFactory;
import com.welvaren.base.plugin.base.login.view.protocol.ui.ProtocolView;
import com.welvaren.base.plugin.base.utils.dialog.DialogHelper;
import com.welvaren.utils.Ut;

import java.lang.reflect.Constructor;
import java.util.List;

public class ProtocolDialog extends CustomViewLoader {
	
	private ProtocolView view;
	Dialog dialog;
	public ProtocolDialog(Context context){
		view = createView(context);
	}
	
	@Override
	protected List<String> getRequiredKeys() {
		return ViewKeys.PROTOCOL_KEYS;
	}
	
	public void show(Activity context){
		if(view != null){
			// Built with the first activity passed in; later calls reuse that dialog whatever
			// activity they pass.
			if(dialog == null){
				dialog = DialogHelper.createDialog(context, view.getView(), true);
				dialog.setCancelable(true);
			}
			dialog.show();
		}
	}
	
	
	public void setProtocolListener(com.welvaren.base.plugin.base.login.callback.ProtocolListener listener){
		if(view != null){
			view.setProtocolListener(new ProtocolDialogListener(this, listener));
		}
	}
	
	private ProtocolView createView(Context context){
		ProtocolView view = null;
		Class<?> clazz = getCustomViewClass();
		if(clazz != null){
			try{
				// getConstructor finds only a public constructor taking a Context; a missing one,
				// a constructor that throws an exception, or a class that is not a ProtocolView
				// all end in the catch and then the default view.
				Constructor<?> constructor = clazz.getConstructor(Context.class);
				view = (ProtocolView)constructor.newInstance(context);
			}catch(Exception e){
				Ut.logBaseException(e);
			}
		}
		
		// fall back to the default view when no custom view could be created
		if(view == null){
			view = DefaultViewFactory.getInstance().createProtocolView(context);
		}
		
		return view;
	}

}
