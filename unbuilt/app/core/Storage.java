package app.core;

/** Storage interface for named entries. */
public interface Storage {

    /** Checks whether the storage is open. */
    boolean isOpen();

    /** Returns whether an entry with the given name exists. */
    boolean containsEntry(String name);

    /** Opens an entry by name. */
    StorageEntry openEntry(String name);

    /** Writes an entry. */
    void writeEntry(String name, String value, long timeout, EntryContent content);
}
