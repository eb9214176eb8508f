// Stand-in for Lelink (hpplay) LelinkServiceInfo: a found cast device.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String name;

    public String getName() {
        return name;
    }
}
