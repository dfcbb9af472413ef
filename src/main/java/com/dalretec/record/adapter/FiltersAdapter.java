/*
 * List adapter for filter names that highlights the row at selectPosition. Changing the selection
 * redraws every row.
 */
package com.dalretec.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;

import java.util.List;

import model.FilterItem;

/**
 * Horizontal list of filters; the selected one is marked.
 */
public class FiltersAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

    public int selectPosition = 0;

    public FiltersAdapter(List<FilterItem> data) {
        super(R.layout.item_record_filter, data);
    }

    /**
     * Rebinds all rows, so the old row loses its mark and the new one gains it.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItem item) {
        helper.setText(R.id.tv_filter_name, item.name);
        // The row's position is found with indexOf, which compares with equals and takes the first
        // match.
        helper.getView(R.id.tv_filter_name).setSelected(getData().indexOf(item) == selectPosition);
    }
}
