/*
 * Contract for submitting a Task and getting back its computed result.
 */
package app.core;

public interface ResultProvider {

    <T> T submit(final Task<T> task);

    interface Task<T> {

        T compute();

    }

}
