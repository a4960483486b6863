/*
 * Marker interface that adds no members beyond those of PackageFragment.
 */
package app.core;

public interface PackageFragmentMarker extends PackageFragment {
}
