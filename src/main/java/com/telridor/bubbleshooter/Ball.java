/*
 * Holds a ball's center, radius, type and the paint chosen from that type through Paints. Position
 * changes only along y: move and moveUp subtract from y, moving the ball up the screen. reinit
 * repeats the paint selection.
 */
package com.telridor.bubbleshooter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;

public class Ball
{
	PointF center;
	float radius;
	BallType ballType;
	Wheel wheel;
	Paint paint;
	Context context;

	Paint greenPaint;
	Paint blackPaint;
	Paint redPaint;

	public Ball(PointF center, Wheel wheel, BallType ballType, float radius)
	{
		this.center = center;
		this.wheel = wheel;
		this.radius = radius;
		this.ballType = ballType;

		this.initPaints();
	}

	public float getRadius()
	{
		return radius;
	}

	public void move(float y)
	{
		this.center.y -= y;
	}

	public void moveUp()
	{
		// Moves up three radii; for example, radius 10 gives 30.
		this.center.y -= 3 * radius;
	}

	public void setLocationY(float y)
	{
		this.center.y = y;
	}

	public void initPaints()
	{
		selectPaint();
	}

	private void selectPaint()
	{
		if (ballType == BallType.Black)
		{
			paint = Paints.blackPaint;
		}
		else if (ballType == BallType.Yellow)
		{
			paint = Paints.yellowPaint;
		}
		else if (ballType == BallType.Purple)
		{
			paint = Paints.purplePaint;
		}
		else if (ballType == BallType.Cherry)
		{
			paint = Paints.cherryPaint;
		}
		else if (ballType == BallType.Green)
		{
			paint = Paints.greenPaint;
		}
		else
		{
			paint = Paints.bluePaint;
		}
	}

	public void reinit()
	{
		selectPaint();
	}
}
