/*
 * Shows a web page inside a Dialog. setData supplies the host activity and the URL; onCreate
 * builds a full-size WebView with a close button at the bottom and loads that URL, and every link
 * followed stays inside the same view. A file input on the page opens the system content picker
 * through the host activity with request code 1001, and the host must pass its results to
 * onActivityResult, which hands the chosen URIs back to the waiting WebView callback. The close
 * button and onStop both destroy the WebView, so one dialog serves one page session.
 */
package com.brimemex.smdl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends Dialog implements View.OnClickListener {

    public WebViewActivity(Context context) {
        super(context);
        mcontext = context;
    }

    /**
     * Must be called before the dialog is first shown, because onCreate reads both values.
     */
    public void setData(MainActivity activity,String url){
        mMainActivity = activity;
        mUrl = url;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayout = new RelativeLayout(mcontext);
        LinearLayout.LayoutParams WebViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        webView = new WebView(mcontext);
        webView.setLayoutParams(WebViewLp);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDatabaseEnabled(true);

        // The load is queued on the view instead of being run at once, so it happens after the
        // rest of onCreate has installed the clients.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(mUrl);
            }
        });

        // Loading the URL here and returning true keeps navigation inside this WebView instead of
        // handing links to another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            // Has no @Override because WebChromeClient declares no such public method, so only
            // WebView versions that call this exact signature reach it. While an earlier request
            // still waits for its result, new requests are ignored.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (mUploadMessage != null) {
                    return;
                }
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);

                i.setType("*/*");
                mMainActivity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // Returning false while a callback is pending tells WebView that no chooser was
                // opened; returning true commits to calling filePathCallback later, which
                // onActivityResultAboveL does when the picker returns.
                if (mUploadMessages != null) {
                    return false;
                }
                mUploadMessages = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);

                i.setType("*/*");
                mMainActivity.startActivityForResult(Intent.createChooser(i, "文件选择"), FILECHOOSER_RESULTCODE);
                return true;
            }

        });

        mLayout.addView(webView);

        Button close_btn = new Button(mcontext);
        close_btn.setText("close");
        RelativeLayout.LayoutParams btnlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        btnlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        close_btn.setLayoutParams(btnlp);
        close_btn.setGravity(Gravity.BOTTOM);
        close_btn.setOnClickListener(this);
        // onClick recognizes the button by this fixed id.
        close_btn.setId(99);
        mLayout.addView(close_btn);
        this.setContentView(mLayout);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        int nId = v.getId();
        // The views are removed first, then the page is cleared and blanked before destroy;
        // setting the field to null keeps onStop from destroying the WebView a second time.
        if (nId == 99) {
            mLayout.removeAllViews();
            if (webView != null) {
                webView.clearHistory();
                webView.clearCache(true);
                webView.loadUrl("about:blank");
                webView.freeMemory();
                webView.destroy();
                webView = null;
            }

            dismiss();
        }
    }

    // Closed by the back key: the close button has not released the WebView.
    @Override
    protected void onStop() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onStop();
    }

    private static final String APP_CACHE_DIRNAME = "/webcache"; // 缓存文件存储路径

    private WebView webView;
    private RelativeLayout mLayout;
    private Context mcontext;
    private Activity mMainActivity;
    private String mUrl;
    /**
     * Waiting callback from openFileChooser, and on the next line the one from onShowFileChooser;
     * while either is non-null, further requests of its kind are refused.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessages;
    /**
     * The same request code is used by both chooser launches and by onActivityResult to pick out
     * their results.
     */
    private static int FILECHOOSER_RESULTCODE = 1001;

    /**
     * Public so the host activity can forward its results; without that forwarding the waiting
     * callbacks are never cleared and every later chooser request is refused. The single-URI
     * callback receives the intent's data whatever the resultCode, or null when there is no
     * intent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage != null) {
                Uri result = intent == null ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
            if (mUploadMessages != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            }
        }
    }

    @SuppressLint("NewApi")
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // On cancel, or with no intent, results stays null and is still delivered, which completes
        // the request and clears the waiting callback.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadMessages == null) return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();

                // Two files picked through ClipData give a two-element array; a non-null data
                // string then replaces it with a one-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadMessages.onReceiveValue(results);
        mUploadMessages = null;
    }
}
