/*
 * Handles the version-check reply for SettingActivity and also listens to UpdateManager.
 * handleResponse chooses between reporting the app as latest, starting a download, or offering a
 * package UpdateManager already holds. When UpdateManager signals a change, onUpdateChanged posts
 * run to the UI thread, and run shows the install dialog for the pending update.
 */
package com.vallarex.app.activity;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.DeviceInfo;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.update.UpdateListener;
import com.vallarex.app.update.UpdateManager;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.service.store.model.Version;

/**
 * 设置页的版本检查：有新版本时交给UpdateManager下载，下载完成(在下载线程上通知)后回到主线程提示安装
 */
class SettingVersionCallback extends JsonResponseCallback implements UpdateListener, Runnable {

	private final SettingActivity activity;

	SettingVersionCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleResponse(String response) {
		ResultModel rm = ResultParser.parseResult(response);
		Version version = null;
		if (rm != null && rm.getRespcode() == 200) {
			version = JsonUtils.parseObject(rm.getJson(), Version.class);
		}
		// Codes compare as integers: a server "12" against an installed "11" goes on to
		// checkUpdate. A missing reply, a non-200 code or a null Version shows "already latest".
		if (version == null || Integer.parseInt(version.getVersion()) <= Integer.parseInt(DeviceInfo.getAppVersionCode())) {
			ToastUtil.getInstance(activity).show("已经是最新版本");
		} else if (UpdateManager.getInstance().checkUpdate(version)) {
			ToastUtil.getInstance(activity).show("正在下载新版本");
		} else {
			// Nothing newer than the package already downloaded: offer that one.
			run();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		ToastUtil.getInstance(activity).show("检查更新失败，请稍后重试");
	}

	@Override
	public void onUpdateChanged() {
		activity.runOnUiThread(this);
	}

	@Override
	public void run() {
		Version pending = UpdateManager.getInstance().getPendingUpdate();
		// Skipped when nothing is pending or the activity is closing, so no dialog is attached to
		// a finishing window.
		if (pending != null && !activity.isFinishing()) {
			activity.showUpdateDialog(pending);
		}
	}
}
