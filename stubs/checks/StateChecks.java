package checks;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Stand-in for the Play Games SDK's state check; hands on to play-services-basement.
 */
public final class StateChecks {

    public static void checkState(String message, boolean state) {
        Preconditions.checkState(state, message);
    }
}
