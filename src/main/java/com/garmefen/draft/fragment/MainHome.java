/*
 * Hosts the main screen: a two-page ViewPager2 (Explore and Mine) with swiping disabled, a bottom
 * text nav that moves between pages and restyles its labels, and a drawing button that mirrors the
 * shared Global.drawingTaskProcessModule. The module's listener callbacks are reposted to the UI
 * thread. There they drive taskProcessStart, taskProcessStateChange, taskProcessEnd and
 * taskProcessReset, which swap the button's background, icons and counters. The listener is added
 * in onCreateView, once root is inflated, and removed in onDestroy. Every handler finds its views
 * through root, so it needs that inflated view.
 */
package com.garmefen.draft.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.bean.DrawingOutputItem;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Adapter.MainFragmentPagerAdapter;
import com.garmefen.draft.ex.Listener.DrawingOutputListener;
import com.garmefen.draft.ex.OnClickListener.NeedLoginClickListener;
import com.garmefen.draft.fragment.NavBar.Explore;
import com.garmefen.draft.fragment.NavBar.Mine;
import com.garmefen.draft.fragment.dialog.DrawingInputDialog;
import com.garmefen.draft.module.DrawingTaskProcessModule;

import java.util.ArrayList;

public class MainHome extends Fragment {
    public MainHome() {
    }

    /**
     * Created along with the fragment and reused as the second pager page, so the same Mine
     * instance stays reachable from outside through this public field.
     */
    public Mine mine_view = Mine.newInstance();

    public static MainHome newInstance() {
        return new MainHome();
    }

    private View root;
    private ViewPager2 viewPager2;

    /**
     * Module callbacks may arrive off the UI thread, so each is reposted with runOnUiThread before
     * any view is touched. requireActivity throws IllegalStateException if a callback arrives
     * while the fragment is not attached.
     */
    public DrawingOutputListener.OnListener listener = new DrawingOutputListener.OnListener() {
        @Override
        public void onTaskChanged(int loop, int total, int process, DrawingOutputItem.EState state) {
            requireActivity().runOnUiThread(() -> taskProcessStateChange(loop, total, process));
        }

        @Override
        public void onProcessUnread() {
            requireActivity().runOnUiThread(() -> taskProcessEnd(false));
        }

        @Override
        public void onProcessStarted() {
            requireActivity().runOnUiThread(MainHome.this::taskProcessStart);
        }
        @Override
        public void onProcessReset() {
            requireActivity().runOnUiThread(MainHome.this::taskProcessReset);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation comes first because initViewPager, initBinding and every task handler look
        // views up from root. The module listener is attached last, once those views exist.
        root = inflater.inflate(R.layout.fragment_main_home, container, false);
        // viewpager-2 绑定
        initViewPager();
        // 绑定监听
        initBinding();
        // 画板监听
        Global.drawingTaskProcessModule.listener.addListener(listener);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreateView so the shared module stops calling into this fragment
        // after it is destroyed.
        Global.drawingTaskProcessModule.listener.removeListener(listener);
    }

    public void initViewPager() {
        viewPager2 = root.findViewById(R.id.main_viewPager);
        // With swiping off, pages change only through setCurrentItem, called from the nav labels.
        viewPager2.setUserInputEnabled(false);
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(Explore.newInstance());
        list.add(mine_view);
        // Using the child fragment manager and this fragment's lifecycle ties the page fragments
        // to MainHome rather than to the activity.
        MainFragmentPagerAdapter adapter = new MainFragmentPagerAdapter(getChildFragmentManager(), getLifecycle(), list);
        viewPager2.setAdapter(adapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions 0 and 1 fall into the page-index cases of changePager, so either
                // branch ends in setSelected(position). For example, tapping Mine calls
                // setCurrentItem(1), then onPageSelected(1) bolds the Mine label.
                if(viewPager2.getCurrentItem()!= position)
                    changePager(position);
                else
                    setSelected(position);
            }
        });

        TextView nav_explore = root.findViewById(R.id.nav_bar_explore);
        TextView nav_mine = root.findViewById(R.id.nav_bar_mine);

        // The view id, not a page index, is passed, so changePager takes its nav-id cases and
        // moves the pager.
        nav_explore.setOnClickListener(v -> changePager(v.getId()));
        nav_mine.setOnClickListener(v -> changePager(v.getId()));
    }

    public void initBinding() {
        FrameLayout ready_2_drawing = root.findViewById(R.id.ready_2_drawing);
        ready_2_drawing.setOnClickListener(new NeedLoginClickListener(requireActivity()) {
            @Override
            protected void onLogin() {
                // With no task in the module (EMPTY), a new drawing starts through the input
                // dialog seeded with Global.drawingTypeHabitType. Any other state opens the
                // existing task through the module instead.
                if (Global.drawingTaskProcessModule.state == DrawingTaskProcessModule.EState.EMPTY) {
                    DrawingInputDialog.newInstance(Global.drawingTypeHabitType)
                            .show(requireActivity().getSupportFragmentManager(),null);
                } else {
                    Global.drawingTaskProcessModule.open(requireActivity());
                }
            }

            @Override
            protected void onCancel() {
            }
        });
    }

    // 页码只更新标签样式, 导航按钮 id 切换页面
    public void changePager(int res_id) {
        // A value that matches neither a page index nor a nav id is ignored.
        switch (res_id) {
            case 0:
                setSelected(0);
                break;
            case 1:
                setSelected(1);
                break;
            case R.id.nav_bar_explore:
                viewPager2.setCurrentItem(0);
                break;
            case R.id.nav_bar_mine:
                viewPager2.setCurrentItem(1);
                break;
        }
    }


    /**
     * The labels are looked up on each call. The chosen tab gets text_important in bold and the
     * other gets text_hint in normal weight. Positions other than 0 and 1 leave both labels
     * unchanged.
     */
    private void setSelected(int position) {
        TextView nav_explore = root.findViewById(R.id.nav_bar_explore);
        TextView nav_mine = root.findViewById(R.id.nav_bar_mine);
        switch (position) {
            case 0:
                nav_explore.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_important));
                nav_explore.setTypeface(null, Typeface.BOLD);
                nav_mine.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_hint));
                nav_mine.setTypeface(null, Typeface.NORMAL);
                break;
            case 1:
                nav_mine.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_important));
                nav_mine.setTypeface(null, Typeface.BOLD);
                nav_explore.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_hint));
                nav_explore.setTypeface(null, Typeface.NORMAL);
                break;
        }
    }

    /**
     * Puts the button into its in-progress look: primary background, both icons hidden, generating
     * container shown, and both counters hidden until taskProcessStateChange fills them.
     */
    public void taskProcessStart() {
        FrameLayout ready2DrawingButton = root.findViewById(R.id.ready_2_drawing);
        ImageView ic_plus = root.findViewById(R.id.ic_plus);
        ImageView ic_tick = root.findViewById(R.id.ic_tick);
        LinearLayout isGeneratingContainer = root.findViewById(R.id.is_generating_container);
        TextView white_t = root.findViewById(R.id.white_t);
        TextView primary_disabled_t = root.findViewById(R.id.primary_disabled_t);

        ready2DrawingButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.ui_d_c_btn_primary_48));
        ic_plus.setVisibility(View.GONE);
        ic_tick.setVisibility(View.GONE);
        isGeneratingContainer.setVisibility(View.VISIBLE);
        white_t.setVisibility(View.GONE);
        primary_disabled_t.setVisibility(View.GONE);

    }

    public void taskProcessDialogClose() {
    }

    public void taskProcessEnd(boolean goOpen) {
        FrameLayout ready2DrawingButton = root.findViewById(R.id.ready_2_drawing);
        LinearLayout isGeneratingContainer = root.findViewById(R.id.is_generating_container);
        ImageView tickIcon = root.findViewById(R.id.ic_tick);
        ImageView plusIcon = root.findViewById(R.id.ic_plus);

        // A finished task shows the success background and the tick icon, with the generating
        // container hidden.
        ready2DrawingButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.ui_d_c_btn_success_48));
        isGeneratingContainer.setVisibility(View.GONE);
        tickIcon.setVisibility(View.VISIBLE);
        plusIcon.setVisibility(View.GONE);
    }

    public void taskProcessStateChange(int loop, int total, int process) {
        TextView white_t = root.findViewById(R.id.white_t);
        TextView primary_disabled_t = root.findViewById(R.id.primary_disabled_t);
        // A single-image task shows a seconds value; for example, process 12 prints "12" followed
        // by the t_second string. Several images show loop over total; for example, loop 2 and
        // total 4 put "2" and "/4" in the two views.
        if (total == 1) {
            white_t.setVisibility(View.VISIBLE);
            white_t.setText(process + getString(R.string.t_second));
        } else {
            white_t.setVisibility(View.VISIBLE);
            primary_disabled_t.setVisibility(View.VISIBLE);
            white_t.setText(String.valueOf(loop));
            primary_disabled_t.setText("/" + total);
        }
    }

    /**
     * Restores the idle button: primary background and plus icon, with the tick and the generating
     * container hidden. The counter texts are left as they are.
     */
    public void taskProcessReset() {
        FrameLayout ready2DrawingButton = root.findViewById(R.id.ready_2_drawing);
        ImageView ic_plus = root.findViewById(R.id.ic_plus);
        ImageView ic_tick = root.findViewById(R.id.ic_tick);
        LinearLayout isGeneratingContainer = root.findViewById(R.id.is_generating_container);

        ready2DrawingButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.ui_d_c_btn_primary_48));
        ic_plus.setVisibility(View.VISIBLE);
        ic_tick.setVisibility(View.GONE);
        isGeneratingContainer.setVisibility(View.GONE);
    }

    /**
     * Registered in a field initializer so it exists before the fragment is created, which
     * registerForActivityResult requires. The callback only prints the result, the data and the
     * code.
     */
    public ActivityResultLauncher<Intent> intentActivityResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        Intent data = result.getData();
                        int resultCode = result.getResultCode();
                        System.out.println(result);
                        System.out.println(data);
                        System.out.println(resultCode);
                    }
            );
}
