/*
 * Loads the URL held in the link_help string into the layout's web view after setting up the
 * toolbar; selecting any options item finishes the activity before the superclass handles the
 * item.
 */
package com.zenvato.qih;

import android.os.Bundle;
import android.support.v7.a.ag;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

public class HelpActivity extends ag {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        a((Toolbar) findViewById(R.id.toolbar));
        g().a(true);
        ((android.webkit.WebView) findViewById(R.id.webview)).loadUrl(getString(R.string.link_help));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            default:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
