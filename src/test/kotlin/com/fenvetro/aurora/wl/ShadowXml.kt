package com.fenvetro.aurora.wl

import android.util.Xml
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.xml.sax.ContentHandler
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.SAXParserFactory

/**
 * Host stand-in (robolectric.properties): Android's `Xml.parse(String, ContentHandler)` runs on its
 * native Expat parser, which Robolectric's android-all lacks; here the JDK's SAX parser reads the
 * string (namespace-aware, as Android's reader is), so a saved chart (ChartStudyPresenter) is read back.
 */
@Implements(Xml::class)
class ShadowXml {
    companion object {
        @JvmStatic
        @Implementation
        fun parse(xml: String, contentHandler: ContentHandler) {
            val reader = SAXParserFactory.newInstance().apply { isNamespaceAware = true }.newSAXParser().xmlReader
            reader.contentHandler = contentHandler
            reader.parse(InputSource(StringReader(xml)))
        }
    }
}
