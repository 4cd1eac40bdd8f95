/*
 * Lists the AreaBean entries passed in the fragment arguments under "param" in a vertical
 * RecyclerView and, when one is picked, hands it to the host activity's setAreaCode. Item clicks
 * go through a ViewDispatchListener, and on resume a runnable is posted to the list so that it
 * runs from the view's message queue after the current pass. Static dispatch methods give outside
 * listener classes access to the private selectArea and focusFirstItem.
 */
package com.quavetro.platform.ui.view.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.databinding.FragmentAreaBinding;
import com.quavetro.platform.landscape.mapper.ActionRunnable;
import com.quavetro.platform.original.landscape.viewmodel.ViewDispatchListener;
import com.quavetro.platform.ui.adapter.ItemAreaAdapter;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.AreaBean;

import java.util.ArrayList;

public class AreaFragment extends BaseFragment {

    private FragmentAreaBinding binding;

    private void initView() {
        Bundle bundle = getArguments();
        // Without arguments the method stops here, leaving the list with no layout manager or
        // adapter.
        if (bundle == null) {
            return;
        }
        // This is null if no "param" entry was put in the bundle; it is passed to the adapter as
        // it is.
        ArrayList<AreaBean> params = bundle.getParcelableArrayList("param");
        Context context = requireContext();
        ItemAreaAdapter adapter = new ItemAreaAdapter(context, params);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(RecyclerView.VERTICAL);// 设置 recyclerview 布局方式为纵向布局
        binding.rvArea.setLayoutManager(manager);
        binding.rvArea.setAdapter(adapter);
        // Only the RecyclerView container is made unfocusable; its rows can still take focus,
        // which focusFirstItem relies on.
        binding.rvArea.setFocusable(false);
        binding.rvArea.setFocusableInTouchMode(false);
        adapter.setOnItemClickListener(new ViewDispatchListener(this, 25));
    }


    private void selectArea(AreaBean areaBean) {
        ((BaseActivity) requireActivity()).setAreaCode(areaBean);
    }

    private void focusFirstItem() {
        // getChildCount counts rows that are laid out, so an empty list, or one not yet laid out,
        // is skipped.
        if(binding.rvArea.getChildCount() > 0) {
            View v;
            v = binding.rvArea.getChildAt(0);
            if(v != null) {
                v.requestFocus();
            }
        }
    }

    public static void dispatchAreaSelected(AreaFragment fragment, AreaBean areaBean) {
        fragment.selectArea(areaBean);
    }

    public static void dispatchFocusFirstItem(AreaFragment fragment) {
        fragment.focusFirstItem();
    }

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAreaBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.rvArea.post(new ActionRunnable(this,16));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

}
