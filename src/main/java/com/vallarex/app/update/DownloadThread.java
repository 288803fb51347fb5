/*
 * Downloads the installer into the version directory as app.apk. On success it sets the version's
 * state to 2, saves it as json in the "version" file, hands it to UpdateManager and notifies its
 * listeners. On failure the version is left unchanged. finished is set once run has completed,
 * whether or not the download worked.
 */
package com.vallarex.app.update;

import com.vallarex.app.download.DownloadUtils;
import com.vallarex.app.framework.util.FileUtils;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.service.store.model.Version;

/**
 * 下载新版本的安装包，完成后保存版本信息(state=2)并通知UpdateManager
 */
class DownloadThread extends Thread {
	private final UpdateManager manager;
	private final Version version;
	/**
	 * Volatile so other threads polling isFinished see the write from this thread.
	 */
	private volatile boolean finished = false;

	DownloadThread(UpdateManager manager, Version version) {
		super("UpdateDownloadThread");
		this.manager = manager;
		this.version = version;
	}

	public boolean isFinished() {
		return finished;
	}

	@Override
	public void run() {
		if (DownloadUtils.downloadFile(version.getUrl(), FileUtils.getVersionPath() + "app.apk")) {
			version.setState(2);
			// The version file is written only after the apk exists, so a saved state 2 comes with
			// a completed download.
			FileUtils.writeFile(FileUtils.getVersionPath() + "version", JsonUtils.toJson(version));
			manager.setCurrentVersion(version);
			manager.notifyListeners();
		}
		// Set after both success and failure, so it marks the end of the attempt, not a successful
		// download.
		finished = true;
	}
}
