package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

/**
 * Binding for dialog_image_detail, whose root is a FrameLayout holding a single required
 * RecyclerView.
 */
public final class DialogImageDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView imgDetailContainer;

    private DialogImageDetailBinding(@NonNull FrameLayout rootView,
                                     @NonNull RecyclerView imgDetailContainer) {
        this.rootView = rootView;
        this.imgDetailContainer = imgDetailContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImageDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation, so root is the FrameLayout itself and not
        // the parent.
        View root = inflater.inflate(R.layout.dialog_image_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogImageDetailBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // With only one required child, any failure here always reports img_detail_container.
        missingId: {
            id = R.id.img_detail_container;
            RecyclerView imgDetailContainer = ViewBindings.findChildViewById(rootView, id);
            if (imgDetailContainer == null) {
                break missingId;
            }

            // A root that is not a FrameLayout causes a ClassCastException here rather than the
            // missing-view exception.
            return new DialogImageDetailBinding((FrameLayout) rootView, imgDetailContainer);
        }
        // Formats the failed ID as its full resource name to make the exception readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
