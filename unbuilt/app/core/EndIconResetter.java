/*
 * On teardown, removes both end-icon click listeners from the wrapped TextInputLayout, so the icon
 * no longer reacts to clicks or long clicks.
 */
package app.core;

import com.google.android.material.textfield.TextInputLayout;

public class EndIconResetter extends EndIconHandler {
    public EndIconResetter(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void tearDown() {
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconOnLongClickListener(null);
    }
}
