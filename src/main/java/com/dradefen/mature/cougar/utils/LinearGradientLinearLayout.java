/*
 * Static helpers that restyle a TextView: one paints its text with a vertical two-colour gradient,
 * the other appends an image after a message and sizes it to the font. Both change the view's
 * Paint or text directly and keep no state. addDrawableInEnd uses StringUtils.isEmpty to decide
 * when to substitute the default message.
 */
package com.dradefen.mature.cougar.utils;

import android.app.Activity;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class LinearGradientLinearLayout {

    public static void setTextViewGradient(TextView textView, int starColor, int endColor) {
        // The gradient runs from y=0 to the text size, one line's height; MIRROR reverses it on
        // each further span. With 40px text the start colour is at 0, the end colour at 40 and the
        // start colour again at 80.
        Shader mShader = new LinearGradient(0, 0, 0, textView.getPaint().getTextSize(),//垂直变色
                starColor, endColor,
                Shader.TileMode.MIRROR);//创建一个线性渐变
        textView.getPaint().setShader(mShader);//设置渐变器
        // Replacing the Paint's shader does not make the view redraw, so invalidate forces the new
        // shader onto the screen.
        textView.invalidate();//重新绘制内容
    }


    /**
     * 在文字结尾添加图片
     *
     * @param activity
     * @param tv
     * @param drawable
     * @param msg
     */
    public static void addDrawableInEnd(Activity activity, TextView tv, Drawable drawable, String msg) {
        // With no drawable the text is left unchanged.
        if (drawable == null)
            return;
        if (StringUtils.isEmpty(msg))
            msg = "The guy is too lazy to write anything    ";
        //计算出文字的高度，从而来设置图片的高度
        Paint.FontMetrics fontMetrics = tv.getPaint().getFontMetrics();
        // Example: top -38.2 and descent 9.6 give ceil(47.8) = 48, minus 5 = 43px.
        int fontHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) - 5;//计算文字高度
        // Integer math keeps the aspect ratio: a 100x50 drawable becomes 43 * 100 / 50 = 86px
        // wide; an intrinsic height of 0 throws ArithmeticException.
        int fontWidth = fontHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();//计算图片宽度
        drawable.setBounds(0, DensityUtil.dp2px(activity, 0.5f), fontWidth, fontHeight);
        //创建一个SpannableString对象，以便插入用ImageSpan对象封装的图像
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        // The span replaces only the last character, so one of these five spaces becomes the image
        // and the other four leave a gap before it.
        msg += "     ";//用于给图片腾出位置
        int length = msg.length();
        SpannableString spannableString = new SpannableString(msg);
        //  用ImageSpan对象替换指定的文字，起始和结束位置
        spannableString.setSpan(imageSpan, length - 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // subSequence over the full length returns the whole spanned text, so the ImageSpan is
        // kept.
        tv.setText(spannableString.subSequence(0, length));
    }
}
