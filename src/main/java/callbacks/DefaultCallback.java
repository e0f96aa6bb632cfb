package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ui.SignInCallback;

/**
 * Logs what it is told: 23 a sign-in outcome, 24 the result of a screen started through
 * activityResultLauncher.
 */
public class DefaultCallback implements SignInCallback, ActivityResultCallback<ActivityResult> {
    /** kind only names the use; both uses log alike. */
    public DefaultCallback(int kind) {
    }

    @Override
    public void onSignInResult(boolean authenticated) {
        System.out.println("gamesSignInClient authenticated " + authenticated);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        System.out.println("activity result " + result);
    }
}
