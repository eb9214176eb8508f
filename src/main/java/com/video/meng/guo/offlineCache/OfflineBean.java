/*
 * Plain data holder for one group in the offline cache: a title, a state flag and the list of Aria
 * download entities filed under it. It has no logic beyond getters, setters and toString.
 */
package com.video.meng.guo.offlineCache;

import com.arialyy.aria.core.download.DownloadEntity;

import java.util.ArrayList;

/** One offline-cache group: a title and the downloads filed under it. */
public class OfflineBean {

    private boolean state;
    private String title;
    private ArrayList<DownloadEntity> mIds;

    public boolean isState() { return state; }
    public void setState(boolean state) { this.state = state; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public ArrayList<DownloadEntity> getmIds() { return mIds; }
    public void setmIds(ArrayList<DownloadEntity> mIds) { this.mIds = mIds; }

    @Override
    public String toString() {
        // The mIds part prints each entity's own toString.
        return "OfflineBean{state=" + state + ", title='" + title + "', mIds=" + mIds + '}';
    }
}
