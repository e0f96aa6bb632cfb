package listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelteria.app.ultimateuselessbutton.MainActivity;

import ui.SignInCallback;

/**
 * Once sign-in ends, submits the stored total when the player is authenticated, then tells the
 * callback the outcome.
 */
public class SignInCompleteListener implements OnCompleteListener<Boolean> {
    private final MainActivity activity;
    private final SignInCallback callback;

    /** kind names the use; there is one. */
    public SignInCompleteListener(MainActivity activity, int kind, SignInCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        boolean authenticated = task.isSuccessful() && task.getResult();
        if (authenticated) {
            activity.saveScore(activity.preferences.getInt("contatore", 0));
        }
        callback.onSignInResult(authenticated);
    }
}
