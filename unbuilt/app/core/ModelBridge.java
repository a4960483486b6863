package app.core;

/**
 * Conversions between date values and moments in a given zone.
 */
public abstract class ModelBridge {

    /**
     * Both methods forward to DateConversions without change.
     */
    public static final Moment toMoment(DateValue dateValue, Zone zone) {
        return DateConversions.toMoment(dateValue, zone);
    }

    public static final ZonedDate toZonedDate(Moment moment, Zone zone) {
        return DateConversions.toZonedDate(moment, zone);
    }
}
