package app.core;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DateAdapter extends TypeJsonAdapter {
  public static final JsonAdapterFactory factory =
      new JsonAdapterFactory() {
        @Override
        public TypeJsonAdapter create(JsonConverter gson, TypeDescriptor typeToken) {
          // Matches java.util.Date exactly; for subclasses of Date this factory returns null.
          return typeToken.getRawType() == java.util.Date.class ? new DateAdapter() : null;
        }
      };
  public final List<DateFormat> formats = new ArrayList<>();

  /**
   * The list order is the parse order. US comes first, then the default locale if it differs, then
   * the legacy US pattern on Java 9 or later.
   */
  public DateAdapter() {
    formats.add(
        DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US));
    if (!Locale.getDefault().equals(Locale.US)) {
      formats.add(
          DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
    }
    if (JavaVersion.isJava9OrLater()) {
      formats.add(LegacyDateFormats.usDateTimeFormat(DateFormat.DEFAULT, DateFormat.DEFAULT));
    }
  }

  @Override
  public void write(JsonOutput out, Object value) throws IOException {
    writeDate(out, (java.util.Date) value);
  }

  @Override
  public java.util.Date read(JsonInput in) throws IOException {
    // A JSON null is consumed and returned as null instead of being parsed.
    if (in.peek() == JsonToken.NULL) {
      in.skipNull();
      return null;
    }

    return parseDate(in);
  }

  /** Parses the next string value as a date. */
  public final java.util.Date parseDate(JsonInput in) throws IOException {
    String value = in.readString();
    // DateFormat instances are not thread-safe, so all use of the shared formats locks the list.
    synchronized (formats) {
      for (DateFormat format : formats) {
        try {
          // The first format that parses wins; a ParseException moves on to the next format.
          return format.parse(value);
        } catch (ParseException ignored) {
        }
      }
    }
    try {
      // Tried only after every listed format fails; its error is wrapped together with the JSON
      // path.
      return IsoDates.parse(value, new ParsePosition(0));
    } catch (ParseException e) {
      throw new JsonSyntaxException(
          "Failed parsing '" + value + "' as Date; at path " + in.getPreviousPath(), e);
    }
  }

  /** Writes {@code value} as a string. */
  public void writeDate(JsonOutput out, java.util.Date value) throws IOException {
    if (value == null) {
      out.writeNull();
      return;
    }

    // Output always uses the first format, the US one, whatever the default locale is.
    DateFormat dateFormat = formats.get(0);
    String formatted;
    synchronized (formats) {
      formatted = dateFormat.format(value);
    }
    out.writeString(formatted);
  }
}
