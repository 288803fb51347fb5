/*
 * Finishes a channel delete: a failed result only shows an error toast, while success notifies the
 * adapter's handler and removes the row from the list.
 */
package com.vallarex.app.adapter;

import android.os.Message;

import com.vallarex.app.video.FavoriteListener;
import com.vallarex.app.video.ToastUtil;

class DeleteResultCallback implements FavoriteListener {
  final DeleteConfirmCallback parent;

  DeleteResultCallback(DeleteConfirmCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onResult(boolean success) {
      // 如果服务器返回结果为失败则直接提示，否则删除前端展示的该频道
      if(!success) {
          ToastUtil.getInstance(parent.parent.context).show("服务器错误，请稍后重试");
      } else {
          // 列表中删除这个频道
          Message message = new Message();
          message.what = 2000;

          // The business id is read before the remove below, because removing shifts later entries
          // down and position would then name another channel.
          message.obj = parent.parent.adapter.subscribes.get(parent.parent.position).getBussinessId();
          parent.parent.adapter.handler.sendMessage(message);
          parent.parent.adapter.subscribes.remove(parent.parent.position);

          parent.parent.adapter.notifyDataSetChanged();
      }
  }
}
