/*
 * Runs one round of a bubble-shooting game on a rotating wheel, and builds its own screen: a top
 * bar showing speed and points, a banner ad, and a custom-drawn wheel with a queue of five balls
 * below it. Work is split across three threads. A wheel thread rotates the wheel, a fired-ball
 * Timer flies the tapped ball and tries to attach it as a needle, and a queue Timer slides the
 * waiting balls forward. These threads share firedBall, listBalls and the wheel's needles under
 * lockTimerFiredBall, lockTimerBall and wheel.needlesAttached, and they post every view change to
 * the UI thread through runOnUiThread. A failed attach ends the round with an expanding animation,
 * then shows RESTART and HOME buttons that are split by a stored separator line.
 */
package com.telridor.bubbleshooter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameView extends RelativeLayout {

	private Paint blackPaint;
	private Paint whitePaint;
	private Paint wheelPaint;
	private Paint redPaint;
	private int currentTime = 0;
	private boolean isGameFinished = false;
	private int point = 0;
	float ballRadius = 0;
	private MainActivity activity;
	private int width;
	private int height;
	private Typeface font;
	/**
	 * Tick periods in milliseconds: the wheel thread sleeps timeTickWheel between rotations, and
	 * the two Timers use the other two as their fixed periods.
	 */
	private int timeTickWheel = 10;
	private int timeTickBalls = 20;
	private int timeTickFiredBall = 10;
	/**
	 * Angle passed to wheel.rotate on each wheel tick; it starts at 0.24 and grows by 10% every
	 * 1000 ticks while below 1.2.
	 */
	private float rotation_angular_speed = 0.24f;
	private float rpm = 0;
	private String rpmString = "";
	private TextView speedText;
	private TextView pointText;

	boolean soundOn = true;

	String restartText = "RESTART";
	String homeText = "HOME";
	float restart_home_separatorY = 0;

	/**
	 * The wheel thread may not touch views, so it posts this to redraw only the wheel's dirty
	 * region on the UI thread.
	 */
	private Runnable invalidateWheel = new Runnable() {
		@Override
		public void run() {
			invalidate(wheel.dirty);
		}
	};

	private Runnable changeSpeedText = new Runnable() {
		@Override
		public void run() {
			// Shows rpm times 25 with no decimals; at the starting speed rpm is 0.24 / 10 * 16.7 =
			// 0.4008, which shows as "10".
			rpmString = String.format("%.0f", rpm * 25);
			speedText.setText(rpmString);

		}
	};

	private Runnable changePointText = new Runnable() {
		@Override
		public void run() {
			pointText.setText(point + "");

		}
	};

	Ball firedBall = null;
	private Runnable invalidateAll = new Runnable() {
		@Override
		public void run() {
			invalidate();
		}
	};

	/**
	 * Posted after a successful attach, so the queue Timer is created from the UI thread;
	 * cancelling first means only one queue Timer slides the balls at a time.
	 */
	private Runnable updateAfterFiredBall = new Runnable() {
		@Override
		public void run() {
			if (timerBalls != null) {
				timerBalls.cancel();
				timerBalls.purge();
			}

			timerBalls = new Timer();
			timerBalls.schedule(new TimerTask() {
				@Override
				public void run() {
					TimerBallMethod();
				}

			}, 0, timeTickBalls);

			pointText.setText(point + "");

		}
	};

	/**
	 * Each slide lasts six ticks. A queue tick moves a ball half a radius, so six ticks give 3
	 * radii, which is exactly one queue slot, while a fired ball moves one radius per tick for six
	 * ticks.
	 */
	int ballMoveCount = 0;
	int firedBallMoveCount = 0;
	/**
	 * failed ends the wheel thread's loop and switches onDraw to the game-over screen, while
	 * isGameFinished only stops motion.
	 */
	boolean failed = false;

	public GameView(Context context) {
		super(context);
		// The context must be a MainActivity; this cast throws for any other context.
		activity = (MainActivity) context;
		this.setKeepScreenOn(true);
		this.setBackgroundColor(Color.argb(255, 239, 238, 224));
		this.setWillNotDraw(false);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);

		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// Half of the space left above a centred square, with the bar taking 40% of it; on a
		// 1080x1920 screen that is 420 and 168 pixels.
		float topText = (float) ((height - width) / 2.0);

		int topTextSize = (int) (topText * 0.4);

		// The bar is split by width fraction: clock 0 to 1/8, speed 1/8 to 1/2, points 1/2 to 7/8,
		// star 7/8 to the right edge.
		LayoutParams clockImgParams = new LayoutParams(width / 8, topTextSize);
		clockImgParams.topMargin = 0;
		clockImgParams.leftMargin = 0;
		ImageView clockImg = new ImageView(activity);
		clockImg.setImageResource(R.drawable.clock256);
		clockImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
		clockImg.setBackgroundColor(Color.argb(255, 230, 74, 69));

		this.addView(clockImg, clockImgParams);

		LayoutParams p = new LayoutParams((int) (width * 0.375), topTextSize);
		p.topMargin = 0;
		p.leftMargin = width / 8;

		speedText = new TextView(activity);
		speedText.setBackgroundColor(Color.argb(255, 230, 74, 69));
		speedText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		speedText.setTypeface(font);
		speedText.setTextColor(Color.WHITE);
		speedText.setTextSize(22);
		speedText.setTypeface(font, Typeface.BOLD);

		this.addView(speedText, p);

		LayoutParams starImgParams = new LayoutParams(width / 8, topTextSize);
		starImgParams.topMargin = 0;
		starImgParams.leftMargin = (int) (width * 0.875);
		ImageView starImg = new ImageView(activity);
		starImg.setImageResource(R.drawable.star256);
		starImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
		starImg.setBackgroundColor(Color.argb(255, 230, 74, 69));

		this.addView(starImg, starImgParams);

		LayoutParams p2 = new LayoutParams((int) (width * 0.375), topTextSize);
		p2.topMargin = 0;
		p2.leftMargin = width / 2;

		pointText = new TextView(activity);
		pointText.setText("0");
		pointText.setBackgroundColor(Color.argb(255, 230, 74, 69));
		pointText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		pointText.setTypeface(font);
		pointText.setTextColor(Color.WHITE);
		pointText.setTextSize(22);
		pointText.setTypeface(font, Typeface.BOLD);

		this.addView(pointText, p2);

		// create adView request
		LayoutParams adParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		AdView adView = new AdView(activity);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		this.addView(adView, adParams);

		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad
		adView.loadAd(adRequest);

		// Upper-cased labels for the game-over screen; drawButtonsAfterGameOver measures these
		// strings to centre them.
		restartText = getResources().getString(R.string.restart).toUpperCase();
		homeText = getResources().getString(R.string.main_menu).toUpperCase();

		rnd = new Random();

		// Both locks must exist before startGame triggers a draw, because onDraw synchronizes on
		// lockTimerFiredBall.
		lockTimerFiredBall = new Object();
		lockTimerBall = new Object();

		startGame();
	}

	/**
	 * Shared by the constructor and restartGame. The wheel and balls are built before the wheel
	 * thread starts, since that thread rotates the wheel at once and the balls are placed relative
	 * to it.
	 */
	private void startGame() {
		failed = false;
		isGameFinished = false;
		firedBall = null;

		currentTime = 0;
		if (timerFiredBall != null) {
			timerFiredBall.cancel();
			timerFiredBall.purge();
		}

		if (timerBalls != null) {
			timerBalls.cancel();
			timerBalls.purge();
		}

		rotation_angular_speed = 0.24f;

		point = 0;
		ballCounter = 0;
		// Clearing wheelThread here makes any earlier wheel thread fail its identity check and
		// leave its loop.
		cancelTimers();
		calculateRpm();
		activity.runOnUiThread(changePointText);

		Paints.initPaints();
		initPaints();
		initWheel();
		initBalls();

		SoundManager.PlayGameLoop(activity);
		
		// Each game start launches a new wheel thread. It loops until failed is true or it is no
		// longer wheelThread, which cancelTimers clears when the game is left.
		wheelThread = new Thread(new WheelRunnable());
		wheelThread.start();

		invalidate();
	}

	private void startWheel() {
		// The loop ends when the game fails or is left. isGameFinished alone stops rotation but
		// keeps the thread ticking and posting invalidations every timeTickWheel ms.
		while (!failed && wheelThread == Thread.currentThread()) {
			TimerMethod();
			try {
				Thread.sleep(timeTickWheel);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void setSoundOn(boolean val) {
		soundOn = val;
	}

	/**
	 * With a 10 ms sleep, 1000 ticks take a little over 10 seconds, so the speed rises about that
	 * often.
	 */
	private void TimerMethod() {
		// Called from the wheel thread's loop on every tick.

		if (!isGameFinished) {

			currentTime++;
			wheel.rotate(rotation_angular_speed);

			if (currentTime % 1000 == 0) {
				increaseRotationSpeed();
			}

		} else {
			if (timerWheel != null) {
				timerWheel.cancel();
				timerWheel.purge();
			}
		}

		activity.runOnUiThread(invalidateWheel);
	}

	/**
	 * Paints are made once and then reconfigured on every start; sizes scale by density, so
	 * density 2 gives 60 px text and a 4 px stroke.
	 */
	public void initPaints() {

		float densityMultiplier = this.getContext().getResources()
				.getDisplayMetrics().density;

		float textSize = 0;
		float circleCenterStrokeWidth = 0;

		// paint for rotating wheel
		if (wheelPaint == null)
			wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		wheelPaint.setStyle(Paint.Style.STROKE);
		textSize = 30f * densityMultiplier;
		wheelPaint.setTextSize(textSize);
		wheelPaint.setAntiAlias(true);
		wheelPaint.setDither(true);
		wheelPaint.setTypeface(font);
		wheelPaint.setColor(Color.argb(255, 61, 76, 83));
		circleCenterStrokeWidth = 2 * densityMultiplier;
		wheelPaint.setStrokeWidth(circleCenterStrokeWidth);

		if (blackPaint == null)
			blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textSize = 30f * densityMultiplier;
		blackPaint.setTextSize(textSize);
		blackPaint.setAntiAlias(true);
		blackPaint.setDither(true);
		blackPaint.setTypeface(font);
		blackPaint.setColor(Color.argb(255, 61, 76, 83));
		circleCenterStrokeWidth = 2 * densityMultiplier;
		blackPaint.setStrokeWidth(circleCenterStrokeWidth);

		// paint for the game over texts and separator line
		if (whitePaint == null)
			whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textSize = 30f * densityMultiplier;
		whitePaint.setTextSize(textSize);
		whitePaint.setAntiAlias(true);
		whitePaint.setDither(true);
		whitePaint.setTypeface(font);
		whitePaint.setColor(Color.argb(255, 239, 238, 224));
		circleCenterStrokeWidth = 3 * densityMultiplier;
		whitePaint.setStrokeWidth(circleCenterStrokeWidth);

		// paint for red circle
		if (redPaint == null)
			redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		redPaint.setAntiAlias(true);
		redPaint.setDither(true);
		redPaint.setColor(Color.argb(255, 255, 80, 86));

	}

	public void initWheel() {

		// On a 1080-pixel-wide portrait screen circleDia is 90 and ballRadius is 33.3; the wheel
		// sits at half the width and one third of the height.
		int circleDia = Math.min(width, height) / 12;

		ballRadius = circleDia / 2.7f;

		wheel = new Wheel(new PointF(width / 2, height / 3), circleDia);

		int i = 0;

		// layer 1
		for (i = 0; i < 12; i++) {

			// Each layer fills a full 360 degrees: 12 needles every 30, 18 every 20, 24 every 15
			// and 30 every 12.
			Needle e = new Needle(i * 30, wheel, ballRadius, 0,
					getBallTypeRandom());
			wheel.attachNeedle(e, false);
			e.SetVisibility(true);

		}

		// layer 2
		for (i = 0; i < 18; i++) {

			Needle e = new Needle(i * 20, wheel, ballRadius, 1,
					getBallTypeRandom());
			wheel.attachNeedle(e, false);
			e.SetVisibility(true);

		}

		// layer 3
		for (i = 0; i < 24; i++) {

			Needle e = new Needle(i * 15, wheel, ballRadius, 2,
					getBallTypeRandom());
			wheel.attachNeedle(e, false);
			e.SetVisibility(false);
			// Only every third needle of layer 3 starts visible, which gives 8 visible needles at
			// 45-degree steps; layer 4 starts fully hidden.
			if (i % 3 == 0)
				e.SetVisibility(true);

		}

		// layer 4
		for (i = 0; i < 30; i++) {

			Needle e = new Needle(i * 12, wheel, ballRadius, 3,
					getBallTypeRandom());
			wheel.attachNeedle(e, false);
			e.SetVisibility(false);

		}

		// Called after all four layers are attached, so neighbours can be found across every
		// needle.
		wheel.PopulateNeighbors();
	}

	public void initBalls() {
		listBalls = new ArrayList<Ball>();
		// The queue starts six wheel radii below the centre with 3 ball radii between balls; the
		// first ball uses y = 0 before y is advanced.
		float starty = wheel.center.y + wheel.radius * 6;
		float y = 0, x = 0;
		x = wheel.center.x;

		for (int i = 0; i < 5; i++) {
			Ball b = new Ball(new PointF(x, starty + y), wheel,
					getBallTypeRandom(), ballRadius);
			y = (i + 1) * 3 * b.getRadius();
			listBalls.add(b);
		}
	}

	private BallType getBallTypeRandom() {
		// nextInt(6) yields 0 to 5, each mapped to one of six types, so the trailing Black
		// fallback is never reached.
		int x = rnd.nextInt(6);
		return x == 0 ? BallType.Black : x == 1 ? BallType.Blue
				: x == 2 ? BallType.Purple : x == 3 ? BallType.Cherry
						: x == 4 ? BallType.Yellow
								: x == 5 ? BallType.Green : BallType.Black;
	}

	Paint mBitmapPaint;
	Canvas buffCanvas;
	Bitmap buffCanvasBitmap;
	EndGameAnimation anim;
	List<Ball> listBalls;
	Wheel wheel;
	Random rnd;

	public Object lockTimerFiredBall;
	public Object lockTimerBall;

	@Override
	protected void onDraw(Canvas canvas) {

		// Paint order matters: the queue or the game-over screen is drawn first, then the wheel
		// rings and needles over it, and the fired ball last.
		int ballCount = 0;
		int i = 0;
		if (!failed) {
			ballCount = listBalls.size();

			for (i = 0; i < ballCount; i++) {
				Ball ball = listBalls.get(i);
				canvas.drawCircle(ball.center.x, ball.center.y, ball.radius,
						ball.paint);
			}
		} else {
			if (anim != null && !anim.done)
				anim.draw(canvas);
			else {
				canvas.drawColor(Color.argb(255, 230, 74, 69));

				drawButtonsAfterGameOver(canvas);
			}
		}

		canvas.drawCircle(wheel.center.x, wheel.center.y, wheel.radius + 8
				* ballRadius, Paints.wheelPaint);
		
		canvas.drawCircle(wheel.center.x, wheel.center.y, wheel.radius - 2,
				Paints.redPaint);

		// Locked while iterating, because attachNeedle runs on the fired-ball timer thread.
		synchronized (wheel.needlesAttached) {
			ballCount = wheel.needlesAttached.size();

			for (i = 0; i < ballCount; i++) {
				Needle na = wheel.needlesAttached.get(i);
				if (na.isVisible)
					canvas.drawCircle(na.center.x, na.center.y, na.radius - 0.5f,
							na.paint);
			}
		}

		synchronized (lockTimerFiredBall) {
			if (firedBall != null)
				canvas.drawCircle(firedBall.center.x, firedBall.center.y,
						firedBall.radius, firedBall.paint);
		}
	}

	/**
	 * RESTART is centred at 6 wheel radii below the wheel centre and HOME at 9. The separator sits
	 * (3 radii minus the text height) / 2 below RESTART's baseline; with radius 45 and text height
	 * 30 that is 52.5 pixels lower. onTouchEvent reads this value to tell the two apart.
	 */
	private void drawButtonsAfterGameOver(Canvas c) {

		float starty = wheel.center.y + wheel.radius * 6;
		float textSize = whitePaint.measureText(restartText);
		float startx = (width - textSize) / 2;

		whitePaint.setColor(Color.argb(255, 239, 238, 224));
		c.drawText(restartText, startx, starty, whitePaint);

		Rect bounds = new Rect();

		whitePaint.getTextBounds(restartText, 0, restartText.length(), bounds);

		restart_home_separatorY = 3 * wheel.radius - bounds.height();
		restart_home_separatorY /= 2;
		restart_home_separatorY += starty;

		// The line reaches 60% of the text's side margin in from each screen edge, so it is wider
		// than the label.
		c.drawLine(startx * 0.6f, restart_home_separatorY, width - startx
				* 0.6f, restart_home_separatorY, whitePaint);

		starty = wheel.center.y + wheel.radius * 9;
		textSize = whitePaint.measureText(homeText);
		startx = (width - textSize) / 2;

		c.drawText(homeText, startx, starty, whitePaint);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Returning true for every action keeps the view receiving the rest of the gesture.
		final int eventaction = event.getAction();

		int eventX = (int) event.getX();
		int eventY = (int) event.getY();

		switch (eventaction) {

		case MotionEvent.ACTION_DOWN:

			// A touch while a ball is in flight fires the next ball straight away, returning the
			// old firedBall to the queue and restarting the fired-ball timer. Both locks keep the
			// timer threads off the queue and the fired ball meanwhile.
			if (!failed) {
				synchronized (lockTimerFiredBall) {
					synchronized (lockTimerBall) {
						if (listBalls.size() > 0) {
							if (firedBall != null)
								recycleBall(firedBall);
							firedBallMoveCount = 0;
							firedBall = listBalls.get(0);
							listBalls.remove(0);
							// The remaining balls snap to fixed slots before the slide starts, so
							// slides never build up drift.
							moveBallsToAbsoluteLocations();

							if (timerFiredBall != null) {
								timerFiredBall.cancel();
								timerFiredBall.purge();
							}

							timerFiredBall = new Timer();
							timerFiredBall.schedule(new TimerTask() {
								@Override
								public void run() {
									TimerFiredBallMethod();
								}
							}, 0, timeTickFiredBall);
						}
					}
				}
			} else {
				// fail
				if (this.anim != null && this.anim.done) {
					if (eventY < restart_home_separatorY)
						restartGame();
					else
						quitGameView();
				}
			}

			break;

		case MotionEvent.ACTION_MOVE: {

			break;
		}

		default:
		case MotionEvent.ACTION_UP:
			break;

		}

		return true;
	}

	private void restartGame() {
		startGame();
	}

	/**
	 * A cancelled java.util.Timer cannot schedule again, so each Timer is nulled here and a new
	 * one is created at each use.
	 */
	public void cancelTimers() {
		wheelThread = null;

		if (timerBalls != null) {
			timerBalls.cancel();
			timerBalls.purge();
			timerBalls = null;
		}

		if (timerWheel != null) {
			timerWheel.cancel();
			timerWheel.purge();
			timerWheel = null;
		}

		if (timerFiredBall != null) {
			timerFiredBall.cancel();
			timerFiredBall.purge();
			timerFiredBall = null;
		}
	}

	private void quitGameView() {
		cancelTimers();

		activity.InitMainView();

	}

	Timer timerWheel;
	private volatile Thread wheelThread;
	Timer timerBalls;
	Timer timerFiredBall;

	/**
	 * After six one-radius moves the ball becomes a needle at 90 degrees on layer 0. A successful
	 * attach adds wheel.curEarnedPoint and starts the queue slide, while a failed attach ends the
	 * game. In both cases the ball returns to the queue, and this Timer cancels itself from inside
	 * its own task.
	 */
	private void TimerFiredBallMethod() {

		// This method is called directly by the timer
		// and runs in the same thread as the timer.
		synchronized (lockTimerFiredBall) {
			if (firedBall != null && !isGameFinished
					&& firedBallMoveCount < 6) {

				firedBall.move(firedBall.radius);
				firedBallMoveCount++;

			} else {

				if (firedBall != null) {
					timerFiredBall.cancel();
					timerFiredBall.purge();
					firedBallMoveCount = 0;

					{
						Needle newNeedle = wheel.getNewNeedle(90, ballRadius, 0,
								firedBall.ballType);

						if (wheel.attachNeedle(newNeedle, true)) {
							// success, points added
							point += wheel.curEarnedPoint;

							activity.runOnUiThread(updateAfterFiredBall);

						} else {
							// fail or gameOver
							onCollisionOccurred(newNeedle, firedBall.ballType);

						}

						// reuse the ball and allow another fire
						recycleBall(firedBall);
						firedBall = null;
					}

				}
			}

			activity.runOnUiThread(invalidateAll);
		}
	}

	/**
	 * Runs six half-radius steps of one slide, then cancels its Timer and resets the count for the
	 * next slide.
	 */
	private void TimerBallMethod() {
		// This method is called directly by the timer
		// and runs in the same thread as the timer.
		// moves the waiting balls

		synchronized (lockTimerBall) {
			if (!isGameFinished && ballMoveCount < 6) {
				updateBalls();
				ballMoveCount++;
				activity.runOnUiThread(invalidateAll); // go for drawing
			} else {
				if (timerBalls != null) {
					timerBalls.cancel();
					timerBalls.purge();
				}
				ballMoveCount = 0;
			}
		}
	}

	private void recycleBall(Ball ball) {
		listBalls.add(ball);

		float starty = wheel.center.y + wheel.radius * 6;

		// The size is read after adding, so a ball at index i lands at (i + 1) * 3 radii, the same
		// slot moveBallsToAbsoluteLocations gives it.
		ball.center.y = starty + listBalls.size() * 3 * ball.radius;

		ball.ballType = getBallTypeRandom();
		ball.reinit();
	}

	int ballCounter = 0;

	/**
	 * Starting from 0.24, seventeen 10% raises are needed to pass 1.2, so the speed levels off
	 * near 1.21.
	 */
	private void increaseRotationSpeed() {

		if (rotation_angular_speed < 1.2) {
			rotation_angular_speed *= 1.1;
			calculateRpm();
		}
	}

	private void calculateRpm() {
		rpm = (rotation_angular_speed / timeTickWheel) * 16.7f;
		activity.runOnUiThread(changeSpeedText);
	}

	/**
	 * Cuts the speed by 20% while it is above 0.24, and restarts the tick count so the next raise
	 * is 999 ticks away.
	 */
	private void decreaseRotationSpeed() {

		if (rotation_angular_speed > 0.24f) {
			rotation_angular_speed *= 0.8f;
			calculateRpm();
		}
		currentTime = 1;
	}

	public void updateBalls() {
		int ballCount = listBalls.size();

		if (ballCount > 0) {
			// Every ball moves by half the first ball's radius, which assumes all queue balls
			// share one radius.
			float moveDist = listBalls.get(0).radius / 2;
			for (int i = 0; i < ballCount; i++) {
				Ball ball = listBalls.get(i);
				ball.move(moveDist);
			}
		}
	}

	public void moveBallsToAbsoluteLocations() {
		int ballCount = listBalls.size();

		if (ballCount > 0) {
			float starty = wheel.center.y + wheel.radius * 6;
			float dist = 3 * listBalls.get(0).getRadius();

			for (int i = 0; i < ballCount; i++) {
				Ball ball = listBalls.get(i);
				ball.setLocationY((i + 1) * dist + starty);
			}
		}
	}

	public String CalculateTime(int seconds) {

		// The seconds are divided by 60 for minutes and the remainder is zero-padded. For example,
		// 125 gives "2:05".
		int minute = seconds / 60;
		int second = seconds % 60;
		if (second < 10)
			return minute + ":0" + second;
		return minute + ":" + second;
	}

	/**
	 * Runs on the fired-ball timer thread. Setting failed stops the wheel thread, and the
	 * animation is started on the UI thread.
	 */
	public void onCollisionOccurred(Needle needle, BallType type) {
		failed = true;
		isGameFinished = true;

		if (timerWheel != null) {
			timerWheel.cancel();
			timerWheel.purge();
			timerWheel = null;
		}

		if (timerFiredBall != null) {
			timerFiredBall.cancel();
			timerFiredBall.purge();
			timerFiredBall = null;
		}

		activity.runOnUiThread(startEndGameAnimationRunnable);

	}

	private Runnable startEndGameAnimationRunnable = new Runnable() {

		@Override
		public void run() {
			startEndGameAnimation();

		}
	};

	/**
	 * Runs on the UI thread, so new Handler() binds to the main looper. The radius is measured
	 * from the wheel centre to the far screen edge, half the width in landscape and two thirds of
	 * the height in portrait.
	 */
	private void startEndGameAnimation() {
		activity.submitScore(point);

		mHandler = new Handler();

		float rad;
		if (width > height)
			rad = width - wheel.center.x;
		else
			rad = height - wheel.center.y;

		anim = new EndGameAnimation(rad, wheel.center.x, wheel.center.y,
				redPaint);

		Runnable r = new Runnable() {
			@Override
			public void run() {
				// Advances a frame every 8 ms until the animation reports done, then stops
				// reposting and shows the interstitial.
				if (!anim.done) {

					anim.advance();
					invalidate();
					mHandler.postDelayed(this, 8);
				} else {
					mHandler.removeCallbacks(this);
					activity.displayInterstitial();
				}

			}

		};

		mHandler.postDelayed(r, 10);

	}

	Handler mHandler;

	public class WheelRunnable implements Runnable {
		@Override
		public void run() {
			startWheel();
		}
	}

}
