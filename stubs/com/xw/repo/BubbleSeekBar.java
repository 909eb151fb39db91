// Stand-in for com.xw.repo's BubbleSeekBar, which no reachable registry serves: a SeekBar whose range is the
// layout's android:max, reporting to its listener k (a on every change, c on release, b after it).
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    public k listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.a(BubbleSeekBar.this, progress, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.c(BubbleSeekBar.this, getProgress(), getProgress());
                    listener.b(BubbleSeekBar.this, getProgress(), getProgress(), true);
                }
            }
        });
    }

    public void setProgress(float progress) {
        setProgress((int) progress);
    }

    public void setOnProgressChangedListener(k listener) {
        this.listener = listener;
    }

    public interface k {
        void a(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void b(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void c(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }
}
