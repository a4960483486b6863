/*
 * Declares no members. BaseSubject supplies everything, including whatever EventSubject requires.
 */
package app.core;

import com.arkivanov.mvikotlin.core.rx.internal.BaseSubject;

public final class StateSubject2 extends BaseSubject implements EventSubject {
}
