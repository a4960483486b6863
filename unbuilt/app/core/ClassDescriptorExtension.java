/*
 * Marker interface extending ClassDescriptor2 without adding any members.
 */
package app.core;

public interface ClassDescriptorExtension extends ClassDescriptor2 {}
