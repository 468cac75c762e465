/*
 * Tells whether the context's current configuration uses a Chinese language, exposed through a
 * static Companion instance.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class LocaleHelper {
    @NotNull
    public static final LocaleCompanion Companion = new LocaleCompanion();

    public static final class LocaleCompanion{
        public LocaleCompanion(){
        }

        public final boolean isChineseLocale(@NotNull Context context){
            Configuration config = context.getResources().getConfiguration();
            Locale locale = config.locale;
            String language = locale.getLanguage();
            // Only the language code is checked, so zh counts with any region or script attached.
            return language.startsWith("zh");
        }
    }
}
