/*
 * Builds an action sheet from the list given to setTarget, one black entry per item in list order,
 * and on a tap hands that item's target to LinkRouter with the same activity. setTarget must come
 * before show, which shows nothing without a live activity and a non-empty list.
 */
package menu;

import android.app.Activity;

import com.dalretec.modellib.data.model.ManagerMenuItemInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.pingan.baselibs.widget.ActionSheetDialog;

import java.util.List;

import link.LinkRouter;

/**
 * A room manager's actions on one member, as a sheet: each entry opens its link.
 */
public class ManagerMenuDialog {
    private final Activity activity;
    private UserInfo target;
    private List<ManagerMenuItemInfo> items;

    public ManagerMenuDialog(Activity activity) {
        this.activity = activity;
    }

    public ManagerMenuDialog setTarget(UserInfo target, List<ManagerMenuItemInfo> items) {
        this.target = target;
        this.items = items;
        return this;
    }

    public void show() {
        // A null or empty list would give a sheet with no entries, so nothing is shown.
        if (activity == null || activity.isFinishing() || items == null || items.isEmpty()) {
            return;
        }
        ActionSheetDialog sheet = new ActionSheetDialog(activity).build();
        for (final ManagerMenuItemInfo item : items) {
            sheet.addItem(item.name, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener2() {
                @Override
                public void onClick(int which) {
                    LinkRouter.openLink(activity, item.target);
                }
            });
        }
        sheet.show();
    }
}
