/*
 * Builds a horizontal quantity stepper from a minus ImageView, a numeric EditText and a plus
 * ImageView, all created in code from the CartSizeEditView styled attributes. cartSize is the
 * committed quantity and pendingSize the one being stepped. With updateCartDirectly, each button
 * press commits through setCartSize; otherwise only pendingSize moves and the display stays as it
 * was until setCartSize is called. Every accepted press reports pendingSize to the
 * CartEditListener, and plus presses at or above maxSize report insufficient stock instead.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenronix.spring.R;

/**
 * 购物车编辑
 */
public class CartSizeEditView extends LinearLayout {

    private ImageView minusButton;
    private ImageView plusButton;
    private EditText sizeEdit;
    private CartEditListener editListener;

    private boolean editAble = false;
    /**
     * True by default, so button presses commit to cartSize and the text at once; false keeps them
     * in pendingSize only.
     */
    private boolean updateCartDirectly = true;

    private int cartSize = 1;
    /**
     * setCartSize always resets it to cartSize, so that call discards any uncommitted steps.
     */
    private int pendingSize = 1;
    /**
     * Upper bound for the plus button, checked against pendingSize; it starts at 1, which blocks
     * plus until setMaxSize raises it.
     */
    private int maxSize = 1;
    private int minusIconEnabled;
    private int minusIconDisabled;
    private int plusIconEnabled;
    private int plusIconDisabled;
    private int enabledTextColor;
    private int disabledTextColor;

    public CartSizeEditView(Context context) {
        this(context, null);
    }

    public CartSizeEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartSizeEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * The minus icon shows as enabled only above 1, matching the minus click rule that stops at 1.
     */
    private void updateMinusIcon() {
        minusButton.setImageResource(cartSize > 1 ? minusIconEnabled : minusIconDisabled);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Icon ids default to -1 when unset, and each disabled icon and the disabled text color
        // fall back to their enabled counterparts.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CartSizeEditView);
        editAble = array.getBoolean(R.styleable.CartSizeEditView_cse_k_editable, false);
        updateCartDirectly = array.getBoolean(R.styleable.CartSizeEditView_cse_l_update_directly,
                true);
        // icon
        minusIconEnabled = array.getResourceId(R.styleable.CartSizeEditView_cse_t_minus_icon_enabled, -1);
        minusIconDisabled = array.getResourceId(R.styleable.CartSizeEditView_cse_u_minus_icon_disabled,
                minusIconEnabled);
        plusIconEnabled = array.getResourceId(R.styleable.CartSizeEditView_cse_o_plus_icon_enabled, -1);
        plusIconDisabled = array.getResourceId(R.styleable.CartSizeEditView_cse_p_plus_icon_disabled,
                plusIconEnabled);
        // layout
        int layoutHeight = array.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_w_height,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int layoutMinusWidth = array.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_x_minus_width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Drawable minusBackground = array.getDrawable(R.styleable.CartSizeEditView_cse_v_minus_background);
        int layoutPlusWidth = array.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_s_plus_width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int layoutPlusHeight = array.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_r_plus_height,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Drawable plusBackground = array.getDrawable(R.styleable.CartSizeEditView_cse_q_plus_background);
        // edit
        Drawable editBackground = array.getDrawable(R.styleable.CartSizeEditView_cse_b_edit_background);
        cartSize = array.getInt(R.styleable.CartSizeEditView_cse_c_cart_size, 1);
        // The fallback is 16 raw pixels, since getDimension returns pixels and the size is later
        // applied with COMPLEX_UNIT_PX.
        float textSize = array.getDimension(R.styleable.CartSizeEditView_cse_g_text_size, 16);
        enabledTextColor = array.getColor(R.styleable.CartSizeEditView_cse_f_enabled_text_color,
                Color.BLACK);
        disabledTextColor = array.getColor(R.styleable.CartSizeEditView_cse_i_disabled_text_color,
                enabledTextColor);
        boolean bold = array.getBoolean(R.styleable.CartSizeEditView_cse_h_bold, false);
        int margin = (int) array.getDimension(R.styleable.CartSizeEditView_cse_e_margin, 0);
        int layoutEditHeight = array.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_d_edit_height,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int layoutEditWidth = array.getDimensionPixelSize(R.styleable.CartSizeEditView_cse_j_edit_width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Recycled before any child is built, so every attribute must be read into a local or
        // field above this point.
        array.recycle();
        // 减按钮
        minusButton = new ImageView(context);
        minusButton.setScaleType(ImageView.ScaleType.CENTER);
        minusButton.setImageResource(minusIconDisabled);
        minusButton.setOnClickListener(v -> {
            // The floor is 1: from 3 a press leads to 2, and at 1 nothing changes and the listener
            // is not called.
            if (pendingSize != 1) {
                if (updateCartDirectly) {
                    cartSize--;
                    // setCartSize also resets pendingSize to the new cartSize, so the listener
                    // below receives the committed value.
                    setCartSize(cartSize);
                } else {
                    pendingSize--;
                }
                if (null != editListener) {
                    editListener.onSizeChanged(pendingSize);
                }
            }
        });
        if (minusBackground != null) {
            minusButton.setBackground(minusBackground);
        }
        LayoutParams minusParams = new LayoutParams(layoutMinusWidth, layoutHeight);
        addView(minusButton, minusParams);
        // edit
        sizeEdit = new EditText(context);
        sizeEdit.setEnabled(editAble);
        sizeEdit.setGravity(Gravity.CENTER);
        if (bold) {
            sizeEdit.getPaint().setFakeBoldText(true);
        }
        sizeEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        sizeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        sizeEdit.setTextColor(enabledTextColor);
        // Typed input is not read back by this class; getCartSize reports cartSize only.
        sizeEdit.setText(cartSize + "");
        sizeEdit.setPadding(0, 0, 0, 0);
        if (editBackground != null) {
            sizeEdit.setBackground(editBackground);
        }
        LayoutParams editParams = new LayoutParams(layoutEditWidth, layoutEditHeight);
        editParams.leftMargin = margin;
        editParams.rightMargin = margin;
        addView(sizeEdit, editParams);
        // 加按钮
        plusButton = new ImageView(context);
        plusButton.setScaleType(ImageView.ScaleType.CENTER);
        plusButton.setImageResource(plusIconEnabled);
        if (plusBackground != null) {
            plusButton.setBackground(plusBackground);
        }
        LayoutParams plusParams = new LayoutParams(layoutPlusWidth, layoutPlusHeight);
        addView(plusButton, plusParams);
        plusButton.setOnClickListener(v -> {
            // With maxSize 5, a press at pendingSize 5 only reports insufficient stock; at 4 it
            // advances to 5.
            if (pendingSize >= maxSize) {
                if (null != editListener) {
                    editListener.onStockInsufficient("库存不足");
                }
                return;
            }
            if (updateCartDirectly) {
                cartSize++;
                setCartSize(cartSize);
            } else {
                pendingSize++;
            }
            if (null != editListener) {
                editListener.onSizeChanged(pendingSize);
            }
        });
        // Runs last because setCartSize writes sizeEdit and the minus icon, which must already
        // exist; it also aligns pendingSize and the minus icon with the attribute value.
        setCartSize(cartSize);
    }

    public int getCartSize() {
        return cartSize;
    }

    /**
     * Commits a quantity from outside: updates both counters and the text and refreshes the minus
     * icon, without calling the listener.
     */
    public void setCartSize(int cartSize) {
        this.cartSize = cartSize;
        this.pendingSize = cartSize;
        this.sizeEdit.setText(cartSize + "");
        updateMinusIcon();
    }

    public void setEditListener(CartEditListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            minusButton.setImageResource(cartSize > 1 ? minusIconEnabled : minusIconDisabled);
            sizeEdit.setTextColor(enabledTextColor);
            plusButton.setImageResource(plusIconEnabled);
        } else {
            minusButton.setImageResource(minusIconDisabled);
            sizeEdit.setTextColor(disabledTextColor);
            plusButton.setImageResource(plusIconDisabled);
        }
        super.setEnabled(enabled);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public interface CartEditListener {
        void onSizeChanged(int size);

        void onStockInsufficient(String msg);
    }

}
