/*
 * Builds styled text and backgrounds for TextViews. It can shrink the decimal part of a number,
 * add thousands separators to digit strings, create a rounded GradientDrawable from color strings,
 * and turn the two agreement titles in fixed Chinese sentences into clickable links. The link
 * methods pair character ranges hard-coded to those sentences with ClickableSpans that open pages
 * through H5Utils. They also set LinkMovementMethod so that taps reach the spans.
 */
package com.cyvenix.master.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.utils.js.H5Utils;

import java.util.ArrayList;
import java.util.List;

public class TextFontUtils {
    /**
     * 小数点后变小
     *
     * @param str
     * @return
     */
    public static SpannableString changTVsize(String str) {
        // Null becomes an empty span with no styling.
        SpannableString spanStr = new SpannableString(str == null ? "" : str);
        if (str == null) {
            return spanStr;
        }
        if (str.contains(".")) {
            // Everything from the first dot to the end is drawn at half size; e.g. in "12.50", the
            // part ".50" is drawn at 0.5x.
            spanStr.setSpan(new RelativeSizeSpan(0.5f), str.indexOf("."), str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spanStr;
    }

    /**
     * 获得shapeselector文件
     *
     * @param radius
     * @param bdNormalW
     * @param bdNoramlColor 边框颜色  默认为全透明
     * @param solidColor    默认为全透明
     * @return
     */
    public static GradientDrawable getTextViewBack(int radius, int bdNormalW, String bdNoramlColor, String solidColor) {
        // Null colors fall back to fully transparent values. A non-null string must be in a format
        // Color.parseColor accepts, or it throws.
        bdNoramlColor = bdNoramlColor == null ? "#00ff0000" : bdNoramlColor;
        solidColor = solidColor == null ? "#00000000" : solidColor;

        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius);//边角圆弧角度
        bg.setStroke(bdNormalW, Color.parseColor(bdNoramlColor));//描边宽度 描边颜色
        bg.setColor(Color.parseColor(solidColor));// 背景填充色
        return bg;
    }


    /**
     * 数字显示，每三位显示“，”分割，且如果有小数点，则小数点之后保留
     *
     * @param source
     * @return
     */
    public static String solve(String source) {
        if (source == null) {
            return null;
        }
        // Only the part before the first dot gets separators; e.g. "1234567.89" splits into
        // "1234567" and ".89" and returns "1,234,567.89", while "123.4" is returned unchanged.
        int d = source.indexOf(".");
        if (d >= 0) {
            String a = source.substring(0, d);
            String b = source.substring(d);
            if (a.length() > 3) {
                return addSeparator(a) + b;
            } else {
                return source;
            }
        } else {
            return addSeparator(source);
        }
    }

    /**
     * Splits the digits into groups of three from the right and joins them with commas; e.g.
     * "1234567" collects "567", "234", then "1", and the reverse loop yields "1,234,567". A
     * leading minus is stripped, the rest is formatted by recursion, and the minus is put back.
     */
    private static String addSeparator(String str) {
        if (str.startsWith("-")) return "-" + addSeparator(str.substring(1));
        int len = str.length();
        List<String> split = new ArrayList<>();
        while (len > 3) {
            String tempSub = str.substring(len - 3, len);
            split.add(tempSub);
            len = len - 3;
        }
        String first = str.substring(0, len);
        split.add(first);

        StringBuffer sb = new StringBuffer();
        for (int i = split.size() - 1; i > 0; i--) {
            sb.append(split.get(i) + ",");
        }
        sb.append(split.get(0));
        return sb.toString();
    }

    /**
     * 注册登录的协议字段
     *
     * @param textView
     */
    public static void setXieYiContent(TextView textView) {
        String complete = "注册登录即代表同意《用户协议》和《隐私政策》";
        final SpannableStringBuilder style = new SpannableStringBuilder(complete);
        // The offsets match the fixed text: 9 to 15 covers 《用户协议》 and 16 to the end covers 《隐私政策》,
        // so any change to the text means recounting these numbers.
        style.setSpan(new TextAgreementClick(1), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 这是第一个协议
        style.setSpan(new TextAgreementClick(2), 16, complete.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);// 这是第二个协议
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tap background on the links.
        textView.setHighlightColor(Color.parseColor("#00ffffff"));
        textView.setText(style);
    }

    /**
     * 设置首次登录展示的dialog的协议内容
     *
     * @param textView
     */
    public static void setTextViewDialogServiceContent(Activity context, TextView textView) {
        String textTip = "请您在使用本APP服务之前，仔细阅读和理解“用户协议”和“隐私政策”的各项内容条款，并在需要时，按照《用户协议》和《隐私政策》的指引，作出您认为适当的选择。如您同意请点击“同意”表示接受我们的服务。";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(textTip);
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                H5Utils.goGeRenYinSi(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.color_3D7FFF));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                H5Utils.goYinSi(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.color_3D7FFF));
                ds.setUnderlineText(false);
            }
        };
        // 50 to 56 and 57 to 63 cover the second, bracketed 《用户协议》 and 《隐私政策》 in textTip, not the
        // quoted pair earlier in the text; any edit to textTip means recounting these offsets.
        stringBuilder.setSpan(userAgreementSpan, 50, 56, 0);
        stringBuilder.setSpan(privacyPolicySpan, 57, 63, 0);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(stringBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Link span used by setXieYiContent. It holds no context, so onClick opens pages from
     * MyApplication.getCurActivity(), and a type other than 1 or 2 does nothing when tapped.
     */
    private static class TextAgreementClick extends ClickableSpan {
        private int type;

        public TextAgreementClick(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#3D7FFF"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // 根据type值，跳转到不同地址
            switch (type) {
                case 1:
                    H5Utils.goGeRenYinSi(MyApplication.getCurActivity());
                    break;
                case 2:
                    H5Utils.goYinSi(MyApplication.getCurActivity());
                    break;
            }
        }
    }


}
