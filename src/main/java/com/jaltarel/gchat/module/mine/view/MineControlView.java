/*
 * Stacks MineBaseView rows vertically. setMenuData adds one row per MenuEntity in list order, and
 * refreshItems pushes the same UserExtInfo to every child.
 */
package com.jaltarel.gchat.module.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.UserExtInfo;

import java.util.List;

/**
 * @description: 多个自定义菜单
 **/
public class MineControlView extends LinearLayout {

    public MineControlView(Context context) {
        this(context, null);
    }

    public MineControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        onInit();
    }

    /**
     * Empty hook, made final so subclasses cannot override it; the constructor calls it.
     */
    public final void onInit() {
    }

    /**
     * 刷新所有菜单项
     */
    public void refreshItems(UserExtInfo extInfo) {
        // Every child is cast to MineBaseView, so any other child type added to this layout would
        // throw here.
        for (int i = 0; i < getChildCount(); i++) {
            ((MineBaseView) getChildAt(i)).refreshData(extInfo);
        }
    }

    /**
     * 设置单个菜单
     */
    public void setMenu(MenuEntity entity) {
        MineBaseView mineItemView = new MineBaseView(getContext());
        // setEntity must run before hideUnusedViews, because the views being hidden come from the
        // layout that setEntity inflates.
        mineItemView.setEntity(entity);
        mineItemView.hideUnusedViews();
        this.addView(mineItemView);
    }

    /**
     * 设置多个菜单
     */
    public void setMenuData(List<MenuEntity> data) {
        // Rows are appended after any existing ones; nothing is removed first.
        for (MenuEntity entity : data) {
            setMenu(entity);
        }
    }
}
