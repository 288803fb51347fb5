/*
 * Runs a search page that swaps fragments in one frame: a suggestion page, a result page and a tip
 * page. pageState is a stack of which page is on top (0 suggestion, 1 result, 2 tip), and
 * onBackPressed pops it to decide whether to remove a fragment or close. A "key" extra in the
 * intent starts a search right away instead of showing suggestions. search can be called from the
 * activity or through SearchListener; it hides the keyboard, fills the input and adds a fresh
 * result fragment.
 */
package com.vallarex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.vallarex.app.fragment.SearchFragment;
import com.vallarex.app.fragment.SearchListener;
import com.vallarex.app.fragment.SearchResultFragment;
import com.vallarex.app.fragment.SearchTipFragment;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.video.LinkedStack;
import com.vallarex.general.R;

/**
 * 搜索页面
 *
 */
public class SearchActivity extends BaseActivity implements SearchListener {

	EditText searchEditText;
	
	SearchFragment suggestionFragment;
	
	SearchResultFragment resultFragment;
	
	SearchTipFragment tipFragment;
	/**
	 * 是否处于搜索中
	 */
	boolean searching = false;

	private Drawable clearIcon;

	boolean clearVisible;
	/**
	 * 当前页面状态：0显示建议框，1显示搜索页面
	 */
	LinkedStack<Integer> pageState=new LinkedStack<>();

	/**
	 * 初始加载页面状态
	 */
	private void loadInitialState() {
		// An empty or missing key shows the suggestion page and pushes 0. Otherwise it searches at
		// once, so suggestionFragment is never created.
		Intent intent = getIntent();
		String key = (String) intent.getSerializableExtra("key");
		String type = (String) intent.getSerializableExtra("type");
		if (key == null || "".equals(key)) {
			suggestionFragment = new SearchFragment();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.search_frame, suggestionFragment).commit();
			pageState.push(0);
		} else {
			search(key, type);
		}
	}

	private TextWatcher textWatcher = new SearchTextWatcher(this);

	@Override
	public void onBackPressed() {
		// State 0 closes the page. States 1 and 2 remove the result or tip fragment and reload the
		// suggestion history. Any other top value also closes the page.
		if (pageState.peek()!=null&&pageState.peek() == 0) {
			pageState.pop();
			finish();
		} else if(pageState.peek()!=null&&pageState.peek() == 1){
			getSupportFragmentManager().beginTransaction()
					.remove(resultFragment).commit();
			// Called without a null check: state 1 is reached from the suggestion page, where
			// suggestionFragment exists.
			suggestionFragment.loadHistory();
			pageState.pop();

		} else if(pageState.peek()!=null&&pageState.peek() == 2) {
			getSupportFragmentManager().beginTransaction()
					.remove(tipFragment).commit();
			// A search started from the intent key has no suggestion page.
			if(suggestionFragment!=null){
				suggestionFragment.loadHistory();
			}
			pageState.pop();
		}else{
			finish();
		}
	}

	/**
	 * 提交搜索
	 */
	final void submitSearch() {
		// 隐藏软键盘
		if(getCurrentFocus()!=null){
			// The keyboard is hidden only when a view has focus, since its window token is needed.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Empty input shows a toast and starts no search.
		if (searchEditText.getText().length() > 0) {
			search(searchEditText.getText().toString(),"search");
		} else {
			Toast.makeText(getApplicationContext(),
					"请输入关键字",
					Toast.LENGTH_LONG).show();
		}
	}
	
	private void initNavigation(){
		// Sizes the navigation area to the navigation bar height reported by ScreenUtils.
		findViewById(R.id.navigation).getLayoutParams().height = ScreenUtils.getNavigationBarHeight();
		findViewById(R.id.backImage).setOnClickListener(new SearchBackClickListener(this));
	}

	@Override
	public void search(String key,String type) {
		// Puts the key in the input with the cursor at its end. Any earlier result fragment is
		// removed before a new one is added, so this method leaves only one result fragment in the
		// frame.
		if(getCurrentFocus()!=null){
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
		searching = true;
		searchEditText.setText(key);
		searchEditText.setSelection(key.length());
		Bundle bundle = new Bundle();
		bundle.putString("key", key);
		bundle.putString("type",type);

		if(resultFragment!=null){
			getSupportFragmentManager().beginTransaction().remove(resultFragment).commit();
		}
		resultFragment = new SearchResultFragment();
		resultFragment.setArguments(bundle);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.addToBackStack(null);
		transaction.add(R.id.search_frame, resultFragment).commit();
		// A 1 is pushed only when the top is not already 1, so repeated searches do not stack
		// results. For example, [0] becomes [0,1] and stays [0,1] after another search.
		if(pageState.peek()!=null&&pageState.peek()!= 1){
			pageState.push(1);
		}
	}

	/**
	 * 显示或隐藏输入框右侧的清除图标
	 */
	protected void updateClearIcon(boolean visible) {
		// Only the right-hand slot changes; the left, top and bottom drawables are passed back
		// unchanged.
		Drawable x = null;
		if (visible) {
			x = clearIcon;
		}
		searchEditText.setCompoundDrawables(
				searchEditText.getCompoundDrawables()[0],
				searchEditText.getCompoundDrawables()[1], x,
				searchEditText.getCompoundDrawables()[3]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		initNavigation();
		searchEditText = (EditText) findViewById(R.id.et_search);
		// The input takes 70% of the screen width, e.g. 756 px on a 1080 px screen.
		searchEditText.getLayoutParams().width=Math.round(((float)0.7)*ScreenUtils.screenWidth);
		searchEditText.setCursorVisible(false);
		searchEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this));

		findViewById(R.id.iv_search).getLayoutParams().width = ScreenUtils
				.getIconSize();
		findViewById(R.id.iv_search).getLayoutParams().height = ScreenUtils
				.getIconSize();
		findViewById(R.id.iv_search).setOnClickListener(new SearchClickListener(this));
		searchEditText
				.setOnEditorActionListener(new SearchEditorActionListener(this));

		searchEditText.setOnTouchListener(new SearchClearTouchListener(this));

		searchEditText.addTextChangedListener(textWatcher);

		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.ic_delete);
		}
		// setCompoundDrawables draws using the drawable's own bounds, so these are set to its
		// intrinsic size first.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		updateClearIcon(false);
		
		// Runs last because search writes into searchEditText, which must already be set up.
		loadInitialState();
	}
}
