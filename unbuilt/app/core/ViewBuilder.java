package app.core;

import android.view.View;

public interface ViewBuilder {
    ViewBuilder withView(View view);
    BuiltView build();
}
