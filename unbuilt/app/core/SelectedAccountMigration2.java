package app.core;

import androidx.datastore.core.DataMigration;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Copies accounts.selected_id from an int entry to a long entry under the same name.
 */
public final class SelectedAccountMigration2 implements DataMigration {
    public static final SelectedAccountMigration2 INSTANCE = new SelectedAccountMigration2();

    @Override
    public Object cleanUp(CoroutineCallback ti) {
        // Nothing to clean up. It always returns Unit.
        return Unit.INSTANCE;
    }

    @Override
    public Object migrate(Object currentData, CoroutineCallback ti) {
        return migrateSelectedId((Preferences) currentData, ti);
    }

    @Override
    public Object shouldMigrate(Object currentData, CoroutineCallback ti) {
        return shouldMigrateSelectedId((Preferences) currentData, ti);
    }

    public Object migrateSelectedId(Preferences preferences, CoroutineCallback ti) {
        MutablePreferences mutable = preferences.toMutablePreferences();
        Integer selectedId = mutable.get(PreferencesKeys.intKey("accounts.selected_id"));
        if (selectedId != null) {
            // The int is widened to long. Same name, so it replaces the int entry.
            mutable.set(PreferencesKeys.longKey("accounts.selected_id"), ValueBoxing.boxLong(selectedId.intValue()));
        }
        // A mutable copy comes back unchanged when no int value is stored.
        return mutable;
    }

    public Object shouldMigrateSelectedId(Preferences preferences, CoroutineCallback ti) {
        Object result;

        // The key is read as a long inside try. If the stored value is not a Long, the cast throws
        // and is captured as a failure result.
        try {
            Result.Companion companion = Result.Companion;
            Long value = preferences.get(PreferencesKeys.longKey("accounts.selected_id"));
            result = Result.b(value != null ? ValueBoxing.boxInt((int) value.longValue()) : null);
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            result = Result.b(ResultKt.createFailure(th));
        }
        return ValueBoxing.boxBoolean(Result.g(result));
    }
}
