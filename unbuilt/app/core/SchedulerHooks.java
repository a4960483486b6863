/*
 * Routes scheduler creation and use through optional global hooks. initialize runs a scheduler
 * Callable either directly or through initHandler, and onScheduler passes a scheduler through
 * scheduleHandler. When no handler is set, both act as plain pass-throughs. Null inputs and null
 * results raise NullPointerException, and any Throwable from a callable or handler is rethrown via
 * ExceptionMapper.propagate.
 */
package app.core;

import java.util.concurrent.Callable;

public abstract class SchedulerHooks {

	public static volatile SchedulerFunction initHandler;

	public static volatile SchedulerFunction scheduleHandler;

	public static Scheduler callDirect(Callable scheduler) {
		try {
			Scheduler result = (Scheduler) scheduler.call();
			// This NullPointerException is thrown inside the try, so it too is passed through
			// ExceptionMapper.propagate.
			if (result == null) {
				throw new NullPointerException("Scheduler Callable returned null");
			} else {
				return result;
			}
		} catch (Throwable e) {
			throw ExceptionMapper.propagate(e);
		}
	}

	public static Scheduler initialize(Callable callable) {
		if (callable == null) {
			throw new NullPointerException("scheduler == null");
		} else {
			// The handler is read once into a local, so a concurrent reset of the field cannot
			// turn it null between the check and the call.
			SchedulerFunction handler = initHandler;
			return handler == null ? callDirect(callable) : applyCallable(handler, callable);
		}
	}

	public static Scheduler onScheduler(Scheduler scheduler) {
		if (scheduler == null) {
			throw new NullPointerException("scheduler == null");
		} else {
			SchedulerFunction handler = scheduleHandler;
			return handler == null ? scheduler : (Scheduler) applyHandler(handler, scheduler);
		}
	}

	public static Scheduler applyCallable(SchedulerFunction handler, Callable scheduler) {
		Scheduler r = (Scheduler) applyHandler(handler, scheduler);
		if (r == null) {
			throw new NullPointerException("Scheduler Callable returned null");
		} else {
			return r;
		}
	}

	public static Object applyHandler(SchedulerFunction handler, Object hooks) {
		try {
			return handler.apply(hooks);
		} catch (Throwable e) {
			throw ExceptionMapper.propagate(e);
		}
	}
}
