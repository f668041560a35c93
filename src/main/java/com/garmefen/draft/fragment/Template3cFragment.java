/*
 * Shows templates in a three-column vertical staggered grid and sizes each column from the window
 * width. The caller hands in the template list and the selection dialog through setTemplates and
 * bindTemplateDialog. The adapter is built with this fragment, so it can read those public fields
 * along with itemWidth and paddingWidth.
 */
package com.garmefen.draft.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.bean.BaseTemplate;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Adapter.Template3cAdapter;
import com.garmefen.draft.fragment.dialog.TemplateSelectedDialog;
import com.garmefen.draft.util.DensityUtil;

import java.util.List;

public class Template3cFragment extends Fragment {
    private View root;
    public List<BaseTemplate> templates;
    private Template3cAdapter template3cAdapter;
    public TemplateSelectedDialog templateSelectedDialog;

    public static Template3cFragment newInstance() {
        return new Template3cFragment();
    }
    public Template3cFragment() {}

    public int itemWidth;
    public int paddingWidth;

    public void bindTemplateDialog(TemplateSelectedDialog templateSelectedDialog) {
        this.templateSelectedDialog = templateSelectedDialog;
    }

    public void setTemplates(List<BaseTemplate> templates) {
        this.templates = templates;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_template_3_c, container, false);
        initConfig();
        initBinding();
        return root;
    }

    /**
     * Three columns share the window width minus 50dp. For example, if the window is 1080px and
     * 50dp comes to 150px, each item is (1080 - 150) / 3 = 310px, and integer division drops any
     * remainder. This runs before initBinding, so the sizes are set when the adapter is created.
     */
    private void initConfig() {
        itemWidth = (Global.windowWidth - DensityUtil.dip2px(requireContext(), 50)) / 3;
        paddingWidth = DensityUtil.dip2px(requireContext(), 5);
    }

    private void initBinding() {
        RecyclerView container = root.findViewById(R.id.container);
        // The column count of 3 matches the divisor used for itemWidth in initConfig.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
                // 跳过默认的分离处理
            }
        };
        // GAP_HANDLING_NONE, so items are not moved around to fill column gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        template3cAdapter = new Template3cAdapter(this);
        container.setAdapter(template3cAdapter);
        container.setLayoutManager(layoutManager);
    }
}
