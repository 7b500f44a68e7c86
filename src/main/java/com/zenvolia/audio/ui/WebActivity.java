/*
 * In-app browser page: the caller passes a title and a URL as intent extras, and the page loads
 * the URL in an embedded WebView with JavaScript and DOM storage turned on.
 */
package com.zenvolia.audio.ui;

import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.zenvolia.audio.databinding.ActivityWebBinding;
import com.zenvolia.audio.ui.base.BaseActivity;
import com.yscoco.lib.util.StringUtil;

public class WebActivity extends BaseActivity<ActivityWebBinding> {

    @Override
    protected ActivityWebBinding getViewBinding() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // 不使用Android本地浏览器打开网址，必须设置
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient());

        // 设置WebView属性
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // File URLs may be opened, but the two flags below stop pages loaded from them from
        // reading other file or cross-origin content.
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!StringUtil.isNullOrEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        String url = intent.getStringExtra("url");
        // Without a url extra the WebView stays blank; the title above is still applied if
        // present.
        if (StringUtil.isNullOrEmpty(url)) {
            return;
        }
        binding.webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
    }
}
