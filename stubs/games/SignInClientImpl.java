package games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.function.Supplier;

/**
 * Stand-in for the Play Games SDK's sign-in client: the local player signs in at once.
 */
public final class SignInClientImpl {
    public final GamesSdk host;
    public final Supplier<TaskCompletionSource<Boolean>> sourceProvider = TaskCompletionSource::new;

    SignInClientImpl(GamesSdk host) {
        this.host = host;
    }

    /** Completes source with whether the player is authenticated. */
    public static Task<Boolean> authenticate(GamesSdk host, TaskCompletionSource<Boolean> source) {
        host.signedIn = true;
        source.setResult(true);
        return source.getTask();
    }
}
