/*
 * Pairs a public integer what with a Bundle, both set in the constructor. getBundle returns the
 * Bundle as given, null included.
 */
package com.video.meng.guo.bean;

import android.os.Bundle;

public class EventObject {

    public int what;
    private Bundle mBundle;

    public EventObject(int what, Bundle bundle) {
        this.what = what;
        mBundle = bundle;
    }

    public Bundle getBundle() {
        return mBundle;
    }
}
