/*
 * Plays whole games through MainActivity. Each test launches the app, presses start, and then
 * reaches into GameView's fields to colour balls, fire shots by tapping and read the queue, level
 * and score labels. Setting failed to true ends the wheel thread; the tests use that to hold the
 * wheel still, and @After uses it so no wheel keeps turning after a test. Covered here are landing
 * and clearing, taps racing the slide timer, game over with restart or home, the speed-up
 * schedule, and the interstitial after game over.
 */
package com.telridor.bubbleshooter;

import static com.telridor.bubbleshooter.Host.launch;
import static com.telridor.bubbleshooter.Host.screen;
import static com.telridor.bubbleshooter.Host.tap;
import static com.telridor.bubbleshooter.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;

import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest
{
	private GameView game;

	@After
	public void stopWheel()
	{
		game.failed = true;
	}

	// Level 0 yellow and level 1 blue all round, levels 2 and 3 empty: the same whatever the angle.
	private void setUpRings()
	{
		for (Needle needle : game.wheel.needlesAttached)
		{
			needle.SetBallType(needle.level == 0 ? BallType.Yellow : needle.level == 1 ? BallType.Blue : BallType.Black);
			// Levels 2 and 3 are black and hidden, leaving empty slots for a shot to land in.
			needle.SetVisibility(needle.level < 2);
		}
	}

	private void shoot(BallType type)
	{
		// The tap fires the head of the queue, so recolouring it chooses the shot's colour.
		game.listBalls.get(0).ballType = type;
		tap(game, 10, 10);
		Host.settle();
	}

	private void gameOver()
	{
		// With every slot filled, the shot has nowhere to land, which ends the game.
		for (Needle needle : game.wheel.needlesAttached)
			needle.SetVisibility(true);
		shoot(BallType.Green);
		assertTrue(game.failed);
		// Advances the main looper two seconds so the game-over work it posted runs before the
		// caller checks it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void aShotLandsOnTheBottomRayAndClearsItsGroup()
	{
		game = Host.startGame(launch());
		Ball head = game.listBalls.get(0);
		Ball second = game.listBalls.get(1);
		setUpRings();
		// The wheel thread ends when a game fails; ending it here holds the wheel still.
		game.failed = true;
		// Lets the wheel thread see the flag and stop before failed is cleared again for the shot.
		Host.settle();
		game.failed = false;

		shoot(BallType.Blue);

		// 1 for the shot, 19 for the landed ball and the 18 blue ones it joined
		assertEquals("20", text(game.getChildAt(3)));
		for (Needle needle : game.wheel.needlesAttached)
		{
			// Only level 0 stays visible: level 1's 18 blue needles and the landed ball were all
			// cleared.
			assertEquals(needle.level == 0, needle.isVisible);
			// A needle is on the bottom ray when its angle modulo 360 is within 7.5 degrees of 90;
			// on level 2 only that one was recoloured blue by the landing, though it is now
			// hidden.
			boolean onBottomRay = Math.abs(needle.angleDegree % 360 - 90) <= 7.5f;
			if (needle.level == 2)
				assertEquals(onBottomRay, needle.ballType == BallType.Blue);
		}
		// The front of the queue sits six wheel radii below the centre; the fired head goes to the
		// back at index 4, 12 ball radii further down, and the second ball moves to the front.
		float start = game.wheel.center.y + game.wheel.radius * 6;
		assertEquals(5, game.listBalls.size());
		assertSame(second, game.listBalls.get(0));
		assertEquals(start, second.center.y, 0.01f);
		assertSame(head, game.listBalls.get(4));
		assertEquals(start + 12 * head.radius, head.center.y, 0.01f);
	}

	@Test
	public void tapsWhileTheTimersWorkKeepTheQueueWhole() throws Exception
	{
		game = Host.startGame(launch());
		setUpRings();

		// The slide timer holds its lock while it moves the queue: a tap must not change it meanwhile.
		CountDownLatch held = new CountDownLatch(1);
		List<List<Ball>> queues = new ArrayList<List<Ball>>();
		// This thread plays the slide timer's part: it holds the same lock for 200 ms and copies
		// the queue on entering and on leaving.
		Thread slide = new Thread(() -> {
			synchronized (game.lockTimerBall)
			{
				queues.add(new ArrayList<Ball>(game.listBalls));
				held.countDown();
				try
				{
					Thread.sleep(200);
				}
				catch (InterruptedException e)
				{
				}
				queues.add(new ArrayList<Ball>(game.listBalls));
			}
		});
		slide.start();
		// Waits until the lock is taken, so the tap below arrives while it is held.
		held.await();
		tap(game, 10, 10);
		slide.join();
		// Equal copies show the tap did not change the queue while the lock was held.
		assertEquals(queues.get(0), queues.get(1));
		Host.settle();

		// A second tap while the first ball flies sends that ball back to the queue.
		tap(game, 10, 10);
		tap(game, 10, 10);
		Host.settle();
		// No ball is left in flight and the queue is whole at five.
		assertNull(game.firedBall);
		assertEquals(5, game.listBalls.size());
	}

	@Test
	public void gameOverSubmitsTheScoreThenRestartsOrGoesHome()
	{
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Giving every source media info lets the shadow players prepare, and the listener
		// collects each player in creation order.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		MainActivity activity = launch();
		// The first high-score press signs in, so the game-over score can be submitted.
		activity.findViewById(R.id.button_high_score).performClick();
		game = Host.startGame(activity);
		setUpRings();
		shoot(BallType.Blue);

		gameOver();
		// The game loop makes way for the game over sound and is released.
		assertEquals(2, players.size());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		assertTrue(game.anim.done);
		assertTrue(game.anim.current >= game.anim.radius);
		// Draws a frame before tapping; the taps then aim just above and just below
		// restart_home_separatorY, the line between restart and home.
		game.draw(new Canvas(Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888)));
		// Above the line restarts: the game runs again with a score of 0 on the same screen.
		tap(game, 10, game.restart_home_separatorY - 1);
		assertFalse(game.failed);
		assertEquals("0", text(game.getChildAt(3)));
		assertSame(game, screen(activity));

		gameOver();
		game.draw(new Canvas(Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888)));
		// Below the line goes home to the main menu.
		tap(game, 10, game.restart_home_separatorY + 1);
		assertTrue(activity.findViewById(R.id.button_start).isShown());

		activity.findViewById(R.id.button_high_score).performClick();
		// The leaderboard intent carries the best submitted score, the 20 from the one clearing
		// shot, which shows game over submitted it.
		assertEquals(20, shadowOf(activity).getNextStartedActivityForResult().intent
				.getLongExtra(Games.LeaderboardsApi.EXTRA_BEST_SCORE, -1));
	}

	@Test
	public void theWheelSpeedsUpEveryThousandTicksUpToItsCap() throws Exception
	{
		game = Host.startGame(launch());
		// Ends the wheel thread so only the ticks invoked below turn the wheel; the sleep gives
		// the thread time to stop.
		game.failed = true;
		Thread.sleep(100);
		// TimerMethod and currentTime are private, so reflection reaches them; reading currentTime
		// lets the loop run up to 999 ticks, however many the thread already made.
		Method tick = GameView.class.getDeclaredMethod("TimerMethod");
		tick.setAccessible(true);
		Field time = GameView.class.getDeclaredField("currentTime");
		time.setAccessible(true);
		Needle needle = game.wheel.needlesAttached.get(0);

		for (int i = time.getInt(game); i < 999; i++)
			tick.invoke(game);
		// At tick 1000 the wheel still turns 0.24 degrees and the level becomes 11; the next tick
		// turns 0.264, ten percent more.
		assertEquals("10", text(game.getChildAt(1)));
		float angle = needle.angleDegree;
		tick.invoke(game);
		assertEquals(0.24f, needle.angleDegree - angle, 0.001f);
		assertEquals("11", text(game.getChildAt(1)));
		angle = needle.angleDegree;
		tick.invoke(game);
		assertEquals(0.264f, needle.angleDegree - angle, 0.001f);

		for (int i = 0; i < 20000; i++)
			tick.invoke(game);
		assertEquals("51", text(game.getChildAt(1)));
	}

	@Test
	public void theLoadedInterstitialShowsAfterAGameOver()
	{
		game = Host.startGame(launch());
		// No dialog shows before the game ends.
		assertNull(ShadowDialog.getLatestDialog());
		gameOver();
		// Game over shows the interstitial loaded at start, as a dialog.
		Dialog ad = ShadowDialog.getLatestDialog();
		assertNotNull(ad);
		assertTrue(ad.isShowing());
	}
}
