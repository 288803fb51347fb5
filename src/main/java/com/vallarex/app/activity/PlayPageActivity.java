/*
 * Runs a video play page that combines a player, a scrolling play list and like/dislike tabs for
 * the current video. onCreate calls its setup steps in a fixed order: it reads the user id, then
 * the intent extras, then creates the player, then the list views, then the like views, because
 * each later step reads fields the earlier ones set. The videoflow and push play types arrive with
 * only a video id and fetch their list from the server. Every other type arrives with a ready list
 * and a start position. The like tabs read a locally stored vote per user and item, show counts
 * from the list, and post votes and count requests to the API.
 */
package com.vallarex.app.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.adapter.VideoListAdapter;
import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.OnChangeListener;
import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.app.framework.util.NumberFormatUtils;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.player.PlayerContainer;
import com.vallarex.app.player.bootstrap.PlayerFactory;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.PlayerListHeader;
import com.vallarex.app.video.VideoListLoader;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.dao.UserVideoLikeDao;
import com.vallarex.service.store.db.User;
import com.vallarex.service.store.db.UserVideoLike;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.http.KJHttp;

/**
 * 视频播放页面
 *
 */
public class PlayPageActivity extends BaseActivity {

	/**
	 * Created in initPlayer and handed to PlayerFactory.createPlayer together with videoActions.
	 */
	private PlayerExitListener playStateListener;

	private PlayPageActionListener videoActions;

	TextView dislikeMessage;

	TextView likeMessage;

	ImageView likeImage,dislikeImage;

	/**
	 * Local store of the user's votes, looked up and saved by userId plus item id.
	 */
	UserVideoLikeDao likeDao;
	
	/**
	 * 播放列表
	 */
	ArrayList<Video> playList;

	/**
	 * 当前视频播放位置
	 */
	Integer position;
	/**
	 * 当前搜索页码
	 */
	Integer page;
	/**
	 * 搜索关键字或者标签搜索关键字
	 */
	String key;
	/**
	 * 分类Id
	 */
	private Integer categoryId;
	/**
	 * 频道类型
	 */
	private Integer type;

	private Integer ofType;

	/**
	 * 排行类型
	 */
	private Integer rankingType;
	/** 推送视频id */
	private Integer videoId;
	private Integer channelId;
	/**
	 * 当前频道
	 */
	private Channel channel;
	/**
	 * 来源页面
	 */
	String referPage;
	/**
	 * 播放类型
	 */
	AppEnum.PlayType playType;

	/**
	 * 播放组件
	 */
	PlayerContainer player;
	/** 播放列表 */
	CustomListView playListView;
	/**
	 * 列表适配器
	 */
	VideoListAdapter listAdapter;
	/**
	 * 界面消息处理者
	 */
	Handler handler = new PlayPageHandler(this);

	DownloadManager downloadManager;

	OnChangeListener downloadListener;
	/**
	 * 下方tab区域
	 */
	RelativeLayout tabsLayout;

    /**
     * Stays 0 when there is no current user or that user has no id, so local votes are then stored
     * under 0.
     */
    Long userId=new Long(0);

	/**
	 * Vote for the current video: -1 when none is recorded, otherwise the stored UserVideoLike
	 * type (1 draws the like icon pressed, 0 the dislike icon). updateLikeState saves and posts
	 * whatever value this holds, so it must be set before that call.
	 */
	int likeType=-1;

	/**反馈图标视图*/
	private ImageView feedbackView;
    /**反馈布局*/
    RelativeLayout feedbackLayout;

    TextView messageView;

	/**
	 * Must run after readIntentExtras and initViews: loadLikeState reads playType, playList and
	 * position and uses likeDao, which is created here just before it.
	 */
	private void initLikeViews() {
		likeImage=(ImageView)findViewById(R.id.tab_like_image);
		dislikeImage=(ImageView)findViewById(R.id.tab_dislike_image);
		likeMessage=(TextView)findViewById(R.id.like_message);
		dislikeMessage=(TextView)findViewById(R.id.dislike_message);
		likeDao=new UserVideoLikeDao(this);
		//判断当前用户这个视频是否支持过


		loadLikeState();
		//更新视频顶、踩数据
	}

	/**
	 * Asks the server for the item's counts, sending method "vk.app.videoLike" and app id "1"
	 * through ApiSigner.buildParams; the reply is handled by LikeCountCallback.
	 */
	private void postVideoLike(Long itemId) {
		KJHttp kjh = new KJHttp();
		String apiMethod = "vk.app.videoLike";
		String appId = "1";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("itemId", "" + itemId);
		kjh.urlPost("https://api.videoservice.example/vk_app_api/userURI", ApiSigner.buildParams(params, apiMethod, appId), new LikeCountCallback(this));
	}


	/**
	 * Posts the user's vote for the item; PlayPageLikeCallback receives the same type so the reply
	 * can be matched to the vote sent.
	 */
	private void postVideoLikeType(final Long itemId, final Integer type) {
		KJHttp kjh = new KJHttp();
		String apiMethod = "vk.app.user.videoLike";
		String appId = "1";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("itemId", "" + itemId);
		params.put("type", "" + type);
		kjh.urlPost("https://api.videoservice.example/vk_app_api/userURI", ApiSigner.buildParams(params, apiMethod, appId), new PlayPageLikeCallback(this, type));
	}

	/**
	 * Adds one to the count shown on screen rather than to the model's count, e.g. text "12"
	 * becomes 13. The matching Video in playList is incremented as well, so a later loadLikeState
	 * shows the same number.
	 */
	void updateLikeState(boolean islike) {
		if(islike) {
			likeImage.setImageResource(R.drawable.player_like_pressed);
			String oldNum = likeMessage.getText().toString();
			likeMessage.setText(NumberFormatUtils.formatCount(Integer.parseInt(oldNum) + 1));
			playList.get(position).setLike(playList.get(position).getLike() + 1);
		}else{
			dislikeImage.setImageResource(R.drawable.player_dislike_pressed);
			String oldNum=dislikeMessage.getText().toString();
			dislikeMessage.setText(NumberFormatUtils.formatCount(Integer.parseInt(oldNum) + 1));
			playList.get(position).setDislike(playList.get(position).getDislike()+1);
		}
		// Saved and posted only after the screen is updated, so the tab reacts even if the request
		// fails.
		likeDao.saveUserVideoLike(userId,playList.get(position).getItemId(),likeType);
		postVideoLikeType(playList.get(position).getItemId(), likeType);

	}

	/**
	 * 加载视频顶、踩状态
	 */
	final void loadLikeState(){
		// Icons and likeType are reset before any early return, so a page that skips the lookup
		// never keeps the previous video's vote.
		likeImage.setImageResource(R.drawable.player_like_normal);
		dislikeImage.setImageResource(R.drawable.player_dislike_normal);
		likeType=-1;
		// These two types start with no list from the intent, so there are no counts or item id to
		// show yet.
		if(this.playType==AppEnum.PlayType.videoflow||this.playType==AppEnum.PlayType.push){
			return;
		}
		// position indexes into playList, so this guard covers both a null list and an empty one.
		if(playList!=null&&playList.size()>0) {
			likeMessage.setText(NumberFormatUtils.formatCount(playList.get(position).getLike()));
			dislikeMessage.setText(NumberFormatUtils.formatCount(playList.get(position).getDislike()));
			// A null result keeps likeType at -1 and both icons in their normal state.
			UserVideoLike userVideoLike = likeDao.findUserVideoLike(userId, playList.get(position).getItemId());
			if (userVideoLike != null) {
				likeType = userVideoLike.getType();
				if (userVideoLike.getType() == 1) {
					likeImage.setImageResource(R.drawable.player_like_pressed);
				} else if(userVideoLike.getType()==0){
					dislikeImage.setImageResource(R.drawable.player_dislike_pressed);
				}
			}
			// Requests fresh counts from the server after the locally known counts have been
			// drawn.
			postVideoLike(playList.get(position).getItemId());
		}
	}
	
	/**
	 * 设置内容部分可见
	 */
	private void setContentVisible(boolean status) {
		// true shows the list and tabs and hides the reload area; false does the reverse. The
		// loading layer is hidden in both cases.
		findViewById(R.id.play_list).setVisibility(
				status ? View.VISIBLE : View.GONE);
		findViewById(R.id.playpage_tabs).setVisibility(
				status ? View.VISIBLE : View.GONE);
		findViewById(R.id.reload_layout).setVisibility(
				status ? View.GONE : View.VISIBLE);
		findViewById(R.id.loading_layout).setVisibility(View.GONE);
	}
	
	
	/**
	 * 构造页面参数Map
	 */
	final Map<String, Object> buildPageParams() {
		// Bundles playType and referPage under the keys "playType" and "referpage".
		Map<String, Object> params = new HashMap<String, Object>();
		// 添加播放类型
		params.put("playType", this.playType);
		// 添加来源页面
		params.put("referpage", this.referPage);
		return params;
	}

	/**
	 * The listeners are built first because createPlayer takes them. Only the push type sets up
	 * screen metrics and the player factory again before the player is created.
	 */
	private void initPlayer() {
		//只有在被推送时才会重置播放器
		if(playType==AppEnum.PlayType.push) {
			ScreenUtils.initScreenMetrics(VallarexApp.getInstance());
			PlayerFactory.initPlayer();
		}

		playStateListener = new PlayerExitListener(this,this,this.playType);
		videoActions = new PlayPageActionListener(this);
		player = PlayerFactory.createPlayer(this, playStateListener,videoActions);
	}

	/**
	 * Clears any existing list first. For videoflow and push it reads only videoId, channelId and
	 * referpage, sets page to 1 and position to 0, and returns. Every other field then stays as it
	 * was.
	 */
	private void readIntentExtras(){
		Intent intent = getIntent();
		if(playList!=null){
			playList.clear();
		}
		playType = (AppEnum.PlayType) intent.getSerializableExtra("playType");
		if(playType==AppEnum.PlayType.videoflow||playType==AppEnum.PlayType.push) {
			videoId = (Integer) intent.getSerializableExtra("videoId");
			channelId = (Integer) intent.getSerializableExtra("channelId");
			referPage = (String) intent.getSerializableExtra("referpage");
			//初始化其他参数
			page = 1;
			position = 0;
			return;
		}
		// 读取参数
		playList = (ArrayList<Video>) intent.getSerializableExtra("playList");

		position = (Integer) intent.getSerializableExtra("position");
		referPage = (String) intent.getSerializableExtra("referpage");
		ofType = (Integer) intent.getSerializableExtra("oftype");
		categoryId = (Integer) intent.getSerializableExtra("categoryId");
		type = (Integer) intent.getSerializableExtra("type");
		key= (String) intent.getSerializableExtra("key");
		rankingType = (Integer) intent.getSerializableExtra("rankingType");
		if(intent.getSerializableExtra("page")!=null){
			// The extra holds the last page already loaded, so the next request asks for the one
			// after it: an extra of 3 loads page 4, and a missing extra starts at 1.
			page = (Integer) intent.getSerializableExtra("page")+1;
		}else {
			page = 1;
		}
		channel = (Channel) intent.getSerializableExtra("channel");

		//将频道信息放到视频列表数据中
		if(playList!=null) {
			// Gives the page's channel to each non-null video that has none; videos with their own
			// channel keep it.
			for(Video video: playList){
				if(video!=null){
					if(video.getChannel()==null){
						if(channel!=null){
							video.setChannel(channel);
						}
					}
				}
			}
		}
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		tabsLayout = (RelativeLayout) findViewById(R.id.playpage_tabs);

        feedbackView=(ImageView)findViewById(R.id.feedback);
        // Alpha 150 out of 255 makes the feedback icon's background partly transparent.
        feedbackView.getBackground().setAlpha(150);
        feedbackLayout=(RelativeLayout)findViewById(R.id.feedback_layout);
        feedbackLayout.setOnClickListener(new FeedbackClickListener(this));

		// 配置播放列表
		playListView = (CustomListView) findViewById(R.id.play_list);
		PlayerListHeader playHeaderView=new PlayerListHeader(this,playListView.getHandler(),channel,playType);
		if(playHeaderView!=null&&"100".equals(VallarexApp.appId)){
			playListView.initViews(this, playHeaderView);
		}else{
			playListView.initViews(this, playHeaderView);
		}

		playListView.setFocusable(false);
		//离线、收藏、观看历史、推送下隐藏列表底部
		if(playType!=AppEnum.PlayType.offline&&playType!=AppEnum.PlayType.saved
                &&playType!=AppEnum.PlayType.watch&&playType!=AppEnum.PlayType.push){
		}else{
			// Reached only for the offline, saved, watch and push types; the empty branch above
			// leaves the footer visible for all other types.
			playListView.getFooterView().setVisibility(View.INVISIBLE);
		}
		// Loading more at the bottom is on and pull-to-refresh is off; PlayPageRefreshListener
		// handles the load-more event.
		playListView.setPullLoadEnable(true);
		playListView.setPullRefreshEnable(false);
		playListView.setDividerHeight(0);
		playListView.setDivider(null);
		// Fills the list before the refresh and scroll listeners are attached.
		loadList();
		playListView
				.setOnRefreshListener(new PlayPageRefreshListener(this));
		playListView.setOnScrollListener(new PlayListScrollListener(this));

		findViewById(R.id.tab_share_title).setOnClickListener(new VideoActionClickListener(this));
		findViewById(R.id.like_layout).setOnClickListener(new LikeClickListener(this));
		findViewById(R.id.dislike_layout).setOnClickListener(new DislikeClickListener(this));
		findViewById(R.id.playpage_tabs).setOnClickListener(new NoOpPlayPageClickListener(this));

		findViewById(R.id.reload_logo).setOnClickListener(new PlayPageReloadListener(this));
	}

	
	/**
	 * 显示加载界面
	 */
	final void showLoading() {
		findViewById(R.id.reload_layout).setVisibility(View.GONE);
		findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
	}

	/**
	 * videoflow and push always fetch from the server. Other types show the list passed in,
	 * scrolled to position. If that list is null or empty, nothing is shown and no request is made
	 * here.
	 */
	final void loadList() {
		if(this.playType == AppEnum.PlayType.videoflow ||this.playType==AppEnum.PlayType.push){
			this.loadData();
			return;
		}
		if (playList != null && playList.size() > 0) {
			listAdapter = new VideoListAdapter(this,
					playListView, playList,this.playType,handler,position);
			playListView.setAdapter(listAdapter);
			playListView.setSelection(position);
			listAdapter.notifyDataSetChanged();
			setContentVisible(true);
		}
	}

	/**
	 * Picks the request from playType. The rankingList type is skipped when no rankingType was
	 * passed. Types with no branch (such as offline, saved and watch) send no request.
	 */
	final void loadData() {
		if (this.playType == AppEnum.PlayType.search) {
			loadSearch();
		}else if(this.playType == AppEnum.PlayType.recommend){
			loadRecommend();
		}else if(this.playType==AppEnum.PlayType.channel) {
			loadChannel();
		}else if(this.playType==AppEnum.PlayType.category||this.playType==AppEnum.PlayType.home) {
			loadCategory();
		}else if(this.playType==AppEnum.PlayType.videoflow||this.playType==AppEnum.PlayType.push) {
			loadVideoFlow();
		}else if(this.playType==AppEnum.PlayType.rankingList) {
			//页面类型为加载排行
			if(rankingType!=null) {
				loadRanking();
			}
		}
	}

	/**
	 * 加载搜索结果
	 */
	private void loadSearch() {
		// Sends the search key and the next page; results go to VideoListCallback like every
		// loader here.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key",key);
		params.put("page", "" + page);
		VideoListLoader.getInstance().loadVideoList("vk.app.new.search", params, playListView, new VideoListCallback(this));
	}
	
	/**
	 * 加载视频流推送
	 */
	private void loadVideoFlow() {
		HashMap<String, String> params = new HashMap<String, String>();
		// videoflow and push need the videoId extra; channelId is added only when present.
		params.put("videoId", videoId.toString());
		if(channelId!=null) {
			params.put("channelId", channelId.toString());
		}
		params.put("page", "" + page);
		VideoListLoader.getInstance().loadVideoList(ApiSigner.API_VIDEO_FLOW, params, playListView, new VideoListCallback(this));
	}
	
	/**
	 * 加载猜你喜欢
	 */
	private void loadRecommend() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The recommend request asks for 6 items and sends no page number.
		params.put("size","6");
		VideoListLoader.getInstance().loadVideoList(ApiSigner.RECOMMEND_METHOD, params, playListView, new VideoListCallback(this));
	}

	/**
	 * 加载频道视频列表
	 */
	private void loadChannel() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The channel type needs the channel extra, because its id is read here.
		params.put("channelId", "" + channel.getCid());
		params.put("type", ""+type);
		params.put("page", "" + page);

		VideoListLoader.getInstance().loadVideoList(ApiSigner.CHANNEL_VIDEO_LIST, params, playListView, new VideoListCallback(this));
	}

	/**
	 * 请求分类视频列表
	 */
	private void loadCategory() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Category and home lists are requested 6 at a time, starting at the page worked out in
		// readIntentExtras.
		params.put("categoryId", ""+categoryId);
		params.put("size","6");
		params.put("page", "" + page);

		VideoListLoader.getInstance().loadVideoList(ApiSigner.API_CATEGORY, params, playListView, new VideoListCallback(this));
	}
	
	/**
	 * 加载排行列表
	 */
	private void loadRanking(){
		// rankingType is non-null here because loadData checks it before calling.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "" + rankingType);
		params.put("size", "6");
		params.put("page", "" + page);

		VideoListLoader.getInstance().loadVideoList(ApiSigner.RANKING_METHOD, params, playListView, new VideoListCallback(this));
	}


	/** 退出页面 */
	@Override
	public void finish() {
		// Returns RESULT_OK with an empty Intent to the caller. Any exception is logged through
		// EventLogger with a "PlayActivity|finish|" prefix instead of being thrown.
		try {
			Intent data = new Intent();
			setResult(RESULT_OK, data);
			super.finish();
		}catch(Exception e){
			EventLogger.logSearch("PlayActivity|finish|" + e.getLocalizedMessage());
		}

	}
	
	@Override
	public void onBackPressed() {
		// A pushed video first opens NewMainActivity, so leaving it lands on the main screen
		// instead of just closing the page.
		if(this.playType==AppEnum.PlayType.push){
			//跳转首页
			Intent intent = new Intent(PlayPageActivity.this, NewMainActivity.class);
			startActivity(intent);
			finish();
		}else{
			finish();
		}
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// When the "isxuanzhuan" setting (default true) is false, each rotation is undone
		// according to the player's play mode. Portrait with mode 0 is locked back to landscape,
		// and landscape with mode 1 back to portrait. Any other case keeps the new orientation.
		try  {
			super.onConfigurationChanged(newConfig);
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			//切换竖屏
			if (player != null && player.getPlayHelper() != null && player.getPlayHelper().getPlayFragment() != null) {
				//设置不允许旋转时，按播放器的方向状态重新锁定屏幕
				if (player.getPlayHelper().getPlayFragment().getPlayMode() == 0
						&& !VallarexApp.getInstance().getSharedPreferences("setting", MODE_PRIVATE).getBoolean("isxuanzhuan",true)) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}

		} else {
			//切换横屏
			if (player != null && player.getPlayHelper() != null && player.getPlayHelper().getPlayFragment() != null) {
				//设置不允许旋转时，按播放器的方向状态重新锁定屏幕
				if (player.getPlayHelper().getPlayFragment().getPlayMode() == 1
						&& !VallarexApp.getInstance().getSharedPreferences("setting", MODE_PRIVATE).getBoolean("isxuanzhuan",true)) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
		}
			
		} catch(Exception e) {
			EventLogger.logSearch("PlayActivity|onConfigurationChanged|" + e.getLocalizedMessage());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playerpage_activity);
		// userId stays 0 unless a current user with an id exists.
		User user = VallarexApp.getCurrentUser();
		if(user!=null && user.getUserid()!=null){
			this.userId = user.getUserid();
		}
		readIntentExtras();
		initPlayer();
		initViews();

		initLikeViews();

		downloadManager = DownloadManager.getInstance();

		// ListenerSetupRunnable runs 500 ms later and PlayPageHandler gets message 1000 after 150
		// ms. The message is skipped for videoflow and push, whose list comes from a request.
		handler.postDelayed(new ListenerSetupRunnable(this), 500);
		if(this.playType!=AppEnum.PlayType.videoflow&&this.playType!=AppEnum.PlayType.push) {
			handler.sendEmptyMessageDelayed(1000, 150);
		}
	}

	@Override
	protected void onDestroy(){
		// Closes the player and removes the download listener only when each exists. Failures are
		// logged so that super.onDestroy is skipped rather than crashing.
		try{
			if(player!=null){
				player.onClose();
			}

			if(downloadManager!=null && downloadListener!=null){
				downloadManager.removeOnChangeListener(downloadListener);
			}
			super.onDestroy();
		}catch(Exception e){
			EventLogger.logSearch("PlayActivity|onDestroy|" + e.getLocalizedMessage());
		}

	}

}
