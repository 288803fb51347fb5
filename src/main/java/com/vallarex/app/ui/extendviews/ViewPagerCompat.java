/*
 * A ViewPager that can be locked so the user cannot page it. While it is locked, touch
 * interception and arrow-key scrolling are refused, and setViewTouchMode keeps a fake drag open.
 * Exceptions from the base touch handling are caught and reported as not handled.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ViewPagerCompat extends ViewPager{ 
  
    private boolean viewTouchLocked = false;
  
    public ViewPagerCompat(Context context, AttributeSet attrs) { 
        super(context, attrs); 
    } 
  
    @Override 
    public boolean arrowScroll(int direction) { 
        if (viewTouchLocked){ 
               return false; 
        } 
        // Only left and right arrow scrolling is passed on; any other direction is refused.
        switch (direction){ 
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT: 
                   return super.arrowScroll(direction); 
            default: 
                return false; 
               } 
    } 
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
    	boolean touchEvent = false;
        try{ 
            if (!viewTouchLocked){ 
            	touchEvent = super.onInterceptTouchEvent(event); 
            } 
        	}catch(IllegalArgumentException e){
	            e.printStackTrace(); 
	        } 
	        return touchEvent; 
    	} 
  
    @Override 
    public boolean onTouchEvent(MotionEvent event){ 
	    	boolean touchEvent = false;
	    	try{ 
	            // Not gated by the lock: touches delivered to the pager itself are still handled.
	            touchEvent = super.onTouchEvent(event); 
	    	} catch (Exception e) {
	    		
	    	}
	        return touchEvent; 
    	} 
    
  
    /** 
     * Set the locked view mode ON/OFF 
     * 
     * @param viewTouchMode boolean state of the view lock mode 
     */ 
    public void setViewTouchMode(boolean viewTouchMode){ 
        // The isFakeDragging checks keep begin and end calls paired, so locking twice does not
        // start a second drag.
        if (viewTouchMode && !isFakeDragging()){ 
               beginFakeDrag(); 
        } else if (!viewTouchMode && isFakeDragging()){ 
               endFakeDrag(); 
           } 
        this.viewTouchLocked = viewTouchMode; 
    } 
}
