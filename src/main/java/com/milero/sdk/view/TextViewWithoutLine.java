/*
 * Text-only counterpart of the line view: it inflates the same layout, keeps just its text view,
 * and applies text, color and size from XML attributes or chained setters. Attribute values are
 * resolved under the TextViewWithLine styleable names. The line size and line margin are read as
 * well and handed to setLine. Every public setter returns this, so calls can be chained.
 */
package com.milero.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.SystemUtils;

public class TextViewWithoutLine extends FrameLayout {

    private TextView           contentView;

    public TextViewWithoutLine(Context context) {
        this(context, null);
    }

    public TextViewWithoutLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithoutLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before parseAttr, because parseAttr writes into contentView, which is null
        // until init has found it.
        init();
        parseAttr(context, attrs);
    }

    private int getAttrId(String name) {
        return ResourceUtil.getAttr(getContext(), name);
    }

    private int[] getAttrsId(String... attr) {
        int[] ids = new int[attr.length];
        for (int i = 0; i < attr.length; i++) {
            ids[i] = ResourceUtil.getAttr(getContext(), attr[i]);
        }
        return ids;
    }

    private void init() {
        // Same layout as the line variant, but only tv_content is looked up, so any other views in
        // it keep their inflated look.
        View view = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "ppa_text_view"), null);
        contentView = view.findViewById(ResourceUtil.getId(getContext(), "tv_content"));
        addView(view);
    }

    private void parseAttr(Context context, AttributeSet attrs) {
        int[] textAttrId = getAttrsId("text");
        int[] textColorAttrId = getAttrsId("textColor");
        int[] textSizeAttrId = getAttrsId("textSize");
        int[] lineSizeAttrId = getAttrsId("lineSize");
        int[] linePaddingTopAttrId = getAttrsId("linePaddingTop");

        int textResId = ResourceUtil.getStyleable(context, "TextViewWithLine_text");
        int textColorResId = ResourceUtil.getStyleable(context, "TextViewWithLine_textColor");
        int textSizeResId = ResourceUtil.getStyleable(context, "TextViewWithLine_textSize");
        int lineSizeResId = ResourceUtil.getStyleable(context, "TextViewWithLine_lineSize");
        int linePaddingTopResId = ResourceUtil.getStyleable(context, "TextViewWithLine_linePaddingTop");

        // Each attribute gets its own one-entry TypedArray, read at the looked-up styleable index
        // with 0 as the default, and every array is recycled once its value has been copied out.
        TypedArray ta_text = context.obtainStyledAttributes(attrs, textAttrId);
        TypedArray ta_textColor = context.obtainStyledAttributes(attrs, textColorAttrId);
        TypedArray ta_textSize = context.obtainStyledAttributes(attrs, textSizeAttrId);
        TypedArray ta_lineSize = context.obtainStyledAttributes(attrs, lineSizeAttrId);
        TypedArray ta_linePaddingTop = context.obtainStyledAttributes(attrs, linePaddingTopAttrId);

        String text = ta_text.getString(textResId);
        int textColor = ta_textColor.getColor(textColorResId, 0);
        int textSize = ta_textSize.getDimensionPixelOffset(textSizeResId, 0);
        int lineSize = ta_lineSize.getDimensionPixelOffset(lineSizeResId, 0);
        int linePaddingTop = ta_linePaddingTop.getDimensionPixelOffset(linePaddingTopResId, 0);

        ta_textColor.recycle();
        ta_text.recycle();
        ta_textSize.recycle();
        ta_lineSize.recycle();
        ta_linePaddingTop.recycle();

        // Zero counts as "not set": a size or color of 0 keeps the inflated default. The pixel
        // size is converted before setTextSize, which takes scaled pixels.
        if (textSize != 0) {
            contentView.setTextSize(SystemUtils.px2dp(context, textSize));
        }
        if (textColor != 0) {
            contentView.setTextColor(textColor);
        }
        // Runs even when the text attribute is absent; getString then returns null, which the text
        // view shows as empty text.
        contentView.setText(text);
        setLine(lineSize, linePaddingTop);
    }

    private void setLine(int lineSize, int linePaddingTop) {

    }

    public TextViewWithoutLine setLineHeight(int lineHeight) {
        setLine(lineHeight, 0);
        return this;
    }

    public TextViewWithoutLine setLinePaddingTop(int linePaddingTop) {
        setLine(0, linePaddingTop);
        return this;
    }

    private void test(Context context, AttributeSet attrs) {

    }

    public TextViewWithoutLine setText(String text) {
        contentView.setText(text);
        return this;
    }

    /**
     * Only the text color changes here, since this view keeps no line.
     */
    public TextViewWithoutLine setTextColor(int color) {
        contentView.setTextColor(color);
        return this;
    }
}
