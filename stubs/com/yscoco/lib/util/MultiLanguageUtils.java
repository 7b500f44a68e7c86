// Stand-in for the maker's com.yscoco.lib.util.MultiLanguageUtils (not served): the chosen language
// and country are kept in SpUtil's "sp_data" under "language" / "country"; both empty means follow
// the system. BaseActivity and App call attachBaseContext(Context) to apply the choice.
package com.yscoco.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class MultiLanguageUtils {

    private static final String SP_NAME = "sp_data";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    /**
     * 保存的语言设置，跟随系统时语言为空
     */
    public static Locale getLanguageSetting() {
        SpUtil sp = SpUtil.getInstance();
        return new Locale(sp.getString(KEY_LANGUAGE, ""), sp.getString(KEY_COUNTRY, ""));
    }

    /**
     * 保存语言，language 和 country 都为空时跟随系统。Activity 的 Resources 不改（平台按配置缓存），
     * 重建后由 attachBaseContext 使用新语言；应用的 Resources 立即切换
     */
    public static void changeLanguage(Context context, String language, String country) {
        SpUtil sp = SpUtil.getInstance();
        sp.putString(KEY_LANGUAGE, language == null ? "" : language);
        sp.putString(KEY_COUNTRY, country == null ? "" : country);
        applyLocale(context.getApplicationContext().getResources(), getAppLocale(context));
    }

    /**
     * 当前生效的语言：保存的语言，跟随系统时为系统语言
     */
    public static Locale getAppLocale(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String language = sp.getString(KEY_LANGUAGE, "");
        if (language == null || language.isEmpty()) {
            return getSystemLocale();
        }
        return new Locale(language, sp.getString(KEY_COUNTRY, ""));
    }

    /**
     * 在 Activity / Application 的 attachBaseContext 中调用，返回使用已选语言的 Context
     */
    public static Context attachBaseContext(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getAppLocale(base));
        return base.createConfigurationContext(config);
    }

    private static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
