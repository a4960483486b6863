/*
 * Turns a platform message object into displayable text as a CharSequence.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.message.MessageTO;

public interface TextFormatter {
   CharSequence format(MessageTO message);
}
