// Stand-in for ByteDance's ad SDK (not served by any registry): a plain ad service that lets the app run.
package com.bytedance.sdk.openadsdk.activity;

/**
 * Plays a rewarded video, as the full-screen video page does.
 */
public class TTRewardVideoActivity extends TTFullScreenVideoActivity {
}
