/*
 * Reformats a numeric EditText with thousands separators as the user types, keeping up to two
 * fraction digits and the cursor near where it was. onTextChanged records whether the text holds a
 * decimal separator. afterTextChanged strips the grouping separators, parses the number and writes
 * it back through one of two formats. It detaches itself meanwhile so that its own setText does
 * not trigger it again.
 */
package com.welvilia.paigongbao.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

public class ThousandsTextWatcher implements TextWatcher {

    private EditText editText;
    /**
     * Always shows the decimal separator and is used while the text contains one, so a trailing
     * "1." survives; groupingFormat handles whole numbers.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#,###.##");
    private DecimalFormat groupingFormat = new DecimalFormat("#,###.##");
    private boolean hasDecimalPoint; //是否有小数



    public ThousandsTextWatcher(EditText editText) {
        decimalFormat.setDecimalSeparatorAlwaysShown(true);
        this.editText = editText;
        hasDecimalPoint = false; //默认没有小数点
    }



    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.toString().contains(String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()))) {
            hasDecimalPoint = true;
        } else {
            hasDecimalPoint = false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Without removing itself first, the setText below would call this method again
        // recursively.
        editText.removeTextChangedListener(this); //解除监听

        // Any failure, such as parsing an empty field or a lone separator, leaves the text as
        // typed and skips the cursor update. The listener is still reattached afterwards.
        try {
            int inilen, endlen; //这里是处理光标所在的位置
            inilen = editText.getText().length();
            String p = editable.toString();
            // Grouping separators are removed before parsing. For example, "12,3456" becomes
            // "123456" and is shown as "123,456".
            p = p.replace(String.valueOf(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()), "");
            Number n = decimalFormat.parse(p);
            int cp = editText.getSelectionStart();
            if (hasDecimalPoint) {
                // The fraction digits typed so far (two at most) are kept, so "1.0" stays "1.0".
                decimalFormat.setMinimumFractionDigits(Math.min(decimalFormat.getMaximumFractionDigits(), p.length() - 1 - p.indexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator())));
                editText.setText(decimalFormat.format(n));
            } else {
                editText.setText(groupingFormat.format(n));
            }


            endlen = editText.getText().length();
            // The cursor shifts by the change in length. For example, with the cursor at 4 in
            // "1234" (length 4), the new text "1,234" has length 5, so the cursor goes to 5 and
            // stays after the last digit.
            int sel = (cp + (endlen - inilen));
            // A position before the start goes to the start, and one past the end to just before
            // the last character.
            if (sel >= 0 && sel <= editText.getText().length()) {
                editText.setSelection(sel);
            } else {
                //设置不合法的光标在最后
                editText.setSelection(sel < 0 ? 0 : editText.getText().length() - 1);
            }
        } catch (Exception ex) {
        }
        editText.addTextChangedListener(this);
    }
}
