// Stand-in for the streaming client's PC protocol: only the app list parser, which reads a list
// the PC once sent (the cached copy). No PC is contacted.
package com.limelight.nvstream.http;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedList;
import java.util.Stack;

import app.pc.App;

public class NvHTTP {
    /**
     * Parses an app list: each App element gives one app from its AppTitle, ID and IsHdrSupported
     * ("1" for HDR). Apps without a title or id are left out.
     */
    public static LinkedList<App> getAppListByReader(Reader r) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(r);

        LinkedList<App> appList = new LinkedList<>();
        Stack<String> currentTag = new Stack<>();
        boolean rootTerminated = false;
        boolean inApp = false;
        String name = null;
        String id = null;
        boolean hdr = false;

        int eventType = xpp.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if (rootTerminated) {
                        throw new XmlPullParserException("Malformed XML: Unexpected tag after root element");
                    }
                    currentTag.push(xpp.getName());
                    if (xpp.getName().equals("App")) {
                        inApp = true;
                        name = null;
                        id = null;
                        hdr = false;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String tag = currentTag.pop();
                    if (tag.equals("App") && inApp) {
                        inApp = false;
                        if (name != null && id != null) {
                            try {
                                appList.addLast(new App(name, Integer.parseInt(id), hdr));
                            } catch (NumberFormatException e) {
                                // An app with a bad id is left out
                            }
                        }
                    }
                    if (currentTag.isEmpty()) {
                        rootTerminated = true;
                    }
                    break;
                case XmlPullParser.TEXT:
                    if (inApp && !currentTag.isEmpty()) {
                        String text = xpp.getText().trim();
                        if (currentTag.peek().equals("AppTitle")) {
                            name = text;
                        } else if (currentTag.peek().equals("ID")) {
                            id = text;
                        } else if (currentTag.peek().equals("IsHdrSupported")) {
                            hdr = text.equals("1");
                        }
                    }
                    break;
            }
            eventType = xpp.next();
        }
        return appList;
    }
}
