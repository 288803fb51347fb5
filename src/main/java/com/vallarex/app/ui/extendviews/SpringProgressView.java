/*
 * Draws a horizontal rounded progress bar whose filled length is currentCount divided by maxCount.
 * Call setMaxCount before setCurrentCount, because the current value is clamped to the maximum in
 * force when it is set. Only setCurrentCount triggers a redraw. onMeasure records the width and
 * height that onDraw uses.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.vallarex.general.R;

public class SpringProgressView extends View {

	private Paint paint;
	private float maxCount,currentCount;
	private int width,height;
	/**
	 * Fill colours; onDraw overwrites every entry with the navigation background colour before
	 * using them.
	 */
	private static final int[] barColors = new int[] { 0xffe54464, 0xffe54464, 0xffe54464 };

	public SpringProgressView(Context context) {
		super(context);
		init(context);
	}
	
	public SpringProgressView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init(context);
	}

	public SpringProgressView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		init(context);
	}
	
	private int dpToPx(int dp) {
		// Rounds half away from zero, e.g. 15 dp at density 2.0 gives (int)(30 + 0.5) = 30 pixels.
		return (int) (dp * getContext().getResources().getDisplayMetrics().density + (dp >= 0 ? 1: -1) * 0.5f);
	}
	
	private void init(Context context){
	    
	}
	
	public float getCurrentCount(){
		return currentCount;
	}
	
	public float getMaxCount(){
		return maxCount;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint=new Paint();
		paint.setAntiAlias(true);
		// Half the height makes the ends of the track fully round.
		int radius = height/2;
		paint.setColor(Color.rgb(71, 76, 80));
		//底
		RectF back = new RectF(0, 0 ,width , height);
		paint.setColor(Color.LTGRAY);
		canvas.drawRoundRect(new RectF(2, 2, width - 2, height - 2), radius, radius, paint);
		
		for (int i = 0; i < barColors.length; i++) {
			barColors[i] = getResources().getColor(R.color.navigation_bg);
		}
	        
		float ratio = currentCount / maxCount;
		LinearGradient linearGradient;
		// The fill is inset 3 pixels and its right edge scales with the ratio, e.g. width 203 at
		// half full ends at 100.
		RectF pro = new RectF(3, 3, (width - 3) * ratio, height - 3);
		// Up to one third full uses a single solid colour, and an empty bar is drawn transparent.
		if(ratio <= 1f/3){
			if(ratio != 0){
				paint.setColor(barColors[0]);
			}else{
				paint.setColor(Color.TRANSPARENT);
			}
		}else{
			// Above one third, the fill is a gradient over the first two colours, and above two
			// thirds over all three; e.g. ratio 0.5 gives two colours.
			int count = ratio <= 2f/3? 2: 3;
			int[] colors = new int[count];
			System.arraycopy(barColors, 0, colors, 0, count);
			float[] positions = new float[count];
			if(count == 2){
				positions[0] = 0;
				positions[1] = 1 - positions[0];
			}else{
				positions[0] = 0;
				positions[1] = maxCount / 3 / currentCount;
				positions[2] = 1 - positions[0] * 2;
			}
			positions[positions.length - 1] = 1;
			linearGradient = new LinearGradient(3, 3, ratio * (width - 3), height-3, colors, null, Shader.TileMode.MIRROR);
			paint.setShader(linearGradient);
		}
		canvas.drawRoundRect(pro, radius, height, paint); 
	}
	 
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		if(widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY){
			width = widthSize;
		}else{
			width = 0;
		}
		// Only an EXACTLY height is used as given; otherwise the bar is 15 dp tall.
		if(heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.UNSPECIFIED){
			height = heightSize;
		}else{
			height = dpToPx(15);
		}
		setMeasuredDimension(width, height);
	}

	public void setCurrentCount(float currentCount) {
	    // Clamped so the ratio never exceeds 1, e.g. 12 with a maximum of 10 stores 10.
	    this.currentCount = currentCount>maxCount?maxCount:currentCount;
	    invalidate();
	}

	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
	}
}
