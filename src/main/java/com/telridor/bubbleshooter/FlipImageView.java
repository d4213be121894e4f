/*
 * Holds a front and a back drawable and shows whichever one the flip flag selects. Each setter
 * stores its drawable but puts it on screen only when that face is showing. toggleFlip inverts the
 * flag and displays the other face.
 */
package com.telridor.bubbleshooter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view with a front and a back drawable; toggleFlip turns it to the other face.
 */
public class FlipImageView extends ImageView
{
	private Drawable drawable;
	private Drawable flippedDrawable;
	private boolean isFlipped = false;

	public FlipImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The front face starts as the drawable from the layout attributes, so a view never given
		// setDrawable flips back to its declared image.
		drawable = getDrawable();
	}

	public void setDrawable(Drawable drawable)
	{
		this.drawable = drawable;
		if (!isFlipped)
			setImageDrawable(drawable);
	}

	public void setFlippedDrawable(Drawable flippedDrawable)
	{
		this.flippedDrawable = flippedDrawable;
		if (isFlipped)
			setImageDrawable(flippedDrawable);
	}

	public boolean isFlipped()
	{
		return isFlipped;
	}

	public void toggleFlip()
	{
		isFlipped = !isFlipped;
		// If no back drawable was ever set, flipping shows null, which clears the image.
		setImageDrawable(isFlipped ? flippedDrawable : drawable);
	}
}
