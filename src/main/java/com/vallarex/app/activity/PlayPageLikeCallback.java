/*
 * Handles the server reply to a like or dislike request on the play page. The reply is parsed, and
 * feedback appears only when the result is non-null with response code 200. A likeFlag of 1
 * animates tv_one with like_anim; any other value animates tv_subtract_one with dislike_anim. The
 * shown view is stored in the activity's messageView, and a hide task posted one second later sets
 * it to GONE. Failures change nothing on screen.
 */
package com.vallarex.app.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.general.R;

class PlayPageLikeCallback extends JsonResponseCallback {

	final PlayPageActivity activity; 
	final Integer likeFlag;
	
	PlayPageLikeCallback(PlayPageActivity context,Integer likeFlag){
		activity=context;
		this.likeFlag=likeFlag;
	}
	
	
	@Override
	public void handleResponse(String arg0) {
		ResultModel result = ResultParser.parseResult(arg0);
		 
			if(result!=null&&result.getRespcode()==200){
			
			// likeFlag is unboxed here, so it must not be null.
			if(likeFlag==1){
				
				Animation anim=AnimationUtils.loadAnimation(activity, R.anim.like_anim);
		    	// messageView holds the view shown last; each hide task hides its own view.
		    	activity.messageView=(TextView)activity.findViewById(R.id.tv_one);
		    	activity.messageView.setVisibility(View.VISIBLE);
		        
		        //展示点赞动画效果
				activity.messageView.startAnimation(anim);
				new Handler().postDelayed(new PlayPageLikeHideTask(this), 1000);						
			}else{                			
				
				Animation anim=AnimationUtils.loadAnimation(activity, R.anim.dislike_anim);
		    	activity.messageView=(TextView)activity.findViewById(R.id.tv_subtract_one);
		    	activity.messageView.setVisibility(View.VISIBLE);
		        
		        //展示取消赞动画效果
				activity.messageView.startAnimation(anim);
				new Handler().postDelayed(new PlayPageDislikeHideTask(this), 1000);
			} 
		} 
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		 
	}

}
