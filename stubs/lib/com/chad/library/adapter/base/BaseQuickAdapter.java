/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by a registry): a working
 * RecyclerView.Adapter over a list. Subclasses give a row layout (or, in BaseMultiItemQuickAdapter,
 * one per item type) and fill each row in convert(holder, item). The adapter also keeps header and
 * footer views (each group shown as one full-width row), an empty view shown while the list is
 * empty, item and child-view click listeners (positions are indexes into the data), and a
 * load-more row: once enabled with a listener it asks for the next page when it is bound, and
 * loadMoreComplete / loadMoreEnd / loadMoreFail end that loading state.
 *
 * The app's adapters all use BaseViewHolder itself as K; the holders this class creates are
 * BaseViewHolder instances.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Told of a tap on a data row, with the item's index in the data. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Told of a tap on a child view registered with BaseViewHolder.addOnClickListener. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Asked for the next page when the load-more row comes into view. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** Span size of a data row in a grid; the position is the item's index in the data. */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    // Row types of the rows that are not data; chosen away from the small numbers item types use.
    private static final int HEADER_VIEW = 0x0B0A0001;
    private static final int FOOTER_VIEW = 0x0B0A0002;
    private static final int EMPTY_VIEW = 0x0B0A0003;
    private static final int LOADING_VIEW = 0x0B0A0004;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    protected Context mContext;

    private final int layoutResId;
    private List<T> data;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private View emptyView;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private SpanSizeLookup spanSizeLookup;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private int loadState = LOAD_IDLE;
    /** The text of the load-more row while it is bound, so state changes show at once. */
    private TextView loadMoreText;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<T>();
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** For adapters that give their layouts per item type. */
    BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Fills a data row from its item. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    /** The adapter's list itself (changes to it show after a notify call). */
    public List<T> getData() {
        return data;
    }

    /** The item at this index of the data, or null outside it. */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Shows this list (kept, not copied; null shows an empty list) and resets load-more. */
    public void setNewData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyAdded(data.size() - 1, 1);
    }

    public void addData(int position, T item) {
        data.add(position, item);
        notifyAdded(position, 1);
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyAdded(start, newData.size());
    }

    /** Replaces the item at this index of the data. */
    public void setData(int index, T item) {
        data.set(index, item);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /** Removes the item at this index of the data. */
    public void remove(int position) {
        data.remove(position);
        if (data.isEmpty()) {
            // The empty view or the load-more row may change with the last item.
            notifyDataSetChanged();
            return;
        }
        int row = position + getHeaderLayoutCount();
        notifyItemRemoved(row);
        notifyItemRangeChanged(row, data.size() - position);
    }

    private void notifyAdded(int index, int count) {
        if (count == 0) return;
        if (data.size() == count) {
            // The list was empty: the empty view goes and the load-more row may come.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(index + getHeaderLayoutCount(), count);
        }
    }

    // ---- headers, footers, empty view ----

    /** 1 while there are header views (they share one row), else 0. */
    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean emptyShown() {
        return emptyView != null && data.isEmpty();
    }

    public void addHeaderView(View header) {
        addHeaderView(header, -1);
    }

    /** Adds a header view at this index among the header views (-1: last). */
    public void addHeaderView(View header, int index) {
        if (headerLayout == null) headerLayout = groupLayout(header.getContext());
        int before = getHeaderLayoutCount();
        detach(header);
        if (index < 0 || index > headerLayout.getChildCount()) index = headerLayout.getChildCount();
        headerLayout.addView(header, index);
        if (before == 0 && !emptyShown()) notifyItemInserted(0);
    }

    public void removeHeaderView(View header) {
        if (headerLayout == null || header.getParent() != headerLayout) return;
        headerLayout.removeView(header);
        if (getHeaderLayoutCount() == 0 && !emptyShown()) notifyItemRemoved(0);
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        headerLayout.removeAllViews();
        if (!emptyShown()) notifyItemRemoved(0);
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) footerLayout = groupLayout(footer.getContext());
        int before = footerCount();
        detach(footer);
        footerLayout.addView(footer);
        if (before == 0 && !emptyShown()) notifyItemInserted(getItemCount() - 1);
    }

    /** Shown in place of the rows while the data is empty. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    private static LinearLayout groupLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /** Span sizes of data rows in a GridLayoutManager; header, footer and other rows take the row. */
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
        if (recyclerView != null) installGridLookup(recyclerView);
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int index = dataIndex(holder);
        if (onItemChildClickListener != null && index >= 0) {
            onItemChildClickListener.onItemChildClick(this, view, index);
        }
    }

    private void dispatchItemClick(BaseViewHolder holder, View view) {
        int index = dataIndex(holder);
        if (onItemClickListener != null && index >= 0) onItemClickListener.onItemClick(this, view, index);
    }

    /** The holder's index in the data, or -1 if it is not (or no longer) a data row. */
    private int dataIndex(RecyclerView.ViewHolder holder) {
        int row = holder.getBindingAdapterPosition();
        if (row == RecyclerView.NO_POSITION || emptyShown()) return -1;
        int index = row - getHeaderLayoutCount();
        return index >= 0 && index < data.size() ? index : -1;
    }

    // ---- load more ----

    /** Turns load-more on with this listener; the next page is asked for when the load-more row is bound. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        int before = loadMoreCount();
        this.loadMoreListener = listener;
        this.loadMoreEnabled = true;
        this.loadState = LOAD_IDLE;
        if (this.recyclerView == null) this.recyclerView = recyclerView;
        loadMoreRowChanged(before);
    }

    public void setEnableLoadMore(boolean enable) {
        int before = loadMoreCount();
        loadMoreEnabled = enable;
        if (enable && loadState != LOAD_LOADING) loadState = LOAD_IDLE;
        loadMoreRowChanged(before);
    }

    /** The page came in; the next one is asked for when the load-more row is bound again. */
    public void loadMoreComplete() {
        setLoadState(LOAD_IDLE);
    }

    /** There are no more pages: no more requests until new data is set. */
    public void loadMoreEnd() {
        setLoadState(LOAD_END);
    }

    /** The page failed; tapping the load-more row asks again. */
    public void loadMoreFail() {
        setLoadState(LOAD_FAIL);
    }

    private int loadMoreCount() {
        return loadMoreEnabled && loadMoreListener != null && !data.isEmpty() ? 1 : 0;
    }

    private void loadMoreRowChanged(int before) {
        int after = loadMoreCount();
        if (before == after) return;
        int row = getHeaderLayoutCount() + data.size();
        if (after == 1) notifyItemInserted(row);
        else notifyItemRemoved(row);
    }

    private void setLoadState(int state) {
        loadState = state;
        showLoadState();
    }

    private void showLoadState() {
        if (loadMoreText == null) return;
        switch (loadState) {
            case LOAD_LOADING: loadMoreText.setText("加载中…"); break;
            case LOAD_FAIL: loadMoreText.setText("加载失败，点击重试"); break;
            case LOAD_END: loadMoreText.setText("没有更多了"); break;
            default: loadMoreText.setText("点击加载更多"); break;
        }
    }

    private void requestLoadMore() {
        if (loadMoreListener == null || loadMoreCount() == 0) return;
        setLoadState(LOAD_LOADING);
        final RequestLoadMoreListener listener = loadMoreListener;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (listener == loadMoreListener && loadState == LOAD_LOADING) listener.onLoadMoreRequested();
            }
        };
        // Posted so the listener may change the data outside the layout pass that bound the row.
        if (recyclerView != null) recyclerView.post(request);
        else request.run();
    }

    // ---- RecyclerView.Adapter ----

    /** Binds the adapter to this RecyclerView. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView && recyclerView.getAdapter() == this) return;
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /** A view of the data row at this adapter position (headers included), if it is laid out. */
    public View getViewByPosition(int position, int viewId) {
        if (recyclerView == null) return null;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    @Override
    public int getItemCount() {
        if (emptyShown()) return 1;
        return getHeaderLayoutCount() + data.size() + loadMoreCount() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (emptyShown()) return EMPTY_VIEW;
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int index = position - headers;
        if (index < data.size()) return getDefItemViewType(index);
        index -= data.size();
        if (index < loadMoreCount()) return LOADING_VIEW;
        return FOOTER_VIEW;
    }

    /** The row type of the item at this index of the data. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    private static boolean isSpecial(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW
                || viewType == LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        inflater = LayoutInflater.from(mContext);
        final BaseViewHolder holder;
        switch (viewType) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                // The group (or empty view) is moved into this frame when the row is bound.
                FrameLayout frame = new FrameLayout(mContext);
                frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        viewType == EMPTY_VIEW ? ViewGroup.LayoutParams.MATCH_PARENT
                                : ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new BaseViewHolder(frame);
                break;
            case LOADING_VIEW:
                holder = new BaseViewHolder(loadMoreRow());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loadState == LOAD_IDLE || loadState == LOAD_FAIL) requestLoadMore();
                    }
                });
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dispatchItemClick(holder, v);
                    }
                });
                break;
        }
        holder.setAdapter(this);
        return (K) holder;
    }

    /** Makes the holder of a data row of this type (inflating the adapter's layout). */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, layoutResId);
    }

    @SuppressWarnings("unchecked")
    K createHolder(ViewGroup parent, int layoutId) {
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        return (K) new BaseViewHolder(inflater.inflate(layoutId, parent, false));
    }

    private View loadMoreRow() {
        FrameLayout row = new FrameLayout(mContext);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(mContext);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                mContext.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        row.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                moveInto(headerLayout, (FrameLayout) holder.itemView);
                break;
            case FOOTER_VIEW:
                moveInto(footerLayout, (FrameLayout) holder.itemView);
                break;
            case EMPTY_VIEW:
                ViewGroup.LayoutParams params = emptyView.getLayoutParams();
                holder.itemView.getLayoutParams().height = params != null && params.height >= 0
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
                moveInto(emptyView, (FrameLayout) holder.itemView);
                break;
            case LOADING_VIEW:
                loadMoreText = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
                showLoadState();
                if (loadState == LOAD_IDLE) requestLoadMore();
                break;
            default:
                convert(holder, data.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    private static void moveInto(View content, FrameLayout frame) {
        if (content == null || content.getParent() == frame) return;
        detach(content);
        frame.removeAllViews();
        frame.addView(content);
    }

    @Override
    public void onViewRecycled(K holder) {
        super.onViewRecycled(holder);
        if (holder.getItemViewType() == LOADING_VIEW
                && ((ViewGroup) holder.itemView).getChildAt(0) == loadMoreText) {
            loadMoreText = null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
        installGridLookup(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (isSpecial(holder.getItemViewType()) && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    /** In a grid, rows that are not data take the whole row; data rows follow the lookup. */
    private void installGridLookup(RecyclerView recyclerView) {
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) return;
        GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
        GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
        if (previous instanceof FullRowLookup) {
            FullRowLookup installed = (FullRowLookup) previous;
            if (installed.adapter == this) return;
            previous = installed.previous;  // another adapter's: keep what was there before it
        }
        grid.setSpanSizeLookup(new FullRowLookup(this, grid, previous));
    }

    private static final class FullRowLookup extends GridLayoutManager.SpanSizeLookup {
        final BaseQuickAdapter<?, ?> adapter;
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup previous;

        FullRowLookup(BaseQuickAdapter<?, ?> adapter, GridLayoutManager grid,
                      GridLayoutManager.SpanSizeLookup previous) {
            this.adapter = adapter;
            this.grid = grid;
            this.previous = previous;
        }

        @Override
        public int getSpanSize(int position) {
            if (isSpecial(adapter.getItemViewType(position))) return grid.getSpanCount();
            if (adapter.spanSizeLookup != null) {
                return adapter.spanSizeLookup.getSpanSize(grid, position - adapter.getHeaderLayoutCount());
            }
            return previous.getSpanSize(position);
        }
    }
}
