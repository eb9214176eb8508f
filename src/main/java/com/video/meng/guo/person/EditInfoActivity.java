/*
 * Edits a single text value. The title and starting text come from the intent extras "title" and
 * "content". On save, the trimmed text is returned as extra "value" with RESULT_OK. Leaving
 * through the back view or the back key checks the text first: blank text leaves at once, text
 * that differs from the original opens a save-or-cancel dialog, and unchanged text leaves. title
 * and content are also kept in the saved instance state.
 */
package com.video.meng.guo.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.dialog.CommonDialog;
import com.video.meng.guo.utils.StringUtils;

public class EditInfoActivity extends BaseActivity {
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_content)
    EditText etContent;

    private String title = "";

    /**
     * The original text; comparing against it decides whether unsaved changes exist.
     */
    private String content = "";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores values after recreation; the views are null-checked because they may not be
        // bound yet at this point.
        if (savedInstanceState != null){
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");

            if (tvTitle != null){
                tvTitle.setText(title);
            }
            if (etContent != null){
                etContent.setText(content);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title",title);
        outState.putString("content",content);
    }

    @Override
    public void initView() {
        if (getIntent() != null){
            // Intent extras, when present, overwrite any values just restored from saved state.
            title = getIntent().getStringExtra("title");
            content = getIntent().getStringExtra("content");
        }
        tvTitle.setText(title);
        etContent.setText(content);
    }

    @Override
    public int getView() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.imv_back})
    public void onViewClicked() {
        String editText = etContent.getText().toString();
        if (StringUtils.isNullOrBlank(editText)){
            finish();
        }else if (!StringUtils.equals(etContent.getText().toString(), content)) {
            showIsExitDialog();
        }else {
            finish();
        }
    }

    private void setResultData(){
        Intent intent = new Intent();
        // Trimmed, so " Tim " is returned as "Tim"; cancelling in the dialog finishes without
        // setting a result.
        intent.putExtra("value",etContent.getText().toString().trim());
        setResult(RESULT_OK,intent);
        finish();
    }

    private void showIsExitDialog(){
        CommonDialog.showConfirmDialog(this, "", "您的修改还未保存，是否需要保存",
                "保存", "取消",
                new CommonDialog.OnDialogEnterClickListener() {
                    @Override
                    public void onEnterClick() {
                        setResultData();
                    }

                    @Override
                    public void onCancelClick() {
                        finish();
                    }
                });
    }

    @Override
    public boolean onKeyBackClick() {
        String editText = etContent.getText().toString();
        if (StringUtils.isNullOrBlank(editText)){
            return false;
        }
        if (!StringUtils.equals(etContent.getText().toString(), content)) {
            showIsExitDialog();
            return true;
        }else {
            return super.onKeyBackClick();
        }
    }
}
