package app.core;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builder of a fragment component; Hilt's FragmentComponentManager builds through the Hilt builder
 * method.
 */
public interface FragmentBuilder extends FragmentComponentBuilder {
    FragmentBuilder setFragment(Fragment fragment);


    @Override
    default FragmentComponentBuilder fragment(Fragment fragment) {
        return setFragment(fragment);
    }
}
