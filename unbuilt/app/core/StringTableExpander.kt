package app.core

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

object StringTableExpander {
    // Expands each record into as many copies as its repeat count.
    fun expandRecords(records: List<JvmProtoBuf.StringTableTypes.Record>): List<JvmProtoBuf.StringTableTypes.Record> {
        val result = ArrayList<JvmProtoBuf.StringTableTypes.Record>()
        // Reserves one slot per record; larger repeat counts grow the list, and a count of zero
        // drops the record.
        result.ensureCapacity(records.size)
        records.forEach { record ->
            repeat(record.G()) { result.add(record) }
        }
        result.trimToSize()
        return result
    }
}
