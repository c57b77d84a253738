/*
 * Builds image display options for the news list rows.
 */
package com.bralerio.tool;

import com.bralerio.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Options {
    /**
     * 列表图片的显示选项
     */
    public static DisplayImageOptions getListOptions() {
        // Each call builds a new options object. The placeholder picture covers loading, an empty
        // URI and failure, and loaded images are cached in memory and on disk.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_pic)
                .showImageForEmptyUri(R.drawable.ic_pic)
                .showImageOnFail(R.drawable.ic_pic)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
