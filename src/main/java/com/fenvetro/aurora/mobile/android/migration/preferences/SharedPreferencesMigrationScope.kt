package com.fenvetro.aurora.mobile.android.migration.preferences

import android.content.SharedPreferences
import app.core.MigrationBuilder

internal fun SharedPreferences.migrate(block: MigrationBuilder.() -> Unit): Set<String> {
    val editor = edit()
    // Every put and remove from the block goes to one editor, committed synchronously only after
    // the whole block has run, so the migration is written in a single commit.
    return PreferencesMigration(this, editor).apply(block).apply { editor.commit() }.migratedKeys
}

private class PreferencesMigration(
    private val preferences: SharedPreferences,
    private val editor: SharedPreferences.Editor,
) : MigrationBuilder,
    SharedPreferences by preferences,
    SharedPreferences.Editor by editor {

    /**
     * This collects the new keys written during the block and is returned after the commit.
     */
    override var migratedKeys: Set<String> = emptySet()
}

internal fun MigrationBuilder.migrateBoolean(
    keyBind: KeyBind,
    default: Boolean? = null,
    transform: (Boolean?) -> Boolean? = { it },
) = migrate(
    keyBind = keyBind,
    transform = transform,
    reader = { key ->
        if (contains(key)) {
            // The false fallback is never used, because contains() has already confirmed that the
            // key exists.
            getBoolean(key, false)
        } else {
            // Приходится сохранить дефолтное значение, не получив его из SP,
            // чтобы гарантировать сохранение дефолтного значения в случае его изменения разработчиком
            default
        }
    },
    writer = this::putBoolean,
)

internal fun MigrationBuilder.migrateInt(
    keyBind: KeyBind,
    default: Int? = null,
    transform: (Int?) -> Int? = { it },
) = migrate(
    keyBind = keyBind,
    transform = transform,
    reader = { key ->
        if (contains(key)) {
            getInt(key, 0)
        } else {
            // Приходится сохранить дефолтное значение, не получив его из SP,
            // чтобы гарантировать сохранение дефолтного значения в случае его изменения разработчиком
            default
        }
    },
    writer = this::putInt,
)

internal fun MigrationBuilder.migrateString(
    keyBind: KeyBind,
    default: String? = null,
    transform: (String?) -> String? = { it },
) = migrate(
    keyBind = keyBind,
    transform = transform,
    reader = { key -> getString(key, default) },
    writer = this::putString,
)

/**
 * Позволяет мигрировать значения SharedPreferences
 *
 * [T] тип переменной
 * [keyBind] данный класс содержит [old] и [new] ключи, что позволяет класть значение, прочитанное по старому ключу,
 * под новый ключ
 * [transform] позволяет преобразовать значение; если он вернул null или бросил исключение, ключ не мигрируется
 * [reader] функция для чтения значения настройки
 * [writer] функция для сохранения значения настройки
 */
private inline fun <T : Any> MigrationBuilder.migrate(
    keyBind: KeyBind,
    transform: (T?) -> T?,
    reader: (key: String) -> T?,
    writer: (key: String, value: T) -> SharedPreferences.Editor,
) {
    // A missing old key yields the reader's default, so a default still gets written under the new
    // key.
    val preference = reader(keyBind.old)
    // A null from the transform, or an exception it throws, skips the key: nothing is written, the
    // old key stays and it is not reported.
    runCatching { transform(preference) }.getOrNull()?.let {
        writer(keyBind.new, it)
        // Removing the old key is staged in the same editor as the write, so when old equals new
        // the removal wins and the value is dropped.
        remove(keyBind.old)
        migratedKeys += keyBind.new
    }
}
