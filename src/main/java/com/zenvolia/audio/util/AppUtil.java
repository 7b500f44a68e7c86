/*
 * Static helpers that open web content. Most of them start WebActivity with a "title" extra taken
 * from a string resource and a "url" extra. The policy, agreement and about pages pick a zh or en
 * query variant from the app locale's language. jumpInnerWeb passes the caller's title and URL
 * through unchanged. jumpWebBrowser instead sends an implicit view intent to whatever app handles
 * the URI.
 */
package com.zenvolia.audio.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenvolia.audio.R;
import com.zenvolia.audio.ui.WebActivity;
import com.yscoco.lib.util.LogUtil;
import com.yscoco.lib.util.MultiLanguageUtils;
import com.yscoco.lib.util.StringUtil;

import java.util.Locale;

public class AppUtil {

    public static final String TAG = "AppUtil";

    public static void jumpPrivacyPolicy(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        Locale appLocale = MultiLanguageUtils.getAppLocale(context);
        final String url;
        // Only the language code is compared, so every Chinese locale regardless of region gets
        // the zh page, and every other language falls back to en.
        if (Locale.CHINESE.getLanguage().equals(appLocale.getLanguage())) {
            url = "http://docs.example/index.php/home/web/privacy?lang=zh";
        } else {
            url = "http://docs.example/index.php/home/web/privacy?lang=en";
        }
        // WebActivity reads these two keys, so any new page launched this way must use the same
        // "title" and "url" extra names.
        intent.putExtra("title", context.getString(R.string.privacy_policy));
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void jumpUserAgreement(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        Locale appLocale = MultiLanguageUtils.getAppLocale(context);
        final String url;
        if (Locale.CHINESE.getLanguage().equals(appLocale.getLanguage())) {
            url = "http://docs.example/index.php/home/web/serviceAgree?lang=zh";
        } else {
            url = "http://docs.example/index.php/home/web/serviceAgree?lang=en";
        }
        intent.putExtra("title", context.getString(R.string.user_agreement));
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void jumpAboutUs(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        Locale appLocale = MultiLanguageUtils.getAppLocale(context);
        final String url;
        if (Locale.CHINESE.getLanguage().equals(appLocale.getLanguage())) {
            url = "http://docs.example/index.php/home/web/about?lang=zh";
        } else {
            url = "http://docs.example/index.php/home/web/about?lang=en";
        }
        intent.putExtra("title", context.getString(R.string.about_us));
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Unlike the other WebActivity launches, this one puts no "url" extra, so only a title reaches
     * the activity.
     */
    public static void jumpOperatingManual(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", context.getString(R.string.product_description));
        context.startActivity(intent);
    }

    /**
     * Nothing here checks title or url; whatever the caller passes, including null, goes straight
     * into the extras.
     */
    public static void jumpInnerWeb(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void jumpWebBrowser(Context context, String url) {
        // A null or empty URL returns silently, so no intent is ever built from it.
        if (StringUtil.isNullOrEmpty(url)) {
            return;
        }
        // The target app is chosen by the system from the URI's scheme, so the URL must carry one,
        // such as http or https, for a browser to match.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.error(TAG, "jumpWebBrowser Exception");
        }
    }

}
