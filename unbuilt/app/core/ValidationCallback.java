/*
 * InstallationStateListener that completes a TaskCompleter. Any exception goes to trySetException
 * and is reported as handled by returning true. A state that passes the check below becomes a
 * TokenResult.
 */
package app.core;

public class ValidationCallback implements InstallationStateListener {
    public final InstallationValidator validator;
    public final TaskCompleter emitter;

    public ValidationCallback(InstallationValidator validator, TaskCompleter emitter) {
        this.validator = validator;
        this.emitter = emitter;
    }

    @Override
    public boolean onException(Exception e) {
        this.emitter.trySetException(e);
        return true;
    }

    @Override
    public boolean onStateReady(com.google.firebase.installations.local.b state) {
        // Requires state.k() to be true and the validator not to judge the state expired; then
        // b(), c() and h() become the token, expiration and creation time. Otherwise it returns
        // false and leaves the emitter untouched.
        if (state.k() && !this.validator.isExpired(state)) {
            this.emitter.trySetResult(
                    TokenResult.builder().setToken(state.b()).setTokenExpiration(state.c()).setTokenCreation(state.h()).build()
            );
            return true;
        } else {
            return false;
        }
    }
}
