/*
 * Header for the download list, showing a title that counts the downloads by state. Construction
 * inflates the layout, finds the title view, sets the title from the list passed in and sends
 * message 100 to the given handler. updateTitle can be called again later with a fresh list.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.general.R;

import java.util.ArrayList;

public class DownloadListHeader extends ExtendedListHeader
{
	private TextView titleView;
	private Context context;
	private Handler handler;
	private ArrayList<DownloadInfo> downloads;

	public DownloadListHeader(Context context, Handler handler,
			ArrayList<DownloadInfo> downloads)
	{
		super(context);
		this.handler = handler;
		this.downloads = downloads;
		initView(context);
	}

	private void initView(Context context)
	{
		this.context = context;
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		headerView = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.offlinelistview_header, null);
		addView(headerView, headerParams);

		setGravity(Gravity.BOTTOM);

		titleView = (TextView) findViewById(R.id.list_title);
		updateTitle(downloads);
		handler.sendEmptyMessage(100);
	}
	
	
	public void updateTitle(ArrayList<DownloadInfo> downloads)
	{
		// A null or empty list leaves the title text as it was.
		if (downloads != null && downloads.size() > 0)
		{
			int finishedCount = 0, savedCount = 0, inProgressCount = 0;
			for (DownloadInfo dinfo : downloads)
			{
				if (dinfo.getState() == DownloadInfo.STATE_FINISH)
					finishedCount++;
				else if (dinfo.getState() == DownloadInfo.STATE_SAVE)
					savedCount++;
				else
					inProgressCount++;
			}
			// Finished and saved downloads count together, and every other state counts as in
			// progress, which is added only when above zero. E.g. 3 finished, 2 saved and 1 other
			// give 5 in the first part and 1 in the second.
			String title = "缓存：" + (finishedCount+savedCount)+ "个视频";
			if (inProgressCount>0)
				title += "  正在缓存：" + inProgressCount + "个视频";
			titleView.setText(title);
		}

	}
}
