package app.core;

public interface TextFormatter {
   CharSequence format(FormatInput context);
}
