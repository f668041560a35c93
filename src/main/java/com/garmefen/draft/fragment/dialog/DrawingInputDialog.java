/*
 * Shows a full-screen bottom dialog that holds a text-to-image page and an image-to-image page in
 * a ViewPager2 that cannot be swiped and is switched by a TabLayout, and starts a drawing job from
 * the current page's config. newInstance stores the page id in the arguments, and setDefaultConfig
 * supplies an optional preset. Both must be in place before the view is created, because
 * initViewPager reads them then. Each page receives this dialog through bindParent, and
 * changePager, checkStartStatus and setPrePrice are public so they can be called from outside.
 * Starting a job binds and starts DrawingService, passes it the config now or once it connects,
 * and opens the process module; a user who is not logged in is sent to LoginDialog first.
 */
package com.garmefen.draft.fragment.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;
import com.garmefen.draft.classes.Account;
import com.garmefen.draft.classes.DrawingParamsConfig;
import com.garmefen.draft.classes.pay.Cost;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.config.MConstant;
import com.garmefen.draft.ex.Adapter.DrawingTypeFragmentAdapter;
import com.garmefen.draft.ex.Callback.LoginCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.fragment.Drawing.Img2ImgFragment;
import com.garmefen.draft.fragment.Drawing.Txt2ImgFragment;
import com.garmefen.draft.service.DrawingService;
import com.garmefen.draft.util.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DrawingInputDialog extends DialogFragment {
    /**
     * Argument key for the page id; T_2_I selects the text page, and any other id selects the
     * image page.
     */
    private static final String DEFAULT_ID = "DEFAULT_ID";
    private View root;
    private Txt2ImgFragment txt2ImgFragment;
    private Img2ImgFragment img2ImgFragment;
    private ViewPager2 viewPager2;
    /**
     * Kept in a field rather than in the arguments, so a dialog the system recreates starts
     * without a preset.
     */
    private DrawingParamsConfig defaultDrawingParamsConfig = null;
    /**
     * Set only by serviceConnection; use it only while isServiceBound is true.
     */
    private DrawingService drawingService;
    /**
     * A zero cost hides the whole price row until setPrePrice supplies a real one.
     */
    private Cost cost = new Cost(0, 0);
    private boolean isServiceBound = false;
    /**
     * The config of a tap made before the service connected; it is handed over on connection.
     */
    private DrawingParamsConfig pendingDrawingConfig = null;

    /**
     * Must be called before the view is created, because initViewPager hands the preset to a page
     * only at that point.
     */
    public DrawingInputDialog setDefaultConfig(DrawingParamsConfig drawingParamsConfig) {
        defaultDrawingParamsConfig = drawingParamsConfig;
        System.out.println("setDefaultConfig: ---------");
        System.out.println(drawingParamsConfig);
        return this;
    }

    public static DrawingInputDialog newInstance(@Nullable String id) {
        DrawingInputDialog fragment = new DrawingInputDialog();
        Bundle args = new Bundle();
        args.putString(DEFAULT_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills the screen in both directions, anchored at the bottom, with a transparent window
        // background and the bottom dialog animation.
        Window dialogWindow = requireDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The pager is built first, because the tab and button listeners in initBinding use
        // viewPager2 and the page fragments.
        root = inflater.inflate(R.layout.dialog_drawing_input, container, false);
        initViewPager();
        initBinding();
        return root;
    }

    private void initViewPager() {
        viewPager2 = root.findViewById(R.id.view_pager);
        List<Fragment> fragments = new ArrayList<>();
        // Pages change only through the tabs or setCurrentItem, never by swiping.
        viewPager2.setUserInputEnabled(false);
        txt2ImgFragment = Txt2ImgFragment.newInstance().bindParent(this);
        img2ImgFragment = Img2ImgFragment.newInstance().bindParent(this);

        if (getArguments() != null) {
            // The preset goes only to the page named by the id; for example, T_2_I gives it to the
            // text page and leaves the image page at its own defaults.
            if (Objects.equals(getArguments().getString(DEFAULT_ID), MConstant.DrawingTypeHabitOption.T_2_I)) {
                if (defaultDrawingParamsConfig != null) {
                    System.out.println("txt2ImgFragment.setConfig(defaultDrawingParamsConfig);");
                    txt2ImgFragment.setConfig(defaultDrawingParamsConfig);
                }
            } else {
                if (defaultDrawingParamsConfig != null) {
                    System.out.println("img2ImgFragment.setConfig(defaultDrawingParamsConfig);");
                    img2ImgFragment.setConfig(defaultDrawingParamsConfig);
                }
            }
        }
        // The order fixes index 0 as text and 1 as image, which changePager, checkStartStatus and
        // startDrawing all rely on.
        fragments.add(txt2ImgFragment);
        fragments.add(img2ImgFragment);
        DrawingTypeFragmentAdapter adapter = new DrawingTypeFragmentAdapter(
                getChildFragmentManager(),
                getLifecycle(),
                fragments
        );
        viewPager2.setAdapter(adapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Either branch selects the matching tab for positions 0 and 1, keeping the tab
                // strip in step with the page. The start button and price row are then refreshed
                // for the page now showing.
                if (viewPager2.getCurrentItem() != position) {
                    changePager(position);
                } else {
                    setSelected(position);
                }
                checkStartStatus();
            }
        });
        // Opens on the page named by the id. When there are no arguments, this step is skipped and
        // the pager stays on its first page.
        if (getArguments() != null) {
            if (Objects.equals(getArguments().getString(DEFAULT_ID), MConstant.DrawingTypeHabitOption.T_2_I)) {
                viewPager2.setCurrentItem(0);
            } else {
                viewPager2.setCurrentItem(1);
            }
        }
    }

    private void initBinding() {
        TabLayout drawingTypeTabLayout = root.findViewById(R.id.drawing_type_tab_layout);
        drawingTypeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map directly to page indexes.
                viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        LinearLayout start_drawing = root.findViewById(R.id.start_drawing);
        // The start bar is hidden while the soft keyboard is open and comes back when it closes.
        KeyBoardUtil.SoftKeyBoardListener.setListener(requireActivity(), new KeyBoardUtil.SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                start_drawing.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                start_drawing.setVisibility(View.VISIBLE);
            }
        });

        root.findViewById(R.id.close).setOnClickListener(view -> dismiss());
        LinearLayout start_drawing_btn = root.findViewById(R.id.start_drawing_btn);
        start_drawing_btn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                startDrawing();
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    /**
     * Needs the view to exist, because checkStartStatus looks up views in root.
     */
    public void setPrePrice(Cost cost) {
        this.cost = cost;
        checkStartStatus();
    }

    // Accepts either a page index (selects the tab) or a view id (switches the page)
    public void changePager(int index) {
        // Example: R.id.img_2_img calls setCurrentItem(1), whose page callback then selects tab 1
        // and refreshes the status. Any value that matches no case is ignored.
        switch (index) {
            case 0:
                setSelected(0);
                break;
            case 1:
                setSelected(1);
                break;
            case R.id.txt_2_img:
                viewPager2.setCurrentItem(0);
                break;
            case R.id.img_2_img:
                viewPager2.setCurrentItem(1);
                break;
        }
    }

    public void checkStartStatus() {
        LinearLayout start_drawing_btn = root.findViewById(R.id.start_drawing_btn);
        // The start button follows the current page's isDone flag, and that page's getTemplate is
        // called on each refresh.
        switch (viewPager2.getCurrentItem()) {
            case 0:
                start_drawing_btn.setEnabled(txt2ImgFragment.isDone);
                txt2ImgFragment.getTemplate();
                break;
            case 1:
                start_drawing_btn.setEnabled(img2ImgFragment.isDone);
                img2ImgFragment.getTemplate();
                break;
        }

        LinearLayout price_container = root.findViewById(R.id.price_container);
        LinearLayout d_coin_container = root.findViewById(R.id.d_coin_container);
        LinearLayout gold_coin_container = root.findViewById(R.id.gold_coin_container);
        TextView plus = root.findViewById(R.id.plus);
        TextView d_coin = root.findViewById(R.id.d_coin);
        TextView gold_coin = root.findViewById(R.id.gold_coin);
        // For example, a cost of 3 D coins and 0 gold shows the row with only "3" and no plus; 3
        // and 2 show both amounts joined by the plus; 0 and 0 hide the row.
        boolean showPrice = cost.getDCoin() != 0 || cost.getGoldCoin() != 0;
        boolean showDCoin = cost.getDCoin() != 0;
        boolean showGoldCoin = cost.getGoldCoin() != 0;
        if (showPrice) {
            price_container.setVisibility(View.VISIBLE);
        } else {
            price_container.setVisibility(View.GONE);
        }
        if (showDCoin && showGoldCoin) {
            plus.setVisibility(View.VISIBLE);
        } else {
            plus.setVisibility(View.GONE);
        }
        if (showDCoin) {
            d_coin_container.setVisibility(View.VISIBLE);
            d_coin.setText(String.valueOf(cost.getDCoin()));
        } else {
            d_coin_container.setVisibility(View.GONE);
        }
        if (showGoldCoin) {
            gold_coin_container.setVisibility(View.VISIBLE);
            gold_coin.setText(String.valueOf(cost.getGoldCoin()));
        } else {
            gold_coin_container.setVisibility(View.GONE);
        }
    }

    /**
     * position is a tab index, not a view id.
     */
    private void setSelected(int position) {
        TabLayout drawingTypeTabLayout = root.findViewById(R.id.drawing_type_tab_layout);
        drawingTypeTabLayout.selectTab(drawingTypeTabLayout.getTabAt(position));
    }

    public void startDrawing() {
        DrawingParamsConfig drawingParamsConfig;
        // The text page's config is read straight from its field, while the image page builds one
        // through getSubmitConfig.
        if (viewPager2.getCurrentItem() == 0) {
            drawingParamsConfig = txt2ImgFragment.drawingParamsConfig;
        } else {
            drawingParamsConfig = img2ImgFragment.getSubmitConfig();
        }
        Intent intent = new Intent(requireActivity(), DrawingService.class);
        // Binding is asynchronous, so isServiceBound is normally still false on the first tap; the
        // service is then called once it connects. A user not logged in is not served yet.
        requireActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Starting the service as well as binding it lets it keep running after this dialog is
        // gone.
        requireActivity().startService(intent);
        if (Global.account.isLogin()) {
            // A tap that arrives while the service is not bound stores the config in
            // pendingDrawingConfig, overwriting any earlier pending one.
            if (isServiceBound) drawingService.startDrawing(drawingParamsConfig);
            else pendingDrawingConfig = drawingParamsConfig;
        }
        if (!Global.account.isLogin()) {
            LoginDialog loginDialog = LoginDialog.newInstance();
            loginDialog.show(requireActivity().getSupportFragmentManager(), null);
            loginDialog.setLoginCallback(new LoginCallback() {
                @Override
                public void onLogin(Account account) {
                    // After login the whole method runs again, so the service is bound again and
                    // the job proceeds as a logged-in tap.
                    startDrawing();
                }

                @Override
                public void onCancel() {
                    Toast.makeText(requireContext(), R.string.pls_login, Toast.LENGTH_SHORT).show();
                }
            });
            // Returns without dismissing, so the dialog stays open behind the login dialog.
            return;
        }
        dismiss();

        // The process module receives the same config that was given to the service.
        Global.drawingTaskProcessModule.setProcessConfig(drawingParamsConfig).open(requireActivity());

    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only for the local binder that DrawingService returns in this
            // process.
            DrawingService.LocalBinder binder = (DrawingService.LocalBinder) service;
            drawingService = binder.getService();
            isServiceBound = true;
            // A config from an earlier tap is handed over once and then cleared, so it is never
            // sent twice.
            if (pendingDrawingConfig != null) drawingService.startDrawing(pendingDrawingConfig);
            pendingDrawingConfig = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; later taps store their config as pending until the service
            // connects again.
            isServiceBound = false;
        }
    };
}
