/*
 * Extends CollectionUtils2 without adding any members, so it behaves exactly like its parent.
 */
package app.core;

public class DefaultRecord extends CollectionUtils2 {

}
