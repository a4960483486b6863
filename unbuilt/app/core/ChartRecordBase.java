/*
 * Subclass of RecordBase that adds no members and inherits everything unchanged.
 */
package app.core;

public class ChartRecordBase extends RecordBase {
}
