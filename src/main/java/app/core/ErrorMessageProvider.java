/*
 * One-method contract that turns an ErrorTO into a message string.
 */
package app.core;

import com.fenvetro.pipestone.api.util.ErrorTO;

public interface ErrorMessageProvider {
  String getMessage(ErrorTO errorTO);
}
