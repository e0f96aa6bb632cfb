package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Play Games SDK's score submission: a score for one leaderboard.
 */
public final class Mt {
    public final String leaderboardId;
    public final long score;

    public Mt(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }
}
