/*
 * Buffers analytics events in UTF-8 text files, one JSON object per line, and turns finished files
 * into upload batches. appendLog writes to the shared currentFile and, on a forced event or the
 * twentieth write, returns that file and moves currentFile to a new name; processLogFile reads a
 * returned file, posts its lines as one JSON array through LogReporter, and deletes it only when
 * it held no lines.
 */
package com.vallarex.app.analytics.log;

import android.content.Context;

import com.vallarex.app.analytics.bean.MobLog;
import com.vallarex.app.framework.util.FileUtils;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.framework.util.StringHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 日志文件写入器
 * 
 * 
 */
public class LogFileWriter {

	/**
	 * Both fields are public and static, so every caller shares one current file and one write
	 * count.
	 */
	public static File currentFile = null;
	public static int writeCount = 0;

	/**
	 * 读取日志文件，发送日志到服务器同时删除文件
	 * @param context,上下文
	 * @param file,日志上传文件
	 * @param incre,文件号是否递增变动
	 */
	public static int processLogFile(Context context, File file, boolean incre) {
		int count = 0;
		// A missing file or a directory returns 0 without touching anything.
		if (file.exists() && file.isFile()) {
			try {
				InputStream instream = new FileInputStream(file);
				InputStreamReader inputreader = new InputStreamReader(instream, "utf-8");
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line = "";
				List<MobLog> listMobLog = new ArrayList<MobLog>();
				while ((line = buffreader.readLine()) != null) {
					// Blank lines are skipped and not counted, so the returned count equals the
					// events sent.
					if (line != null && !"".equals(line)) {
						listMobLog.add(JsonUtils.parseObject(line, MobLog.class));
						count++;
					}
				}
				if (count > 0) {
					String json = JsonUtils.toJson(listMobLog);
					if (!StringHelper.isNullOrEmpty(json)) {
						// The file is not deleted here; LogUploadTask deletes it after a 200
						// response, so a failed upload leaves it on disk.
						LogReporter.send(json, file, context);
						if(incre) {
							currentFile = new File(FileUtils.getLogPath(context), 
					        		"log_" + System.currentTimeMillis() + ".txt");
						}
					}
				}else {
					deleteLogFile(file);
				}
				buffreader.close();
				instream.close();
			}catch (Exception e) {
		        System.out.println(e);
		    }
		}
		return count;
	}
	
	/**
	 * 添加日志并处理日志文件
			根据当前写入的日志缓存数量来决定是否返回待上传的日志文件，再重写设置当前日志文件
	 * 
	 * @param context,上下文
	 * @param content,日志内容
	 * @param force,是否强制
	 * @return 日志发送文件
	 */
	public synchronized static File appendLog(Context context, String content, boolean force) {
		// Stays null unless a hand-off happens, telling the caller there is nothing to upload yet.
		File outputFile = null;
		try {
			//首次初始化文件
			if(currentFile == null){
				currentFile = new File(FileUtils.getLogPath(context), "log_" + System.currentTimeMillis() + ".txt");
			}
			if (currentFile != null) {
				FileOutputStream fos = new FileOutputStream(currentFile, true);
				OutputStreamWriter writer = new OutputStreamWriter(fos, "utf-8");
				writer.write(content);
				//写完日志自增计数，由此来判定是否需要触发上传
				writeCount++;
				writer.flush();
				fos.flush();
				fos.close();
			}
			// Example: the 20th ordinary write reaches the threshold, the count goes back to 0 and
			// that file is returned.
			if(force || writeCount >= 20){
				writeCount = 0;
				outputFile = currentFile;
				// files are named by the millisecond: one begun in this same millisecond would be the one handed back
				for (long t = System.currentTimeMillis(); currentFile.equals(outputFile); t++) {
					// Example: with log_1000.txt handed back at millisecond 1000, the first try
					// gives the same name, so the loop moves on to log_1001.txt.
					currentFile = new File(FileUtils.getLogPath(context), "log_" + t + ".txt");
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return outputFile;
	}
	
	/**
	 * 删除日志文件
	 * 
	 * @param file
	 */
	public static boolean deleteLogFile(File file) {
		// true means a regular file was found and delete() was called.
		if (file != null && file.isFile() && file.exists()) {
			file.delete();
			return true;
		}
		return false;
	}
}
