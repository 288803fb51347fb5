/*
 * Lists downloaded videos from DownloadManager in a CustomListView with a DownloadListHeader. Each
 * resume reloads the offline list, binds an OfflineVideoAdapter or shows the empty view, and
 * updates the header title. OfflineHandler reacts to message 2000 by reading the list again and
 * updating the header or the empty view. Half a second after the views are built, a
 * DownloadRegisterRunnable is posted for this fragment. onDestroy removes changeListener from the
 * manager when it is set.
 */
package com.vallarex.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallarex.app.adapter.OfflineVideoAdapter;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.OnChangeListener;
import com.vallarex.app.framework.util.LogUtils;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.DownloadListHeader;
import com.vallarex.general.R;

import java.util.ArrayList;

public class OfflineFragment extends BaseFragment {

    private CustomListView listView;
    DownloadListHeader listHeader;

    /**
     * Removed from DownloadManager in onDestroy when it is non-null. This class only reads it.
     */
    OnChangeListener changeListener;
    View rootView;

    OfflineVideoAdapter downloadAdapter = null;
    /**
     * Replaced by getOfflineList on each load, and onResume clears the previous list first.
     */
    ArrayList<DownloadInfo> offlineList = null;

    DownloadManager downloadManager;

    Handler handler = new OfflineHandler(this);

    private void initViews(View rootView){
        this.listView = (CustomListView) rootView.findViewById(R.id.video_list);
        downloadManager = DownloadManager.getInstance();
        listHeader = new DownloadListHeader(getActivity(), listView.getHandler(), null);
        this.listView.initViews(getActivity(), listHeader);
        this.listView.setFocusable(false);
        // Pull-to-load is enabled, but the footer starts out invisible.
        this.listView.setPullLoadEnable(true);
        this.listView.setPullRefreshEnable(false);
        this.listView.setDividerHeight(0);
        this.listView.setDivider(null);
        this.listView.getFooterView().setVisibility(View.INVISIBLE);
        // Posted 500 ms later on the fragment's own handler, and the runnable receives this
        // fragment.
        handler.postDelayed(new DownloadRegisterRunnable(this),500);
    }


    /**
     * Swaps the list and the empty layout. true shows the no-data image and hides the list, and
     * false does the reverse.
     */
    void showEmptyState(boolean isEmpty){
        if(isEmpty) {
            rootView.findViewById(R.id.empty_logo).setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.empty_logo)).setImageResource(R.drawable.download_nodata);
        }else{
            rootView.findViewById(R.id.empty_logo).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.empty_layout).setVisibility(isEmpty?View.VISIBLE:View.GONE);
        rootView.findViewById(R.id.video_list).setVisibility(isEmpty?View.GONE:View.VISIBLE);

    }


    private void initTitleBar() {
        rootView.findViewById(R.id.navigation).getLayoutParams().height = ScreenUtils.getNavigationBarHeight();
        rootView.findViewById(R.id.iv_search).getLayoutParams().width = ScreenUtils.getIconSize();
        rootView.findViewById(R.id.iv_search).getLayoutParams().height = ScreenUtils.getIconSize();
        rootView.findViewById(R.id.iv_search).setOnClickListener(new OfflineSearchClickListener(this));
    }

    /**
     * Asks the manager for the current list. A non-empty list gets a new adapter built with the
     * shared handler, and otherwise the empty view is shown.
     */
    private void loadOfflineList(){

        offlineList = downloadManager.getOfflineList();
        LogUtils.logInfo("download111",offlineList.size()+"==2==");
        if (offlineList != null && offlineList.size() > 0) {
            downloadAdapter = new OfflineVideoAdapter(this.activity, this.offlineList,this.listView, handler);
            listView.setAdapter(downloadAdapter);
            showEmptyState(false);
        }else{
            showEmptyState(true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // A new view is inflated on every call, so the views and the header are rebuilt and the
        // register runnable is posted again.
        rootView = inflater.inflate(R.layout.offline_fragment, null);
        initTitleBar();
        initViews(rootView);
        return rootView;
    }


    @Override
    public void onDestroy() {
        if(downloadManager != null && changeListener != null){
            downloadManager.removeOnChangeListener(changeListener);
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Empties the held list before reloading, and loadOfflineList then replaces the reference.
        if(this.offlineList != null){
            this.offlineList.clear();
        }
        loadOfflineList();
        LogUtils.logInfo("download111",offlineList.size()+"==2==");
        // The header title is updated only when there are downloads.
        if (offlineList != null && offlineList.size() > 0) {
           listHeader.updateTitle(offlineList);
        }
    }
}
