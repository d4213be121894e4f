/*
 * Draws a filled circle that grows from its center in 100 equal steps up to radius. The caller
 * calls advance and draw each frame and stops once done is set.
 */
package com.telridor.bubbleshooter;

import android.graphics.Canvas;
import android.graphics.Paint;

public class EndGameAnimation
{
	float radius;
	float centerx;
	float centery;
	int circleCount = 100;
	float step = 0;
	float current;
	Paint paint;
	public boolean done = false;

	public EndGameAnimation(float radius, float centerx, float centery, Paint paint)
	{
		this.radius = radius;
		this.centerx = centerx;
		this.centery = centery;
		// For example, radius 50 gives step 0.5. current starts at 0.5 and reaches 50 after 99
		// advances.
		this.step = radius / circleCount;
		this.current = step;
		this.paint = paint;
	}

	public void advance()
	{
		current += step;

		if (current >= radius)
		{
			done = true;
		}
	}

	public void draw(Canvas canvas)
	{
		canvas.drawCircle(centerx, centery, current, paint);
	}
}
