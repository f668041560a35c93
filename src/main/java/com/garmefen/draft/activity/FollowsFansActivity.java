/*
 * Shows two user lists, followed users and fans, as pages of a ViewPager2 kept in step with a
 * TabLayout. Each list's change listener passes a follow change to the other list: a follow state
 * of 0 calls unfollow there, and any other state calls addFollow. Selecting a tab moves the pager,
 * and a page change selects the matching tab. The first page shown comes from the DISPLAY_CONTENT
 * extra and falls back to the follow list.
 */
package com.garmefen.draft.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;
import com.garmefen.draft.classes.bean.UserInfo;
import com.garmefen.draft.ex.Adapter.MainFragmentPagerAdapter;
import com.garmefen.draft.ex.Listener.UserInfoChangeListener;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.fragment.UserInfoListView;
import com.garmefen.draft.module.LanguageModule;
import com.garmefen.draft.util.StatusBarUtil;

import java.util.ArrayList;

public class FollowsFansActivity extends AppCompatActivity{
    /**
     * VIEW_FOLLOW and VIEW_FANS are valid values for this extra and also serve as the pager
     * positions and tab indices.
     */
    public static String DISPLAY_CONTENT = "displayContent"; //int
    public static int VIEW_FOLLOW = 0;
    public static int VIEW_FANS = 1;

    /**
     * Read by the page-change and tab listeners after onCreate.
     */
    private ViewPager2 viewPager2;
    /**
     * The follow and fans fields are each read by the other list's change listener.
     */
    private UserInfoListView followView;
    private UserInfoListView fansView;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageModule.requireEnvLanContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follows_fans);
        StatusBarUtil.setWhiteStatusBar(this);
        initViewPager();
        initBinding();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.dialog_left_in_mask_anim, R.anim.dialog_right_out_anim);
    }

    private void initViewPager() {
        this.viewPager2 = findViewById(R.id.view_pager);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // After a re-creation the pager shows the pages it restored (tagged "f" + position), so
        // those get the listeners; a page not restored is made anew.
        UserInfoListView restoredFollow = (UserInfoListView) getSupportFragmentManager().findFragmentByTag("f" + VIEW_FOLLOW);
        UserInfoListView restoredFans = (UserInfoListView) getSupportFragmentManager().findFragmentByTag("f" + VIEW_FANS);
        // The listener reads fansView only when a change event fires, which is after both fields
        // have been assigned.
        this.followView = (restoredFollow != null ? restoredFollow : UserInfoListView.newInstance(UserInfoListView.EContent.FOLLOW)).setUserInfoChangeListener(new UserInfoChangeListener() {
            @Override
            public void onChange(UserInfo userInfo) {
                if (userInfo.getFollowState() == 0)
                    fansView.unfollow(userInfo.getId(), true);
                else
                    fansView.addFollow(userInfo);
            }
        });
        this.fansView = (restoredFans != null ? restoredFans : UserInfoListView.newInstance(UserInfoListView.EContent.FANS)).setUserInfoChangeListener(new UserInfoChangeListener() {
            @Override
            public void onChange(UserInfo userInfo) {
                if (userInfo.getFollowState() == 0)
                    followView.unfollow(userInfo.getId(), true);
                else
                    followView.addFollow(userInfo);
            }
        });
        // Insertion order fixes the pages at position 0 for follows and 1 for fans, matching
        // VIEW_FOLLOW and VIEW_FANS.
        fragmentList.add(followView);
        fragmentList.add(fansView);
        MainFragmentPagerAdapter mainFragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), this.getLifecycle(), fragmentList);
        viewPager2.setAdapter(mainFragmentPagerAdapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (viewPager2.getCurrentItem() == position) {
                    // Keeps the tab in step when the page changes by a swipe or by setCurrentItem.
                    setTabLayoutSelected(position);//设置tab_layout
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // Runs after the page callback is registered, so the tab for the starting page is
        // selected; the tab listener is added later in initBinding, so this first selection does
        // not call back into the pager.
        viewPager2.setCurrentItem(getIntent().getIntExtra(DISPLAY_CONTENT, VIEW_FOLLOW));
    }

    private void initBinding() {
        TabLayout tab_layout = findViewById(R.id.tab_layout);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // When the tab change came from onPageSelected, this asks for the page that is
                // already shown.
                viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                FollowsFansActivity.this.finish();
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    /**
     * selectTab fires the tab listener, which sets the pager to this same position.
     */
    private void setTabLayoutSelected(int position) {
        TabLayout tab_layout = findViewById(R.id.tab_layout);
        TabLayout.Tab tab = tab_layout.getTabAt(position);
        tab_layout.selectTab(tab);
    }
}
