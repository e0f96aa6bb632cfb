package games;

import android.app.Application;

/**
 * Stand-in for the Play Games SDK's client factory: the clients of the initialized SDK.
 */
public final class GamesClients {

    public static SignInClientImpl forApplication(Application application) {
        return new SignInClientImpl(GamesSdk.instance.get());
    }
}
