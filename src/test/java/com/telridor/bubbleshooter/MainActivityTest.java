/*
 * Checks MainActivity's menu flows from start to finish under Robolectric. It covers the launch
 * screen and its fonts, starting a game through the wait screen, help, the kept sound setting,
 * high scores with the network check and sign-in, rating, and the back button in each state. Tests
 * click views, read started intents, toasts and dialogs from the shadows, and switch the network
 * through Host. Any test that starts a game keeps it in the field so @After can stop its wheel.
 */
package com.telridor.bubbleshooter;

import static com.telridor.bubbleshooter.Host.launch;
import static com.telridor.bubbleshooter.Host.screen;
import static com.telridor.bubbleshooter.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private GameView game;

	@After
	public void stopWheel()
	{
		// Only tests that start a game set this field; the others leave it null.
		if (game != null)
			game.failed = true;
	}

	@Test
	public void launchShowsTheMainMenu()
	{
		MainActivity activity = launch();

		assertEquals(View.GONE, activity.findViewById(R.id.screen_wait).getVisibility());
		// Every view the activity lists as clickable must be shown, and every listed text view
		// must use a typeface other than the default.
		for (int id : MainActivity.CLICKABLES)
			assertTrue(activity.findViewById(id).isShown());
		for (int id : MainActivity.TEXTVIEWS)
			assertNotEquals(Typeface.DEFAULT, ((TextView) activity.findViewById(id)).getTypeface());
		assertEquals("Bubble", text(activity.findViewById(R.id.app_name_wheel_txt)));
		assertTrue(activity.findViewById(R.id.app_name_balls_txt).isShown());
	}

	@Test
	public void startGameShowsTheWaitScreenThenTheWheel()
	{
		MainActivity activity = launch();
		activity.findViewById(R.id.button_start).performClick();
		// Right after the click the wait screen is up and the menu is gone, before the game view
		// replaces them.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_wait).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.screen_main).getVisibility());

		game = Host.startGame(activity);
		// 84 needles is 12 + 18 + 24 + 30 over the four levels; the queue holds 5 balls, the level
		// label starts at 10 and the score at 0.
		assertEquals(84, game.wheel.needlesAttached.size());
		assertEquals(5, game.listBalls.size());
		assertEquals("10", text(game.getChildAt(1)));
		assertEquals("0", text(game.getChildAt(3)));
	}

	@Test
	public void howToPlayShowsHelpThenItsButtonsLeave()
	{
		MainActivity activity = launch();
		activity.findViewById(R.id.button_howtoplay).performClick();
		TextView help = activity.findViewById(R.id.text_help);
		assertEquals(activity.getString(R.string.help_text), text(help));
		assertNotEquals(Typeface.DEFAULT, help.getTypeface());

		// The help screen's main-menu button goes home; its new-game button starts a game, which
		// is waited for directly since start is never pressed.
		activity.findViewById(R.id.btn_result_main_menu).performClick();
		assertTrue(activity.findViewById(R.id.button_start).isShown());

		activity.findViewById(R.id.button_howtoplay).performClick();
		activity.findViewById(R.id.btn_result_new_game).performClick();
		Host.until(() -> screen(activity) instanceof GameView);
		game = (GameView) screen(activity);
	}

	@Test
	public void soundButtonFlipsAndIsKept()
	{
		MainActivity activity = launch();
		activity.findViewById(R.id.button_sound).performClick();
		assertEquals("Sound Off", text(activity.findViewById(R.id.button_sound)));
		// The choice is saved as "sound" in the app's private preferences, and a fresh launch
		// reads it back.
		assertFalse(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
				.getBoolean("sound", true));

		MainActivity again = launch();
		assertEquals("Sound Off", text(again.findViewById(R.id.button_sound)));
		again.findViewById(R.id.button_sound).performClick();
		assertEquals("Sound On", text(again.findViewById(R.id.button_sound)));
	}

	@Test
	public void highScoresNeedsTheNetworkThenSignsInThenShowsTheLeaderboard()
	{
		MainActivity activity = launch();
		View button = activity.findViewById(R.id.button_high_score);

		// Offline, the button only shows a toast.
		NetworkInfo online = Host.setNetwork(null);
		button.performClick();
		assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());

		Host.setNetwork(online);
		// Online but not yet signed in, the first press signs in and starts nothing; the second
		// press opens the leaderboard for a result.
		button.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		button.performClick();
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MainActivity.REQUEST_LEADERBOARD, started.requestCode);
		assertEquals(activity.getString(R.string.leaderboard_id),
				started.intent.getStringExtra(Games.LeaderboardsApi.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void rateAppOpensTheStorePageWhenOnline()
	{
		MainActivity activity = launch();
		activity.findViewById(R.id.button_rate_app).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.telridor.bubbleshooter", intent.getDataString());

		// Offline, the same button starts nothing and shows the no-connection toast.
		Host.setNetwork(null);
		activity.findViewById(R.id.button_rate_app).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksInAGameReturnsFromHelpAndAsksBeforeClosing()
	{
		MainActivity activity = launch();
		game = Host.startGame(activity);
		// Back in a game asks first, and confirming returns to the menu.
		activity.onBackPressed();
		confirm();
		assertTrue(activity.findViewById(R.id.button_start).isShown());
		// The left game's wheel stands still.
		float angle = game.wheel.needlesAttached.get(0).angleDegree;
		Host.settle();
		// Zero tolerance: the angle must not move at all while threads and the looper run.
		assertEquals(angle, game.wheel.needlesAttached.get(0).angleDegree, 0);

		activity.findViewById(R.id.button_howtoplay).performClick();
		// Back from help returns to the menu without asking.
		activity.onBackPressed();
		assertTrue(activity.findViewById(R.id.button_start).isShown());

		// Back from the menu asks before closing, and the activity finishes only once that is
		// confirmed.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		confirm();
		assertTrue(activity.isFinishing());
	}

	private static void confirm()
	{
		// Presses the newest alert dialog's positive button, then settles so whatever it posted
		// runs.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
	}
}
