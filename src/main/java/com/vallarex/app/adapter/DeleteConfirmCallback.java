/*
 * Runs once the user confirms a channel delete. It lowers the adapter's editCount, opens the
 * database into the adapter's db field, and asks OfflineHelper to unsubscribe the row's business
 * id and type, with DeleteResultCallback receiving the outcome.
 */
package com.vallarex.app.adapter;

import com.vallarex.app.video.ConfirmListener;
import com.vallarex.app.video.OfflineHelper;

import org.kymjs.aframe.database.KJDB;

class DeleteConfirmCallback implements ConfirmListener {
  final ChannelDeleteListener parent;

  DeleteConfirmCallback(ChannelDeleteListener parent) {
    this.parent = parent;
  }

  @Override
  public void onConfirm() {
      // The count drops here, before the unsubscribe result is known.
      parent.adapter.editCount--;
      // 初始化数据库
	parent.adapter.db = KJDB.create(parent.context);
      // 同时取消用户该频道的收藏
      OfflineHelper.unsubscribeChannel(parent.adapter.db, parent.adapter.subscribes.get(parent.position).getBussinessId(),
    		  parent.adapter.subscribes.get(parent.position).getType(),
              1, new DeleteResultCallback(this));
  }
}
