/*
 * Feedback screen that lists the user's earlier questions and posts new feedback. The question
 * list is fetched when the view is built and again on each resume, and QuestionListCallback either
 * fills the list or shows the empty state. SendClickListener checks the input and calls
 * submitFeedback. On a 200 answer, FeedbackSubmitCallback sends message 0 to FeedbackHandler,
 * which puts the new question at the top and clears the input.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.vallarex.app.adapter.FeedbackAdapter;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.db.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.http.KJHttp;

/**
 *
 * 意见反馈页面
 */
@SuppressLint("ValidFragment")
public class FeedbackFragment extends BaseFragment {

	CustomListView listView;
	/**
	 * Replaced as a whole by QuestionListCallback, and possibly with null; FeedbackHandler
	 * recreates it in that case and puts new questions at index 0.
	 */
	ArrayList<Question> questions  = new ArrayList<Question>();
 	
	EditText suggestionInput;
	private Button sendButton;
	FeedbackAdapter adapter;

    /**
     * Receives message 0 once a submission is accepted; it reads suggestionInput, so the text must
     * still be there when the message arrives.
     */
    Handler handler = new FeedbackHandler(this);
	
    private View rootView;
    
	private void setupList(View rootView) {
		
		listView = (CustomListView) rootView.findViewById(R.id.feedback_list);
		
		listView.initViews(getActivity(), null);
		
		// 设置列表不需要获得焦点
		listView.setFocusable(false);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

		// 设置分割线高度
		listView.setDividerHeight(0);
		listView.setDivider(null);

		// Together with onResume, this means the list is requested twice when the fragment is
		// first shown.
		loadQuestions();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    rootView = inflater.inflate(R.layout.feedback_fragment, null);
	    setupList(rootView);
	    suggestionInput = (EditText) rootView.findViewById(R.id.et_sugestion);
	    sendButton = (Button) rootView.findViewById(R.id.bt_send);
	    sendButton.setOnClickListener(new SendClickListener(this));
	    return rootView;
	}
	
	/**
	 * 显示和隐藏空状态
	 */
	void showEmptyState(boolean show){
		if (show){
			ImageView logo = (ImageView) rootView.findViewById(R.id.empty_logo);
			logo.setImageResource(R.drawable.feedback);
		}
		// The empty layout and the list are switched in opposite directions, so exactly one of
		// them is visible after each call.
		rootView.findViewById(R.id.empty_layout).setVisibility(show ? View.VISIBLE : View.GONE);
		rootView.findViewById(R.id.feedback_list).setVisibility(show ? View.GONE : View.VISIBLE);
	}

	/**
	 * 提交反馈信息
	 * @param content 反馈的内容
	 */
	final void submitFeedback(String content){
		KJHttp http = new KJHttp();
		Map<String,String> params = new HashMap<String,String>();
		params.put("content", content);
		// The content is the only parameter; ApiSigner.buildParams wraps it with the method name
		// and flag before the post.
		http.urlPost("http://api.videoapp.example/vk_app_api/resourcesURI", ApiSigner.buildParams(params, "vk.app.feedback", "0"), new FeedbackSubmitCallback(this));
	}


	private void loadQuestions(){
		
		KJHttp http = new KJHttp();
		
		Map<String,String> params = new HashMap<String,String>();
		
		// No parameters of its own are sent; the request is made up only of what
		// ApiSigner.buildParams adds for the list method.
		http.urlPost("http://api.videoapp.example/vk_app_api/resourcesURI", ApiSigner.buildParams(params, "vk.app.feedbackList", "1"), new QuestionListCallback(this));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on each resume picks up answers that arrived while the screen was in the
		// background.
		loadQuestions();
	}
}
