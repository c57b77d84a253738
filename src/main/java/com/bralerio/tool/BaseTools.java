/*
 * Reads two display preferences from the default SharedPreferences, using the public constants as
 * keys.
 */
package com.bralerio.tool;

import android.content.Context;
import android.preference.PreferenceManager;

public class BaseTools {
    public static final String IMAGE_SHOW = "image_show";
    public static final String NIGHT_MODEL = "night_model";

    /**
     * 是否显示图片（默认显示）
     */
    public static boolean isImageShow(Context context) {
        // A missing key counts as true, so images show until the user turns them off; NewsAdapter
        // checks this for every row.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IMAGE_SHOW, true);
    }

    /**
     * 是否夜间模式（默认日间）
     */
    public static boolean isNightModel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(NIGHT_MODEL, false);
    }
}
