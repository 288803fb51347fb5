/*
 * Runs one log upload off the main thread: doInBackground calls upload, which posts the batch JSON
 * plus base device info through HttpSender and deletes the log file only when the server replies
 * 200.
 */
package com.vallarex.app.analytics.log;

import android.os.AsyncTask;

import com.vallarex.app.analytics.http.HttpSender;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 封装上传动作到异步任务内
 * 
 * 
 */
final class LogUploadTask extends AsyncTask {
    final String json;
    final File logFile;

    LogUploadTask(String content, File file) {
        this.json = content;
        this.logFile = file;
    }

    /**
     * 上传协议日志，成功后删除日志文件
     * @param voidParams
     */
    protected String upload(Object... voidParams){
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("json", json);
        paramMap.put("base", LogReporter.buildBaseInfo());

        // On any other result the log file stays on disk unchanged.
        if ( HttpSender.getInstance().send(LogReporter.url, paramMap, new Object[0])) {
            LogFileWriter.deleteLogFile(logFile);
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.upload(params);
    }
}
