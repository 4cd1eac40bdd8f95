/*
 * Builds a screen with two tabs, one for the in-country cloud list and one for the overseas list,
 * over a ViewPager2 that cannot be swiped. onCreate inflates the binding, applies window insets
 * and then calls initView, which wires the back button and the title and then builds the pager.
 * TabLayoutMediator keeps the tabs and pages in step. Each tab gets a custom TextView whose colour
 * follows the selected state, and a page-change callback makes the selected tab's text bold.
 */
package com.quavetro.platform.ui.view.game;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ActivityCloudBinding;
import com.quavetro.platform.ui.adapter.CloudViewPagerAdapter;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.base.BaseView;
import com.quavetro.platform.ui.model.CloudPlatformType;

import java.util.ArrayList;

public class CloudActivity extends BaseActivity implements BaseView {

    /**
     * Set in onCreate before initView runs, so every view access below assumes onCreate has
     * already happened.
     */
    private ActivityCloudBinding binding;
    private final int activeColor = R.color.white;
    private final int normalColor = R.color.white_70;
    /**
     * Passed to TextView.setTextSize(float), which reads the value in scaled pixels (sp).
     */
    private final int activeSize = 16;
    private TabLayoutMediator mediator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCloudBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        initView();
    }

    private void initView() {
        binding.topLine.btnBack.setOnClickListener(this::onBackClick);
        binding.topLine.tvTitle.setText(getString(R.string.games_cloud_title));

        initViewPager();
    }

    /**
     * The positions in data must line up with the adapter's pages, because the tab configurator
     * reads data.get(position) for each page position. With the two entries here, position 0 is
     * in-country and position 1 is overseas.
     */
    private void initViewPager() {
        ArrayList<CloudPlatformType> data = new ArrayList<>();
        data.add(new CloudPlatformType(0, getString(R.string.cloud_in_country)));
        data.add(new CloudPlatformType(1, getString(R.string.cloud_overseas)));

        CloudViewPagerAdapter adapter = new CloudViewPagerAdapter(this, data);
        binding.viewPager.setAdapter(adapter);

        // Only swiping is turned off. Pages still change through tab taps, which the mediator
        // forwards to the pager.
        binding.viewPager.setUserInputEnabled(false);

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (int i = 0, size = binding.tabLayout.getTabCount(); i < size; i++) {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    // A null tab or custom view ends the whole loop, not just this pass, so any
                    // later tabs keep their old typeface.
                    if(tab == null) {
                        return;
                    }

                    TextView view = (TextView) tab.getCustomView();
                    if(view == null) {
                        return;
                    }

                    // Both branches set the same size, so only the typeface shows which tab is
                    // selected: bold for the selected tab, regular for the others.
                    if(tab.getPosition() == position){
                        view.setTextSize(activeSize);
                        view.setTypeface(Typeface.DEFAULT_BOLD);
                    }else {
                        view.setTextSize(activeSize);
                        view.setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        });

        mediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> {
                    TextView view = new TextView(this);

                    // ColorStateList uses the first state spec that matches. The selected spec
                    // must therefore come before the empty spec, which matches every state; with
                    // the order reversed, every tab would show the normal colour.
                    int[][] states = new int[][] {
                            new int[]{ android.R.attr.state_selected },
                            new int[]{},
                    };
                    int[] colors = new int[] {
                            getColor(activeColor),
                            getColor(normalColor),
                    };
                    ColorStateList colorStateList = new ColorStateList(states, colors);

                    view.setText(data.get(position).getTitle());
                    view.setGravity(Gravity.CENTER);
                    view.setTextColor(colorStateList);
                    view.setTextSize(activeSize);

                    tab.setCustomView(view);

                });
        // attach needs the pager adapter to be set first, which is why the adapter is assigned
        // above. TabLayoutMediator throws IllegalStateException when the adapter is null.
        mediator.attach();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Static entry point that lets listener objects outside this class reach the private
     * onBackClick.
     */
    public static void handleBackClick(CloudActivity activity, View view) {
        activity.onBackClick(view);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e, String errorMessage) {

    }

}
