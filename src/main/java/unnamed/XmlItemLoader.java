/*
 * Builds objects from a compiled XML resource by reflection. loadItems walks the parser's events
 * and, at each matching start tag, creates an item with the public no-argument constructor. It
 * then hands each labelled field that has an attribute to setField. Any failure ends the walk, is
 * logged, and the items built so far are returned; the parser is closed in every case.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds objects from an XML resource by their @Label names: every element named like the class's
 * label becomes one object, and each attribute named like a field's label sets that field (int,
 * String or boolean). A value may be a resource reference ("@string/..", "@drawable/..",
 * "@bool/.."): an int field gets the id, a String field the text, a boolean field the value.
 * Example: {@code <NavigationItem ID="4" Index="2" Name="@string/nav_history"
 * IconRs="@drawable/ic_history" Enable="true"/>}.
 */
public final class XmlItemLoader {

    private XmlItemLoader() {
    }

    public static <T> List<T> loadItems(Context context, int xmlResId, Class<T> itemClass) {
        List<T> items = new ArrayList<>();
        // The item class must carry @Label; otherwise a NullPointerException leaves here, before
        // the try, and nothing is logged.
        String element = itemClass.getAnnotation(Label.class).text();
        Resources resources = context.getResources();
        XmlResourceParser parser = resources.getXml(xmlResId);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && element.equals(parser.getName())) {
                    T item = itemClass.newInstance();
                    // getFields lists only public fields, inherited ones included. Private
                    // labelled fields are never set, and fields without a matching attribute keep
                    // their default values.
                    for (Field field : itemClass.getFields()) {
                        Label label = field.getAnnotation(Label.class);
                        if (label != null && parser.getAttributeValue(null, label.text()) != null) {
                            setField(resources, parser, label.text(), field, item);
                        }
                    }
                    items.add(item);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log("XmlItemLoader: " + itemClass.getSimpleName(), e);
        } finally {
            parser.close();
        }
        return items;
    }

    private static void setField(Resources resources, XmlResourceParser parser, String name, Field field,
                                 Object item) throws IllegalAccessException {
        // A resource reference gives its id, and a plain value gives 0, which is why 0 selects the
        // literal. For example, Index="2" gives 2, while IconRs="@drawable/.." stores the
        // drawable's id. Fields of any other type are left untouched.
        int resId = parser.getAttributeResourceValue(null, name, 0);
        Class<?> type = field.getType();
        if (type == int.class) {
            field.setInt(item, resId != 0 ? resId : parser.getAttributeIntValue(null, name, 0));
        } else if (type == boolean.class) {
            field.setBoolean(item, resId != 0 ? resources.getBoolean(resId)
                    : parser.getAttributeBooleanValue(null, name, false));
        } else if (type == String.class) {
            field.set(item, resId != 0 ? resources.getString(resId) : parser.getAttributeValue(null, name));
        }
    }
}
