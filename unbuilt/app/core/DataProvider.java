/*
 * Interface with two getters, one returning a StateSource and one an Observable.
 */
package app.core;

public interface DataProvider {
    StateSource getState();
    Observable getData();
}
