/*
 * Shows a full-width, undimmed consent dialog. Its tip text holds two tappable phrases that open
 * the privacy policy and the user agreement in WebActivity, and it has agree and disagree buttons.
 * onCreateDialog builds the view through initDialog, which styles the tip with initAgreementStyle
 * and wires the buttons to dismiss and then notify OnDialogClick. onStart then gives the window a
 * transparent background and stretches it across the screen. The language of the app locale picks
 * which language version of each page is requested.
 */
package com.zenvolia.audio.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvolia.audio.R;
import com.zenvolia.audio.databinding.DialogPolicyBinding;
import com.zenvolia.audio.ui.WebActivity;
import com.yscoco.lib.util.MultiLanguageUtils;

import java.util.Locale;

public class PolicyDialogFragment extends DialogFragment {
    /**
     * Optional; both buttons check it for null after dismissing.
     */
    private OnDialogClick onDialogClick;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        initDialog(builder);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // A dim amount of 0 leaves the screen behind undarkened, unlike the 0.5 used by the other
        // dialogs here.
        dialog.getWindow().setDimAmount(0f);
        // A non-cancelable fragment also blocks outside touches and the back key from closing the
        // dialog, despite the line above, so the user must choose agree or disagree.
        setCancelable(false);
        return dialog;
    }

    /**
     * Runs each time the fragment starts, after the dialog exists; it returns early when there is
     * no dialog or window.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // MATCH_PARENT width with WRAP_CONTENT height and center gravity gives a full-width dialog
        // whose height follows its content, and the transparent background replaces the default
        // window frame.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void initDialog(AlertDialog.Builder builder) {
        DialogPolicyBinding binding = DialogPolicyBinding.inflate(requireActivity().getLayoutInflater());
        initAgreementStyle(binding);
        builder.setView(binding.getRoot());
        // Both buttons dismiss before notifying; what agreeing or declining leads to is up to the
        // listener.
        binding.btAgree.setOnClickListener((v) -> {
            this.dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onConfirm();
        });
        binding.tvDisagree.setOnClickListener((v) -> {
            this.dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onCancel();
        });
    }

    private void initAgreementStyle(DialogPolicyBinding binding) {
        String privacyPolicy = getString(R.string.privacy_policy);
        String userAgreement = getString(R.string.user_agreement);
        String policyAgreeTip = getString(R.string.policy_agree_tip);
        // Finds each link phrase inside the full tip. For example, if the tip read "Read Privacy
        // Policy and User Agreement" and privacy_policy were "Privacy Policy", the span would run
        // from 5 to 19. Each phrase string must appear word for word in policy_agree_tip in every
        // language.
        int indexPrivacyPolicy = policyAgreeTip.indexOf(privacyPolicy);
        int indexPrivacyPolicyEnd = indexPrivacyPolicy + privacyPolicy.length();
        int indexUserAgreement = policyAgreeTip.indexOf(userAgreement);
        int indexUserAgreementEnd = indexUserAgreement + userAgreement.length();

        //设置可以整段变色和加粗的
        SpannableString spannableString = new SpannableString(policyAgreeTip);
        // Each phrase gets three spans over the same range: a ClickableSpan that opens its page, a
        // text_color foreground and bold style. EXCLUSIVE_EXCLUSIVE keeps the spans from spreading
        // to text inserted at their edges.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                jumpPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling super skips ClickableSpan's default link color and underline; the
                // color comes from the ForegroundColorSpan instead.
                ds.setUnderlineText(false);
            }

        }, indexPrivacyPolicy, indexPrivacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.text_color)), indexPrivacyPolicy, indexPrivacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), indexPrivacyPolicy, indexPrivacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                jumpUserAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

        }, indexUserAgreement, indexUserAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.text_color)), indexUserAgreement, indexUserAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), indexUserAgreement, indexUserAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置TextView可点击
        binding.tvPolicyTip.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod set above is what routes taps to the ClickableSpans; a transparent
        // highlight hides the selection color a tapped phrase would otherwise show.
        binding.tvPolicyTip.setText(spannableString);
        binding.tvPolicyTip.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 跳入隐私政策界面
     */
    private void jumpPrivacyPolicy() {
        // Opens WebActivity with "title" and "url" extras; a Chinese app language selects the zh
        // page, and any other language the en page.
        Intent intent = new Intent(getContext(), WebActivity.class);
        Locale locale = MultiLanguageUtils.getAppLocale(getContext());
        String url;
        // Only the language code is compared, so every Chinese region or script variant gets the
        // zh page.
        if (Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
            url = "http://app.example/index.php/home/web/privacy?lang=zh";
        } else {
            url = "http://app.example/index.php/home/web/privacy?lang=en";
        }
        intent.putExtra("title", getString(R.string.privacy_policy));
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 跳入用户协议界面
     */
    private void jumpUserAgreement() {
        // Same flow as jumpPrivacyPolicy but for the service agreement page, with the
        // user_agreement string as the title.
        Intent intent = new Intent(getContext(), WebActivity.class);
        Locale locale = MultiLanguageUtils.getAppLocale(getContext());
        String url;
        if (Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
            url = "http://app.example/index.php/home/web/serviceAgree?lang=zh";
        } else {
            url = "http://app.example/index.php/home/web/serviceAgree?lang=en";
        }
        intent.putExtra("title", getString(R.string.user_agreement));
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public interface OnDialogClick {
        void onConfirm();

        void onCancel();
    }

}
