/*
 * One click handler for a ProtocolView's controls, matching the clicked view against its fields by
 * identity. Agree and disagree go to the view's listener when one is set; the two protocol links
 * open a WebDialog on the subclass's URL with an empty title. Clicks on any other view are
 * ignored.
 */
package com.welvaren.base.plugin.base.login.view.protocol.ui;

import android.view.View;

import com.welvaren.base.plugin.base.utils.WebDialog;

class ProtocolClickListener implements View.OnClickListener{
	
	final ProtocolView protocolView;
	
	ProtocolClickListener(ProtocolView protocolView){
		this.protocolView = protocolView;
	}

	@Override
	public void onClick(View v) {
		if(v == protocolView.mBtnAgree){//agree button
			if(protocolView.mListener != null){
				protocolView.mListener.onAgree();
			}
		}else if(v == protocolView.mBtnDisAgree){//disagree button
			if(protocolView.mListener != null){
				protocolView.mListener.onDisagree();
			}
		}else if(v == protocolView.mProtocolOne){//protocol web one
			WebDialog web = new WebDialog(protocolView.mContext, protocolView.getProtocolOneUrl(), null);
			web.setTitle("");
			web.show(true);
		}else if(v == protocolView.mProtocolTwo){//protocol web two
			WebDialog web = new WebDialog(protocolView.mContext, protocolView.getProtocolTwoUrl(), null);
			web.setTitle("");
			web.show(true);
		}
	}
}
