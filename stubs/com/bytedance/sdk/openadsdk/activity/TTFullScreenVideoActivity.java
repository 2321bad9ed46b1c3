// Stand-in for ByteDance's ad SDK (not served by any registry): a plain ad service that lets the app run.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * Plays the video ad that was shown last: a plain coloured page that reports its playback once
 * it is in front, then closes.
 */
public class TTFullScreenVideoActivity extends Activity {
    /** What the shown ad reports when its video has been watched to the end. */
    public static Runnable playback;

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
        Runnable watched = playback;
        playback = null;
        if (watched != null) {
            watched.run();
        }
        finish();
    }
}
