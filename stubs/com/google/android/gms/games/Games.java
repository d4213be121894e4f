// Stand-in for Google Play Games' Games.Leaderboards: no registry here serves it.
// Leaderboards live in this process: each keeps its best score, and its intent carries that score.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games
{
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

	public static final class LeaderboardsApi
	{
		public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
		public static final String EXTRA_BEST_SCORE = "bestScore";

		private final Map<String, Long> bestScores = new HashMap<String, Long>();

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
		{
			Intent intent = new Intent(ACTION_VIEW_LEADERBOARD);
			intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
			synchronized (bestScores)
			{
				if (bestScores.containsKey(leaderboardId))
					intent.putExtra(EXTRA_BEST_SCORE, bestScores.get(leaderboardId).longValue());
			}
			return intent;
		}

		public void submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score)
		{
			synchronized (bestScores)
			{
				Long best = bestScores.get(leaderboardId);
				if (best == null || score > best)
					bestScores.put(leaderboardId, score);
			}
		}
	}
}
