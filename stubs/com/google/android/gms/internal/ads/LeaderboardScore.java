package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Play Games SDK's score submission: a score for one leaderboard.
 */
public final class LeaderboardScore {
    public final String leaderboardId;
    public final long score;

    public LeaderboardScore(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }
}
