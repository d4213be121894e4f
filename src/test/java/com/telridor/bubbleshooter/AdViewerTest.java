/*
 * Tests AdViewer against a local HTTP server that serves the ad config text and image files from
 * the app's drawable folder, recording every path requested. setUp starts the server on a free
 * port and launches the menu while offline, then restores the network. Each test starts its own
 * viewer on the server's config URL and drives it by advancing the main looper and clicking views.
 * The tests then check which ad shows, which link each click opens and which requests reached the
 * server.
 */
package com.telridor.bubbleshooter;

import static com.telridor.bubbleshooter.Host.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdViewerTest
{
	/**
	 * The server's handler thread adds to this list while the test thread reads it, so a
	 * copy-on-write list keeps those accesses from clashing.
	 */
	private final List<String> requests = new CopyOnWriteArrayList<String>();
	private HttpServer server;
	private String base;
	private String config;
	private MainActivity activity;
	private View moreGames;
	private FlipImageView adImage;

	@Before
	public void setUp() throws Exception
	{
		// Port 0 lets the system pick a free port, which is read back into base once the server
		// starts.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.add(path);
			// Only /ads.txt and paths ending in 256.png get a body; any other path, such as
			// /none.png, answers 404 with length -1, meaning no body.
			byte[] body = path.equals("/ads.txt") ? config.getBytes(StandardCharsets.UTF_8)
					: path.endsWith("256.png") ? Files.readAllBytes(Paths.get("src/main/res/drawable" + path)) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

		// Offline while the menu starts its own viewer, so that the day's config comes from this server.
		NetworkInfo online = Host.setNetwork(null);
		activity = launch();
		Host.setNetwork(online);
		moreGames = activity.findViewById(R.id.button_more_games);
		adImage = activity.findViewById(R.id.adImageView);
	}

	@After
	public void tearDown()
	{
		server.stop(0);
	}

	private AdViewer startViewer()
	{
		AdViewer viewer = new AdViewer(activity, moreGames, adImage, base + "ads.txt");
		viewer.Start();
		return viewer;
	}

	private void assertClickOpens(View view, String uri)
	{
		view.performClick();
		assertEquals(uri, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void moreGamesFetchesTheAdsAndFlipsThroughThem()
	{
		// Each config line is a store link and an image URL separated by a comma, one ad per line.
		config = "market://details?id=app.one," + base + "star256.png\nmarket://details?id=app.two," + base + "clock256.png\n";
		AdViewer viewer = startViewer();
		Host.until(() -> adImage.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, moreGames.getVisibility());
		// The ad image goes on the view's flipped face.
		assertTrue(adImage.isFlipped());
		Object first = adImage.getDrawable();
		assertClickOpens(adImage, "market://details?id=app.one");

		// Five seconds of main-looper time must bring a different drawable, the second ad's image.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNotSame(first, adImage.getDrawable());
		assertClickOpens(adImage, "market://details?id=app.two");

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// After the second ad's turn the image is gone, and clicking the more-games button opens
		// the developer page.
		assertEquals(View.GONE, adImage.getVisibility());
		assertClickOpens(moreGames, "https://play.google.com/store/apps/developer?id=Example+Studio");
		viewer.Stop();

		// A later start on the same day uses the kept config and the cached images.
		server.stop(0);
		requests.clear();
		startViewer();
		Host.until(() -> adImage.getVisibility() == View.VISIBLE);
		// The server is stopped and the list cleared before this start, so an empty list shows
		// that nothing at all was fetched.
		assertTrue(requests.isEmpty());
		assertClickOpens(adImage, "market://details?id=app.one");
	}

	@Test
	public void theGoodAdsShowWhenALineIsNotAnAdOrAnImageCannotBeFetched()
	{
		String good = "market://details?id=app.one," + base + "star256.png\n";
		// The first bad line has no image URL; the second names an image the server answers with
		// 404.
		for (String bad : new String[] { "market://details?id=app.two\n", "market://details?id=app.two," + base + "none.png\n" })
		{
			// Clears the app's preferences so this round starts without anything the previous
			// round stored.
			activity.getSharedPreferences(activity.getPackageName(), 0).edit().clear().commit();
			requests.clear();
			config = good + bad;
			AdViewer viewer = startViewer();
			Host.until(() -> adImage.getVisibility() == View.VISIBLE);
			assertClickOpens(adImage, "market://details?id=app.one");
			viewer.Stop();
		}
		// Shows the second round did ask for the missing image, so that ad was dropped because its
		// fetch failed, not because it was never tried.
		assertTrue(requests.contains("/none.png"));
	}
}
