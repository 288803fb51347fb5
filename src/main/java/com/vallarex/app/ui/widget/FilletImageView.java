/*
 * An ImageView that, when the corner radius is positive, clips the canvas to a rounded rectangle
 * of the view's bounds before ImageView draws its content; with radius 0 it draws like a plain
 * ImageView.
 */
package com.vallarex.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片控件: draws its content clipped to a rounded rectangle.
 */
public class FilletImageView extends ImageView {

	/**
	 * Zero by default, which turns clipping off.
	 */
	private int cornerRadius = 0;
	/**
	 * Reused on every draw instead of being allocated each time.
	 */
	private final Path clipPath = new Path();
	private final RectF clipRect = new RectF();

	public FilletImageView(Context context) {
		super(context);
	}

	public FilletImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置圆角半径
	 * @param cornerRadius int radius in pixels
	 */
	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
		// Triggers a redraw so the new radius takes effect at once.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (cornerRadius > 0) {
			clipPath.reset();
			// The full view bounds including padding, so the rounding follows the view's outer
			// corners.
			clipRect.set(0, 0, getWidth(), getHeight());
			clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
			canvas.clipPath(clipPath);
		}
		super.onDraw(canvas);
	}
}
