/*
 * Builder variant that adds a RadioGroup to the confirm dialog it creates. setdata must be called
 * before create, because create reads data.type_array. Each radio button writes its own type
 * object into data.current_selecttpe when clicked, so the choice lands in the data before any
 * dialog button is pressed. The matching choice starts out checked.
 */
package com.melvomex.tpshop.aafront.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melvomex.tpshop.aazmerchant.model.model_zmerch_checkout;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_checkout_type_array;
import com.melvomex.tpshop.utils.SPConfirmDialog;

/**
 * 带一个单选的确认对话框: the confirm dialog plus one radio row per withdrawal type of the
 * checkout data; the picked type becomes its current_selecttpe.
 */
public class myradiocheckouttype {

    public static class myinobj extends SPConfirmDialog.Builder {
        private Context context;
        /**
         * Shared with the caller, so the choice written here is seen through the caller's own
         * reference.
         */
        private model_zmerch_checkout data;

        public myinobj(Context context) {
            super(context);
            this.context = context;
        }

        public void setdata(model_zmerch_checkout data) {
            this.data = data;
        }

        @Override
        public SPConfirmDialog create() {
            SPConfirmDialog dialog = super.create();
            RadioGroup group = new RadioGroup(context);
            for (final model_zmerch_checkout_type_array type : data.type_array) {
                RadioButton radio = new RadioButton(context);
                radio.setText("" + type.title);
                radio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.current_selecttpe = type;
                    }
                });
                group.addView(radio);
                // The match is by reference, so only the very object already held in
                // current_selecttpe starts checked. The button is checked after being added, so
                // the group handles it as its checked child.
                radio.setChecked(type == data.current_selecttpe);
            }
            // The builder's layout is title, message, buttons: the choices go above the buttons.
            ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            // Index 2 places the group after the first two children of the builder's root view.
            root.addView(group, 2);
            return dialog;
        }
    }
}
