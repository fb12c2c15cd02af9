/*
 * Hosts an XWalkView showing the bundled index.html inside a placeholder FrameLayout and reports
 * how long the activity lived as an analytics event. onCreate loads the xwalkcore native library
 * from the path DecRawso returns, then builds the UI. On configuration changes the same view is
 * moved into a freshly inflated layout instead of being recreated, and its state is saved and
 * restored through the activity bundle.
 */
package classic.roulette.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.library.decrawso.DecRawso;

import org.xwalk.core.XWalkView;

public class WebViewActivity extends Activity {
    private XWalkView webView;
    protected FrameLayout webViewPlaceholder;
    private Analytics analytics;
    /**
     * Wall-clock milliseconds recorded at the end of onCreate; trackGameTime measures from here.
     */
    private long time;

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webview);
        DecRawso.NewInstance(this, null, false);
        // Loaded before initUI, which is the first place an XWalkView is constructed.
        System.load(DecRawso.GetInstance().GetPath("xwalkcore"));
        initUI();

        analytics = new Analytics(this);
        time = System.currentTimeMillis();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        Log.d("webview","config changed");
        // Detach the existing view so it can be re-attached to the new layout
        if(webView != null){
            webViewPlaceholder.removeView(webView);
            Log.d("webview","remove webView");
        }
        Log.d("webview","load new config");
        super.onConfigurationChanged(newConfig);
        Log.d("webview","set content view");
        setContentView(R.layout.activity_webview);
        Log.d("webview","init ui");
        initUI();
    }

    /**
     * Looks up the placeholder in the current layout on each call; the view is created and loaded
     * only while webView is still null, so after a configuration change the existing view and its
     * page are reattached, which Android allows only because onConfigurationChanged removed it
     * from its old parent.
     */
    protected void initUI() {
        webViewPlaceholder = findViewById(R.id.webViewPlaceholder);
        if (webView == null){
            webView =  new XWalkView(this, this);
            Log.d("webview","null webview");
            // Extend to parent layout
            webView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Draw scroll bars over the content, outside the padding
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            // Load startup url
            webView.load("file:///android_asset/index.html", null);
        }
        webViewPlaceholder.addView(webView);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        trackGameTime();
        super.onDestroy();
    }

    private void trackGameTime() {
        long timeCurrent = System.currentTimeMillis();
        // The difference is cast to int, then integer division drops the remainder, e.g. 125,900
        // ms gives 125 seconds.
        int playTime = (int) (timeCurrent - time) / 1000;
        analytics.sendPlayTimeInSeconds(playTime);
        Log.d("analytics", "play time is " + playTime);
    }
}
