// Stand-in for ByteDance's ad SDK (not served by any registry): a plain ad service that lets the app run.
package com.bytedance.sdk.openadsdk;

/**
 * A reason that the viewer may give for not liking an ad.
 */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
