// Stand-in for the title bar library's CommonTitleBar, which no registry here serves: a bar that
// shows a back arrow as its left button, with just the member the app calls.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class CommonTitleBar extends FrameLayout {

    private final ImageButton leftImageButton;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftImageButton = new ImageButton(context);
        leftImageButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        addView(leftImageButton);
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }
}
