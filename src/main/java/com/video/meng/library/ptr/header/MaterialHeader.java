package com.video.meng.library.ptr.header;

import android.content.Context;

/**
 * Material spinner header for PtrFrameLayout (Ultra-Pull-To-Refresh's MaterialHeader).
 */
public class MaterialHeader extends in.srain.cube.views.ptr.header.MaterialHeader {

    public MaterialHeader(Context context) {
        super(context);
    }
}
