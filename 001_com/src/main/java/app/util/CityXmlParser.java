/*
 * Reads a city list from XML with a SAX handler that fills one CityBean per City element. The
 * handler stores the list in the outer object's cities field, which startDocument replaces with a
 * new list on each parse, and parseCities returns that field after parse has run.
 */
package app.util;

import com.pelvolin.lighthouse10.master.entity.CityBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CityXmlParser {

    /**
     * Filled by the inner handler. It holds the result of the most recent parse and is null before
     * the first parse.
     */
    List<CityBean> cities;

    public class CityXmlHandler extends DefaultHandler {
        StringBuilder text;

        CityBean currentCity;

        @Override
        public void startDocument() throws SAXException {
            cities = new ArrayList<>();
            text = new StringBuilder();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            if (localName.equals("City")) {
                currentCity = new CityBean();
            }
            // Resetting on every start tag leaves text holding only what came after the latest
            // opening tag, so at a leaf's end tag it is exactly that leaf's content, e.g. "42" for
            // <id>42</id>.
            text.setLength(0); // 重置 text 的值
        }


        /**
         * xml标签文本内容
         */
        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            text.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException
        {
            // Field elements must sit inside a City. Before the first City currentCity is null,
            // and after one ends a stray field would change the bean already added. The id text is
            // not trimmed, so " 42" throws NumberFormatException and stops the parse.
            if (localName.equals("id")) {
                currentCity.setId(Integer.parseInt(text.toString()));
            } else if (localName.equals("name")) {
                currentCity.setName(text.toString());
            } else if (localName.equals("sortKey")) {
                currentCity.setSortKey(text.toString());
            } else if (localName.equals("cityLatitude")) {
                currentCity.setCityLatitude(text.toString());
            } else if (localName.equals("cityLongitude")) {
                currentCity.setCityLongitude(text.toString());
            } else if (localName.equals("orgCode")) {
                currentCity.setOrgCode(text.toString());
            } else if (localName.equals("City")) {
                cities.add(currentCity);
            }
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }
    }

    public List<CityBean> parseCities(InputStream inputStream) throws ParserConfigurationException, SAXException, IOException {

        SAXParserFactory parser = SAXParserFactory.newInstance();
        // The handler matches elements by their local name, which a parser gives only when it is namespace aware.
        parser.setNamespaceAware(true);
        SAXParser saxParser = parser.newSAXParser();
        saxParser.parse(inputStream, new CityXmlHandler());

        return cities;
    }
}
