// Stand-in for Lelink (hpplay) IBindSdkListener.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
