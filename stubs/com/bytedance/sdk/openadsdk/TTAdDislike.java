// Stand-in for ByteDance's ad SDK (not served by any registry): a plain ad service that lets the app run.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
