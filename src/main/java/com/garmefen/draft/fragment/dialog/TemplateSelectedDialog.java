/*
 * Shows a full-screen sheet with one tab and one Template3cFragment page for each template group
 * in Global.templateDataset.tabList, with tab and page selection kept in step both ways. Each page
 * is given its group's templates and a reference to this dialog, and confirm reads selectedId at
 * click time. Confirm turns that id into an index with getIndexById, passes it to the callback if
 * one is set, and then dismisses. Close dismisses without calling the callback.
 */
package com.garmefen.draft.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;
import com.garmefen.draft.classes.ModelTemplateDataset;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.config.ProcessConfig;
import com.garmefen.draft.ex.Adapter.DrawingTypeFragmentAdapter;
import com.garmefen.draft.ex.Callback.TemplateSelectedCallback;
import com.garmefen.draft.fragment.Drawing.Txt2ImgFragment;
import com.garmefen.draft.fragment.Template3cFragment;

import java.util.ArrayList;

public class TemplateSelectedDialog extends DialogFragment {
    /**
     * Starts from the newInstance argument or 0, and is public so holders of this dialog, such as
     * the pages given it through bindTemplateDialog, can reach it; confirm reports whatever it
     * holds when tapped.
     */
    public int selectedId = 0;
    private static final String DEFAULT_SELECTED = "DEFAULT_SELECTED";
    private View root;
    private ViewPager2 viewPager2;
    private Txt2ImgFragment contentFragment = null;
    private TemplateSelectedCallback templateSelectedCallback = null;

    /**
     * The starting id is kept in the arguments, where onCreate reads it back.
     */
    public static TemplateSelectedDialog newInstance(int defaultSelected) {
        TemplateSelectedDialog fragment = new TemplateSelectedDialog();
        Bundle args = new Bundle();
        args.putInt(DEFAULT_SELECTED, defaultSelected);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The callback is held only in a field and is not chained; without it, confirm just dismisses.
     */
    public void setCallback(TemplateSelectedCallback templateSelectedCallback) {
        this.templateSelectedCallback = templateSelectedCallback;
    }

    /**
     * Unlike the other bottom sheets, this one also sets the height to MATCH_PARENT, so it fills
     * the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, selectedId keeps its default of 0.
        if (getArguments() != null) {
            selectedId = getArguments().getInt(DEFAULT_SELECTED);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.dialog_template_selected, container, false);
        initBinding();
        return root;
    }

    private void initBinding() {
        TabLayout tab_layout = root.findViewById(R.id.tab_layout);
        viewPager2 = root.findViewById(R.id.view_pager);
        // Starting from no tabs lets tab i line up with page i, which the two selection listeners
        // rely on.
        tab_layout.removeAllTabs();
        ArrayList<Fragment> fragments = new ArrayList<>();
        System.out.println(Global.templateDataset.tabList.size());
        // Each group adds one tab and one page in the same order; an empty list gives no tabs and
        // no pages, and confirm still reports selectedId.
        for (int i = 0; i < Global.templateDataset.tabList.size(); i++) {
            ModelTemplateDataset.TemplateGroup templateGroup = Global.templateDataset.tabList.get(i);
            // The tab label is the group's English name when GoogleVersion is set, and its name
            // field otherwise.
            if (ProcessConfig.env.GoogleVersion)
                tab_layout.addTab(tab_layout.newTab().setText(templateGroup.nameEn));
            else
                tab_layout.addTab(tab_layout.newTab().setText(templateGroup.name));
            Template3cFragment fragment = Template3cFragment.newInstance();
            fragment.setTemplates(templateGroup.list);
            fragment.bindTemplateDialog(this);
            fragments.add(fragment);
            System.out.println(templateGroup.name);
        }

        // The pages are built with the child fragment manager and this dialog's lifecycle, so they
        // belong to the dialog rather than to the host activity.
        DrawingTypeFragmentAdapter drawingTypeFragmentAdapter = new DrawingTypeFragmentAdapter(getChildFragmentManager(),
                getLifecycle(), fragments);
        viewPager2.setAdapter(drawingTypeFragmentAdapter);

        // A swipe selects the matching tab. A tab that is already selected goes to
        // onTabReselected, which does nothing, so the two listeners do not keep calling each
        // other.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tab_layout.selectTab(tab_layout.getTabAt(position));
            }
        });

        // A tap on a tab moves the pager to the same position.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        root.findViewById(R.id.close).setOnClickListener(c -> {
            dismiss();
        });

        TextView confirm = root.findViewById(R.id.confirm);
        // The callback receives the index that getIndexById returns for selectedId, not the id
        // itself.
        confirm.setOnClickListener(c -> {
            if (templateSelectedCallback != null) {
                templateSelectedCallback.onConfirm(Global.templateDataset.getIndexById(selectedId));
            }
            dismiss();
        });
    }
}
