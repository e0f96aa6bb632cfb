package games;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the Play Games SDK, which is not served here: one local player, signed in on this
 * device, and the best score of each leaderboard, kept while the app runs.
 */
public final class GamesSdk {
    public static boolean initialized;
    public static final AtomicReference<GamesSdk> instance = new AtomicReference<>();
    public final Application application;
    public boolean signedIn;
    public final Map<String, Long> bestScores = new HashMap<>();

    private GamesSdk(Application application) {
        this.application = application;
    }

    public static void initialize(Context context) {
        instance.set(new GamesSdk((Application) context.getApplicationContext()));
        initialized = true;
    }
}
