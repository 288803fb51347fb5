/*
 * Static file helpers for downloads. They write a task's json info file under a lock on that task,
 * add up the remote sizes of segment URLs, and fetch one URL into a local file with
 * HttpURLConnection. A failed fetch deletes the partial file, so a path is left only for a
 * complete download.
 */
package com.vallarex.app.download;

import com.vallarex.app.framework.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 下载用到的文件工具
 */
public class DownloadUtils {
    /**
     * 每个下载目录中保存下载信息的文件名
     */
    public static final String INFO_FILE = "info";

    public static void createDirs(String path) {
        FileUtils.ensureDirExists(path);
    }

    /**
     * 把下载信息(json)写到下载目录的信息文件中
     */
    public static boolean makeDownloadInfoFile(DownloadInfo info) {
        // Locking on the info object stops two writers of the same task from interleaving their
        // writes; writes for different tasks don't block each other.
        synchronized (info) {
            // savePath is used as a prefix, so it must end with a separator, e.g. ".../abc/" gives
            // ".../abc/info".
            createDirs(info.savePath);
            return FileUtils.writeFile(info.savePath + INFO_FILE, info.toString());
        }
    }

    /**
     * 所有分段文件的总大小
     */
    public static long downloadFileSize(List<String> urls) {
        long size = 0;
        // An empty list gives 0.
        for (String url : urls) {
            size += FileUtils.getRemoteFileSize(url);
        }
        return size;
    }

    /**
     * 下载一个文件保存到path，失败时删除不完整的文件
     */
    public static boolean downloadFile(String url, String path) {
        File file = new File(path);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds to connect and ten seconds for each read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 returns false before the local file is created.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            } finally {
                // Both streams are closed even if the copy fails, before the catch below deletes
                // the file.
                out.close();
                in.close();
            }
            return true;
        } catch (IOException e) {
            // An IOException at any step removes the partial file, so a path is left only when the
            // download completed.
            FileUtils.deleteFile(file);
            return false;
        } finally {
            if (conn != null) {
                // The connection is released on every path, including the early non-200 return.
                conn.disconnect();
            }
        }
    }
}
