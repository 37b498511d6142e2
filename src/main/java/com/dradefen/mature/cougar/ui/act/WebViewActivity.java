/*
 * Shows a web page whose title and URL come from the launching intent's extras. initTitle stores
 * those extras in bundle, and initData loads the "url" entry. Any link the page follows is not
 * loaded in place; shouldOverrideUrlLoading opens a new instance of this screen with the same
 * title and the new URL. The loading dialog opened in initViews is closed when WebChromeClient
 * reports 100 percent progress. Back, by key or button, moves back in the web history when there
 * is one; otherwise the button clears web storage and leaves.
 */
package com.dradefen.mature.cougar.ui.act;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.dialog.LoadingDialog;
import com.dradefen.mature.cougar.utils.AppManager;

public class WebViewActivity extends BaseActivity
{
	@BindView(R.id.iv_back)ImageView iv_back;
	@BindView(R.id.tv_title)TextView tv_title;
	@BindView(R.id.main_web)WebView main_web;
	/**
	 * Set in initTitle and read later by initData and shouldOverrideUrlLoading, so initTitle has
	 * to run first; the intent needs "title" and "url" extras.
	 */
	Bundle bundle;
	@Override
	protected int initRootView() {
		return R.layout.activity_web_view;
	}

	@Override
	protected void initTitle() {
		bundle=getIntent().getExtras();
		tv_title.setText(bundle.getString("title"));
	}

	@Override
	protected void initViews() {
		//显示进度
		LoadingDialog.showLoading();
		initWebViewSettings();
	}
	/**
	 * 初始化WebViewSettings
	 */
	public void initWebViewSettings() {
		WebSettings webSetting = main_web.getSettings();

		//设置客户端
		main_web.setWebViewClient(client);
		//设置webchrome客户端
		main_web.setWebChromeClient(chromeClient);
		//设置下载监听
		main_web.setDownloadListener(downloadListener);
		// 支持javascript
		webSetting.setJavaScriptEnabled(true);
		// Scripts may open windows without a user gesture, but with multiple windows off below,
		// such opens are handled in this same view.
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		// 不允许访问本地文件
		webSetting.setAllowFileAccess(false);
		webSetting.setAllowFileAccessFromFileURLs(false);
		webSetting.setAllowUniversalAccessFromFileURLs(false);
		// 设置支持缩放
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(false);

		webSetting.setUseWideViewPort(true);//将图片调整到适合webview的大小
		// Without multiple windows, a link for a new window or window.open loads here and, like
		// any followed link, opens in a new instance of this screen.
		webSetting.setSupportMultipleWindows(false);
		webSetting.setLoadWithOverviewMode(true);

		webSetting.setBlockNetworkImage(false);//加载网络图片
		webSetting.setDomStorageEnabled(true);

		//开启定位
		webSetting.setGeolocationEnabled(true);

		// 提高渲染的优先级
		webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

		// Every load goes to the network, so going back or reloading never shows a cached copy.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

		//关闭滚动条
		main_web.setVerticalScrollBarEnabled(false);
		main_web.setHorizontalScrollBarEnabled(false);

		//调试版本打开webview的调试模式
		WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

		//关闭滚动条
		main_web.setVerticalScrollBarEnabled(false);
		main_web.setHorizontalScrollBarEnabled(false);
	}
	@Override
	protected void initData() {
		// Loads the URL from the extras that initTitle stored.
		main_web.loadUrl(bundle.getString("url"));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only Back is handled here, and only when history exists; otherwise the default handling
		// runs, which normally finishes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && main_web.canGoBack()) { // 表示按返回键
			// 时的操作
			main_web.reload();
			main_web.goBack(); // 后退
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * WebViewClient
	 */
	private WebViewClient client = new WebViewClient() {

		@Override
		public void onPageFinished(WebView view, String url) {

			// Cookies are accepted and then flushed to persistent storage after each page
			// finishes, so a session cookie survives the process.
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.getCookie(url);
			CookieManager.getInstance().flush();
			super.onPageFinished(view, url);
		}

		/**shouldOverrideUrlLoading 重写此方法表示在WebView中响应链接
		 *继续在WebView中响应新的链接
		 * webView.reload(): 刷新
		 * webView.goBack(): 返回到上一页面
		 * webView.goForward(): 进入下一页面
		 * @return true 当前页面响应连接 false 系统自动处理（会打开到浏览器或者三方app处理）
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A fresh Bundle carries the current title and the clicked URL; returning true stops
			// this WebView from loading it, so each followed link stacks a new screen.
			Bundle bundle=new Bundle();
			bundle.putString("title", WebViewActivity.this.bundle.getString("title"));
			bundle.putString("url", url);
			AppManager.getInstance().jumpActivity(WebViewActivity.this, WebViewActivity.class,bundle);

			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
														  WebResourceRequest request) {
			return super.shouldInterceptRequest(view, request);
		}

		// onLoadResource webview在加载页面资源时会调用，每一项资源（包括图片/视频等）的加载都会调用到该方法
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
			// Appending "" turns a null page URL into the text "null" for the log.
			String reUrl = view.getUrl() + "";
			Log.i("TAG", "reUrl====: " + reUrl);
		}

	};
	private WebChromeClient chromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Only a full 100 closes the dialog; lower progress values leave it showing.
			if (newProgress == 100) {
				//进度条消失
				LoadingDialog.closeDialog();
			}
		}

		@Override
		public void onReceivedTitle(WebView view, final String title) {
		}
	};
	// 自定义下载监听器
	DownloadListener downloadListener = new DownloadListener() {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,long contentLength) {
			// Downloads are handed to whichever app handles ACTION_VIEW for the URL. If no app
			// handles it, the download is dropped and the page stays.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}
	};

	@OnClick(R.id.iv_back)
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.iv_back:

				// Same behaviour as the hardware Back key in onKeyDown: stay in the page while
				// history exists.
				if (main_web.canGoBack()) {
					// 接着后退
					main_web.reload();
					main_web.goBack();
				} else {
					// Web storage for every origin is cleared before leaving the screen.
					WebStorage.getInstance().deleteAllData();
					onBackPressedAct(this);
				}
				break;
		}
	}
	@Override
	protected void initListener() {

	}
}
