/*
 * Wraps the equalizer settings screen so its child views can be reached as typed, non-null fields.
 * Either inflate overload builds the view tree, optionally adds it to a parent, and hands the root
 * to bind. bind looks up each required child by id in a fixed order and, once all are found,
 * passes them to the private constructor. The first id with no matching child stops the lookups
 * and ends in a NullPointerException naming that id. The included adjust panel is kept as its own
 * binding, and the scroll view field is the root itself rather than a child.
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolia.audio.R;
import com.zenvolia.audio.ui.customview.LineChartBackgroundView;

public final class ActivityEqSettingBinding implements ViewBinding {
    /**
     * Same object as nestedScrollview, because bind passes the root for both arguments.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * A nested binding for the included panel rather than a view, so its children are reached
     * through this object's own fields.
     */
    @NonNull
    public final ViewEqAdjustBinding icEqAdjust;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LineChartBackgroundView lineChartBackground;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout llEqAdjust;

    /**
     * Not looked up by id; bind casts the root into this slot, so it can never be missing.
     */
    @NonNull
    public final ScrollView nestedScrollview;

    @NonNull
    public final TextView tvCustomEq1;

    @NonNull
    public final TextView tvCustomEq2;

    @NonNull
    public final TextView tvPresetClassical;

    @NonNull
    public final TextView tvPresetCountry;

    @NonNull
    public final TextView tvPresetDefault;

    @NonNull
    public final TextView tvPresetJazz;

    @NonNull
    public final TextView tvPresetPop;

    @NonNull
    public final TextView tvPresetSlowSong;

    /**
     * Private, so bind is the only way in, and it calls this only after every lookup succeeded;
     * that keeps every public field non-null.
     */
    private ActivityEqSettingBinding(@NonNull ScrollView rootView, @NonNull ViewEqAdjustBinding icEqAdjust,
            @NonNull ImageView imageView, @NonNull LineChartBackgroundView lineChartBackground,
            @NonNull LinearLayout linearLayout2, @NonNull LinearLayout llEqAdjust,
            @NonNull ScrollView nestedScrollview, @NonNull TextView tvCustomEq1, @NonNull TextView tvCustomEq2,
            @NonNull TextView tvPresetClassical, @NonNull TextView tvPresetCountry,
            @NonNull TextView tvPresetDefault, @NonNull TextView tvPresetJazz, @NonNull TextView tvPresetPop,
            @NonNull TextView tvPresetSlowSong) {
        this.rootView = rootView;
        this.icEqAdjust = icEqAdjust;
        this.imageView = imageView;
        this.lineChartBackground = lineChartBackground;
        this.linearLayout2 = linearLayout2;
        this.llEqAdjust = llEqAdjust;
        this.nestedScrollview = nestedScrollview;
        this.tvCustomEq1 = tvCustomEq1;
        this.tvCustomEq2 = tvCustomEq2;
        this.tvPresetClassical = tvPresetClassical;
        this.tvPresetCountry = tvPresetCountry;
        this.tvPresetDefault = tvPresetDefault;
        this.tvPresetJazz = tvPresetJazz;
        this.tvPresetPop = tvPresetPop;
        this.tvPresetSlowSong = tvPresetSlowSong;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEqSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a standalone tree with no parent, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEqSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach; the parent, when given, only supplies layout
        // params, and attaching is done by hand below so bind receives the layout root rather than
        // the parent.
        View root = inflater.inflate(R.layout.activity_eq_setting, parent, false);
        // Passing true with a null parent fails here with a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEqSettingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Leaving the labelled block through break skips the return and falls through to the error
        // path with id still holding the failed lookup.
        missingId: {
            id = R.id.ic_eq_adjust;
            View icEqAdjust = ViewBindings.findChildViewById(rootView, id);
            if (icEqAdjust == null) {
                break missingId;
            }
            // The included view's own children are resolved by ViewEqAdjustBinding.bind before the
            // next lookup, so a fault inside that panel surfaces before any later id here is
            // checked.
            ViewEqAdjustBinding binding_icEqAdjust = ViewEqAdjustBinding.bind(icEqAdjust);

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.line_chart_background;
            LineChartBackgroundView lineChartBackground = ViewBindings.findChildViewById(rootView, id);
            if (lineChartBackground == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.ll_eq_adjust;
            LinearLayout llEqAdjust = ViewBindings.findChildViewById(rootView, id);
            if (llEqAdjust == null) {
                break missingId;
            }

            // A root that is not a ScrollView throws ClassCastException at this point, before the
            // text views below are searched.
            ScrollView nestedScrollview = (ScrollView) rootView;

            id = R.id.tv_custom_eq1;
            TextView tvCustomEq1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomEq1 == null) {
                break missingId;
            }

            id = R.id.tv_custom_eq2;
            TextView tvCustomEq2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomEq2 == null) {
                break missingId;
            }

            id = R.id.tv_preset_classical;
            TextView tvPresetClassical = ViewBindings.findChildViewById(rootView, id);
            if (tvPresetClassical == null) {
                break missingId;
            }

            id = R.id.tv_preset_country;
            TextView tvPresetCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvPresetCountry == null) {
                break missingId;
            }

            id = R.id.tv_preset_default;
            TextView tvPresetDefault = ViewBindings.findChildViewById(rootView, id);
            if (tvPresetDefault == null) {
                break missingId;
            }

            id = R.id.tv_preset_jazz;
            TextView tvPresetJazz = ViewBindings.findChildViewById(rootView, id);
            if (tvPresetJazz == null) {
                break missingId;
            }

            id = R.id.tv_preset_pop;
            TextView tvPresetPop = ViewBindings.findChildViewById(rootView, id);
            if (tvPresetPop == null) {
                break missingId;
            }

            id = R.id.tv_preset_slow_song;
            TextView tvPresetSlowSong = ViewBindings.findChildViewById(rootView, id);
            if (tvPresetSlowSong == null) {
                break missingId;
            }

            // All fourteen children were found, so the root cast is the only step left that can
            // fail.
            return new ActivityEqSettingBinding((ScrollView) rootView, binding_icEqAdjust, imageView,
                    lineChartBackground, linearLayout2, llEqAdjust, nestedScrollview, tvCustomEq1, tvCustomEq2,
                    tvPresetClassical, tvPresetCountry, tvPresetDefault, tvPresetJazz, tvPresetPop, tvPresetSlowSong);
        }
        // getResourceName turns the numeric id into its package:type/name form, for example
        // com.zenvolia.audio:id/tv_preset_pop when that text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups run in declaration order, so if both tv_custom_eq1 and tv_preset_jazz are
        // missing, only tv_custom_eq1 is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
