package app.core;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builder of a fragment component; Hilt's FragmentComponentManager builds through the Hilt builder
 * method.
 */
public interface FragmentComponentBuilder2 extends FragmentComponentBuilder {
    FragmentComponentBuilder2 setFragment(Fragment fragment);


    @Override
    default FragmentComponentBuilder fragment(Fragment fragment) {
        return setFragment(fragment);
    }
}
