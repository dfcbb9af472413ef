/*
 * Keeps a list screen in step with the server. initDo loads the "text" greetings into a
 * PhraseAdapter, and after a successful add or delete loadPhrases runs again instead of changing
 * the list in place. The add button reads the trimmed input and stays disabled while its request
 * runs. Each row's delete button reaches the activity through the adapter's child-click listener.
 * IS_HELLO only changes the title.
 */
package com.netease.nim.uikit.rabbit.common_words;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.FullLanguge;
import com.netease.nim.uikit.R;
import com.pingan.baselibs.base.BaseActivity;

import java.util.List;
import java.util.Map;

import app.api.ApiService;
import app.net.BaseResponse;
import app.net.ResultCallback;
import app.util.ToastUtils2;

/**
 * The user's common phrases (text greetings of sayhello_list.php): lists them, adds the typed one
 * and deletes one; the list is loaded again from the server after each change.
 */
public class UsefulLanguageActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * A boolean intent extra: true picks the hello title, while absent or false picks the plain
     * one.
     */
    public static final String IS_HELLO = "is_hello";

    public EditText etContent;
    public Button tvAdd;
    public RecyclerView rvList;
    public PhraseAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_useful_language;
    }

    @Override
    public void initView() {
        boolean isHello = getIntent().getBooleanExtra(IS_HELLO, false);
        setTitle(getString(isHello ? R.string.useful_language_hello_title : R.string.useful_language_title));
        setBack();
        etContent = findViewById(R.id.et_content);
        tvAdd = findViewById(R.id.tv_add);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PhraseAdapter();
        adapter.bindToRecyclerView(rvList);
        rvList.setAdapter(adapter);
        // Child clicks arrive only for views registered with addOnClickListener in convert, here
        // the delete button.
        adapter.setOnItemChildClickListener(this);
        tvAdd.setOnClickListener(v -> addPhrase());
    }

    @Override
    public void initDo() {
        loadPhrases();
    }

    public void loadPhrases() {
        ApiService.getSayHelloList("text").subscribe(new ResultCallback<List<FullLanguge>>() {
            @Override
            public void onSuccess(List<FullLanguge> list) {
                // Results can arrive after the screen is closed, so the adapter is fed only while
                // the screen exists.
                if (!isDestroyed()) adapter.setNewData(list);
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.showToast(msg);
            }
        });
    }

    public void addPhrase() {
        // The input is trimmed, so text of only spaces counts as empty; for example, "  " becomes
        // "".
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.showToast(getString(R.string.useful_language_empty));
            return;
        }
        // Kept off until the request ends, so a double tap can't add the same phrase twice.
        tvAdd.setEnabled(false);
        ApiService.addSayHello(content, "text", null, 0L).subscribe(new ResultCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> result) {
                // A closed screen gets nothing further, not even the list reload.
                if (isDestroyed()) return;
                tvAdd.setEnabled(true);
                // The box is cleared only on success, so a failed add keeps the text for a retry.
                etContent.setText("");
                loadPhrases();
            }

            @Override
            public void onError(String msg) {
                if (!isDestroyed()) tvAdd.setEnabled(true);
                ToastUtils2.showToast(msg);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A position with no item, or a click on any view other than the delete button, does
        // nothing.
        FullLanguge item = (FullLanguge) adapter.getItem(position);
        if (item == null || view.getId() != R.id.tv_delete) return;
        // Nothing is disabled here, so each tap sends its own delete request.
        ApiService.deleteSayHello(item.id).subscribe(new ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (!isDestroyed()) loadPhrases();
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.showToast(msg);
            }
        });
    }

    /**
     * One row per phrase: its text and a delete button.
     */
    public static class PhraseAdapter extends BaseQuickAdapter<FullLanguge, BaseViewHolder> {

        public PhraseAdapter() {
            super(R.layout.item_useful_language);
        }

        @Override
        protected void convert(BaseViewHolder helper, FullLanguge item) {
            // addOnClickListener registers tv_delete, so its taps reach onItemChildClick.
            helper.setText(R.id.tv_content, item.content)
                    .addOnClickListener(R.id.tv_delete);
        }
    }
}
