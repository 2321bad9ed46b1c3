// Stand-in for ByteDance's ad SDK (not served by any registry): a plain ad service that lets the app run.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays a shown video ad: a plain coloured page that reports the ad's playback once it is in
 * front, then closes.
 */
public class TTFullScreenVideoActivity extends Activity {
    private static final Map<Integer, Runnable> PLAYBACKS = new HashMap<>();
    private static int lastPlayback;

    /**
     * Opens the page for a shown ad; the playback is what the ad reports when its video has been
     * watched to the end.
     */
    public static void play(Activity activity, Class<? extends TTFullScreenVideoActivity> page, Runnable playback) {
        PLAYBACKS.put(++lastPlayback, playback);
        activity.startActivity(new Intent(activity, page).putExtra("playback", lastPlayback));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View video = new View(this);
        video.setBackgroundColor(Color.rgb(0x5E, 0x35, 0xB1));
        setContentView(video);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the SDK's page, no video plays; the ad reports on first resume.
        Runnable watched = PLAYBACKS.remove(getIntent().getIntExtra("playback", 0));
        if (watched != null) {
            watched.run();
        }
        finish();
    }
}
