/*
 * Starts the launcher activity with no nearby earbuds and follows the consent flow. On first
 * launch the policy dialog shows; agreeing stores the flag and opens Home only after 1 s, and
 * disagreeing finishes the launcher. A later launch skips the dialog and applies the stored night
 * mode. Each of the two policy links starts the web screen with its own title.
 */
package com.zenvolia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.yscoco.lib.util.SpUtil;
import com.zenvolia.audio.ui.HomeActivity;
import com.zenvolia.audio.ui.SplashActivity;
import com.zenvolia.audio.ui.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Splash and consent, and the web pages opened from the policy dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * With an empty earbud list, close has nothing to disconnect, because the single empty entry
     * is skipped; it still destroys the activities started here.
     */
    private final AppRun run = new AppRun("");

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void firstLaunchAgreeSavesConsentAndOpensHomeAfterOneSecond() {
        SplashActivity splash = run.start(SplashActivity.class, null);
        Dialog policy = AppRun.latestDialog();
        assertTrue(policy.isShowing());

        AppRun.click(policy, R.id.bt_agree);
        assertTrue(SpUtil.getInstance().getBoolean("is_agree_policy", false));
        // Nothing has started yet right after agreeing; the Home start waits until the main looper
        // is advanced 1000 ms.
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppRun.idleFor(1000);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity splash = run.start(SplashActivity.class, null);
        AppRun.click(AppRun.latestDialog(), R.id.tv_disagree);
        assertTrue(splash.isFinishing());
        assertFalse(SpUtil.getInstance().getBoolean("is_agree_policy", false));
    }

    @Test
    public void laterLaunchAppliesNightModeAndGoesStraightHome() {
        SpUtil.getInstance().putBoolean("is_agree_policy", true);
        SpUtil.getInstance().putData("night_mode_sp", AppCompatDelegate.MODE_NIGHT_YES);
        Activity splash = run.start(SplashActivity.class, null);
        // No dialog was created at all, because consent was stored before the launcher started.
        assertNull(AppRun.latestDialog());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AppRun.idleFor(1000);
        assertTrue(run.next(splash) instanceof HomeActivity);
    }

    @Test
    public void policyLinksOpenWebPagesWithTitleAndAddress() {
        SplashActivity splash = run.start(SplashActivity.class, null);
        TextView tip = AppRun.latestDialog().findViewById(R.id.tv_policy_tip);
        Spanned text = (Spanned) tip.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The tip holds exactly two clickable spans. The titles checked below show that the first
        // opens the privacy page and the second the user agreement.
        assertEquals(2, links.length);

        // Calling the span's onClick has the same effect as tapping that part of the text.
        links[0].onClick(tip);
        WebActivity web = run.next(splash);
        TextView title = web.findViewById(R.id.tv_title);
        assertEquals(web.getString(R.string.privacy_policy), title.getText().toString());
        assertEquals("http://app.example/index.php/home/web/privacy?lang=en",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Each next(splash) takes the launcher's next started intent, so this second call gets the
        // agreement page.
        links[1].onClick(tip);
        web = run.next(splash);
        assertNotNull(shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(web.getString(R.string.user_agreement),
                ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }
}
