// Stand-in for the web runtime's view: hands on to Android's WebView.
package org.xwalk.core;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

public class XWalkView extends WebView {
    public XWalkView(Context context, Activity activity) {
        super(context);
    }

    public void load(String url, String content) {
        if (content == null) {
            loadUrl(url);
        } else {
            loadDataWithBaseURL(url, content, "text/html", null, null);
        }
    }
}
