/*
 * Shows a web page in a WebView, taking the URL, an optional fixed title and a back-button switch
 * as intent extras. JavaScript and DOM storage are turned on. Without a "title" extra, the header
 * follows the page's own title as it arrives.
 */
package com.garmefen.draft.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garmefen.draft.R;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.module.LanguageModule;
import com.garmefen.draft.util.StatusBarUtil;

import java.util.Objects;

public class InternalBrowserActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageModule.requireEnvLanContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_browser);
        StatusBarUtil.setWhiteStatusBar(this);
        initBinding();
    }

    private void initBinding() {
        webView = findViewById(R.id.webView);
        TextView title = findViewById(R.id.title);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true); // 打开本地缓存提供JS调用

        String intentTitle = getIntent().getStringExtra("title");
        boolean hasIntentTitle = false;
        if (intentTitle != null) {
            title.setText(intentTitle);
            hasIntentTitle = true;
        }

        // Copied into a final local so the anonymous client can read it; a title from the intent
        // takes precedence over every page title.
        final boolean keepIntentTitle = hasIntentTitle;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (keepIntentTitle) return;
                title.setText(pageTitle);
            }
        });

        String url = getIntent().getStringExtra("url");
        // Only an empty string stops setup here, which is before the back button is wired, so in
        // that case the back view keeps its layout defaults.
        if (Objects.equals(url, ""))
            return;
        webView.loadUrl(url);

        // Defaults to true, so the back button shows unless a caller passes false.
        boolean backShow = getIntent().getBooleanExtra("backShow", true);
        ImageView back = findViewById(R.id.back);
        if (!backShow) {
            back.setVisibility(View.GONE);
        } else {
            back.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick() {
                    InternalBrowserActivity.this.finish();
                }

                @Override
                protected void onFastClick() {

                }
            });
        }
    }
}
