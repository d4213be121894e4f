/*
 * Holds one shared static Paint per ball color plus a translucent wheel paint, and maps a BallType
 * to its paint. initPaints must run before getBallPaint hands out non-null paints. Needles take
 * their paint from getBallPaint, so recoloring a ball only changes which shared paint it points
 * to.
 */
package com.telridor.bubbleshooter;

import android.graphics.Color;
import android.graphics.Paint;

public class Paints {
	private Paints() {
		initPaints();
	}

    static Paint blackPaint;
    static Paint yellowPaint;
    static Paint redPaint;
    static Paint bluePaint;
    static Paint greenPaint;
    static Paint cherryPaint;
    static Paint purplePaint;
    static Paint wheelPaint;


	
	/**
	 * Each paint starts with no flags, then gets antialiasing and dithering for smooth ball edges.
	 * Calling this again replaces the static fields, and objects that already hold the old paints
	 * keep them.
	 */
	public static void initPaints() {

        blackPaint = new Paint( 0 );
        blackPaint.setAntiAlias(true);
        blackPaint.setDither(true);
        blackPaint.setColor(Color.argb(255, 61, 76, 83) );

        yellowPaint = new Paint(0);
        yellowPaint.setAntiAlias( true );
        yellowPaint.setDither( true );
        yellowPaint.setColor( Color.argb(255, 253, 182, 50) );

        purplePaint = new Paint(0);
        purplePaint.setAntiAlias( true );
        purplePaint.setDither( true );
        purplePaint.setColor( Color.argb(255, 197, 105, 159) );

        redPaint = new Paint(0);
        redPaint.setAntiAlias( true );
        redPaint.setDither( true );
        redPaint.setColor( Color.argb(255, 230, 74, 69) );

        bluePaint = new Paint(0);
        bluePaint.setAntiAlias( true );
        bluePaint.setDither( true );
        bluePaint.setColor( Color.argb(255, 77, 179, 179) );

        greenPaint = new Paint(0);
        greenPaint.setAntiAlias( true );
        greenPaint.setDither( true );
        greenPaint.setColor( Color.argb(255, 123, 179, 26) );

        cherryPaint = new Paint(0);
        cherryPaint.setAntiAlias(true);
        cherryPaint.setDither(true);
        cherryPaint.setColor( Color.argb( 255, 227, 36, 117 ) );

        wheelPaint = new Paint(0);
        wheelPaint.setAntiAlias(true);
        wheelPaint.setDither(true);
        // An alpha of 30 of 255 (about 12% opacity) gives a faint tint of the cherry color.
        wheelPaint.setColor( Color.argb(30, 227, 36, 117) );
	}
	
	public static Paint getBallPaint( BallType ballType ) {
		// Any value not matched here, BallType.Blue or null included, falls through to bluePaint.
		return ballType == BallType.Black ? blackPaint : 
			ballType == BallType.Yellow ? yellowPaint :
            ballType == BallType.Purple ? purplePaint :
            ballType == BallType.Red ? redPaint :
            ballType == BallType.Green ? greenPaint :
            ballType == BallType.Cherry ? cherryPaint : bluePaint;
}



}
