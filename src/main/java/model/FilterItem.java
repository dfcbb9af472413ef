package model;

import com.dalretec.record.gpufilter.helper.MagicFilterType;

/**
 * One entry of the filter list: the filter and the label shown for it.
 */
public class FilterItem {
    public MagicFilterType filterType;
    public String name;

    public FilterItem(MagicFilterType filterType, String name) {
        this.filterType = filterType;
        this.name = name;
    }
}
