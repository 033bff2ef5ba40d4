// Stand-in for BRVAH's viewholder.BaseDataBindingHolder: a holder whose item view is bound with the
// data-binding runtime when it is a data-binding layout (its root carries the layout tag).
// `a` is the hidden (R8) name of the binding.
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseDataBindingHolder<BD extends ViewDataBinding> extends BaseViewHolder {
    public final BD a;

    public BaseDataBindingHolder(View view) {
        super(view);
        BD binding = DataBindingUtil.getBinding(view);
        if (binding == null && view.getTag() instanceof String) {
            binding = DataBindingUtil.bind(view);
        }
        a = binding;
    }

    public BD getDataBinding() {
        return a;
    }
}
