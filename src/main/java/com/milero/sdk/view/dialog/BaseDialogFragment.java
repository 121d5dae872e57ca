/*
 * Base for dialog fragments that build their content from named resources. onCreateDialog makes a
 * styled Dialog, takes its content from a subclass's layout id or, if that is 0, from the
 * subclass's ready-made view, and then calls initView so subclasses can wire up their views. The
 * helpers look views up in that content by int id or by resource name, and throw a
 * NullPointerException naming the helper when a view is missing. mContext is held only between
 * onAttach and onDetach, so name lookups, inflation and toast work only while the fragment is
 * attached.
 */
package com.milero.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.milero.sdk.util.ResourceUtil;

public abstract class BaseDialogFragment extends DialogFragment {

    protected Context mContext;
    // 对话框View
    private View      dialogView;

    private void checkNotNull(Object o, String msg) {
        if (o == null) {
            throw new NullPointerException(BaseDialogFragment.class.getName() + ":" + msg);
        }
    }

    /**
     * The cast is unchecked: T comes from the caller's assignment, so a wrong view type surfaces
     * there as ClassCastException, and an unknown id returns null.
     */
    protected <T extends View> T findView(int id) {
        checkNotNull(dialogView, "thd dialog content view is null,check it again");
        return (T) dialogView.findViewById(id);
    }

    protected <T extends View> T findView(String idStr) {
        return findView(getViewId(idStr));
    }

    protected String getEditTextString(EditText editText) {
        checkNotNull(editText, "getEditTextString but target view is null");
        return editText.getText().toString();
    }

    protected int getLayoutId(String layoutName) {
        return ResourceUtil.getLayoutId(mContext, layoutName);
    }

    protected int getViewId(String idStr) {
        return ResourceUtil.getId(mContext, idStr);
    }

    protected void initView() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    // 创建自定义的对话框
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 创建对话框,并设置样式主题
        Dialog dialog = new Dialog(mContext, ResourceUtil.getStyleId(mContext, "ppa_waite_dialog"));
        // 获得当前对话框的View对象
        if (setLayoutId() != 0) {
            // setLayoutId is called twice, so overrides should return the same id each time. If it
            // returns 0 and setLayoutView returns null, the dialog has no content and every
            // findView call throws.
            dialogView = LayoutInflater.from(mContext).inflate(setLayoutId(), null);
        } else {
            dialogView = setLayoutView();
        }

        if (dialogView != null) {
            dialog.setContentView(dialogView);
        }
        // initView runs after the content is set, so findView and the setter helpers work inside
        // it.
        initView();
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, mContext is null, so name lookups, layout ids and toast need the fragment
        // attached again.
        this.mContext = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    protected BaseDialogFragment setIvBackgroud(String idStr, int resId) {
        setIvBackground(getViewId(idStr), resId);
        return this;
    }

    protected BaseDialogFragment setIvBackground(int id, int resId) {
        ImageView iv = findView(id);
        checkNotNull(iv, "setIvBackground but target view is null");
        iv.setBackgroundResource(resId);
        return this;
    }

    protected int setLayoutId() {
        return 0;
    }

    protected View setLayoutView() {
        return null;
    }

    protected BaseDialogFragment setText(int id, String msg) {

        TextView textView = findView(id);
        checkNotNull(textView, "setText but target view is null");
        textView.setText(msg);
        return this;
    }

    protected BaseDialogFragment setText(String idStr, String msg) {
        setText(getViewId(idStr), msg);
        return this;
    }

    protected BaseDialogFragment setViewClick(String id, View.OnClickListener onClickListener) {
        setViewClick(getViewId(id), onClickListener);
        return this;
    }

    protected BaseDialogFragment setViewClick(int id, View.OnClickListener onClickListener) {
        View view = findView(id);
        checkNotNull(view, "setViewClick but tartget view is null");
        view.setOnClickListener(onClickListener);
        return this;
    }

    public void show(FragmentActivity activity, String tag) {
        // An empty tag falls back to the class name. The tag must not be null, since isEmpty is
        // called on it.
        show(activity.getSupportFragmentManager(), tag.isEmpty() ? BaseDialogFragment.class.getName() : tag);
    }

    protected void toast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
