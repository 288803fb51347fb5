/*
 * Static helpers for the video screens: third-party login, the offline download queue and its
 * list-row display, channel subscription, and navigation-bar sizing. Subscription is kept both on
 * the server and in the local KJDB Subscribe table. Download queries read DownloadManager's
 * downloaded list and look only at the first entry whose offline item id matches. Server requests
 * post ApiSigner-signed parameters through a new KJHttp per call and hand the reply to a callback
 * object. Local Subscribe rows are keyed by type and bussinessId.
 */
package com.vallarex.app.video;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.fragment.BaseFragment;
import com.vallarex.app.framework.util.CacheTimeUtils;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.framework.util.TimeUtils;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.db.Offline;
import com.vallarex.service.store.db.Subscribe;
import com.vallarex.service.store.db.User;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;

public class OfflineHelper {
    /**
     * Set only through setFragments and held statically, so the list lives as long as the class is
     * loaded.
     */
    private static List<BaseFragment> fragments;

	/**
	 * Builds a User from the platform profile map by userSource: 4 uses buildSinaUser, 3 uses
	 * buildQqUser, and any other source returns without a request. userSource is unboxed, so it
	 * must not be null. The user is sent as JSON under userInfo. LoginCallBack gets the activity,
	 * the built user and the toast to handle the reply.
	 */
	public static void loginWithThirdParty(final Activity activity,Map<String, Object> user,final Integer userSource,final Toast mToast){
		User userModel = null;
		if(userSource==4){
			userModel = buildSinaUser(user);
		}else if(userSource==3){
			userModel = buildQqUser(user);
		}
		if(userModel==null)
			return;

		KJHttp http = new KJHttp();
		HashMap<String, String> params = new HashMap<>();
		params.put("userInfo", JsonUtils.toJson(userModel));
		http.urlPost("https://api.videoapp.example/vk_app_api/userURI", ApiSigner.buildParams(params, ApiSigner.LOGIN_METHOD, "1"),
				new LoginCallBack(activity, userModel,mToast));
	}


	/**
	 * Shows the toast and changes only the in-memory state of info to STATE_SAVE.
	 */
	public static void markSaved(Context context, DownloadInfo info) {
		ToastUtil.getInstance(context).showBottom("已保存");
		info.setState(DownloadInfo.STATE_SAVE);
	}


	/**
	 * True only if the first downloaded entry with a matching item id is in STATE_SAVE or
	 * STATE_FINISH. Later entries with the same id are not checked, and a null itemId never
	 * matches.
	 */
	public static boolean isDownloadedOrActive(Long itemId) {
		List<DownloadInfo> downloadList = DownloadManager.getInstance().getDownloadedList();
		for (DownloadInfo d : downloadList) {
			if (!d.getOffline().getItemId().equals(itemId))
				continue;
			if (d.state == DownloadInfo.STATE_SAVE || d.state == DownloadInfo.STATE_FINISH)
				return true;
			break;
		}
		return false;
	}

	/**
	 * uid is turned into text, parsed as a long and printed again, so 123 stored as a number or as
	 * "123" both become "123". A missing or non-numeric uid throws NumberFormatException. gender
	 * is cast straight to Integer.
	 */
	private static User buildSinaUser(Map<String, Object> user) {
		User userModel = new User();
		userModel.setAccessToken((String) user.get("access_token"));
		userModel.setScreenName((String) user.get("screen_name"));
		userModel.setIco((String) user.get("profile_image_url"));
		userModel.setUid("" + Long.valueOf("" + user.get("uid")));
		userModel.setUserSource(4);
		userModel.setGender((Integer) user.get("gender"));// 0:女 1:男
		userModel.setCreateDt(System.currentTimeMillis());
		userModel.setType(1);
		return userModel;
	}

	/**
	 * Returns null, not an empty list, when the table has no rows, so callers must check for null.
	 */
	public static List<String> loadSubscribedIds(KJDB db) {
		List<Subscribe> subscribeList = db.findAll(Subscribe.class);
		List<String> ids = null;
		if (subscribeList != null && subscribeList.size() > 0) {
			ids = new ArrayList<>();
			for (Subscribe subscribe : subscribeList) {
				ids.add(subscribe.getBussinessId().toString());
			}
		}
		return ids;
	}

	/**
	 * Finds the row widgets in listView by tags built from a prefix and the item id (item 42 gives
	 * "memo42"). It does nothing when that row is not in the list. Each download state writes its
	 * own text: waiting; a percentage with the bar shown; days left with the bar hidden; or
	 * completion with a toast and the finished icon.
	 */
	public static void refreshItemView(Context context,DownloadInfo info, ListView listView, int type) {		
		TextView memo = (TextView) listView.findViewWithTag("memo" + info.getOffline().getItemId());
		ProgressBar progressBar = (ProgressBar) listView.findViewWithTag("progressBar" + info.getOffline().getItemId());
		if(memo!=null){
			if(info.getState()==DownloadInfo.STATE_WAITING){
				memo.setText("等待");
			}else if(info.getState()==DownloadInfo.STATE_DOWNLOADING){
				OfflineHelper.showProgress(progressBar);
				memo.setText(info.getProgress()+"%");
			}else if(info.getState()==DownloadInfo.STATE_FINISH){
				// The cache period is passed along with the offline time so TimeUtils can work out
				// how many days remain.
				long cacheDays = CacheTimeUtils.getCacheTimeMillis(context);
				OfflineHelper.hideProgress(progressBar);
				memo.setText(TimeUtils.formatDaysLeft(info.getOffline().getOfflineTime(), cacheDays) + "删除请点击保存");
			}else if(info.getState()==DownloadInfo.STATE_SAVE){
				ImageView imageView = (ImageView) listView.findViewWithTag("offlienImag" + info.getOffline().getItemId());
				TextView title = (TextView) listView.findViewWithTag("title" + info.getOffline().getItemId());
				OfflineHelper.hideProgress(progressBar);
				// In STATE_SAVE the title and image views with the same item id must exist too,
				// since neither is null-checked. Titles longer than six characters are cut for the
				// toast: an eight-character title shows its first six followed by "...".
				String str = title.getText().toString(); 
				if( str!= null && str.length() > 6){
					str = str.substring(0, 6) + "...";
				}
				ToastUtil.getInstance(context).showBottom(str +" 下载完成");
				imageView.setImageResource(R.drawable.offline_finish);
				memo.setText("已完成");
			}
		}
	}

	/**
	 * The toast needs a context, but the item is queued even when context is null.
	 */
	public static void addToOfflineQueue(Context context,Video video, Integer type) {
		if(context!=null)
			ToastUtil.getInstance(context).showBottom("已添加到缓存队列");
		Offline offline = buildOfflineItem(video, type);

		DownloadManager.getInstance().createDownload(offline, null);
	}

	/**
	 * Marks the item with offline type 1 and the current time, which refreshItemView later uses to
	 * count days left. Channel fields are copied only when the video has a channel.
	 */
	private static Offline buildOfflineItem(Video video, Integer type) {
		Offline offline = new Offline();
		offline.setDownloadType(type);
		offline.setOfflineType(1);
		offline.setOfflineTime(new Date().getTime());
		if (video.getChannel() != null) {
			offline.setChannelId(video.getChannel().getCid());
			offline.setChannelImage(video.getChannel().getImg());
			offline.setChannelName(video.getChannel().getCidName());
			offline.setChannelType(video.getChannel().getType());
		}
		offline.setItemId(video.getItemId());
		offline.setSeconds(video.getSeconds());
		offline.setShareUrl(video.getShareUrl());
		offline.setSpic(video.getSpic());
		offline.setBpic(video.getBpic());
		offline.setHpic(video.getHpic());
		offline.setTitle(video.getTitle());
		offline.setHtml(video.getHtml());
		return offline;
	}



	public static void deleteOffline(Context context, DownloadInfo info) {
		DownloadManager.getInstance().deleteDownloaded(info);
	}
	/**
	 * Sizes the bar from ScreenUtils. The logo gets 80% of the item width, rounded, so an item
	 * width of 205 gives 164. The search icon becomes a square of the icon size and opens search
	 * on click.
	 */
	public static void adjustNavigationLayout(View view,final Context context) {
		view.findViewById(R.id.navigation).getLayoutParams().height = ScreenUtils
				.getNavigationBarHeight();
		View logoView = view.findViewById(R.id.navigation_logo);
		logoView.getLayoutParams().width = Math.round(ScreenUtils.getItemWidth()
				* 0.8f);
		view.findViewById(R.id.iv_search).getLayoutParams().width = ScreenUtils
				.getIconSize();
		view.findViewById(R.id.iv_search).getLayoutParams().height = ScreenUtils
				.getIconSize();
		view.findViewById(R.id.iv_search).setOnClickListener(
				new SearchClickListener(context));
	}
	public static void setFragments(List<BaseFragment> fragments) {
		OfflineHelper.fragments = fragments;
	}

	/**
	 * Stricter counterpart of isDownloadedOrActive. Returns false when the first matching entry is
	 * waiting, downloading, saved or finished. Returns true when there is no match or that entry
	 * is in any other state.
	 */
	public static boolean isAvailableToDownload(Long itemId) {
		List<DownloadInfo> downloadList = DownloadManager.getInstance().getDownloadedList();
		for (DownloadInfo d : downloadList) {
			if (d.getOffline().getItemId().equals(itemId)) {
				if (d.state == DownloadInfo.STATE_DOWNLOADING || d.state == DownloadInfo.STATE_WAITING
						||d.state == DownloadInfo.STATE_SAVE || d.state == DownloadInfo.STATE_FINISH)
					return false;
				break;
			}
		}
		return true;
	}

	/**
	 * Posts optType 1 for this channel. SubscribeCallBack gets retryCount, the database, the
	 * channel and the listener to handle the reply.
	 */
	public static void subscribeChannel(KJDB db, Channel channel, int retryCount,FavoriteListener listener) {
		KJHttp http = new KJHttp();
		HashMap<String, String> params = new HashMap<>();
		params.put("channelId", channel.getCid() + "");
		params.put("type", channel.getType() + "");
		params.put("optType", "1");
		http.urlPost("http://api.videoapp.example/vk_app_api/videoURI", ApiSigner.buildParams(params, ApiSigner.SUBSCRIBE_METHOD, "0"),
				new SubscribeCallBack(retryCount, db, channel, listener));
	}

	/**
	 * progressBar must be non-null; refreshItemView passes whatever its tag lookup found.
	 */
	public static void showProgress(ProgressBar progressBar) {

		progressBar.setVisibility(View.VISIBLE);

	}

	private static User buildQqUser(Map<String, Object> user) {
		User userModel = new User();
		userModel.setAccessToken((String) user.get("access_token"));
		userModel.setScreenName((String) user.get("screen_name"));
		userModel.setIco((String) user.get("profile_image_url"));
		userModel.setUid((String) user.get("uid"));
		userModel.setUserSource(3);
		userModel.setGender("男".equals(user.get("gender")) ? 1 : 0);// 0:女 1:男
		userModel.setCreateDt(System.currentTimeMillis());
		userModel.setType(1);
		return userModel;
	}

	/**
	 * Inserts a Subscribe row built from the channel only when none with the same type and
	 * bussinessId exists, so repeated calls create no duplicates.
	 */
	static void saveSubscription(KJDB db, Channel channel, int operation) {
		Subscribe subscribe = new Subscribe();
		subscribe.setType(channel.getType());
		subscribe.setBussinessId(channel.getCid());
		subscribe.setName(channel.getCidName());
		subscribe.setImg(channel.getImg());
		subscribe.setMemo(channel.getSubscribe());
		subscribe.setCreateTime(new Date().getTime());
		List<Subscribe> list = db
				.findAllByWhere(Subscribe.class, "type=" + channel.getType() + " and bussinessId="
						+ channel.getCid());

		if (list == null || list.size() == 0) {
			db.save(subscribe);
		}
	}
	/**
	 * For any other operation, the first matching row is written back as read; with no match
	 * nothing changes.
	 */
	static void updateSubscription(KJDB db, Integer channelId, int type, int operation) {
		if (operation == 1) {// 取消

			db.deleteByWhere(Subscribe.class, "type=" + type + " and bussinessId=" + channelId);
		} else {
			List<Subscribe> list = db
					.findAllByWhere(Subscribe.class, "type=" + type + " and bussinessId=" + channelId);
			if (list != null && list.size() > 0) {
				db.update(list.get(0));
			}
		}

	}

	/**
	 * A null list is ignored. Each channel goes through saveSubscription, so channels already
	 * stored are skipped.
	 */
	public static void subscribeAll(KJDB db, List<Channel> carousels) {
		if (carousels != null) {
			for (Channel channel : carousels) {
				saveSubscription(db, channel, 1);
			}
		}
	}

	/**
	 * Uses GONE rather than INVISIBLE, so the bar also gives up its space in the row.
	 */
	public static void hideProgress(ProgressBar progressBar) {

		progressBar.setVisibility(View.GONE);

	}

	/**
	 * Mirror of subscribeChannel that sends optType 0 and takes the channel id and type directly.
	 * UnsubscribeCallBack handles the reply.
	 */
	public static void unsubscribeChannel(KJDB db, Integer channelId, Integer type, int retryCount, FavoriteListener listener) {

		KJHttp http = new KJHttp();
		HashMap<String, String> params = new HashMap<>();
		params.put("channelId", channelId + "");
		params.put("type", type + "");
		params.put("optType", "0");
		http.urlPost("http://api.videoapp.example/vk_app_api/videoURI", ApiSigner.buildParams(params, ApiSigner.SUBSCRIBE_METHOD, "0"),
				new UnsubscribeCallBack(retryCount, db, channelId, type, listener));
	}


	/**
	 * Returns true for any activity, so this check never blocks a download.
	 */
	public static boolean canDownload(Activity activity) {
		return true;
	}
}
