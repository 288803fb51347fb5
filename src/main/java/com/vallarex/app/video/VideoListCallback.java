package com.vallarex.app.video;

import android.view.View;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.NetworkUtils;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

 /**
  * Handles the video-list reply for VideoListLoader: it parses the result envelope, hands videos
  * to the listener and ends the list view's loading state. On success the listener gets
  * onLoadResult(true) and then onVideosLoaded. onLoadFinished follows every parsed response, while
  * the failure path calls only onLoadResult(false). listView may be null, but listener may not.
  */
 class  VideoListCallback extends JsonResponseCallback {
  final VideoListLoader loader;
  final CustomListView  listView;
  final VideoListListener listener;

  VideoListCallback(VideoListLoader loader,CustomListView listView,
                  VideoListListener listener){
      super();
      this.loader = loader;
      this.listView = listView;
      this.listener = listener;
  }

  @Override
   public void handleResponse(String response) {

          ResultModel rs = ResultParser.parseResult(response);
          // Only respcode 200 counts as success; a null parse result or any other code takes the
          // else branch.
          if (rs != null && rs.getRespcode() == 200) {
              ArrayList<Video> videoList = (ArrayList<Video>) JsonUtils.parseList(rs.getJson(), Video.class);
              if (listView != null) {
                  listView.loadComplete();
              }
              // A null or empty list triggers no onLoadResult call, only the final onLoadFinished.
              if (videoList != null && videoList.size() > 0) {
                  listener.onLoadResult(true);
                  listener.onVideosLoaded(videoList);

              }else {
                  //没有数据，不用处理
                  if(listView!=null){
                  }
              }
          } else {
              // Hides the footer on a failed code so the load-more footer does not stay visible.
              if (listView != null && listView.getFooterView() != null) {
                  listView.getFooterView().setVisibility(View.INVISIBLE);
              }
              listener.onLoadResult(false);

          }
          listener.onLoadFinished();
      }

  @Override
  public void onFailure(Throwable t, int errorNo, String strMsg) {
          if (listView != null) {
              listView.loadComplete();
          }
          // For error code 3721 the server's message is shown as is. Otherwise the text depends on
          // whether the device is online.
          if (errorNo != 3721) {
              if (NetworkUtils.isNetworkConnected()) {
                  ToastUtil.getInstance(VallarexApp.getContext()).show("网络异常，请稍后重试");
              } else {
                  ToastUtil.getInstance(VallarexApp.getContext()).show("当前的网络连接不可用，请检查网络连接");
              }
          } else {
             ToastUtil.getInstance(VallarexApp.getContext()).show(strMsg);

          }
          // onLoadFinished is not called on this path, so onLoadResult(false) is the last call a
          // listener gets for a failed request.
          listener.onLoadResult(false);
  }
 }
