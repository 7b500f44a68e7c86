/*
 * Checkbox whose label is the login agreement tip, with the privacy-policy and user-agreement
 * phrases inside it made tappable and drawn in the primary color. Each phrase is found in the tip
 * by text search, and its range gets both a ClickableSpan that opens the matching page through
 * AppUtil and a color span.
 */
package com.zenvolia.audio.ui.customview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.zenvolia.audio.R;
import com.zenvolia.audio.util.AppUtil;

public class AgreementCheckBox extends AppCompatCheckBox {

    public AgreementCheckBox(Context context) {
        // Every constructor funnels into the three-argument one, so the spans are built however
        // the view is created.
        this(context, null);
    }

    public AgreementCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AgreementCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAgreementStyle();
    }

    private void initAgreementStyle(){
        Context context = getContext();
        String privacyPolicy = context.getString(R.string.privacy_policy);
        String agreement = context.getString(R.string.user_agreement);
        String agreementTip = context.getString(R.string.login_agree_tip);

        // indexOf finds only the first occurrence; for a tip "Read Privacy Policy and User
        // Agreement" the privacy range is 5 to 19. If the tip lacks the phrase, start is -1 and
        // setSpan throws, so each translated tip must contain both phrases exactly.
        int privacyPolicyStartPos = agreementTip.indexOf(privacyPolicy);
        int privacyPolicyEndPos = privacyPolicyStartPos + privacyPolicy.length();

        int agreementStartPos = agreementTip.indexOf(agreement);
        int agreementEndPos = agreementStartPos + agreement.length();

        Spannable style = new SpannableString(agreementTip);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppUtil.jumpPrivacyPolicy(widget.getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The tappable text is marked by color alone, because the default link underline
                // is removed here.
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, privacyPolicyStartPos, privacyPolicyEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppUtil.jumpUserAgreement(widget.getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, agreementStartPos, agreementEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        int linkColor = context.getColor(R.color.primary_color);
        // 第五个参数 edgeFlags 默认都会包括开始位置，而不包括结束的位置，即包括start，不包括end。
        // 设置属性不生效，是因为没设置MovementMethod，需要注意，否则会失效
        style.setSpan(new ForegroundColorSpan(linkColor),
                privacyPolicyStartPos,
                privacyPolicyEndPos,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ForegroundColorSpan(linkColor),
                agreementStartPos,
                agreementEndPos,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set only after all four spans are attached, so the checkbox shows the styled
        // copy.
        setText(style);
    }
}
