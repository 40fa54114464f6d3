/*
 * Small view helpers: hiding the keyboard, opening a url outside the app, uppercasing part of a
 * string, and showing -- for empty text.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public class ViewUtils2 {
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public static void openUrl(Context context,String url)
    {
        // Any failure, such as no app handling the url, is swallowed silently.
        try {
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static String capitalizeRange(String str, int start, int end)
    {
       // For example, capitalizeRange("hello", 1, 3) gives "hELlo". Indices outside the string
       // throw StringIndexOutOfBoundsException.
       return str.substring(0,start) + str.substring(start,end).toUpperCase(Locale.getDefault()) + str.substring(end);

    }
    public static String emptyToDash(String s){
        // Both null and "" give "--".
        return TextUtils.isEmpty(s)?"--":s;
    }
}
