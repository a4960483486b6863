/*
 * Checks the binary codec: values written by DataWriter and read back by DataReader through an
 * ApiTypeRegistry, with write and read handling one object in a byte array. Tests cover round
 * trips of all registered types, an unknown id, truncated input, a field added at a schema
 * version, a delta applied over its base object, and ChunkedOutputStream pass-through.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class WireCodecTest {
    /**
     * Registry at the current SCHEMA_VERSION, used by every test that is not about versions.
     */
    private static final ApiTypeRegistry V79 = new ApiTypeRegistry(ApiTypeRegistry.SCHEMA_VERSION, "test");

    /**
     * flush comes before toByteArray so bytes the writer still holds reach the array.
     */
    private static byte[] write(TypeRegistry registry, Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataWriter writer = new DataWriter(bytes, registry);
        writer.writeObject(value);
        writer.flush();
        return bytes.toByteArray();
    }

    private static Object read(TypeRegistry registry, byte[] bytes) throws IOException {
        return new DataReader(new ByteArrayInputStream(bytes), registry).readObject();
    }

    /**
     * Failures are collected instead of stopping the run, so one pass lists every broken type;
     * types whose id createById rejects with IllegalArgumentException are skipped.
     */
    @Test
    public void everyRegisteredTypeRoundTrips() throws Exception {
        List<String> failures = new ArrayList<>();
        int classes = 0;
        for (Map.Entry<Class<?>, TypeRegistry.TypeDescriptor> e : TypeRegistry.descriptors.entrySet()) {
            MessageHandler value;
            try {
                value = V79.createById(e.getValue().id);
            } catch (IllegalArgumentException abstractType) {
                continue;
            }
            try {
                assertSame(e.getKey(), value.getClass());
                ((NodeHandle) value).isLeaf();
                byte[] bytes = write(V79, value);
                Object back = read(V79, bytes);
                assertEquals(value, back);
                // Writing the read copy again must give identical bytes, so decoding neither loses
                // nor adds anything; freeze puts the copy through the same isLeaf call as value.
                assertArrayEquals(bytes, write(V79, freeze(back)));
                classes++;
            } catch (Throwable t) {
                failures.add(e.getKey().getSimpleName() + ": " + t);
            }
        }
        for (Map.Entry<BaseEnum<?>, TypeRegistry.TypeDescriptor> e : TypeRegistry.enumDescriptors.entrySet()) {
            try {
                // Enum constants must come back as the same instance, both from createById and
                // from a write-read round trip.
                assertSame(e.getKey(), V79.createById(e.getValue().id));
                assertSame(e.getKey(), read(V79, write(V79, e.getKey())));
            } catch (Throwable t) {
                failures.add(e.getKey().getClass().getSimpleName() + "." + e.getKey().getName() + ": " + t);
            }
        }
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
        // The counts pin the registry at 322 classes and 401 enum constants, and more than 300 of
        // the classes must have round-tripped.
        assertEquals(322, TypeRegistry.descriptors.size());
        assertEquals(401, TypeRegistry.enumDescriptors.size());
        assertTrue(classes > 300);
    }

    private static Object freeze(Object value) {
        ((NodeHandle) value).isLeaf();
        return value;
    }

    @Test
    public void unknownTypeIdIsRejected() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A bare compact int 323 is read where a type id is expected; it is not registered, so the
        // reader must throw InvalidObjectException with the id in its message.
        new DataWriter(bytes, V79).writeCompactInt(323);
        try {
            read(V79, bytes.toByteArray());
            fail("id 323 is not registered");
        } catch (InvalidObjectException expected) {
            assertTrue(expected.getMessage().contains("323"));
        }
    }

    @Test
    public void inputThatEndsEarlyFails() throws IOException {
        byte[] bytes = write(V79, AccountTO.DEFAULT);
        try {
            // Cutting the last 3 bytes ends the stream inside the object, which must surface as
            // EOFException.
            read(V79, Arrays.copyOf(bytes, bytes.length - 3));
            fail("truncated input was read");
        } catch (EOFException expected) {
            // the stream ended inside the object
        }
    }

    /**
     * accountCreationTime is written only from version 55: the v55 bytes are exactly Long.BYTES,
     * 8, longer, and reading the v54 bytes leaves the field at 0.
     */
    @Test
    public void fieldIsAbsentBelowItsVersion() throws IOException {
        AccountTO account = new AccountTO();
        account.accountCreationTime = 1234567L;
        account.isLeaf();
        ApiTypeRegistry v54 = new ApiTypeRegistry(54, "test");
        ApiTypeRegistry v55 = new ApiTypeRegistry(55, "test");
        byte[] old = write(v54, account);
        byte[] now = write(v55, account);
        assertEquals(Long.BYTES, now.length - old.length);
        assertEquals(0L, ((AccountTO) read(v54, old)).accountCreationTime);
        assertEquals(1234567L, ((AccountTO) read(v55, now)).accountCreationTime);
    }

    @Test
    public void incompleteCopyAppliesOverItsBase() {
        BaseTransferObject base = (BaseTransferObject) freeze(new AccountTO());
        AccountTO changed = new AccountTO();
        changed.cash = 42L;
        changed.isLeaf();
        // merge against base gives a delta marked incomplete; once setParent links it to base, it
        // must equal changed.
        AccountTO delta = changed.merge(base);
        assertTrue(delta.incomplete);
        delta.setParent(base);
        assertEquals(changed, delta);
    }

    @Test
    public void bytesOutsideAChunkPassThroughOnceWritesAreEnabled() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ChunkedOutputStream out = new ChunkedOutputStream(bytes);
        out.enableWrites();
        // Once enableWrites has been called, a single byte and an array slice both reach the
        // underlying stream unchanged and in order: 7, then 8 and 9.
        out.write(7);
        out.write(new byte[] {8, 9}, 0, 2);
        assertArrayEquals(new byte[] {7, 8, 9}, bytes.toByteArray());
    }
}
