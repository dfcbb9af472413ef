package camera;

import com.dalretec.record.gpufilter.helper.MagicFilterType;

/**
 * Switches the preview filter; tells a listener which filter is now in use.
 */
public class FilterSwitcher {

    public interface OnFilterChangeListener {
        void onFilterChanged(MagicFilterType filterType);
    }
}
