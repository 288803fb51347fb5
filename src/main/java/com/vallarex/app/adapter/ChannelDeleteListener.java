/*
 * Handles a tap on a channel row's delete area. It refuses to remove the last remaining channel,
 * and otherwise asks for confirmation, passing itself to DeleteConfirmCallback so the adapter,
 * context and position reach the later steps.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.View;

import com.vallarex.app.video.DialogHelper;
import com.vallarex.app.video.ToastUtil;

/**
 * 删除频道的点击事件
 */
class ChannelDeleteListener implements View.OnClickListener {
  final ChannelAdapter adapter;
  final Context context;
  final int position;

  ChannelDeleteListener(ChannelAdapter adapter, Context context, int position) {
    this.adapter = adapter;
    this.context = context;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
      // 判断是否为最后一条收藏，如果是则提示至少保留一个喜欢的频道，否则删除该收藏
      if (adapter.editCount == 1) {
          // Reached when one channel is left: with editCount 2, a confirmed delete drops it to 1,
          // and the next tap lands here.
          ToastUtil.getInstance(context).showBottom("至少保留一个喜欢的频道");
      } else {
          DialogHelper.getInstance(context).showConfirm("确定删除频道吗？", new DeleteConfirmCallback(this));
      }

  }
}
