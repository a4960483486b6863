/*
 * Contract for objects that report an integer number through getNumber.
 */
package app.core;

public interface Numbered {
  int getNumber();
}
