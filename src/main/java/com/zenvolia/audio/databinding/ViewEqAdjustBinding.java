/*
 * View binding for the eight-slider equalizer layout. inflate builds the view tree, and bind looks
 * up each slider by id and fails at once if one is absent. Callers therefore always receive
 * non-null SeekBar fields.
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolia.audio.R;

/**
 * Binding for R.layout.view_eq_adjust (included in activity_eq_setting as ic_eq_adjust): the eight
 * EQ sliders sb_eq_1 .. sb_eq_8 under a LinearLayout root.
 */
public final class ViewEqAdjustBinding implements ViewBinding {
    /**
     * The layout root is cast to LinearLayout in bind, and getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The sliders are in layout order sb_eq_1 to sb_eq_8; all eight fields are final and set once
     * by the private constructor.
     */
    @NonNull
    public final SeekBar sbEq1;

    @NonNull
    public final SeekBar sbEq2;

    @NonNull
    public final SeekBar sbEq3;

    @NonNull
    public final SeekBar sbEq4;

    @NonNull
    public final SeekBar sbEq5;

    @NonNull
    public final SeekBar sbEq6;

    @NonNull
    public final SeekBar sbEq7;

    @NonNull
    public final SeekBar sbEq8;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ViewEqAdjustBinding(@NonNull LinearLayout rootView, @NonNull SeekBar sbEq1,
            @NonNull SeekBar sbEq2, @NonNull SeekBar sbEq3, @NonNull SeekBar sbEq4, @NonNull SeekBar sbEq5,
            @NonNull SeekBar sbEq6, @NonNull SeekBar sbEq7, @NonNull SeekBar sbEq8) {
        this.rootView = rootView;
        this.sbEq1 = sbEq1;
        this.sbEq2 = sbEq2;
        this.sbEq3 = sbEq3;
        this.sbEq4 = sbEq4;
        this.sbEq5 = sbEq5;
        this.sbEq6 = sbEq6;
        this.sbEq7 = sbEq7;
        this.sbEq8 = sbEq8;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEqAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes have no container to resolve
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEqAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards. The parent still
        // supplies layout params, and bind always gets the layout root instead of the parent that
        // a true flag would return.
        View root = inflater.inflate(R.layout.view_eq_adjust, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEqAdjustBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup, so after a break it names exactly the slider that was
            // not found; when several are missing, the earliest in sb_eq_1..8 order is reported.
            id = R.id.sb_eq_1;
            // findChildViewById searches the root's descendants and returns null when no view has
            // that id.
            SeekBar sbEq1 = ViewBindings.findChildViewById(rootView, id);
            if (sbEq1 == null) {
                break missingId;
            }

            id = R.id.sb_eq_2;
            SeekBar sbEq2 = ViewBindings.findChildViewById(rootView, id);
            if (sbEq2 == null) {
                break missingId;
            }

            id = R.id.sb_eq_3;
            SeekBar sbEq3 = ViewBindings.findChildViewById(rootView, id);
            if (sbEq3 == null) {
                break missingId;
            }

            id = R.id.sb_eq_4;
            SeekBar sbEq4 = ViewBindings.findChildViewById(rootView, id);
            if (sbEq4 == null) {
                break missingId;
            }

            id = R.id.sb_eq_5;
            SeekBar sbEq5 = ViewBindings.findChildViewById(rootView, id);
            if (sbEq5 == null) {
                break missingId;
            }

            id = R.id.sb_eq_6;
            SeekBar sbEq6 = ViewBindings.findChildViewById(rootView, id);
            if (sbEq6 == null) {
                break missingId;
            }

            id = R.id.sb_eq_7;
            SeekBar sbEq7 = ViewBindings.findChildViewById(rootView, id);
            if (sbEq7 == null) {
                break missingId;
            }

            id = R.id.sb_eq_8;
            SeekBar sbEq8 = ViewBindings.findChildViewById(rootView, id);
            if (sbEq8 == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ViewEqAdjustBinding((LinearLayout) rootView, sbEq1, sbEq2, sbEq3, sbEq4, sbEq5, sbEq6,
                    sbEq7, sbEq8);
        }
        // Reached only through break; getResourceName turns the int id into its full resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
