/*
 * Lists matter entries for the equipment and question type passed in the arguments under
 * "equipment" and "type", using its own MatterViewModel. The adapter starts empty and is refilled
 * whenever the view model's observed matter data changes; the observer is attached before the load
 * call so the result is not missed. A row tap launches MatterActivity carrying that entry as the
 * "matter" extra.
 */
package com.quavetro.platform.ui.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.quavetro.platform.databinding.FragmentMatterBinding
import com.quavetro.platform.ui.adapter.ItemMatterAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MatterInfo
import com.quavetro.platform.ui.model.QuestionType
import com.quavetro.platform.ui.view.MatterActivity
import com.quavetro.platform.ui.viewmodel.MatterViewModel

public class MCorrectFragment : BaseFragment() {

    private lateinit var binding : FragmentMatterBinding

    private lateinit var viewModel: MatterViewModel


    override fun onBinderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMatterBinding.inflate(inflater,container,false)
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val canonicalName = MatterViewModel::class.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Building the key like the provider's default key and using this fragment's store means
        // each fragment instance gets a distinct MatterViewModel that outlives configuration
        // changes.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", MatterViewModel::class.java)
        viewModel.attachView(this)

        val bundle  = getArguments()
        // When there are no arguments the list is never set up: no layout manager, no adapter.
        if (bundle != null) {
            val equipmentDetail = bundle.getParcelable("equipment") as com.quavetro.platform.ui.model.EquipmentDetail?
            val questionType = bundle.getParcelable("type") as QuestionType?
            initView(equipmentDetail,questionType)
        }
        return binding.getRoot()
    }

    private fun initView(equipmentDetail: com.quavetro.platform.ui.model.EquipmentDetail?, questionType: QuestionType?){
        val linearLayoutManager = LinearLayoutManager(getContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerMatter.layoutManager = linearLayoutManager

        val adapter = ItemMatterAdapter(requireContext(), ArrayList<MatterInfo>())
        binding.recyclerMatter.adapter = adapter

        // A missing equipment or question type leaves the empty adapter in place with no data
        // request and no click handling.
        if (equipmentDetail == null){
            return
        }
        if (questionType == null){
            return
        }
        // Bound to viewLifecycleOwner so the adapter is not updated after the view is torn down.
        viewModel.obtainMatterData().observe(viewLifecycleOwner,Observer { matterList ->
            adapter.setDataList(matterList)
        })
        viewModel.getMatterList(equipmentDetail.id,questionType.id)

        adapter.addOnItemClickListener { position ->
            onItemClick(adapter,position)
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    private fun onItemClick(adapter:ItemMatterAdapter,position: Int){
        val dataList = adapter.getDataList()
        // Taps are dropped while the adapter holds no data; the position is then used as a direct
        // index into that list.
        if (dataList.isNullOrEmpty()){
            return
        }
        val intent = Intent(requireContext(),MatterActivity::class.java)
        intent.putExtra("matter",dataList[position])
        startActivity(intent)
    }

    companion object {
        /**
         * Static bridge to the private click handler, exposed to Java through JvmStatic.
         */
        @JvmStatic
        fun onMatterItemClick(fragment: MCorrectFragment, adapter: ItemMatterAdapter, position: Int) {
            fragment.onItemClick(adapter, position)
        }
    }
}
