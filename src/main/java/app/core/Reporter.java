/*
 * Callback interface that receives either a failure as a Throwable or a success with a map of
 * strings to strings.
 */
package app.core;

import java.util.Map;

public interface Reporter {
    void onError(Throwable error);

    void onSuccess(Map<String, String> map);
}
