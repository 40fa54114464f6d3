package com.pelvolin.lighthouse.common.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html.fromHtml tag handler for the notice texts of the app square: Html handles span tags itself
 * and drops their style, so the callers rename "span" to "myspan" and this handler applies the
 * tag's inline style (color, font-size, font-weight) to its text. Text without a color keeps the
 * TextView's own colors.
 */
public class CustomTagHandler implements Html.TagHandler {

    private static final String TAG = "myspan";

    private final Context        context;
    private final ColorStateList defaultColors;
    /** Open tags, innermost first: where their text starts and their style. */
    private final Deque<Object[]> openTags = new ArrayDeque<>();

    public CustomTagHandler(Context context, ColorStateList defaultColors) {
        this.context = context;
        this.defaultColors = defaultColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            openTags.push(new Object[]{output.length(), getAttribute(xmlReader, "style")});
        } else if (!openTags.isEmpty()) {
            Object[] open = openTags.pop();
            applyStyle(output, (Integer) open[0], output.length(), (String) open[1]);
        }
    }

    private void applyStyle(Editable output, int start, int end, String style) {
        if (start >= end || TextUtils.isEmpty(style)) {
            return;
        }
        for (String declaration : style.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon == -1) {
                continue;
            }
            String name = declaration.substring(0, colon).trim().toLowerCase();
            String value = declaration.substring(colon + 1).trim().toLowerCase();
            if ("color".equals(name)) {
                int color = parseColor(value);
                output.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("font-size".equals(name)) {
                int size = parseSize(value);
                if (size > 0) {
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ("font-weight".equals(name) && ("bold".equals(value) || value.startsWith("7") || value.startsWith("8") || value.startsWith("9"))) {
                output.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * "#rrggbb", "#rgb", "rgb(r,g,b)" or a color name; anything else is the TextView's color.
     */
    private int parseColor(String value) {
        try {
            if (value.startsWith("rgb")) {
                String[] parts = value.substring(value.indexOf('(') + 1, value.indexOf(')')).split(",");
                return Color.rgb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
            }
            if (value.startsWith("#") && value.length() == 4) {
                char r = value.charAt(1), g = value.charAt(2), b = value.charAt(3);
                value = "#" + r + r + g + g + b + b;
            }
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return defaultColors == null ? Color.BLACK : defaultColors.getDefaultColor();
        }
    }

    /**
     * Pixels of "16px", "12pt" or "1.2em" (em of the default 16px); 0 when unreadable.
     */
    private int parseSize(String value) {
        try {
            if (value.endsWith("px")) {
                return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        Float.parseFloat(value.substring(0, value.length() - 2)), context.getResources().getDisplayMetrics());
            } else if (value.endsWith("pt")) {
                return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT,
                        Float.parseFloat(value.substring(0, value.length() - 2)), context.getResources().getDisplayMetrics());
            } else if (value.endsWith("em")) {
                return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16 * Float.parseFloat(value.substring(0, value.length() - 2)), context.getResources().getDisplayMetrics());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return 0;
    }

    /**
     * The attribute of the element being opened. Html gives tag handlers no attributes, so they
     * are read from the parser's current element (TagSoup keeps it in theNewElement.theAtts).
     */
    private static String getAttribute(XMLReader xmlReader, String name) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) {
                return null;
            }
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            if (atts instanceof org.xml.sax.Attributes) {
                return ((org.xml.sax.Attributes) atts).getValue(name);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
        return null;
    }
}
