/*
 * Robolectric tests start the app from its launcher entry, the unpack activity, then wait for the
 * library-unpacking worker and run the main looper so its posted result is handled before checking
 * what was started. Game tests then build the web-view activity from that recorded intent and take
 * the web view as the first child of its placeholder frame. They cover the error dialog after a
 * failed unpack, the loaded page, rotation, recreation and the session-length analytics hit.
 */
package classic.roulette.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.library.decrawso.DecRawso;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.xwalk.core.XWalkView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String PAGE = "file:///android_asset/index.html";
    private final Context app = RuntimeEnvironment.getApplication();

    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(UnpackXwalkLibActivity.class.getName(), intent.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(UnpackXwalkLibActivity.class, intent).setup().get();
        // If the worker ran synchronously it was never started, so join returns at once.
        DecRawso.GetInstance().waitdecoding();
        // Without this, the worker's result message is still queued and nothing has been started
        // yet.
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    private ActivityController<WebViewActivity> startGame() {
        Intent next = shadowOf(launch()).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, next).setup();
    }

    private static XWalkView webView(Activity game) {
        return (XWalkView) ((FrameLayout) game.findViewById(R.id.webViewPlaceholder)).getChildAt(0);
    }

    @Test
    public void start() {
        Activity start = launch();
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void failedUnpackShowsErrorAndStays() {
        // A non-empty directory where libxwalkcore.so goes makes the stub's replacing copy throw,
        // so unpacking reports code 1.
        new File(app.getDir("libs", Context.MODE_PRIVATE), "libxwalkcore.so/x").mkdirs();
        Activity start = launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
    }

    @Test
    public void gameShowsThePage() {
        assertEquals(PAGE, shadowOf(webView(startGame().get())).getLastLoadedUrl());
    }

    @Test
    public void rotationKeepsTheLoadedView() {
        ActivityController<WebViewActivity> game = startGame();
        XWalkView view = webView(game.get());
        // Marks the view: a reload after rotation would change the last loaded URL.
        view.loadUrl("about:blank");
        RuntimeEnvironment.setQualifiers("+land");
        game.configurationChange();
        assertSame(view, webView(game.get()));
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void stateSurvivesRecreation() {
        ActivityController<WebViewActivity> game = startGame();
        shadowOf(webView(game.get())).pushEntryToHistory(PAGE + "#spin");
        // recreate saves instance state and builds a new activity from it, so the #spin entry must
        // come back through that state.
        game.recreate();
        assertEquals(PAGE + "#spin", webView(game.get()).copyBackForwardList().getCurrentItem().getUrl());
    }

    @Test
    public void endedSessionSendsItsLength() {
        ActivityController<WebViewActivity> game = startGame();
        // Advances Robolectric's clock by 61.9 s without waiting; the expected value 61 shows
        // whole seconds, rounded down.
        SystemClock.sleep(61_900);
        game.pause().stop().destroy();
        // The stub tracker logs the ID, a space and the fields in insertion order; get(0) needs
        // this to be the first Tracker log.
        assertEquals("UA-00000000-0 {category=GAME, action=GAME_SESSION_DURATION, label=game-duration, value=61}",
                ShadowLog.getLogsForTag("Tracker").get(0).msg);
    }
}
