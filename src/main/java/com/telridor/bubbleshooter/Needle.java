/*
 * Models one ball placed on a wheel by angle and ring level, and works out its screen position
 * from the wheel's center and radius. Its distance from the wheel edge is radius plus two radii
 * per level, so rings pack ball to ball outward. setAngle, setLevel and the constructor recompute
 * the center, and callers must call calculateCenter again after the wheel moves. intersects and
 * isNear compare centers for overlap and adjacency.
 */
package com.telridor.bubbleshooter;

import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;

public class Needle {

	Wheel wheel;
	public PointF center;
	float radius;
	float angleRadian;
	float angleDegree;
	float length = 0;
    int level;
	
	Paint paint;
	Paint blackPaint;
	Paint redPaint;

    BallType ballType;
	
	public Needle( float myAngle, Wheel wheel, float ballRadius, int level, BallType ballType ) {
		angleRadian = toRadian( myAngle );
		neighbors = new ArrayList<Needle>();
		
		this.angleDegree = myAngle;
		this.wheel = wheel;
		this.ballType = ballType;

		// init paints
        paint = Paints.getBallPaint( ballType );

        radius = ballRadius;
        this.level = level;
        // Level 0 puts the ball's center one radius out; each level adds a diameter. Example:
        // radius 10 and level 2 give 10 + 40 = 50.
        length = radius + radius * 2 * level;
        center = new PointF();
        calculateCenter();
	}

	boolean isVisible = false;
	
	public void SetVisibility( boolean isVisible ) {
		this.isVisible = isVisible;
	}
	
	public void SetBallType( BallType ballType ) {
		this.ballType = ballType;
		this.paint = Paints.getBallPaint( this.ballType );
	}

    public void setLevel( int level ) {
        this.level = level;
        length = radius + radius * 2 * level;
        calculateCenter();
    }
	
	public void setAngle( float myAngle ) {
		angleRadian = toRadian( myAngle );	
		angleDegree = myAngle;
        calculateCenter();
	}
	
	// neighbor needles
	ArrayList<Needle> neighbors;

	public void calculateCenter() {
        float cnX = wheel.center.x;
        float cnY = wheel.center.y;
        // Example: wheel radius 100 and length 50 give dist 150, so at angle 0 the center is (cx +
        // 150, cy).
        float dist = (wheel.radius + length);
		if( center == null ) {
            center = new PointF();
        }

        center.x = (float)( cnX + dist * Math.cos( angleRadian ));
        center.y = (float)( cnY + dist * Math.sin( angleRadian ));
    }
	
	private float toRadian( float degree) {
		// 0.01745 is an approximation of pi/180; 90 degrees gives 1.5705 radians.
		return 0.01745F * degree;
	}
	
	public boolean intersects( Needle needle ) {
		// if is near (overlapping), use this
		boolean intersects = false;
		
		// checking if two circles with same radiuses intersect
		double dist = ((Math.pow( this.center.x - needle.center.x, 2 ) + Math.pow( this.center.y - needle.center.y, 2 )) * 1.05);
		if( dist < Math.pow( 2 * radius , 2 ) )
			intersects = true;
		
		return intersects;
	}
	
	public boolean isNear( Needle needle ) {
	// if is near (adjacent), use this
		boolean isNear = false;
		if( this != needle ) {
			double dist = Math.pow( this.center.x - needle.center.x, 2 ) + Math.pow( this.center.y - needle.center.y, 2 );
			// Adjacent means centers at most 2.5 radii apart. Balls on neighboring levels at the
			// same angle sit 2 radii apart and count. A needle is never near itself.
			if( dist <= Math.pow( 2.5 * radius , 2 ) )
				isNear = true;
		}
		return isNear;
	}
}
