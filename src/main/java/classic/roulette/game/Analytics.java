/*
 * Wraps a Google Analytics instance and sends a game-session-duration event through one tracker
 * that is created lazily on first use with advertising-ID collection enabled; the constructor sets
 * locally stored hits to be dispatched every 30 seconds.
 */
package classic.roulette.game;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {
    private static final String TRACK_ID = "UA-00000000-0";

    private GoogleAnalytics instance;
    private Tracker tracker;

    public Analytics(Context context) {
        this.instance = GoogleAnalytics.getInstance(context);
        this.instance.setLocalDispatchPeriod(30);
    }

    /**
     * The tracker is built once and cached, so later calls and every sendPlayTimeInSeconds reuse
     * the same tracker.
     */
    public Tracker getTracker() {
        if (tracker == null) {
            tracker = instance.newTracker(TRACK_ID);
            tracker.enableAdvertisingIdCollection(true);
        }

        return tracker;
    }

    public void sendPlayTimeInSeconds(int playTimeInSeconds) {
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("GAME")
                .setAction("GAME_SESSION_DURATION")
                .setLabel("game-duration")
                .setValue(playTimeInSeconds).build());
    }
}
