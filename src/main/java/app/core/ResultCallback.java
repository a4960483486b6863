/*
 * Callback that receives a process-style exit code with its stdout and stderr text, plus a
 * no-argument completion signal.
 */
package app.core;

public interface ResultCallback {
    void onComplete();

    void onResult(int exitCode, String stdout, String stderr);
}
