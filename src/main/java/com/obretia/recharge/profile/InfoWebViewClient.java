/*
 * Keeps every link inside the same WebView and shows one progress dialog per page load.
 * onLoadResource creates the dialog only when none exists, so many resources share it;
 * onPageFinished dismisses it and clears the field so the next load can create a new one.
 */
package com.obretia.recharge.profile;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InfoWebViewClient extends WebViewClient {
    ProgressDialog progressDialog;

    final InfoFragment fragment;

    InfoWebViewClient( InfoFragment infoFragment)
    {
        this.fragment = infoFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading( final WebView view, String url )
    {
        // Returning true after loading the link here stops the system from opening it anywhere
        // else.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {

        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(fragment.b());
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
