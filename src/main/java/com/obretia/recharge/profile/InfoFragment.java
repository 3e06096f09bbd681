/*
 * Shows a page in a WebView with JavaScript on, routing its navigation through InfoWebViewClient,
 * which manages the loading dialog.
 */
package com.obretia.recharge.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obretia.recharge.R;

public class InfoFragment extends android.support.v4.a.o {
    View rootView;

    private WebView webView;
    private void loadUrl(String url)
    {
        // The client is attached before loadUrl so that the first page's loads already reach it.
        webView.setWebViewClient( new InfoWebViewClient(this) );
        webView.getSettings().setJavaScriptEnabled( true );
        webView.loadUrl(url);
    }

    @Override
    public View a(
            LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView =  layoutInflater.inflate(
                R.layout.info, viewGroup, false);
        // loadUrl needs webView set, so this lookup must come before the call.
        webView = (WebView)rootView.findViewById(R.id.webView1);
        loadUrl("http://topup-portal.example/about.php");
        return rootView;
    }
}
