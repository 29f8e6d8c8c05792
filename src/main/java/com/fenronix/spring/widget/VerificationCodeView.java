/*
 * A code-entry widget: codeCount TextView boxes in a row, with a transparent WiseEditText laid
 * over them. Each character typed into the edit text is filtered by inputRegex, moved into the
 * next empty box, and then cleared from the edit text. A backspace from the soft keyboard empties
 * the last filled box. currentIndex is the next box to fill. refreshBackgrounds uses it to
 * highlight that box, to move the edit text's cursor over it through left padding, and to report
 * the joined code once every box is full. updateLayout spaces the boxes across the available width
 * on each layout.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenronix.spring.R;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

public class VerificationCodeView extends RelativeLayout {

    /**
     * The hidden input field. It receives keystrokes but is emptied after each accepted character,
     * so its own text is always blank or one transient character.
     */
    private WiseEditText editText;
    private TextView[] codeViews;

    private int textColor;

    private float textSize;
    private float editTextSize;

    private int cursorRes;

    private int codeCount;

    private int codeWidth;
    private int codeHeight;

    private int codeSpacing = 0;

    private Drawable normalBackground;
    private Drawable focusBackground;

    /**
     * Ranges from 0 (all boxes empty) to codeCount (all boxes full).
     */
    private int currentIndex = 0;

    private TextWatcher textWatcher;
    private View.OnKeyListener keyListener;

    private OnCodeFinishListener finishListener;

    /**
     * Characters matching this pattern are removed from input. When no pattern is set in XML it
     * becomes "[^0-9]", which keeps digits only.
     */
    private String inputRegex;

    public interface OnCodeFinishListener {

        /**
         * 当验证码输入完毕后回调
         */
        void onCodeFinished(String code);
    }

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing when no box is filled. Otherwise it steps back and clears the box it lands on,
     * so the highlight and cursor return there.
     */
    private void deleteLast() {
        if (currentIndex == 0) {
            return;
        }
        currentIndex--;
        codeViews[currentIndex].setText("");
        refreshBackgrounds();
    }

    private float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Order matters. initViews must create editText before initListeners attaches to it, and
     * refreshBackgrounds needs both the boxes and the listeners.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView, defStyleAttr, 0);
        // Defaults are 4 boxes of 50x50dp with 12sp text.
        codeCount = typedArray.getInteger(R.styleable.VerificationCodeView_vcv_g_code_count, 4);
        codeWidth = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_vcv_i_code_width, (int) dpToPx(50, context));
        codeHeight = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_vcv_e_code_height, (int) dpToPx(50, context));
        textColor = typedArray.getColor(R.styleable.VerificationCodeView_vcv_c_text_color, Color.BLACK);
        textSize = typedArray.getDimension(R.styleable.VerificationCodeView_vcv_h_text_size, spToPx(12, context));
        editTextSize = typedArray.getDimension(R.styleable.VerificationCodeView_vcv_d_edit_text_size, spToPx(12, context));
        cursorRes = typedArray.getResourceId(R.styleable.VerificationCodeView_vcv_j_cursor, R.drawable.code_cursor);
        inputRegex = typedArray.getString(R.styleable.VerificationCodeView_vcv_f_input_regex);
        normalBackground = typedArray.getDrawable(R.styleable.VerificationCodeView_vcv_b_normal_background);
        focusBackground = typedArray.getDrawable(R.styleable.VerificationCodeView_vcv_a_focus_background);
        typedArray.recycle();
        // Missing XML drawables fall back to the built-in normal and focus backgrounds.
        if (normalBackground == null) {
            normalBackground = getResources().getDrawable(R.drawable.bg_code_normal);
        }
        if (focusBackground == null) {
            focusBackground = getResources().getDrawable(R.drawable.bg_code_focus);
        }
        initViews(context);

        initListeners();

        refreshBackgrounds();

    }

    private void initListeners() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Example with the default pattern: typing "a" gives temp "". setText("") re-enters
            // this method with empty text, which does nothing. Typing "7" matches temp, goes into
            // the current box, and the field is cleared; that clearing re-enters here harmlessly.
            // Text longer than one character, such as a pasted "1234", is cleared without filling
            // any box. trim() also counts surrounding spaces as a change.
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                String temp = Pattern.compile(inputRegex).matcher(content).replaceAll("").trim();
                if (!content.equals(temp)) {
                    editText.setText(temp);
                    editText.setSelection(temp.length());
                } else if (!TextUtils.isEmpty(content)) {
                    if (content.length() == 1) {
                        setText(content); // 将text添加到验证码框中
                    }
                    editText.setText("");
                }
            }
        };
        editText.addTextChangedListener(textWatcher);

        // Registered through WiseEditText's soft-key hook, so it sees key events sent by the input
        // method, including the DEL pair made from a backspace. Only the key-down acts, so one
        // backspace clears one box.
        keyListener = new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.e("CodeView", "keyCode " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        deleteLast();
                        return true;
                    }
                }
                return false;
            }

        };
        editText.setSoftKeyListener(keyListener);
    }

    private void initViews(Context context) {

        codeViews = new TextView[codeCount];
        TextView textView;

        RelativeLayout.LayoutParams params;
        // 创建存放验证码的textView
        for (int i = 0; i < codeCount; i++) {
            textView = new TextView(context);
            textView.setWidth(codeWidth);
            textView.setHeight(codeHeight);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            codeViews[i] = textView;
            addView(codeViews[i]);
            params = (RelativeLayout.LayoutParams) codeViews[i].getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        // 创建edittext
        editText = new WiseEditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.requestFocus();
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        // Must run after editText exists, because it writes the cursor drawable into that
        // instance.
        setCursorRes(cursorRes);
        addView(editText);

        // The numeric keyboard is chosen only when the default digit pattern is used. A custom
        // pattern keeps the default input type.
        if (TextUtils.isEmpty(inputRegex)) {
            inputRegex = "[^0-9]";
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        }
    }

    /**
     * 布局发生该改变了，每个view的宽高都重新计算下
     */
    private void updateLayout() {
        int parentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        if (codeCount > 1) {
            // Example: available width 300, codeWidth 50 and 4 boxes give spacing (300−200)/3 =
            // 33.
            codeSpacing = (int) ((parentWidth - codeWidth * codeCount) * 1.0f / (codeCount - 1));
            if (codeSpacing <= 0) { // 如果codeSpacing小于等于0了，就是指定的各项尺寸总和大于当前控件大小，此时就需要有默认间隔，且要认为的重新计算codeWidth的值
                codeSpacing = (int) dpToPx(5, getContext());
                // Example: available width 180 with four 50-wide boxes gives (180−200)/3 = −6. At
                // a density of 1, spacing becomes 5 and codeWidth becomes (180−15)/4 = 41.
                // codeWidth is overwritten, so later layouts start from the reduced width.
                codeWidth = (int) ((parentWidth - codeSpacing * (codeCount - 1)) * 1.0f / codeCount);
                for (int i = 0; i < codeCount; i++) {
                    codeViews[i].setWidth(codeWidth);
                }
                refreshBackgrounds(); // 刷新背景
            }
            RelativeLayout.LayoutParams params;
            // Box i is placed at i × (codeWidth + codeSpacing), so box 0 stays at the left edge.
            for (int i = 1; i < codeCount; i++) {
                float left = codeWidth * i + codeSpacing * i;
                params = (RelativeLayout.LayoutParams) codeViews[i].getLayoutParams();
                params.leftMargin = (int) left;
            }
        }
        // The edit text covers the full row at box height, so a touch anywhere on the row reaches
        // it.
        editText.setWidth(parentWidth);
        editText.setHeight(codeHeight);
        RelativeLayout.LayoutParams params = (LayoutParams) editText.getLayoutParams();
        params.addRule(CENTER_VERTICAL);

    }

    private void refreshBackgrounds() {
        TextView codeView;

        // Only the box at currentIndex gets the focus drawable. When all boxes are full, none
        // does.
        for (int i = 0; i < codeCount; i++) {
            codeView = codeViews[i];
            if (i == currentIndex) { // 获取焦点
                codeView.setBackgroundDrawable(focusBackground);
            } else {
                codeView.setBackgroundDrawable(normalBackground);
            }
        }
        // With no boxes, the cursor is never moved and completion is never reported.
        if (codeCount > 0) {
            if (currentIndex < codeCount) {
                editText.setCursorVisible(true); // 显示光标
                // Moves the cursor to the centre of the current box. With width 50 and spacing 33,
                // box 2 gives 25 + 100 + 66 = 191. The halving uses integer division.
                float left = codeWidth / 2 + codeWidth * currentIndex + currentIndex * codeSpacing;
                editText.setPadding((int) left, 0, 0, 0);
            } else {
                editText.setCursorVisible(false); // 不显示光标
                // This runs on every call made while all boxes are full, including a call from
                // updateLayout.
                if (finishListener != null) {
                    finishListener.onCodeFinished(getContent());
                }
            }
        }
    }

    /**
     * 添加单个字符到中，并刷新背景
     */
    private void setText(String content) {
        // Input past the last box is dropped, so currentIndex never goes beyond codeCount.
        if (currentIndex >= codeCount) { // 当前的序号不小于CodeCount，直接不执行
            return;
        }
        codeViews[currentIndex].setText(content);
        currentIndex++;
        refreshBackgrounds();
    }

    /**
     * Joins the box texts in order. Empty boxes add nothing, so a partial entry returns a shorter
     * string.
     */
    public String getContent() {
        StringBuilder content = new StringBuilder();
        for (TextView codeView : codeViews) {
            content.append(codeView.getText());
        }
        return content.toString();
    }

    /**
     * Rounds to the nearest pixel. For example, 12sp at a scaledDensity of 2.0 gives 24.5, which
     * truncates to 24.
     */
    protected int spToPx(float sp, Context context) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Box positions are recomputed before the RelativeLayout places its children.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        updateLayout();
        super.onLayout(changed, l, t, r, b);
    }


    /**
     * Sets TextView's private mCursorDrawableRes field through reflection. Any failure is
     * swallowed, leaving the default cursor.
     */
    public void setCursorRes(int cursorRes) {
        // 获取Edittext的mCursorDrawableRes字段
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(editText, cursorRes);
        } catch (Exception ignored) {
        }
    }

    /**
     * A listener set after every box is already full is first called on the next refresh.
     */
    public void setFinishListener(OnCodeFinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
