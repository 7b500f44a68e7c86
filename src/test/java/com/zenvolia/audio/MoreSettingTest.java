/*
 * Tests the more-settings screen opened from Home: the version text, the language picker and the
 * three web pages. Picking a language recreates the open screens, so after each pick the tests
 * look the live MoreSettingActivity and HomeActivity up again in ActivityManager's activity list
 * instead of reusing old references. Expected text comes from in(), which reads the app's
 * resources under a chosen locale, so checks compare localized strings without spelling them out.
 * In the picker as used here, position 0 is follow system, 1 Chinese, 2 English and 3 Russian, and
 * the system language during the tests is English.
 */
package com.zenvolia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenvolia.audio.manager.ActivityManager;
import com.zenvolia.audio.ui.HomeActivity;
import com.zenvolia.audio.ui.MoreSettingActivity;
import com.zenvolia.audio.ui.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Locale;

/** More settings (version, language, web pages), reached from Home's settings icon. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingTest {
    /**
     * An empty string gives AppRun no earbuds, since no device is needed here.
     */
    private final AppRun run = new AppRun("");
    private Activity home;

    @After
    public void tearDown() {
        run.close();
    }

    private MoreSettingActivity openMoreSetting() {
        home = run.launchToHome();
        home.findViewById(R.id.iv_setting).performClick();
        return run.next(home);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The string in the given language, from the app's resources. */
    private static String in(String language, int id, Object... args) {
        Resources app = RuntimeEnvironment.getApplication().getResources();
        // Copies the app's current configuration and changes only the locale, then builds
        // Resources over the same assets, so args are formatted into the string as getString(id,
        // args) does.
        Configuration c = new Configuration(app.getConfiguration());
        c.setLocale(new Locale(language));
        return new Resources(app.getAssets(), app.getDisplayMetrics(), c).getString(id, args);
    }

    /** Opens the picker, checks it starts at `current`, picks `position`. */
    private static void pick(Activity more, int current, int position) {
        more.findViewById(R.id.ll_language).performClick();
        AppRun.idle();
        Dialog picker = AppRun.latestDialog();
        NumberPicker wheel = (NumberPicker) ((ViewGroup) picker.findViewById(R.id.wheel_option)).getChildAt(0);
        assertEquals(current, wheel.getValue());
        wheel.setValue(position);
        AppRun.click(picker, R.id.tv_ok);
    }

    /** The open activities of a class after the screens were recreated. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> cls) {
        // Reads the private activityList field by reflection and returns the first instance of cls
        // that is not finishing, so a recreated screen wins over its finishing predecessor; throws
        // AssertionError if none is open.
        List<Activity> list = ReflectionHelpers.getField(ActivityManager.getInstance(), "activityList");
        for (Activity a : list) if (cls.isInstance(a) && !a.isFinishing()) return (T) a;
        throw new AssertionError("no open " + cls);
    }

    /** About us, Privacy policy, User agreement open WebActivity with the title and address in `lang`. */
    private void assertWebPages(Activity more, String lang) {
        // Each pair is a row id and the title string id, index-aligned with paths below.
        int[][] pages = {{R.id.ll_about_us, R.string.about_us}, {R.id.ll_privacy_policy, R.string.privacy_policy},
                {R.id.ll_user_agreement, R.string.user_agreement}};
        String[] paths = {"about", "privacy", "serviceAgree"};
        for (int i = 0; i < pages.length; i++) {
            more.findViewById(pages[i][0]).performClick();
            WebActivity web = run.next(more);
            assertEquals(in(lang, pages[i][1]), text(web, R.id.tv_title));
            // The loaded address is a fixed base, then the page's path, then the lang query
            // parameter set to the language code, for example privacy?lang=zh for the second page
            // in Chinese.
            assertEquals("http://docs.example/index.php/home/web/" + paths[i] + "?lang=" + lang,
                    shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void languageChoiceChangesOpenAndLaterScreensAndStays() {
        MoreSettingActivity more = openMoreSetting();
        // The version is passed as the format argument of app_version_name.
        assertEquals(more.getString(R.string.app_version_name, "1.0.11"), text(more, R.id.tv_app_version));
        assertEquals(in("en", R.string.follow_system), text(more, R.id.tv_language));
        assertWebPages(more, "en");

        // Position 0 to 1 switches from follow system to Chinese, and the old more reference is
        // replaced with the recreated screen.
        pick(more, 0, 1);
        more = open(MoreSettingActivity.class);
        assertEquals(in("zh", R.string.language_chinese), text(more, R.id.tv_language));
        assertEquals(in("zh", R.string.app_version_name, "1.0.11"), text(more, R.id.tv_app_version));
        assertEquals(in("zh", R.string.add_you_device), text(open(HomeActivity.class), R.id.textView2));
        // Makes sure the Chinese and English strings differ, so the Home check above really shows
        // a change of language.
        assertNotEquals(in("en", R.string.add_you_device), in("zh", R.string.add_you_device));
        assertWebPages(more, "zh");

        // 中文 → Русский → 中文: a language picked a second time comes back, in the app's context too
        String[] langs = {"ru", "zh"};
        for (int i = 0; i < 2; i++) {
            // Trace: i = 0 opens on 1 (Chinese) and picks 3 (Russian); i = 1 opens on 3 and picks
            // 1 (Chinese) again.
            pick(more, 1 + 2 * i, 3 - 2 * i);
            more = open(MoreSettingActivity.class);
            assertEquals(in(langs[i], R.string.app_version_name, "1.0.11"), text(more, R.id.tv_app_version));
            assertEquals(in(langs[i], R.string.add_you_device), text(open(HomeActivity.class), R.id.textView2));
            // The application context's getString must follow the choice too, not only the
            // activities.
            assertEquals(in(langs[i], R.string.device_connect_fail),
                    RuntimeEnvironment.getApplication().getString(R.string.device_connect_fail));
        }

        // a new launch keeps the choice
        more = openMoreSetting();
        assertEquals(in("zh", R.string.add_you_device), text(home, R.id.textView2));
        assertEquals(in("zh", R.string.language_chinese), text(more, R.id.tv_language));
    }

    @Test
    public void pickerOpensOnTheCurrentChoiceForEachLanguage() {
        MoreSettingActivity more = openMoreSetting();
        pick(more, 0, 1);
        String[] langs = {"en", "ru", "en"};
        int[] labels = {R.string.language_english, R.string.language_ru, R.string.follow_system};
        for (int i = 0; i < langs.length; i++) {
            // After Chinese (1), trace: i = 0 opens on 1 and picks 2 (English); i = 1 opens on 2
            // and picks 3 (Russian); i = 2 opens on 3 and picks 0, follow system, which shows
            // English.
            pick(open(MoreSettingActivity.class), i + 1, (i + 2) % 4);
            assertEquals(in(langs[i], labels[i]), text(open(MoreSettingActivity.class), R.id.tv_language));
            assertEquals(in(langs[i], R.string.add_you_device), text(open(HomeActivity.class), R.id.textView2));
        }
    }
}
