/*
 * Turns an Android Bundle into an XML string and back. bundleToXml writes a root bundle element
 * whose children are string, string_array, int and nested bundle elements, and parseBundleXml
 * rebuilds the Bundle with a SAX handler that keeps the open bundles on a stack. String lists are
 * flattened into one attribute by joining on "%%" and are split back on the same marker. The
 * remaining static helpers capitalise text, format a Decimal value with a dash for zero or
 * infinity, parse with defaults, and limit how far an edited numeric string may move away from the
 * current one.
 */
package app.core;

import android.os.Bundle;
import android.util.Xml;

import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlSerializer;

/**
 * Serializes Bundles to and from a flat XML tree of typed nodes, plus assorted string and number
 * formatting helpers.
 */
public abstract class BundleXmlUtils {

    /**
     * Delegates to splitToList; BundleXmlParser calls this name for string_array values.
     */
    public static ArrayList splitList(String joined) {
        return splitToList(joined);
    }

    /**
     * Appends "%%" after every element, the last one included, so ["a","b"] becomes "a%%b%%" and
     * an empty list becomes "". splitToList reverses this because String.split drops the trailing
     * empty piece.
     */
    public static String joinList(ArrayList list) {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            // Each element is appended as a String, so a list holding any other type fails here
            // with ClassCastException.
            sb.append(it.next());
            sb.append("%%");
        }
        return sb.toString();
    }

    public static String bundleToXml(Bundle bundle) {
        StringWriter writer = new StringWriter();
        try {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            // The outermost element gets the key "root". parseBundleXml never reads that key back,
            // because the top bundle has no parent to store it under.
            writeBundle(serializer, bundle, "root");
            serializer.endDocument();
            return writer.toString();
        } catch (Exception ex) {
            // Serializer and IO failures, and a ClassCastException from joinList, all surface as
            // IllegalStateException.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Writes one bundle element and recurses for nested bundles, giving each child its map key.
     * Only Bundle, String, ArrayList and Integer values are written; any other type, or a null
     * value, is skipped without error.
     */
    public static void writeBundle(XmlSerializer xmlSerializer, Bundle bundle, String bundleKey) throws IOException {
        xmlSerializer.startTag("", "bundle");
        xmlSerializer.attribute("", "key", bundleKey);
        Iterator<String> it = bundle.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            Object value = bundle.get(key);
            if (value instanceof Bundle) {
                writeBundle(xmlSerializer, (Bundle) value, key);
            } else if (value instanceof String) {
                xmlSerializer.startTag("", "string");
                xmlSerializer.attribute("", "key", key);
                xmlSerializer.attribute("", "value", (String) value);
                xmlSerializer.endTag("", "string");
            } else if (value instanceof ArrayList) {
                xmlSerializer.startTag("", "string_array");
                xmlSerializer.attribute("", "key", key);
                xmlSerializer.attribute("", "value", joinList((ArrayList) value));
                xmlSerializer.endTag("", "string_array");
            } else if (value instanceof Integer) {
                xmlSerializer.startTag("", "int");
                xmlSerializer.attribute("", "key", key);
                xmlSerializer.attribute("", "value", String.valueOf(value));
                xmlSerializer.endTag("", "int");
            }
        }
        xmlSerializer.endTag("", "bundle");
    }

    /**
     * Uppercases the first character and lowercases the rest, so "hELLO wORLD" becomes "Hello
     * world". Null or empty input gives "".
     */
    public static String capitalize(String s) {
        if (s == null || s.length() <= 0) {
            return "";
        }
        char[] chars = s.toCharArray();
        chars[0] = Character.toUpperCase(chars[0]);
        for (int i = 1; i < chars.length; i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return String.valueOf(chars);
    }

    public static String formatDecimalOrDash(long decimal) {
        return formatDecimalWithAffixes(null, decimal, null);
    }

    /**
     * Zero and infinite values, as judged by Decimal, print as an em dash with no prefix or
     * suffix. Otherwise a null affix counts as empty, so prefix "$" with suffix null gives "$"
     * followed by Decimal.format's text.
     */
    public static String formatDecimalWithAffixes(String prefix, long decimal, String suffix) {
        String formatDecimal;
        if (Decimal.isZero(decimal) || Decimal.isInfinite(decimal)) {
            formatDecimal = "—";
        } else {
            StringBuilder sb = new StringBuilder();
            if (prefix == null) {
                prefix = "";
            }
            sb.append(prefix);
            sb.append(Decimal.format(decimal));
            if (suffix == null) {
                suffix = "";
            }
            sb.append(suffix);
            formatDecimal = sb.toString();
        }
        return formatDecimal;
    }

    public static String getStringOr(Bundle bundle, String key, String defaultVal) {
        // Bundle.getString returns null both for a missing key and for a stored null, and both
        // cases yield defaultVal.
        String value = bundle.getString(key);
        return value != null ? value : defaultVal;
    }

    public static double parseDoubleOr(String text, double defVal) {
        // Any parse failure returns defVal. This includes null text, which makes Double.valueOf
        // throw, and text such as "abc".
        try {
            return Double.valueOf(text);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * Trims the integer and fraction parts of edited separately against those of current; the dot
     * is kept only when edited has one.
     */
    public static String mergeDecimalStrings(String edited, String current) {
        // The length checks cover inputs such as "5." or ".", where split drops trailing empty
        // pieces.
        String[] split = edited.split("\\.");
        String integer = split.length > 0 ? split[0] : "";
        String decimal = split.length > 1 ? split[1] : "";
        String[] currentSplit = current.split("\\.");
        String currentInteger = currentSplit.length > 0 ? currentSplit[0] : "";
        String currentDecimal = currentSplit.length > 1 ? currentSplit[1] : "";
        // With edited "12.345" and current "12.34", the integer parts give "12" and the fraction
        // "345" against "34" gives "34", so the result is "12.34". With edited "5." and current
        // "5", the fraction is empty and the trailing dot is kept, giving "5.".
        return trimNumericPrefix(integer, currentInteger) + (edited.contains(".") ? "." + trimNumericPrefix(decimal, currentDecimal) : "");
    }

    /**
     * Drops a leading minus absent from current, caps edited at one character longer than current,
     * then removes one character at the first mismatch or overflow.
     */
    public static String trimNumericPrefix(String edited, String current) {
        StringBuilder sb = new StringBuilder(edited);
        // With edited "-7" and current "7", the minus is dropped, the length check does nothing,
        // and the loop matches, so the result is "7".
        if (!edited.isEmpty() && sb.charAt(0) == '-' && !current.isEmpty() && current.charAt(0) != '-') {
            sb.deleteCharAt(0);
        }
        // With edited "12345" and current "12", edited is cut to "123" before the loop.
        if (edited.length() - current.length() > 1) {
            sb.setLength(current.length() + 1);
        }
        // Past current's last index the builder's final character is dropped, so "123" against
        // "12" gives "12". At a mismatch that has a following character, that following character
        // is removed instead, so "193" against "12" gives "19". A mismatch on the last character
        // is left alone, so "19" stays "19". An empty current turns "7" into "".
        for (int i = 0; i < sb.length(); i++) {
            if (i >= current.length()) {
                return sb.deleteCharAt(sb.length() - 1).toString();
            }
            if (sb.charAt(i) != current.charAt(i) && i + 1 < sb.length()) {
                return sb.deleteCharAt(i + 1).toString();
            }
        }
        return sb.toString();
    }

    public static ArrayList splitToList(String joined) {
        ArrayList list = new ArrayList();
        // An empty string yields an empty list rather than one empty element, and a null string
        // throws NullPointerException.
        if (!joined.isEmpty()) {
            list.addAll(Arrays.asList(joined.split("%%")));
        }
        return list;
    }

    public static Bundle parseBundleXml(String xml) {
        // Any parse error, malformed int value, or value element outside a bundle makes this
        // return null instead of throwing.
        try {
            BundleXmlParser parser = new BundleXmlParser();
            Xml.parse(xml, parser);
            return parser.getResult();
        } catch (Exception e) {
            return null;
        }
    }

    public interface Predicate {
        boolean apply(Object item);
    }

    /**
     * Keeps the bundles whose elements are still open on a stack, and value elements go into the
     * bundle on top. Each closing bundle tag pops into result, so once the root closes, result
     * holds the root.
     */
    public static class BundleXmlParser extends DefaultHandler {
        public final Stack stack;
        public Bundle result;

        public BundleXmlParser() {
            this.stack = new Stack();
            this.result = null;
        }

        public Bundle getResult() {
            return this.result;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            // The string, string_array and int cases peek the stack, so these elements must sit
            // inside a bundle element or parsing fails with EmptyStackException. Element names it
            // does not recognise are ignored.
            String key = attributes.getValue("", "key");
            if ("string".equals(localName)) {
                ((Bundle) this.stack.peek()).putString(key, attributes.getValue("", "value"));


            } else if ("bundle".equals(localName)) {
                Bundle bundle = new Bundle();
                // Only the first bundle has no parent. Each nested one is stored in its parent
                // under its key before being pushed.
                if (!this.stack.isEmpty()) {
                    ((Bundle) this.stack.peek()).putBundle(key, bundle);
                }
                this.stack.push(bundle);

            } else if ("string_array".equals(localName)) {
                ArrayList splitList = BundleXmlUtils.splitList(attributes.getValue("", "value"));
                ((Bundle) this.stack.peek()).putStringArrayList(key, splitList);

            } else if ("int".equals(localName)) {
                ((Bundle) this.stack.peek()).putInt(key, Integer.valueOf(attributes.getValue("", "value")));

            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            if ("bundle".equals(localName)) {
                this.result = (Bundle) this.stack.pop();
            }
        }
    }
}
