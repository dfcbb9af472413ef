/*
 * Shows a list of photos one page at a time in a horizontal list and keeps the title as
 * "current/total". initView parses the Plist array passed as the dataList extra, sets up the list
 * with a snap helper and scrolls to the start index. After that, scroll callbacks track the
 * visible page. With no dataList the screen stays empty.
 */
package com.jaltarel.gchat.module.mine;

import app.util.StatusBarUtil;
import app.util.GsonUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.Plist;
import com.jaltarel.gchat.module.dynamic.VerticalRecyclerView;
import com.jaltarel.gchat.module.mine.adapter.PhotoViewAdapter;

import java.util.List;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.tv_title_back)
    public TextView tv_title_back;

    @BindView(R.id.tv_title_name)
    public TextView tv_title_name;

    @BindView(R.id.tv_report)
    public TextView tv_report;

    @BindView(R.id.recyclerView)
    public VerticalRecyclerView  recyclerView;
    public PhotoViewAdapter  adapter;
    /**
     * Raw JSON from the intent, parsed once in initView.
     */
    public String  dataList;

    @OnClick({R.id.tv_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_title_back:
                finish();
                break;
        }
    }

    @Override
    public void initDo() {
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public int getContentViewId() {
        // Besides returning the layout, this switches to light status bar text and a
        // semi-transparent status bar.
        isStatusBarTextBlack = false;
        StatusBarUtil.setSemiTransparentStatusBar(this);
        return R.layout.activity_photo_view;
    }

    /**
     * Index of the page in view: it starts from the position extra and is then replaced by the
     * scroll listener.
     */
    public int position;

    @Override
    public void initView() {
        adapter = new PhotoViewAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dataList = getIntent().getStringExtra("dataList");
        // With an empty or missing extra this returns before the layout manager and adapter are
        // attached, so nothing is shown.
        if(TextUtils.isEmpty(dataList)){
            return;
        }
        position = getIntent().getIntExtra("position",0);
        boolean isMe = getIntent().getBooleanExtra("isMe",false);
        List<Plist> datas = GsonUtils.fromJsonArray(dataList,Plist.class);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setNewData(datas);
        recyclerView.setAdapter(adapter);
        // 设置滑动对齐方式
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // PagerSnapHelper makes each swipe settle on a single photo, one page at a time.
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        // When isMe is true the start index is shifted back by one, so position 3 opens item 2.
        if(isMe){
            recyclerView.scrollToPosition(position - 1);
        }else{
            recyclerView.scrollToPosition(position);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int itemCount;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                // In mid-swipe no item may be completely visible, which gives a negative index;
                // that callback is skipped and the title keeps its last value.
                if(first<0){
                    return;
                }
                position = first;
                itemCount = layoutManager.getItemCount();
                // Shown one-based: with first at 2 and 5 items the title reads 3/5.
                tv_title_name.setText(String.format("%s/%s",position+1,itemCount));
            }
        });
    }
}
