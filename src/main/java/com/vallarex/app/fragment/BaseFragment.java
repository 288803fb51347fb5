/*
 * Base fragment holding a caller-set parameter map and page title. It keeps the Activity it is
 * attached to and reports each pause and resume to ActivityTracker with that Activity. Subclasses
 * such as ChannelFragment and MyChannelFragment read the activity field, so it must be set by
 * onAttach before they use it.
 */
package com.vallarex.app.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.vallarex.app.video.ActivityTracker;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment {
    /**
     * Starts as an empty map, and setParams replaces the reference rather than merging entries.
     */
    public Map<String, Object> params = new HashMap<String, Object>();
    public String pageTitle ;


    public String getPageTitle() {
        return this.pageTitle;
    }
    public void setPageTitle(String pageTitle){
        this.pageTitle = pageTitle;
    }
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
    public Map<String, Object> getParams() {
        return this.params;
    }

    public Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityTracker.pauseTracking(activity);
    }
    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.resumeTracking(activity);
    }
}
