/*
 * Exercises Wheel on its own, with four empty levels whose neighbours are linked, turned by one
 * degree. Each test colours and shows chosen needles, then shoots a new needle along a ray. It
 * reads whether the needle attached, which slots are visible and curEarnedPoint.
 */
package com.telridor.bubbleshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelTest
{
	// The needles nearest to 90 degrees on levels 0 to 3, once the wheel has turned by one degree.
	private static final int[] BOTTOM_RAY = { 3, 16, 36, 61 };

	private final Wheel wheel = new Wheel(new PointF(200, 200), 30);

	// The four empty levels of GameView.initWheel, their neighbours linked.
	public WheelTest()
	{
		Paints.initPaints();
		int[] counts = { 12, 18, 24, 30 };
		for (int level = 0; level < 4; level++)
			for (int i = 0; i < counts[level]; i++)
				wheel.attachNeedle(new Needle(i * 360f / counts[level], wheel, 10, level, BallType.Black), false);
		wheel.PopulateNeighbors();
		wheel.rotate(1);
	}

	private Needle needle(int index, BallType type)
	{
		Needle needle = wheel.needlesAttached.get(index);
		needle.SetBallType(type);
		needle.SetVisibility(true);
		return needle;
	}

	private boolean shoot(BallType type)
	{
		// Every shot here aims at 90 degrees, and passing true makes attachNeedle report whether
		// the shot found a slot.
		return wheel.attachNeedle(wheel.getNewNeedle(90, 10, 0, type), true);
	}

	@Test
	public void aBallTakesTheSlotOutsideTheRayAndTwoOfAColourStay()
	{
		needle(BOTTOM_RAY[0], BallType.Yellow);
		needle(BOTTOM_RAY[1], BallType.Purple);

		// The ray holds yellow then purple, so the blue lands on level 2 with no match and earns
		// only the 1 for the shot.
		assertTrue(shoot(BallType.Blue));
		Needle landed = wheel.needlesAttached.get(BOTTOM_RAY[2]);
		assertTrue(landed.isVisible);
		assertEquals(BallType.Blue, landed.ballType);
		assertEquals(1, wheel.curEarnedPoint);

		// The second blue lands further out on level 3; two of a colour do not clear, so it again
		// earns just 1.
		assertTrue(shoot(BallType.Blue));
		assertTrue(landed.isVisible);
		assertTrue(wheel.needlesAttached.get(BOTTOM_RAY[3]).isVisible);
		assertEquals(1, wheel.curEarnedPoint);

		// With all four levels of the ray filled, the shot cannot land and earns 0.
		assertFalse(shoot(BallType.Blue));
		assertEquals(0, wheel.curEarnedPoint);
	}

	@Test
	public void threeConnectedOfAColourClearAndTheRestStay()
	{
		Needle yellow = needle(BOTTOM_RAY[0], BallType.Yellow);
		Needle green1 = needle(BOTTOM_RAY[1], BallType.Green);
		// Needle 17 is level 1's neighbour at 101 degrees, linked to needle 16; needle 25 stands
		// at 261, far from the ray.
		Needle green2 = needle(BOTTOM_RAY[1] + 1, BallType.Green);
		Needle farGreen = needle(25, BallType.Green);

		assertTrue(shoot(BallType.Green));
		// The landed green joins green1 and green2 into three connected greens, so 4 points is 1
		// for the shot plus 3 cleared.
		assertEquals(4, wheel.curEarnedPoint);
		assertFalse(green1.isVisible);
		assertFalse(green2.isVisible);
		assertFalse(wheel.needlesAttached.get(BOTTOM_RAY[2]).isVisible);
		assertTrue(yellow.isVisible);
		assertTrue(farGreen.isVisible);
	}

	@Test
	public void aShotTakesTheRequestedRayAndColourAlsoFromARecycledNeedleAndAcrossZero()
	{
		// Needles taken off the wheel are used again for the next shots.
		wheel.removeIntersectingNeedles(new Needle(181, wheel, 10, 3, BallType.Black));
		// With the ray empty, the shot lands on level 0's needle 3 and takes the requested colour.
		assertTrue(shoot(BallType.Blue));
		assertEquals(BallType.Blue, wheel.needlesAttached.get(BOTTOM_RAY[0]).ballType);
		assertTrue(wheel.needlesAttached.get(BOTTOM_RAY[0]).isVisible);

		// Level 0's needle 0 now stands at 358 degrees, 4 from a shot at 2; needle 1 is 26 away.
		wheel.rotate(357);
		assertTrue(wheel.attachNeedle(wheel.getNewNeedle(2, 10, 0, BallType.Green), true));
		assertTrue(wheel.needlesAttached.get(0).isVisible);
		// The match works across the 360/0 boundary, so needle 0 at 358 takes the shot rather than
		// needle 1.
		assertFalse(wheel.needlesAttached.get(1).isVisible);
	}
}
