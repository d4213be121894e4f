/*
 * Seven ball colors; Ball gives Red and Blue the same paint.
 */
package com.telridor.bubbleshooter;

public enum BallType
{
	Black, Yellow, Purple, Red, Blue, Green, Cherry
}
