/*
 * Displays a web page inside the app, with a progress bar that hides once loading reaches 100.
 * initData picks the title from the "type" intent extra: 0 and 1 each set a title, and any other
 * value leaves the title unchanged. It then configures and loads the WebView. The activity's
 * pause, resume and destroy callbacks are forwarded to the WebView.
 */
package com.welvilia.paigongbao.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;

public class WebViewActivity extends BaseBackActivity {
	@BindView(R.id.wb_view)
	WebView wbView;
	@BindView(R.id.pb_progress)
	ProgressBar progressBar;

	/**
	 * Read from the "type" extra with a default of 0, so a caller that passes nothing gets the
	 * first title.
	 */
	private int webType;

	@Override
	public int getLayoutId() {
		return R.layout.activity_web_view;
	}

	@Override
	public void initViews(@Nullable Bundle savedInstanceState) {
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		webType = getIntent().getIntExtra("type", 0);
		switch (webType){
			case 0:
				setTitleText("隐私政策");
				break;
			case 1:
				setTitleText("服务协议");
				break;
		}
		progressBar.setMax(100);
		progressBar.setVisibility(View.VISIBLE);
		initWebView(wbView);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(WebView webView) {
		//支持js
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		// A wide viewport combined with overview mode fits pages laid out for a desktop width to
		// the screen.
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setSupportZoom(true);

		webView.loadUrl("https://www.workdispatch.example/");
		//网页内跳转
		webView.setWebViewClient(new WebViewClient() {
			@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				view.loadUrl(String.valueOf(request.getUrl()));
				return true;
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true; // return true表示拦截打开外部浏览器,否则打开;false表示跳转到外部浏览器打开
			}
		});


		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Progress runs from 0 to 100, matching setMax(100). At exactly 100 the bar is
				// hidden instead of being filled.
				if (100 != newProgress){
					progressBar.setProgress(newProgress);
				}else {
					progressBar.setVisibility(View.GONE);
				}
			}
		});
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Pausing the WebView along with the activity stops page work while the screen is not in
		// the foreground, and onResume restarts it.
		wbView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		wbView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		wbView.destroy();
	}

}
