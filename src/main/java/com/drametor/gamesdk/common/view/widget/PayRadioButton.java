/*
 * A CheckBox that sets its background to a drawable looked up by name. setView places a drawable,
 * bounded to 25 by 25 pixels, as the left compound drawable of a given RadioButton.
 */
package com.drametor.gamesdk.common.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.drametor.gamesdk.common.utils.MappingDerUtil;

public class PayRadioButton extends CheckBox {

    public PayRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(MappingDerUtil.getResource(context, "drawable", "yw_radio_style"));
    }

    private void setView(int drawableId,RadioButton radioButton){
        Drawable drawable = getResources().getDrawable(drawableId);
        // The bounds are in pixels, so this size does not follow screen density.
        drawable.setBounds(0,0,25,25);
        radioButton.setCompoundDrawables(drawable,null,null,null);
    }
}
