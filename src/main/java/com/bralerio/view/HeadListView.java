/*
 * A ListView subclass that only forwards the three standard constructors, so it behaves exactly
 * like ListView and can be declared in layouts.
 */
package com.bralerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HeadListView extends ListView {
    public HeadListView(Context context) {
        super(context);
    }

    public HeadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
