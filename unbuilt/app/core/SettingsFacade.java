/*
 * Static access point for settings values: each static getter fetches the current SettingsValues
 * through the shared INSTANCE and returns one property of it. INSTANCE.get() delegates to
 * supplier, which each facade builds from a new SettingsValuesSupplier passed to Suppliers.b. The
 * getters are grouped by return type (text, long and boolean) and differ only in which
 * SettingsValues getter they forward to, so adding a setting means adding the getter there and a
 * one-line forwarder here.
 */
package app.core;

import com.google.common.base.Suppliers;

public final class SettingsFacade implements ValueSupplier {
    /**
     * Created eagerly when the class initializes; the field is public and not final, so assigning
     * another facade redirects all static getters, which read it on every call.
     */
    public static SettingsFacade INSTANCE = new SettingsFacade();
    /**
     * Built per facade instance, so every facade has its own supplier and its own
     * SettingsValuesSupplier.
     */
    public final ValueSupplier supplier = Suppliers.b(new SettingsValuesSupplier());

    /**
     * Each getter calls get() afresh rather than holding a SettingsValues, so the value read is
     * whatever supplier.get() returns at call time; this class stores none.
     */
    public static String getSettingTextA() {
        return ((SettingsValues) INSTANCE.get()).getSettingTextA();
    }

    /**
     * Long getters return the value straight from SettingsValues, with no check or conversion
     * here.
     */
    public static long getSettingLongB() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongB();
    }

    /**
     * Every getter casts the supplied object first, so a supplier that yields something other than
     * SettingsValues fails each getter with ClassCastException before any value is read.
     */
    public static String getSettingTextC() {
        return ((SettingsValues) INSTANCE.get()).getSettingTextC();
    }

    public static String getSettingTextD() {
        return ((SettingsValues) INSTANCE.get()).getSettingTextD();
    }

    public static String getSettingTextE() {
        return ((SettingsValues) INSTANCE.get()).getSettingTextE();
    }

    /**
     * Boolean settings take the same path as the others: one get() call, one cast and one
     * forwarded read.
     */
    public static boolean getSettingFlagF() {
        return ((SettingsValues) INSTANCE.get()).getSettingFlagF();
    }

    public static boolean getSettingFlagG() {
        return ((SettingsValues) INSTANCE.get()).getSettingFlagG();
    }

    /**
     * Each method from here through getSettingLongZ repeats the same forwarding pattern for a long
     * value.
     */
    public static long getSettingLongH() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongH();
    }

    public static long getSettingLongI() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongI();
    }

    public static long getSettingLongJ() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongJ();
    }

    public static long getSettingLongK() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongK();
    }

    public static long getSettingLongL() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongL();
    }

    public static long getSettingLongM() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongM();
    }

    public static long getSettingLongN() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongN();
    }

    public static long getSettingLongO() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongO();
    }

    public static long getSettingLongP() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongP();
    }

    public static long getSettingLongQ() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongQ();
    }

    public static long getSettingLongR() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongR();
    }

    public static long getSettingLongS() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongS();
    }

    public static long getSettingLongT() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongT();
    }

    public static long getSettingLongU() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongU();
    }

    public static long getSettingLongV() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongV();
    }

    public static long getSettingLongW() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongW();
    }

    public static long getSettingLongX() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongX();
    }

    public static long getSettingLongY() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongY();
    }

    public static long getSettingLongZ() {
        return ((SettingsValues) INSTANCE.get()).getSettingLongZ();
    }

    /**
     * Compact one-line forwarders; each 0-suffixed name forwards to its own SettingsValues getter,
     * separate from the one its neighbour calls.
     */
    public static long getSettingLongLowerA() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerA(); }
    public static long getSettingLongLowerA0() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerA0(); }
    public static long getSettingLongLowerB() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerB(); }
    public static long getSettingLongLowerB0() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerB0(); }
    public static long getSettingLongLowerC() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerC(); }
    public static long getSettingLongLowerC0() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerC0(); }
    public static long getSettingLongLowerD() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerD(); }
    public static long getSettingLongLowerD0() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerD0(); }
    public static long getSettingLongLowerE() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerE(); }
    public static long getSettingLongLowerE0() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerE0(); }
    public static long getSettingLongLowerF() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerF(); }
    public static long getSettingLongLowerG() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerG(); }
    public static long getSettingLongLowerH() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerH(); }
    public static long getSettingLongLowerI() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerI(); }
    public static long getSettingLongLowerJ() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerJ(); }
    public static long getSettingLongLowerK() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerK(); }
    public static long getSettingLongLowerL() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerL(); }
    public static long getSettingLongLowerM() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerM(); }
    public static long getSettingLongLowerN() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerN(); }
    public static long getSettingLongLowerO() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerO(); }
    public static long getSettingLongLowerP() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerP(); }
    public static long getSettingLongLowerQ() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerQ(); }
    public static long getSettingLongLowerR() { return ((SettingsValues) INSTANCE.get()).getSettingLongLowerR(); }

    /**
     * The text getters below return whatever String SettingsValues holds; null or empty values
     * pass through unchanged.
     */
    public static String getSettingTextLowerS() { return ((SettingsValues) INSTANCE.get()).getSettingTextLowerS(); }
    public static String getSettingTextLowerT() { return ((SettingsValues) INSTANCE.get()).getSettingTextLowerT(); }
    public static String getSettingTextLowerU() { return ((SettingsValues) INSTANCE.get()).getSettingTextLowerU(); }
    public static String getSettingTextLowerV() { return ((SettingsValues) INSTANCE.get()).getSettingTextLowerV(); }
    public static String getSettingTextLowerW() { return ((SettingsValues) INSTANCE.get()).getSettingTextLowerW(); }
    public static String getSettingTextLowerX() { return ((SettingsValues) INSTANCE.get()).getSettingTextLowerX(); }
    public static String getSettingTextLowerY() { return ((SettingsValues) INSTANCE.get()).getSettingTextLowerY(); }
    public static String getSettingTextLowerZ() { return ((SettingsValues) INSTANCE.get()).getSettingTextLowerZ(); }

    /**
     * Returns Object as this override declares, so the cast here does not change the static type
     * and each static getter casts again.
     */
    @Override
    public final Object get() {
        return (SettingsValues) supplier.get();
    }
}
