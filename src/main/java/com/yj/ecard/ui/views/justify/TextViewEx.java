/*
 * Draws TextView's text justified when the flag from setJustifiedText is on, and otherwise leaves
 * drawing to TextView. onDraw walks the lines of TextView's own Layout and strips trailing
 * whitespace from each. It then draws each line in one of three ways: in place for a paragraph's
 * last line or a very short line, with wider gaps between words when the line has inner spaces, or
 * with equal gaps between characters otherwise. Both spacing helpers spread the width left over
 * after measuring the pieces across the gaps between them, so a stretched line ends at the right
 * padding edge.
 */
package com.yj.ecard.ui.views.justify;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that can justify its text: every line but the last of a paragraph is stretched to
 * the full width, the extra space going between words (text with spaces) or between characters
 * (Chinese text). Line breaking is TextView's own.
 */
public class TextViewEx extends TextView {

    private boolean justify;

    public TextViewEx(Context context) {
        super(context);
    }

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the text, justified when {@code justify} is true. Text set later with setText keeps
     * the last choice.
     */
    public void setJustifiedText(String text, boolean justify) {
        // The flag is set before setText so the redraw that follows already uses it.
        this.justify = justify;
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (!justify || layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = layout.getText();
        float left = getCompoundPaddingLeft();
        float top = getTotalPaddingTop();
        float available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int lineCount = layout.getLineCount();
        for (int line = 0; line < lineCount; line++) {
            String lineText = text.subSequence(layout.getLineStart(line), layout.getLineEnd(line)).toString();
            float baseline = top + layout.getLineBaseline(line);
            // A line ending in a newline closes its paragraph, so like the last line it stays
            // ragged.
            boolean paragraphEnd = line == lineCount - 1 || lineText.endsWith("\n");
            // Trailing spaces and the newline are dropped so they are neither drawn nor counted as
            // width to spread.
            String drawn = stripTrailing(lineText);
            if (paragraphEnd || drawn.length() < 2) {
                canvas.drawText(drawn, left + layout.getLineLeft(line), baseline, paint);
            } else if (drawn.trim().indexOf(' ') > 0) {
                drawSpacedByWords(canvas, drawn, left, baseline, available, paint);
            } else {
                drawSpacedByCharacters(canvas, drawn, left, baseline, available, paint);
            }
        }
    }

    private static String stripTrailing(String s) {
        int end = s.length();
        while (end > 0 && Character.isWhitespace(s.charAt(end - 1))) {
            end--;
        }
        return s.substring(0, end);
    }

    private static void drawSpacedByWords(Canvas canvas, String line, float left, float baseline,
            float available, TextPaint paint) {
        String[] words = line.trim().split(" +");
        float wordsWidth = 0;
        for (String word : words) {
            wordsWidth += paint.measureText(word);
        }
        // For example, 300 px available and words 80 and 100 px wide give one gap of 120 px.
        float gap = (available - wordsWidth) / (words.length - 1);
        // Leading spaces keep their measured width, so an indented line starts indented.
        float x = left + paint.measureText(line.substring(0, line.length() - line.replaceAll("^ +", "").length()));
        for (String word : words) {
            canvas.drawText(word, x, baseline, paint);
            x += paint.measureText(word) + gap;
        }
    }

    private static void drawSpacedByCharacters(Canvas canvas, String line, float left, float baseline,
            float available, TextPaint paint) {
        // Counts code points, not chars, so a surrogate pair is spaced and drawn as one character.
        int count = line.codePointCount(0, line.length());
        // For example, 4 characters 140 px wide in 200 px leave 60 px, giving 20 px after each of
        // the first three.
        float gap = (available - paint.measureText(line)) / (count - 1);
        float x = left;
        int i = 0;
        while (i < line.length()) {
            int next = line.offsetByCodePoints(i, 1);
            String ch = line.substring(i, next);
            canvas.drawText(ch, x, baseline, paint);
            x += paint.measureText(ch) + gap;
            i = next;
        }
    }
}
