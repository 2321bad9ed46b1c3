package com.fenvabex.fm.utils;

import android.app.Activity;
import android.view.ViewGroup;

import wj.utils.WJUtils;

public class AdUtils {

    /**
     * The overlay over the game view that the wrapper made; the banner goes in it.
     */
    public static ViewGroup getActivityViewFrame(Activity activity) {
        // The overlay comes from WJUtils, not from the given activity.
        return WJUtils.getInstance().getAbsLayout();
    }

    /**
     * The activity's content root.
     */
    public static ViewGroup getActivityRootViewGroup(Activity activity) {
        // android.R.id.content is the frame that holds the layout set by setContentView.
        return activity.findViewById(android.R.id.content);
    }
}
