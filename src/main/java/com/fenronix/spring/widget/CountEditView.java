/*
 * Builds a rounded, outlined quantity stepper from the CartSizeEditView attributes: a minus
 * TextView, a divider, a FrameLayout stacking an "xN" label over a numeric EditText, another
 * divider and a plus TextView. cartSize is the committed quantity and pendingSize the one being
 * stepped; with updateCartDirectly, each press commits through setCartSize, which rewrites both
 * the EditText and the label. A text watcher keeps typed values between 1 and maxSize and mirrors
 * them into the label. setEdit switches between an edit mode that shows the controls and a display
 * mode that shows only the label, and listener calls report size changes, limit hits and taps that
 * enter editing.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.widget.SimpleTextWatcher;
import com.fenronix.spring.R;

/**
 * 购物车编辑
 */
public class CountEditView extends LinearLayout {

    private TextView minusView;
    private TextView plusView;
    private EditText countEdit;
    /**
     * Read-only "xN" text shown in display mode, in the same frame slot as countEdit.
     */
    private TextView countLabel;
    private View leftDivider;
    private View rightDivider;
    private CountEditListener editListener;

    private boolean editAble = false;
    /**
     * True by default, so presses commit to cartSize at once; false moves pendingSize only and
     * leaves both texts unchanged.
     */
    private boolean updateCartDirectly = true;

    private int cartSize = 1;
    /**
     * setCartSize resets it to cartSize, discarding any uncommitted steps.
     */
    private int pendingSize = 1;
    /**
     * Limit for both the plus button and typed input; it starts at 1 until setMaxSize is called.
     */
    private int maxSize = 1;
    private int minusColorEnabled;
    private int minusColorDisabled;
    private int plusColorEnabled;
    private int plusColorDisabled;
    private int textColorEnabled;
    private int textColorDisabled;

    public CountEditView(Context context) {
        this(context, null);
    }

    public CountEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Created by a field initializer, which runs after the super constructor and before
     * readAttributes, so it already exists when the EditText is wired up there.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Rewriting the text inside the watcher fires it again with the corrected value, which
            // then passes both checks and updates the label.
            int num = NumberUtils.toInt(s.toString());
            // A parsed 0 becomes "1", and with maxSize 5 a typed 8 becomes "5"; in both cases the
            // cursor is placed after the new text.
            if (num == 0) {
                countEdit.setText("1");
                countEdit.setSelection(1);
                return;
            }
            if (num > maxSize) {
                String text = "" + maxSize;
                countEdit.setText(text);
                countEdit.setSelection(text.length());
                return;
            }
            // Typed input updates only countLabel; cartSize and pendingSize change through the
            // buttons or setCartSize.
            countLabel.setText("x" + s);
        }


    };

    private void updateMinusColor() {
        minusView.setTextColor(cartSize > 1 ? minusColorEnabled :
                minusColorDisabled);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Default color for the minus and plus symbols when no color attribute is given.
        int commonColor = Color.parseColor("#333333");
        // Reuses the CartSizeEditView attributes, but the icon ones are read as colors here.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CartSizeEditView);
        editAble = array.getBoolean(R.styleable.CartSizeEditView_cse_k_editable, false);
        updateCartDirectly = array.getBoolean(R.styleable.CartSizeEditView_cse_l_update_directly,
                true);
        // layout
        int layoutHeight = array.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_w_height,
                LayoutParams.MATCH_PARENT);
        int layoutMinusWidth = array.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_x_minus_width,
                LayoutParams.WRAP_CONTENT);
        minusColorEnabled = array.getColor(R.styleable.CartSizeEditView_cse_t_minus_icon_enabled,
                commonColor);
        minusColorDisabled = array.getColor(R.styleable.CartSizeEditView_cse_u_minus_icon_disabled,
                minusColorEnabled);
        Drawable minusBackground = array.getDrawable(R.styleable.CartSizeEditView_cse_v_minus_background);
        // edit
        Drawable editBackground = array.getDrawable(R.styleable.CartSizeEditView_cse_b_edit_background);
        cartSize = array.getInt(R.styleable.CartSizeEditView_cse_c_cart_size, 1);
        // The fallback is 14sp converted to pixels, e.g. 28px at a scaled density of 2, which
        // matches the COMPLEX_UNIT_PX used when the size is applied.
        float textSize = array.getDimension(R.styleable.CartSizeEditView_cse_g_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                14, context.getResources().getDisplayMetrics()));
        textColorEnabled = array.getColor(R.styleable.CartSizeEditView_cse_f_enabled_text_color,
                Color.BLACK);
        textColorDisabled = array.getColor(R.styleable.CartSizeEditView_cse_i_disabled_text_color,
                textColorEnabled);
        boolean bold = array.getBoolean(R.styleable.CartSizeEditView_cse_h_bold, false);
        int margin = (int) array.getDimension(R.styleable.CartSizeEditView_cse_e_margin, 0);
        int layoutEditWidth = array.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_j_edit_width,
                LayoutParams.WRAP_CONTENT);
        int layoutEditHeight = array.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_d_edit_height,
                LayoutParams.MATCH_PARENT);
        // plus
        int layoutPlusWidth = array.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_s_plus_width,
                LayoutParams.WRAP_CONTENT);
        int layoutPlusHeight = array.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_r_plus_height,
                LayoutParams.MATCH_PARENT);
        plusColorEnabled = array.getColor(R.styleable.CartSizeEditView_cse_o_plus_icon_enabled,
                commonColor);
        plusColorDisabled = array.getColor(R.styleable.CartSizeEditView_cse_p_plus_icon_disabled,
                plusColorEnabled);
        Drawable plusBackground = array.getDrawable(R.styleable.CartSizeEditView_cse_v_minus_background);
        array.recycle();
        // A 1dp line width shared by both dividers and the outer stroke.
        int lineWidth = (int) DensityUtils.dp2px(1);
        // 分隔线的颜色
        int lineColor = Color.parseColor("#999999");
        // 减按钮
        minusView = new TextView(context);
        minusView.setText("-");
        minusView.setGravity(Gravity.CENTER);
        minusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (minusBackground != null) {
            minusView.setBackground(minusBackground);
        }
        minusView.setOnClickListener(v -> {
            // Stops at 1, like the text watcher: from 2 a press leads to 1, and at 1 it does
            // nothing and the listener is not called.
            if (pendingSize != 1) {
                if (updateCartDirectly) {
                    cartSize--;
                    setCartSize(cartSize);
                } else {
                    pendingSize--;
                }
                if (null != editListener) {
                    editListener.onSizeChanged(pendingSize);
                }
            }
        });
        LayoutParams minusParams = new LayoutParams(layoutMinusWidth, layoutHeight);
        addView(minusView, minusParams);
        // divider1
        leftDivider = new View(context);
        leftDivider.setBackgroundColor(lineColor);
        // The divider spans the full height.
        leftDivider.setLayoutParams(new LinearLayoutCompat.LayoutParams(lineWidth, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        addView(leftDivider);
        // Holds countLabel and countEdit on top of each other with the same parameters; setEdit
        // decides which one is visible.
        FrameLayout layout = new FrameLayout(context);
        // edit label
        countLabel = new TextView(context);
        countLabel.setGravity(Gravity.CENTER);
        if (bold) {
            countLabel.getPaint().setFakeBoldText(true);
        }
        countLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        countLabel.setTextColor(textColorEnabled);
        countLabel.setPadding(0, 0, 0, 0);
        if (editBackground != null) {
            countLabel.setBackground(editBackground);
        } else {
            countLabel.setBackgroundColor(Color.TRANSPARENT);
        }
        LayoutParams labelParams = new LayoutParams(layoutEditWidth, layoutEditHeight);
        labelParams.leftMargin = margin;
        labelParams.rightMargin = margin;
        layout.addView(countLabel, labelParams);
        // edit
        countEdit = new EditText(context);
        countEdit.setGravity(Gravity.CENTER);
        if (bold) {
            countEdit.getPaint().setFakeBoldText(true);
        }
        countEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        countEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        countEdit.setTextColor(textColorEnabled);
        // Attached before the initial setText, so the starting text also passes through the
        // watcher and is clamped to maxSize, which is still 1 at this point.
        countEdit.addTextChangedListener(textWatcher);
        countEdit.setText(cartSize + "");
        countEdit.setPadding(0, 0, 0, 0);
        if (editBackground != null) {
            countEdit.setBackground(editBackground);
        } else {
            countEdit.setBackgroundColor(Color.TRANSPARENT);
        }
        layout.addView(countEdit, labelParams);
        LinearLayoutCompat.LayoutParams editParams = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(layout, editParams);
        // divider2
        rightDivider = new View(context);
        rightDivider.setBackgroundColor(lineColor);
        rightDivider.setLayoutParams(new LinearLayoutCompat.LayoutParams(lineWidth, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        addView(rightDivider);
        // 加按钮
        plusView = new TextView(context);
        plusView.setTextColor(plusColorEnabled);
        plusView.setText("+");
        plusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (plusBackground != null) {
            plusView.setBackground(plusBackground);
        }
        plusView.setGravity(Gravity.CENTER);
        LayoutParams plusParams = new LayoutParams(layoutPlusWidth, layoutPlusHeight);
        addView(plusView, plusParams);
        plusView.setOnClickListener(v -> {
            // With maxSize 5, a press at pendingSize 5 only reports through onMaxExceeded; at 4 it
            // advances to 5.
            if (pendingSize >= maxSize) {
                if (null != editListener) {
                    editListener.onMaxExceeded("");
                }
                return;
            }
            if (updateCartDirectly) {
                cartSize++;
                setCartSize(cartSize);
            } else {
                pendingSize++;
            }
            // Focus moves to the number and the cursor goes to its end after each accepted press,
            // so further typing appends.
            countEdit.requestFocus();
            countEdit.setSelection(countEdit.getText().toString().length());
            if (null != editListener) {
                editListener.onSizeChanged(pendingSize);
            }
        });
        // Runs only after every child exists, since it writes countEdit and countLabel and
        // recolors minusView; this is also where the minus color is set for the first time.
        setCartSize(cartSize);
        // A rounded 9dp outline in the divider color, drawn around the whole row.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dp2px(9));
        drawable.setStroke(lineWidth, lineColor);
        setBackground(drawable);
        setEdit(editAble);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        // The tap-to-edit listener is attached only to views built editable: after a later
        // setEditAble(false), a tap on the row switches back to edit mode and notifies the
        // listener, while views built non-editable ignore taps on the row.
        if (editAble) {
            this.setOnClickListener(view -> {
                if (!editAble) {
                    setEdit(true);
                    if (null != editListener) {
                        editListener.onEditAbleChanged(true);
                    }
                }
            });
        }
    }

    /**
     * Edit mode shows the buttons, dividers and countEdit. Display mode removes the buttons with
     * GONE, keeps the dividers and countEdit INVISIBLE so they still take space, and shows only
     * the label.
     */
    private void setEdit(boolean isEdit) {
        this.editAble = isEdit;
        if (editAble) {
            minusView.setVisibility(VISIBLE);
            leftDivider.setVisibility(VISIBLE);
            rightDivider.setVisibility(VISIBLE);
            plusView.setVisibility(VISIBLE);
            countEdit.setVisibility(VISIBLE);
            countLabel.setVisibility(INVISIBLE);
        } else {
            minusView.setVisibility(View.GONE);
            leftDivider.setVisibility(View.INVISIBLE);
            rightDivider.setVisibility(View.INVISIBLE);
            plusView.setVisibility(View.GONE);
            countEdit.setVisibility(View.INVISIBLE);
            countLabel.setVisibility(View.VISIBLE);
        }
    }

    public int getCartSize() {
        return cartSize;
    }

    /**
     * Commits a quantity from outside without calling the listener; both the EditText and the "xN"
     * label are rewritten, and the EditText change also passes through the watcher.
     */
    public void setCartSize(int cartSize) {
        this.cartSize = cartSize;
        this.pendingSize = cartSize;
        this.countEdit.setText(cartSize + "");
        this.countLabel.setText("x" + cartSize);
        updateMinusColor();
    }

    /**
     * Does nothing when the mode is unchanged, and never calls onEditAbleChanged.
     */
    public void setEditAble(boolean isEditAble) {
        if (editAble == isEditAble) return;
        setEdit(isEditAble);
    }

    public void setEditListener(CountEditListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            minusView.setTextColor(cartSize > 1 ? minusColorEnabled : minusColorDisabled);
            countEdit.setTextColor(textColorEnabled);
            countLabel.setTextColor(textColorEnabled);
            plusView.setTextColor(plusColorEnabled);
        } else {
            minusView.setTextColor(minusColorDisabled);
            countEdit.setTextColor(textColorDisabled);
            countLabel.setTextColor(textColorDisabled);
            plusView.setTextColor(plusColorDisabled);
        }
        minusView.setEnabled(enabled);
        countLabel.setEnabled(enabled);
        countEdit.setEnabled(enabled);
        plusView.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public interface CountEditListener {
        void onEditAbleChanged(boolean isEditAble);

        void onSizeChanged(int size);

        void onMaxExceeded(String msg);
    }

}
