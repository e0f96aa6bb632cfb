package leaderboards;

import com.google.android.gms.internal.ads.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import games.SignInClientImpl;

/**
 * Stand-in for the Play Games SDK's leaderboards client: keeps the best score of each leaderboard
 * for the signed-in local player.
 */
public final class LeaderboardsClientImpl {
    private final SignInClientImpl client;

    public LeaderboardsClientImpl(int api, SignInClientImpl client) {
        this.client = client;
    }

    /** Succeeds with the leaderboard's best score, or fails when nobody signed in. */
    public Task<Long> submit(LeaderboardScore score) {
        if (!client.host.signedIn) return Tasks.forException(new IllegalStateException("not signed in"));
        return Tasks.forResult(client.host.bestScores.merge(score.leaderboardId, score.score, Math::max));
    }
}
