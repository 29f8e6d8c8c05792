/*
 * Builds a horizontal row of a minus button, a numeric EditText and a plus button in code from
 * styled attributes, and keeps a count between minSize and maxSize. Button clicks step from
 * committedSize, the number on screen, and typed input in editable mode is normalised and clamped
 * by textWatcher. size is what getSize reports, and it follows committedSize only when
 * applyImmediately is true; otherwise the host learns of changes through CountChangeListener and
 * settles them with setSize or restoreSize. setTextSilently changes the text while the watcher
 * ignores it, so programmatic updates trigger no listener calls.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.widget.SimpleTextWatcher;
import com.fenronix.spring.R;

/**
 * 在购物车中用来控制商品数量的view，支持直接对数量进行编辑
 */
public class OrderCountEditView extends LinearLayout {
    private TextView minusView, plusView;
    private EditText countEdit;
    private CountChangeListener editListener;

    /**
     * Decides once, in initAttrs, whether the watcher and focus listener are installed, and
     * afterwards gates whether countEdit can be enabled.
     */
    private boolean editable = false;
    /**
     * When false, clicks and typing change only committedSize and the text, and size keeps its
     * last set value until setSize or restoreSize.
     */
    private boolean applyImmediately = true;

    /**
     * Stays -1 only until initAttrs reads the starting count, which defaults to 1.
     */
    private int size = -1;
    private int maxSize = Integer.MAX_VALUE;
    private int minSize = 0;
    /**
     * The number shown in countEdit and the base from which the plus and minus buttons step.
     */
    private int committedSize = 0;
    /**
     * True only inside setTextSilently, so its own setText skips the watcher's clamping and
     * listener calls.
     */
    private boolean ignoreTextChange;
    /**
     * Each disabled colour defaults to its enabled one, and when a pair is equal, updateButtons
     * skips count-based recolouring for that button.
     */
    private int minusColor, plusColor, editEnabledColor;

    private int minusDisabledColor, plusDisabledColor, editDisabledColor;
    /**
     * Each correction calls setText and returns, so the watcher runs again on the corrected text
     * and only that final pass commits. For example, typing "05" becomes "5", and with maxSize 10
     * typing "12" reports onLimitReached(true) and becomes "10".
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if (ignoreTextChange) {
                return;
            }
            // Cleared input is replaced with "0", which then goes through the clamp on the next
            // pass.
            if (TextUtils.isEmpty(s)) {
                countEdit.setText("0");
                return;
            }

            String str = String.valueOf(s);
            if (str.length() > 1 && str.startsWith("0")) {
                countEdit.setText(str.substring(1));
                return;
            }

            int countNew = NumberUtils.toInt(str);
            int countAdjusted = countNew;

            // Values below minSize report the lower limit and values above maxSize report the
            // upper limit; only one of these can apply.
            if (countAdjusted < minSize) {
                countAdjusted = minSize;
                if (editListener != null) {
                    editListener.onLimitReached(false);
                }

            } else {
                if (countAdjusted > maxSize) {
                    countAdjusted = maxSize;
                    if (editListener != null) {
                        editListener.onLimitReached(true);
                    }
                }
            }

            if (countAdjusted != countNew) {
                countEdit.setText("" + countAdjusted);
                return;
            } else if (committedSize != countAdjusted) {
                committedSize = countAdjusted;
                if (applyImmediately) {
                    size = countAdjusted;
                    updateButtons(countAdjusted);
                }
                if (editListener != null) {
                    editListener.onCountChanged(countAdjusted);
                }
            }

            countEdit.setSelection(countEdit.getText().toString().length());
        }
    };

    public OrderCountEditView(Context context) {
        this(context, null);
    }

    public OrderCountEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderCountEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * 获取到最新的size
     *
     * @return size
     */
    public int getSize() {
        return size;
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboardFromView(countEdit);
    }

    /**
     * 把最新的size数量重新写入，edit中的数字没有提交的话也会恢复为上一次的数量
     *
     * @param ignoreInput false：直接忽略edit中没有提交的数字；true：把edit中的数字提交并且size也同步
     */
    public void restoreSize(boolean ignoreInput) {
        // For example, with applyImmediately false, size 2 and a typed 5, passing false shows 2
        // again, while passing true sets size to 5.
        if (ignoreInput) {
            setSize(committedSize);
        } else {
            setSize(size);
        }
    }

    public void setEditListener(CountChangeListener editListener) {
        this.editListener = editListener;
    }

    /**
     * The edit box is enabled only when the view is both enabled and editable, but its text colour
     * follows enabled alone. super.setEnabled runs before updateButtons because updateButtons
     * reads isEnabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        minusView.setEnabled(enabled);
        plusView.setEnabled(enabled);

        boolean editEnabled = enabled && editable;
        countEdit.setTextColor(enabled ? editEnabledColor : editDisabledColor);
        countEdit.setEnabled(editEnabled);
        super.setEnabled(enabled);
        updateButtons(committedSize);
    }

    /**
     * Only stores the limit; the current count is not re-clamped, and the buttons are not
     * refreshed until the next count update.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    /**
     * Selected state shows which direction still has room; for example, with minSize 1, maxSize 5
     * and count 1, minus is unselected and plus is selected. When the view is disabled, both
     * buttons take their disabled colours whatever the count.
     */
    private void updateButtons(int count) {
        if (isEnabled()) {
            minusView.setSelected(count > minSize);
            plusView.setSelected(count < maxSize);
            if (minusColor != minusDisabledColor) {
                minusView.setTextColor(count > minSize ? minusColor : minusDisabledColor);
            }
            if (plusColor != plusDisabledColor) {
                plusView.setTextColor(count < maxSize ? plusColor : plusDisabledColor);
            }
        } else {
            minusView.setTextColor(minusDisabledColor);
            plusView.setTextColor(plusDisabledColor);
        }
    }

    /**
     * Sets size and the shown text together without running the watcher or any listener, and does
     * not clamp the value.
     */
    public void setSize(int count) {
        this.size = count;
        setTextSilently(count);
        updateButtons(count);
    }

    /**
     * Updates committedSize along with the text, so later button steps start from the new number.
     */
    private void setTextSilently(int size) {
        ignoreTextChange = true;
        committedSize = size;
        String s = "" + size;
        countEdit.setText(s);
        ignoreTextChange = false;
        countEdit.setSelection(s.length());
    }

    /**
     * Reads the attributes, builds the children in the order minus, edit, plus, and applies the
     * starting count before attaching the watcher, so the initial setSize never passes through it.
     */
    private void initAttrs(Context context, AttributeSet attrs) {

        int black = Color.parseColor("#333333");
        int gray = Color.parseColor("#999999");

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CartSizeEditView);
        editable = ta.getBoolean(R.styleable.CartSizeEditView_cse_k_editable, false);
        applyImmediately = ta.getBoolean(R.styleable.CartSizeEditView_cse_l_update_directly, true);

        minSize = ta.getInt(R.styleable.CartSizeEditView_cse_n_reserved_n, 0);
        maxSize = ta.getInt(R.styleable.CartSizeEditView_cse_m_reserved_m, 2147483646);

        Drawable minusBackground, plusBackground, editBackground;
        int minusWidth, minusHeight, plusWidth, plusHeight, editWidth, editHeight, margin;
        float buttonTextSize, editTextSize;

        editBackground = ta.getDrawable(R.styleable.CartSizeEditView_cse_b_edit_background);

        size = ta.getInt(R.styleable.CartSizeEditView_cse_c_cart_size, 1);

        editTextSize = ta.getDimension(R.styleable.CartSizeEditView_cse_g_text_size, DensityUtils.dp2px(13f));
        // Button text size defaults to the edit text size.
        buttonTextSize = ta.getDimension(R.styleable.CartSizeEditView_cse_a_reserved, editTextSize);

        editEnabledColor = ta.getColor(R.styleable.CartSizeEditView_cse_f_enabled_text_color, Color.BLACK);
        editDisabledColor = ta.getColor(R.styleable.CartSizeEditView_cse_i_disabled_text_color, editEnabledColor);

        boolean bold = ta.getBoolean(R.styleable.CartSizeEditView_cse_h_bold, false);
        margin = (int) ta.getDimension(R.styleable.CartSizeEditView_cse_e_margin, 0f);
        // By default the controls wrap their width and fill the row height.
        editWidth = ta.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_j_edit_width, LayoutParams.WRAP_CONTENT);
        editHeight = ta.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_d_edit_height, LayoutParams.MATCH_PARENT);

        minusWidth = ta.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_x_minus_width, LayoutParams.WRAP_CONTENT);
        minusHeight = ta.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_w_height, LayoutParams.MATCH_PARENT);
        minusColor = ta.getColor(R.styleable.CartSizeEditView_cse_t_minus_icon_enabled, black);
        minusDisabledColor = ta.getColor(R.styleable.CartSizeEditView_cse_u_minus_icon_disabled, minusColor);
        minusBackground = ta.getDrawable(R.styleable.CartSizeEditView_cse_v_minus_background);

        plusWidth = ta.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_s_plus_width, LayoutParams.WRAP_CONTENT);
        plusHeight = ta.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_r_plus_height, LayoutParams.MATCH_PARENT);
        plusColor = ta.getColor(R.styleable.CartSizeEditView_cse_o_plus_icon_enabled, black);
        plusDisabledColor = ta.getColor(R.styleable.CartSizeEditView_cse_p_plus_icon_disabled, plusColor);

        plusBackground = ta.getDrawable(R.styleable.CartSizeEditView_cse_q_plus_background);

        ta.recycle();

        int paddingBottom = (int) DensityUtils.dp2px(1f);

        {
            minusView = new TextView(context);
            minusView.setText("-");
            minusView.setGravity(Gravity.CENTER);
            minusView.setTextColor(minusColor);
            minusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            minusView.getPaint().setFakeBoldText(true);
            if (minusBackground != null) {
                minusView.setBackground(minusBackground);
            }

            minusView.setOnClickListener(v -> {
                // Steps from committedSize, the number on screen. At minSize it reports the lower
                // limit and does not decrement.
                int count = committedSize;
                if (count <= minSize) {
                    if (editListener != null) {
                        editListener.onLimitReached(false);
                    }
                    return;
                }
                count--;
                // applyImmediately decides whether size moves with the shown number; the listener
                // hears the new count either way.
                if (applyImmediately) {
                    setSize(count);
                } else {
                    setTextSilently(count);
                }
                if (editListener != null) {
                    editListener.onCountChanged(count);
                }
                // Clearing focus from the edit box after a click ends any typing in progress.
                if (editable) {
                    countEdit.clearFocus();
                }
            });
            LinearLayout.LayoutParams lpMinus = new LayoutParams(minusWidth, minusHeight);
            addView(minusView, lpMinus);
        }
        {
            LinearLayout.LayoutParams lpEdit = new LayoutParams(editWidth, editHeight);
            lpEdit.rightMargin = margin;
            lpEdit.leftMargin = margin;
            countEdit = new AppCompatEditText(context) {
                @Override
                protected void onSelectionChanged(int selStart, int selEnd) {
                    super.onSelectionChanged(selStart, selEnd);
                    // 光标始终保持在末尾
                    int end = getText().length();
                    if (selEnd != end) {
                        setSelection(end);
                    }
                }
            };

            countEdit.setSingleLine(true);
            countEdit.setCursorVisible(false);
            // A non-editable view disables the edit box, so it only displays the count.
            countEdit.setEnabled(editable);

            countEdit.setGravity(Gravity.CENTER);
            if (bold) {
                countEdit.getPaint().setFakeBoldText(true);
            }

            countEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
            countEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            countEdit.setTextColor(editable ? editEnabledColor : editDisabledColor);
            countEdit.setPadding(0, 0, 0, 0);
            if (editBackground != null) {
                countEdit.setBackground(editBackground);
            } else {
                countEdit.setBackgroundColor(Color.TRANSPARENT);
            }

            addView(countEdit, lpEdit);
        }

        LayoutParams lpPlus;
        {
            plusView = new TextView(context);
            plusView.setTextColor(plusColor);
            plusView.setText("+");
            if (plusBackground != null) {
                plusView.setBackground(plusBackground);
            }

            plusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            plusView.getPaint().setFakeBoldText(true);
            plusView.setGravity(Gravity.CENTER);

            lpPlus = new LayoutParams(plusWidth, plusHeight);
            addView(plusView, lpPlus);

            // Mirrors the minus button: steps up from committedSize, and at maxSize reports the
            // upper limit instead of incrementing.
            plusView.setOnClickListener(v -> {
                int count = committedSize;
                if (count >= maxSize) {
                    if (editListener != null) {
                        editListener.onLimitReached(true);
                    }
                    return;
                }
                count++;
                if (applyImmediately) {
                    setSize(count);
                } else {
                    setTextSilently(count);
                }
                if (editListener != null) {
                    editListener.onCountChanged(count);
                }
                if (editable) {
                    countEdit.clearFocus();
                }
            });
        }

        // Shows the attribute count, or 1 by default, before the watcher is added; this value is
        // not clamped to the limits.
        setSize(size);

        if (editable) {
            // Gaining focus moves the cursor to the end, matching the selection rule built into
            // countEdit.
            countEdit.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    countEdit.setSelection(countEdit.getText().toString().length());
                }
            });
            countEdit.addTextChangedListener(textWatcher);
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);

    }

    /**
     * Receives changes from both the buttons and typed input. onLimitReached fires when a step or
     * a typed value hits a limit, and onCountChanged fires only for a newly committed value.
     */
    public interface CountChangeListener {
        /**
         * 数字有变化，包括键盘输入和点击按钮后产生的数字变化
         *
         * @param sizeNew 最新数字
         */
        void onCountChanged(int sizeNew);

        /**
         * 到达数量限制最大或最小值
         *
         * @param isMax true-到达上限，false-到达下限
         */
        void onLimitReached(boolean isMax);

    }
}
