/*
 * Small replacement of KJFrameForAndroid 1.x's ui.widget.RoundImageView, written for this app's
 * callers: an ImageView drawn as a circle (diameter = the smaller side), with an optional ring.
 */
package org.kymjs.aframe.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

	private int borderThickness;
	private int borderInsideColor;
	private final Path circle = new Path();
	private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBorderThickness(int borderThickness) {
		this.borderThickness = borderThickness;
		invalidate();
	}

	public void setBorderInsideColor(int borderInsideColor) {
		this.borderInsideColor = borderInsideColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		circle.reset();
		circle.addCircle(cx, cy, radius - borderThickness, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(circle);
		super.onDraw(canvas);
		canvas.restore();
		if (borderThickness > 0) {
			ring.setStyle(Paint.Style.STROKE);
			ring.setStrokeWidth(borderThickness);
			ring.setColor(borderInsideColor);
			canvas.drawCircle(cx, cy, radius - borderThickness / 2f, ring);
		}
	}
}
