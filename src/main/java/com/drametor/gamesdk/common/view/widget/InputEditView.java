/*
 * Builds a single-row input field from an inflated layout: a left icon, an EditText, an animated
 * clear icon, and a right-side area whose role is set by the integer input_type attribute read in
 * the constructor. The constructor parses raw XML attribute strings into fields. init() then looks
 * up the child views by resource name, applies sizes, and wires the focus and text listeners.
 * Last, the switch on mInputType sets up one of four modes: plain, phone with a get-code button,
 * password with a visibility toggle, or a drop-down arrow. Focus state kept in mIsEditFocus
 * decides when the clear icon's show and hide animations run. The get-code button's 60-second
 * countdown is driven from outside through countdown() and closeCountdown().
 */
package com.drametor.gamesdk.common.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drametor.gamesdk.common.callback.DropDownCallback;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.utils.DensityUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.ResourceUtil;

public class InputEditView extends FrameLayout {
    private ImageView mIvIcon;
    private EditText mEtInput;
    private ImageView mIvRight;
    private ImageView mIvClear;
    private FrameLayout mFlRight;
    private FrameLayout mFlCode;
    private ScaleButton mBtnGetCode;
    private OnTextChangeListener mOnTextChangeListener;
    private ViewOnClickCallback mOnGetCodeClickCallback;
    /**
     * Receives onUp and onDown from the drop-down arrow; it is set through setOptionalAccount.
     */
    private DropDownCallback mViewOnClickCallback;
    /**
     * Mirrors the EditText's focus, so text changes only animate the clear icon while the field is
     * focused.
     */
    private boolean mIsEditFocus;
    /**
     * True while the password is shown as plain text; it starts false, so the first eye click
     * reveals the password.
     */
    private boolean mPwdCheck;

    /**
     * These are the values of mInputType matched by the switch in init(); typeDropDown (3) is
     * declared further down.
     */
    private final int typeNormal = 0;
    private final int typeCode = 1;
    private final int typePassword = 2;

    private String mHintString;
    private int mInputType;
    private int mLeftIconId;
    private float mLeftIconWidth;
    private float mLeftIconHeight;

    private CountDownTimer countDownTimer;
    /**
     * False while a countdown runs, which keeps countdown() from starting a second timer.
     */
    private boolean isOnClick = true;

    private boolean isOptionalAccount = false;
    private final int typeDropDown = 3;
    /**
     * Drop-down arrow state: true means it points down at 0 degrees, so the next click turns it to
     * 180 and reports onUp.
     */
    private boolean isDownBottom = true;
    /**
     * Duration in milliseconds of both the show and the hide scale animation of the clear icon.
     */
    private long mClearAnimDuration = 200;

    public InputEditView(Context context) {
        this(context, null);
    }

    public InputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute set is read directly, so values arrive as written in XML, or as "@"
        // followed by a numeric resource id.
        int count = attrs.getAttributeCount();
        //如果默认值设置好了，@+id/ic_test，也是也得到 1002，资源名字是不存在意义的。
        mLeftIconId = ResourceUtil.getAttributeSetValue(context, attrs, "input_left_icon", Integer.class, 0);
        // A matching input_left_icon entry found in this loop overrides the value fetched just
        // above.
        for (int i = 0; i < count; i++) {
            //获取属性中对应名称
            if (attrs.getAttributeName(i).equals("input_left_icon")) {
                //获取属性中对应的值
                String value = attrs.getAttributeValue(i);
                mLeftIconId = Integer.parseInt(value.replace("@", ""));//@1002
            } else if (attrs.getAttributeName(i).equals("input_type")) {
                //获取属性中对应的值
                String value = attrs.getAttributeValue(i);
                mInputType = Integer.parseInt(value);
            } else if (attrs.getAttributeName(i).equals("input_left_icon_width")) {
                //获取属性中对应的值  18dp
                String value = attrs.getAttributeValue(i);
                // Keeps the text before the first 'd', so "18dp" becomes 18, which dp2px then
                // converts to pixels for this screen.
                mLeftIconWidth = Float.parseFloat(value.substring(0, value.indexOf("d")));
                mLeftIconWidth = DensityUtil.dp2px(context, mLeftIconWidth);
            } else if (attrs.getAttributeName(i).equals("input_left_icon_height")) {
                //获取属性中对应的值
                String value = attrs.getAttributeValue(i);
                mLeftIconHeight = Float.parseFloat(value.substring(0, value.indexOf("d")));
                mLeftIconHeight = DensityUtil.dp2px(context, mLeftIconHeight);
            }
        }
        // A missing or zero width or height falls back to 18dp.
        mLeftIconWidth = mLeftIconWidth == 0 ? DensityUtil.dp2px(context, 18) : mLeftIconWidth;
        mLeftIconHeight = mLeftIconHeight == 0 ? DensityUtil.dp2px(context, 18) : mLeftIconHeight;
        mHintString = ResourceUtil.getAttributeSetValue(context, attrs, "input_hint", String.class, "");
        // init() needs the icon id, size and hint parsed above, so it runs last.
        init(context);
    }

    private void init(Context context) {
        // Unfocused background; the focus listener swaps between this drawable and the _select
        // variant.
        setBackgroundResource(MappingDerUtil.getResource(context, "drawable", "yw_bg_input_editview"));
        inflate(context, MappingDerUtil.getResource(context, "layout", "yw_view_input_editview"), this);
        // Child views are looked up by resource name after the layout is inflated into this
        // FrameLayout.
        mIvIcon = findViewById(MappingDerUtil.getResource(context, "id", "iv_icon"));
        mEtInput = findViewById(MappingDerUtil.getResource(context, "id", "et_input"));
        mFlRight = findViewById(MappingDerUtil.getResource(context, "id", "fl_right"));
        mFlCode = findViewById(MappingDerUtil.getResource(context, "id", "fl_code"));
        mIvRight = findViewById(MappingDerUtil.getResource(context, "id", "iv_right"));
        mBtnGetCode = findViewById(MappingDerUtil.getResource(context, "id", "btn_get_code"));
        mIvClear = findViewById(MappingDerUtil.getResource(context, "id", "iv_clear"));
        //设置尺寸
        ViewGroup.LayoutParams layoutParams = mIvIcon.getLayoutParams();
        layoutParams.width = (int) mLeftIconWidth;
        layoutParams.height = (int) mLeftIconHeight;

        mIvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, and while the field
                // is focused that hides this icon.
                mEtInput.setText("");
            }
        });
        //设置左侧icon的资源。
        mIvIcon.setImageResource(mLeftIconId);
        mEtInput.setHint(mHintString);
        mEtInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {//控件是否有焦点
                if (hasFocus) {//有焦点
                    // The icon only animates in when it is hidden, so a repeated focus event does
                    // not restart the scale-up.
                    if (mEtInput.getText().length() > 0 && mIvClear.getVisibility() == View.GONE) {//有文字
                        buttonShowAnim(mIvClear);
                    }
                    setBackgroundResource(MappingDerUtil.getResource(context, "drawable", "yw_bg_input_editview_select"));//获取焦点，设置焦点后的背景图片
                } else {//失去焦点。
                    setBackgroundResource(MappingDerUtil.getResource(context, "drawable", "yw_bg_input_editview"));//没有获取焦点，设置普通的背景图片
                    if (mIvClear.getVisibility() == View.VISIBLE) {//清除按钮是可以Visible的。执行隐藏动画，变为消失GONE
                        buttonHideAnim(mIvClear);
                    }
                }
                // Stored after the branches; onTextChanged reads it to decide whether to toggle
                // the clear icon.
                mIsEditFocus = hasFocus;
            }
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//回调接口。
                // The external listener runs first, on every change, whether or not the field is
                // focused.
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.onTextChange(s, start, before, count);
                }
                if (mIsEditFocus) {
                    // Example: typing the first character into an empty focused field takes the
                    // length from 0 to 1 while the icon is GONE, so the icon scales in; deleting
                    // that character back to 0 scales it out.
                    if (s.length() > 0 && mIvClear.getVisibility() == View.GONE) {
                        buttonShowAnim(mIvClear);
                    } else if (s.length() <= 0 && mIvClear.getVisibility() == View.VISIBLE) {
                        buttonHideAnim(mIvClear);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        switch (mInputType) {
            case typeNormal:
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mIvClear.getLayoutParams();
                // Plain mode gives the clear icon a 14dp right margin.
                lp.rightMargin = DensityUtil.dp2px(getContext(), 14);
                break;
            case typeCode:
                // Phone mode shows the get-code container and limits input to the phone keypad and
                // 11 characters.
                mFlCode.setVisibility(VISIBLE);
                mEtInput.setInputType(InputType.TYPE_CLASS_PHONE);
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                mEtInput.setFilters(filters);// 设置一个最大长度为11的过滤器
                mIvIcon.setImageResource(MappingDerUtil.getResource(context, "mipmap", "yw_ic_edit_phone"));
                // Clicks are forwarded to the callback from setOnGetCodeClickCallback; this
                // listener does not start the countdown itself.
                mBtnGetCode.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnGetCodeClickCallback != null) {
                            mOnGetCodeClickCallback.onClick();
                        }
                    }
                });
                break;
            case typePassword:
                mIvIcon.setImageResource(MappingDerUtil.getResource(context, "mipmap", "yw_ic_edit_lock"));
                // Password mode starts masked, with the closed-eye icon.
                mEtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mIvRight.setImageResource(MappingDerUtil.getResource(context, "mipmap", "yw_ic_edit_eye_close"));
                mIvRight.setVisibility(VISIBLE);
                int padding = DensityUtil.dp2px(getContext(), 1);
                mIvRight.setPadding(padding, padding, padding, padding);
                mIvRight.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mPwdCheck still holds the old state here; it flips only after the new
                        // input type and cursor are applied.
                        if (mPwdCheck) {
                            mIvRight.setImageResource(MappingDerUtil.getResource(context, "mipmap", "yw_ic_edit_eye_close"));
                            mEtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        } else {
                            mIvRight.setImageResource(MappingDerUtil.getResource(context, "mipmap", "yw_ic_edit_eye_open"));
                            mEtInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        }
                        mEtInput.setSelection(mEtInput.getText().toString().length());//点击密码框的眼睛之后，密码的光标放到最后一个
                        mPwdCheck = !mPwdCheck;//保存当前是否为显示密码状态
                    }
                });
                break;
            case typeDropDown:
                mIvRight.setVisibility(VISIBLE);
                mIvRight.setImageResource(MappingDerUtil.getResource(context, "mipmap", "yw_ic_new_edit_drop"));
                mIvRight.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The branches run only when a callback is set, so without one the arrow
                        // neither turns nor changes state.
                        if (mViewOnClickCallback != null) {
                            if (isDownBottom) {
                                // Turning to 180 degrees points the arrow up; the callback hears
                                // onUp and the state flips to false.
                                mIvRight.animate().rotation(180).setDuration(200).start();
                                mViewOnClickCallback.onUp();
                                isDownBottom = false;
                            } else {
                                // Turns the arrow back toward 0 degrees and reports onDown.
                                mIvRight.animate().rotationBy(180).rotation(0).setDuration(200).start();
                                mViewOnClickCallback.onDown();
                                isDownBottom = true;
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Scales the view to zero, then sets it GONE when the animation ends. The listener stays on
     * the view's animator until buttonShowAnim clears it.
     */
    public void buttonHideAnim(final View view) {
        ViewPropertyAnimator rotationY = view.animate().scaleX(0).scaleY(0).setDuration(mClearAnimDuration);
        rotationY.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(GONE);
            }
        });
        rotationY.start();
    }

    /**
     * Makes the view VISIBLE at scale 0, then grows it to full size.
     */
    public void buttonShowAnim(View view) {
        view.setVisibility(VISIBLE);
        view.setScaleX(0);
        view.setScaleY(0);
        // Removes the GONE-setting listener left by buttonHideAnim, which would otherwise hide the
        // view again when this scale-up ends.
        view.animate().setListener(null);
        view.animate().scaleX(1).scaleY(1).setDuration(mClearAnimDuration).start();
    }

    /**
     * Stops any running timer and restores the button's label and clickability; it also works when
     * no timer was ever created.
     */
    public void closeCountdown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        mBtnGetCode.setClickable(true);
        isOnClick = true;
        mBtnGetCode.setText("获取验证码");
    }

    /**
     * Runs a 60-second countdown that ticks each second and shows the remaining seconds on the
     * get-code button; a call while a countdown is running returns at once.
     */
    public void countdown() {
        if (!isOnClick) return;
        countDownTimer = new CountDownTimer(60 * 1000, 1000){

            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 45300 ms left shows "45s".
                int second = (int) (millisUntilFinished / 1000);
                mBtnGetCode.setText(second + "s");
            }

            public void onFinish() {
                mBtnGetCode.setClickable(true);
                isOnClick = true;
                mBtnGetCode.setText("获取验证码");
            }
        };
        // The button stays unclickable until onFinish or closeCountdown restores it.
        mBtnGetCode.setClickable(false);
        isOnClick = false;
        countDownTimer.start();
    }

    public EditText getEtInput() {
        return mEtInput;
    }

    public Editable getText() {
        return mEtInput.getText();
    }

    /**
     * Stores the state and always animates the arrow back toward 0 degrees over 300 ms, whatever
     * value is passed.
     */
    public void setIsDownBottom(boolean isDownBottom) {
        this.isDownBottom = isDownBottom;
        mIvRight.animate().rotationBy(180).rotation(0).setDuration(300).start();
    }

    /**
     * Shows or hides the right-side arrow icon.
     */
    public void setIsOptionalAccount(boolean isOptionalAccount) {
        this.isOptionalAccount = isOptionalAccount;
        mIvRight.setVisibility(isOptionalAccount ? VISIBLE : GONE);
    }

    /**
     * Called when the get-code button is clicked in phone mode.
     */
    public void setOnGetCodeClickCallback(ViewOnClickCallback onGetCodeClickCallback) {
        this.mOnGetCodeClickCallback = onGetCodeClickCallback;
    }

    /**
     * Only one listener is held, so a new one replaces the old; ScaleButton.addInputEditView sets
     * it this way.
     */
    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.mOnTextChangeListener = onTextChangeListener;
    }

    /**
     * Sets the callback that the drop-down arrow's clicks report to.
     */
    public void setOptionalAccount(DropDownCallback viewOnClickCallback) {
        this.mViewOnClickCallback = viewOnClickCallback;
    }

    /**
     * Places the cursor after the new text.
     */
    public void setText(String text) {
        this.mEtInput.setText(text);
        this.mEtInput.setSelection(this.mEtInput.getText().length());
    }

    public void setText(int resId) {
        this.mEtInput.setText(resId);
        this.mEtInput.setSelection(this.mEtInput.getText().length());
    }

    /**
     * Receives every raw onTextChanged event from the inner EditText.
     */
    public interface OnTextChangeListener {
        /**
         * 内容改变代理函数
         *
         * @param s      文本框内容
         * @param start  开始位置
         * @param before 被替换的内容长度
         * @param count  更改的内容长度
         */
        void onTextChange(CharSequence s, int start, int before, int count);
    }
}
