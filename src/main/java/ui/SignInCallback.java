package ui;

/**
 * Told the outcome of a Play Games sign-in.
 */
public interface SignInCallback {
    void onSignInResult(boolean authenticated);
}
