/*
 * Resolves and creates the app's storage directories and provides helpers to read, write, size and
 * delete files, plus a probe for the size of a remote file. Every directory getter builds on
 * getCacheRootPath, then calls ensureDirExists. getCacheRootPath picks external storage plus the
 * FILEDIR folder when the card is mounted, and the app cache directory otherwise. deletePath
 * dispatches to deleteFileByPath or the recursive deleteDirectory, and size queries recurse the
 * same way through getFolderSize and getFileSize. Most helpers swallow IOExceptions and report
 * failure only through their return value.
 */
package com.vallarex.app.framework.util;

import android.content.Context;
import android.os.Environment;

import com.vallarex.app.VallarexApp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.kymjs.aframe.utils.StringUtils;

public class FileUtils {
    /**
     * 缓存的一级文件夹的名字
     */
    private static String fileDirName = DeviceInfo.getMetaData("FILEDIR").toString();

    /**
     * Shared static counter that limits getRemoteFileSize to one retry; it is reset to 0 whenever
     * a call of that method reaches its end.
     */
    public static int    retryCount  = 0;


    /**
     * 获取下载文件的路径
     */
    public static String getDownloadPath() {
        // Takes no context and reads the static VallarexApp.context field instead.
        String path = getCacheRootPath(VallarexApp.context) + "/download/";
        ensureDirExists(path);
        return path;
    }

    /**
     * 获取视频缓存文件的路径
     */
    public static String getVideoCachePath(Context context) {
        String path = getCacheRootPath(context) + "/playVideoCahce/";
        ensureDirExists(path);
        return path;
    }

    /**
     * 流转换成字符串
     */
    public static String readStreamToString(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String result = null;

        String line = null;
        try {
            // readLine strips line terminators and none are added back, so "a\nb" becomes "ab". On
            // IOException, null is returned.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            result = stringBuilder.toString();
        } catch (IOException e) {

        } finally {
            try {
                // The stream is closed in every case, including after a read failure, so callers
                // cannot reuse it.
                inputStream.close();
            } catch (IOException e) {

            }
        }
        return result;

    }

    /**
     * 查看文件确定是否存在
     */
    public static void ensureDirExists(String path) {

        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates missing parent folders; its result is not checked, so a failure
            // goes unreported.
            file.mkdirs();
        }
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(File file) {
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 将字符串写入文件
     */
    public static boolean writeFile(String path, String write) {
        // Content that StringUtils.isEmpty rejects returns false without opening the file.
        if (StringUtils.isEmpty(write)) {
            return false;
        }
        boolean result = false;
        BufferedWriter writer = null;
        try {
            File file = new File(path);
            // FileOutputStream without append truncates any existing file.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
            writer.write(write);
            // Set right after write, so a later IOException from close is ignored and true is
            // still returned.
            result = true;
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {

                }
            }
        }
        return result;
    }

    /**
     * 取得文件大小
     */
    public static long getFileSize(File f) {
        long size = 0;
        try {
            if (f.exists()) {
                FileInputStream fis = null;
                fis = new FileInputStream(f);
                // available() gives the bytes readable without blocking, as an int, and that count
                // is used as the file size.
                size = fis.available();
                fis.close();
            } else {
                // A missing file is created empty as a side effect, and 0 is returned.
                f.createNewFile();
            }
        } catch (Exception e) {

        }
        return size;
    }

    /**
     * 获取版本更新下载的路径
     */
    public static String getVersionPath() {
        String path = getCacheRootPath(VallarexApp.context) + "/version/";
        ensureDirExists(path);
        return path;
    }

    /**
     * 获取日志文件的路径
     */
    public static String getLogPath(Context context) {
        String path = getCacheRootPath(context) + "/log/";
        ensureDirExists(path);
        return path;
    }

    /**
     * 删除缓存
     */
    public static boolean deletePath(String path) {
        File fileOrDirectory = new File(path);
        if (fileOrDirectory.exists()) { // 判断文件是否存在
            if (fileOrDirectory.isFile()) { // 判断是否是文件
                return deleteFileByPath(path); // 删除单个文件
            } else if (fileOrDirectory.isDirectory()) { // 否则如果它是一个目录
                return deleteDirectory(path); // 删除文件夹下的所有文件
            }
        }
        return false;
    }

    /**
     * 查看根目录
     */
    public static String getCacheRootPath(Context context) {
        String filePath;
        if (isSdCardMounted()) {
            filePath = Environment.getExternalStorageDirectory().getPath() + fileDirName;
        } else {
            filePath = context.getCacheDir().getPath();
        }
        return filePath;
    }

    /**
     * 查看sd卡是否mounted
     */
    public static boolean isSdCardMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除单个文件
     */
    public static boolean deleteFileByPath(String filePath) {
        boolean flag = false;
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }

    /**
     * 删除文件夹下所有文件
     */
    public static boolean deleteDirectory(String filePath) {
        boolean flag = false;
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        // Works depth-first: files are deleted and subdirectories recurse. The first failure stops
        // the loop and returns false, and anything already removed stays deleted.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFileByPath(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        // The directory itself is removed last, once it has been emptied; an already-empty
        // directory needs only this one delete.
        if (dirFile.delete()) { // 删除目录本身
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取文件下的文件总大小 递归下去最后也是获取文件大小
     */
    public static long getFolderSize(String filePath) {

        File f = new File(filePath);
        long size = 0;
        try {
            if (f.isDirectory()) {
                File[] flist = f.listFiles();
                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isDirectory()) {
                        // Plain files are measured with getFileSize, so their sizes follow its
                        // available()-based rule.
                        size = size + getFolderSize(flist[i].getAbsolutePath());
                    } else {
                        size = size + getFileSize(flist[i]);
                    }
                }
            } else {
                // A path that is not a directory, including one that does not exist, goes to
                // getFileSize, which creates it as an empty file.
                size = size + getFileSize(f);
            }
        } catch (Exception e) {

        }
        return size;
    }

    /**
     * 获取远程文件大小
     */
    public static long getRemoteFileSize(String urlStr) {
        int fileLength = 0;
        if (urlStr != null && urlStr.length() != 0) {

            try {
                URL url = new URL(urlStr);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setAllowUserInteraction(true);
                conn.connect();
                int responseCode = conn.getResponseCode();
                // 403 and 404 give 0. Any other code opens the body stream, where
                // HttpURLConnection throws IOException for error codes, sending them to the retry
                // path.
                if (responseCode != 404 && responseCode != 403) {
                    InputStream in = conn.getInputStream();
                    // getContentLength returns -1 when the header is absent, and that value is
                    // returned unchanged.
                    fileLength = conn.getContentLength();
                    in.close();
                } else {
                    fileLength = 0;
                }
                conn.disconnect();
            } catch (IOException e) {
                // Trace: the first IOException raises retryCount from 0 to 1 and retries once by
                // recursion. A second failure skips this branch, resets the counter and returns 0,
                // which the outer call passes back.
                if(retryCount < 1) {
                    retryCount++;
                    return getRemoteFileSize(urlStr);
                }
            }

        }
        retryCount = 0;
        return fileLength;
    }
}
