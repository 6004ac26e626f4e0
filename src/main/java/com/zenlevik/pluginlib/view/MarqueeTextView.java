/*
 * Shows a single-line TextView whose text scrolls endlessly as a marquee, starting only after a
 * pause. setDelayMarqueeText clears the ellipsis and reposts one shared delayed task. After the
 * delay, that task switches ellipsizing to MARQUEE if marquee is still enabled. Disabling marquee
 * falls back to an end ellipsis.
 */
package com.zenlevik.pluginlib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class MarqueeTextView extends TextView {
    private boolean isEnableMarquee = true;
    private DelayPlayTask delayPlayTask;
    /**
     * Milliseconds to wait after new text before scrolling begins.
     */
    private long delay = 1500L;

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * TextView animates a marquee only while focused or selected, so always reporting focus lets
     * it scroll without real input focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    public void setEnableMarquee(boolean isMarquee) {
        if (isMarquee != this.isEnableMarquee) {
            this.isEnableMarquee = isMarquee;
            if (!this.isEnableMarquee) {
                setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    public void setDelayMarqueeText(CharSequence text) {
        if (TextUtils.isEmpty(this.getText()) || this.getText() != text) {
            this.setText(text);
            if (this.isEnableMarquee) {
                this.delayMarquee();
            }
        }
    }

    private void delayMarquee() {
        this.setEllipsize(null);
        // Removing the pending task first means rapid text changes restart the full delay instead
        // of queueing several runs.
        this.removeCallbacks(this.delayPlayTask);
        this.postDelayed(this.delayPlayTask, this.delay);
    }


    private void init() {
        setFocusable(true);
        // A repeat limit of -1 makes the marquee repeat forever.
        setMarqueeRepeatLimit(-1);
        setSingleLine(true);
        setHorizontallyScrolling(true);
        delayPlayTask = new DelayPlayTask(this);
    }

    private static final class DelayPlayTask implements Runnable {
        /**
         * Held weakly so a still-queued task does not keep a detached view alive.
         */
        private final WeakReference<MarqueeTextView> marqueeText;

        private DelayPlayTask(MarqueeTextView text) {
            this.marqueeText = new WeakReference<>(text);
        }

        @Override
        public void run() {
            MarqueeTextView text = this.marqueeText.get();
            if (text != null && text.isEnableMarquee) {
                text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }

        }
    }

}
