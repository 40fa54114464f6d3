package com.pelvivel.liblanguage;

import java.util.Locale;

/**
 * Told when the app's language or the system's language changes.
 */
public interface OnLanguageListener {

    /**
     * The app was switched to another language.
     */
    void onAppLocaleChange(Locale oldLocale, Locale newLocale);

    /**
     * The system language changed while the app was running.
     */
    void onSystemLocaleChange(Locale oldLocale, Locale newLocale);
}
