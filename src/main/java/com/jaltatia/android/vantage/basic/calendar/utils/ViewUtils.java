/*
 * Helpers for measuring views, setting end margins and elevation, and filling a one-line
 * recipients label. setupCollapsedContactsText hides the label pair when there are no recipients
 * and sets a single name directly. With two or more names it waits for the next layout pass, then
 * adds names one by one, measuring each candidate string with calculateTextWidth against the
 * label's width. It shows the names that fit, followed by a bold, primary-colored "+N" for the
 * rest.
 */
package com.jaltatia.android.vantage.basic.calendar.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.calendar.LastSentContact;

import java.util.List;
import java.util.Locale;

public class ViewUtils {

    /**
     * A GONE view may never have been measured, so it is measured here with an unspecified width
     * and its current height as an exact height; any other view returns its last measured width
     * without a new measure pass.
     */
    public static int getWidth(View view) {
        if (view.getVisibility() == View.GONE) {
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(measureSpec, View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        }
        return view.getMeasuredWidth();
    }

    /**
     * Rounds to the nearest whole pixel, so 12.5f becomes 13 and 12.4f becomes 12.
     */
    public static void setMarginEnd(View view, float pixels) {
       setMarginEnd(view, Math.round(pixels));
    }

    public static void setMarginEnd(View view, int pixels) {
        // The cast needs the view's layout params to be MarginLayoutParams, otherwise it throws
        // ClassCastException; setting them back makes the view take the new margin into account.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMarginEnd(pixels);
        view.setLayoutParams(layoutParams);
    }

    public static void setElevation(View view, int elevation) {
        // View.setElevation exists only from API 21, so on older devices this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(elevation);
        }
    }


    public static void setupCollapsedContactsText(TextView toLabel, final TextView contactsTv, final List<LastSentContact> recipientsList) {
        toLabel.setVisibility(recipientsList.isEmpty() ? View.GONE : View.VISIBLE);
        contactsTv.setVisibility(recipientsList.isEmpty() ? View.GONE : View.VISIBLE);
        contactsTv.requestLayout();
        if(recipientsList.isEmpty()){
            return;
        }
        if(recipientsList.size() == 1){
            contactsTv.setText(recipientsList.get(0).getFullName());
            return;
        }
        // Two or more names need the label's real width, which is known only after layout, so the
        // fitting runs in a layout listener.
        final ViewTreeObserver viewTreeObserver = contactsTv.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so later layout passes do not
                // rebuild the text.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                int containerWidth = contactsTv.getWidth();
                StringBuilder builder = new StringBuilder();
                int listSize = recipientsList.size();
                String result = null;
                for (LastSentContact recipient : recipientsList) {
                    // listSize counts the names after the current one, so each candidate is
                    // measured together with the "+N" suffix it would show.
                    listSize--;
                    String recipientName = recipient.getFullName();
                    builder.append(recipientName).append(", ");
                    int textWidth = calculateTextWidth(contactsTv, builder.toString() + " +" + listSize);

                    if(containerWidth < textWidth){
                        // Drops the name that overflowed and its ", " and counts it as hidden
                        // again. With "Ann", "Bob", "Cy" where "Ann, Bob,  +1" is too wide: result
                        // is "Ann, ", listSize goes from 1 back to 2, and the label shows "Ann
                        // +2".
                        result = builder.substring(0, builder.length()-2-recipientName.length());
                        listSize++;
                        break;
                    }
                }
                // An empty result means even the first name overflowed; that name is then shown
                // anyway and listSize is lowered to match. A null result means every name fit,
                // listSize is 0 and no count is added.
                if(TextUtils.isEmpty(result)){
                    if(result != null){
                        listSize--;
                    }
                    result = builder.toString();
                }
                // Removes the trailing ", " left by the last appended name.
                result = result.substring(0, result.length() - 2);
                if(listSize > 0){
                    result = String.format(Locale.ENGLISH,"%s +%d",result, listSize);
                    final int primaryColorInt = ContextCompat.getColor(contactsTv.getContext(), R.color.primary);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(primaryColorInt);
                    StyleSpan bss = new StyleSpan(Typeface.BOLD);

                    Spannable spannable = new SpannableString(result);

                    int endIndex = result.length();
                    // The accent color and bold cover from the last "+" to the end.
                    int startIndex = result.lastIndexOf("+");
                    spannable.setSpan(fcs, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(bss, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contactsTv.setText(spannable);
                }else{
                    contactsTv.setText(result);
                }

            }
        });
    }

    /**
     * calculates text width
     */
    private static int calculateTextWidth(TextView textView, String text) {

        // Uses a new Paint that copies only the TextView's text size; getTextBounds returns the
        // bounds of the drawn glyphs, which are rounded up to whole pixels.
        Rect textBounds = new Rect();
        Paint textPaint = new Paint();

        textPaint.setTextSize(textView.getTextSize());

        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        return (int) Math.ceil(textBounds.width());
    }
}
